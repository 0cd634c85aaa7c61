/*
 * A Hilt-injected view model holding the tag stores and app configuration. It decides whether a
 * scanned tag's account qualifies under the pay-from-empty settings.
 */
package com.garratro.billet.clientv2.qr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.utils.UiError
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.AppSettings as AppConfig
import javax.inject.Inject
import app.nfc.tag.NfcTagLoader
import app.nfc.tag.NfcTagStore
import app.storage.PurchaseHelper

@HiltViewModel
class QrTagViewModel @Inject constructor(
    private val repoTagsRemote: NfcTagStore,
    private val repoTagsLocal: NfcTagLoader,
    private val config: AppConfig
)
    : ViewModel() {

    val tags = MutableLiveData<UiError?>(null)

    fun onTagScanned(card: NfcTag){
    }

    /**
     * Returns false when the setting is off or the tag has no account. With a threshold of 0 the
     * balance must be exactly 0. With a positive threshold the balance must be below it, e.g. 20
     * qualifies against 50 but 50 does not. A negative threshold never qualifies.
     */
    fun isEligibleTag(tag: NfcTag): Boolean{
        if(!config.isDisablePayFromEmpty)
            return false

        tag.account ?: return false

        val maxBalance = config.amountPayFromEmpty
        if(maxBalance == 0.0 && tag.account!!.balance == 0.0 || maxBalance > 0.0 && tag.account!!.balance < maxBalance)
            // The tag must also have no recorded purchase, unless paying from empty is disabled for fares too.
            return PurchaseHelper.findSubscription(tag.id) == null || config.isDisablePayFromEmptyFare

        return false
    }

}
