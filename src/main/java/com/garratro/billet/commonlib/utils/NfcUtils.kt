package com.garratro.billet.commonlib.utils

import android.nfc.NfcAdapter
import bpc.billet.transport.bpclibrary.nfclibrary.NfcDeviceUtils
import com.garratro.billet.commonlib.BilletApp

/**
 * The device's NFC state, read from the app context's NfcAdapter each time it is asked:
 * [isNfcAvailable] when the device has an NFC adapter, [isNfcEnabled] when it is also switched on.
 */
class NfcUtils private constructor() {

    fun isNfcAvailable(): Boolean = NfcAdapter.getDefaultAdapter(BilletApp.getContext()) != null

    fun isNfcEnabled(): Boolean = NfcDeviceUtils.isNfcEnabled(BilletApp.getContext())

    companion object {
        private val instance = NfcUtils()

        fun getInstance(): NfcUtils = instance
    }
}
