/*
 * Runs an NFC reader dialog that carries out a fixed three-step APDU exchange with an IsoDep tag
 * and logs every step in a list. The start/stop button switches between startReading, which
 * enables reader mode with readerCallback, and stopReading, which disables it. Each of these
 * rebinds the button to the other. readerCallback connects, calls runApduExchange, closes the tag
 * and then stops reading, so one start serves one tag. All log lines go through logMessage, which
 * moves to the main thread before touching LogAdapter.
 */
package com.garratro.billet.commonlib.utils

import android.annotation.SuppressLint
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.text.InputType
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.databinding.ContainerHeaderBinding
import com.garratro.billet.commonlib.databinding.ListScreenBinding
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogInputText
import app.data.AppSettings
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class DialogValidator : DialogValidatorBaseFragment(), DialogInputText.FromDialogInputText {

    private lateinit var binding: ListScreenBinding

    private lateinit var adapterLog: LogAdapter

    /**
     * One log row: a label, a message and the time it was created.
     */
    data class Event(
        val label: String,
        val message: String,
        val date: Date = Date()
    ) {
        /**
         * Builds a new formatter on each read and gives hours down to milliseconds in the default
         * locale, e.g. 14:03:07.125.
         */
        val timeText: String
            get() = SimpleDateFormat(
                "HH:mm:ss.SSS",
                Locale.getDefault()
            ).format(date)
    }

    private class LogHolder(private val binding: ContainerHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null event leaves whatever data the binding already held.
         */
        fun bind(data: Event?) {
            data?.also(binding::setData)
        }
    }

    /**
     * Inner so that onCreateViewHolder can reach the fragment's layoutInflater, requireContext and
     * config. Items are only appended or cleared all at once.
     */
    private inner class LogAdapter : RecyclerView.Adapter<LogHolder>() {

        private val items = mutableListOf<Event>()

        fun add(event: Event) {
            items.add(event)

            // Notifies after adding so that the new last index exists; the first event lands at
            // index 0.
            notifyItemInserted(items.lastIndex)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun clearEvents() {
            // The size is taken before clear, because afterwards it would be 0 and no rows would
            // be reported as removed.
            val size = items.size

            items.clear()
            notifyItemRangeRemoved(0, size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): LogHolder {
            // Inflates with no parent view; each row gets a square 4 dp border in the configured
            // accent color.
            val binding = ContainerHeaderBinding.inflate(layoutInflater)

            binding.headerContainer.background = DrawableUtils.createStrokedDrawable(
                context = requireContext(),
                strokeColor = config.accentColor,
                cornerRadiusDp = 0,
                strokeWidthDp = 4
            )

            return LogHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: LogHolder, i: Int) {
            // getOrNull turns an index past the end into null, which bind ignores.
            val term = items.getOrNull(i)

            holder.bind(term)
        }
    }

    /**
     * Non-null only between a successful getDefaultAdapter in startReading and the next
     * stopReading.
     */
    private var nfcAdapter: NfcAdapter? = null

    @Inject
    lateinit var config: AppSettings

    /**
     * Spaced hex text that is pasted into the SELECT command as is; onInputConfirmed replaces it.
     */
    private var aid = "F0 6F 2D 63 69 74 79"

    /**
     * Runs for each discovered tag. IOExceptions from the exchange or from close are logged here
     * rather than passed on.
     */
    private val readerCallback = NfcAdapter.ReaderCallback { tag ->
        val tagId = tag.id

        logMessage(TAG, "Tag discovered: ${tagId.bytesToHex(" ")}")

        try {
            val isoDep = IsoDep.get(tag)

            // A tag without IsoDep support is only logged, and nothing is sent to it.
            isoDep?.also { iso ->
                runApduExchange(iso)
            } ?: run {
                logMessage(TAG, "Cannot use tag as IsoDep.")
            }

            isoDep?.close()
        } catch (e: IOException) {
            // A lost tag (TagLostException) is one of these.
            logMessage(TAG, "Error: ${e.message}")
        }

        // stopReading touches views, so it is posted to the main thread; it also disables reader
        // mode, which ends the session after this tag.
        BilletUtils.runOnMainThread {
            stopReading()
        }

        logMessage(TAG, "Tag ${tag.id.bytesToHex(" ")} processed and closed.")
    }

    private fun logMessage(title: String, text: String) {
        BilletUtils.runOnMainThread {
            adapterLog.add(Event(title, text))
        }
    }

    /**
     * Sends SELECT, then the token request, then the payment confirmation, and stops at the first
     * step that fails. An IOException from transceive goes up to readerCallback.
     */
    @Throws(IOException::class)
    private fun runApduExchange(isoDep: IsoDep) {
        logMessage(CONNECT, "Connecting...")
        // A failed connect returns without sending anything; readerCallback still closes the tag.
        try {
            isoDep.connect()
        } catch (ex: Exception) {
            logMessage(CONNECT, "Failed to connect: ${ex.message}")

            return
        }
        logMessage(CONNECT, "Connected to tag.")

        // Step 1: Send SELECT APDU with AID and read response

        // Lc byte: length of the AID in bytes
        val aidLength = "%02X".format(aid.hexToBytes().size)

        // Lc is the AID byte count as two hex digits. The default AID has seven byte groups, so Lc
        // is 07; a 16-byte AID would give 10.
        val apduSelect = "00 A4 04 00 $aidLength $aid"

        logMessage(SELECT_AID, "SEND: $apduSelect")

        val selectResponse = isoDep.transceive(apduSelect.hexToBytes())

        logMessage(SELECT_AID, "RESPONSE: ${selectResponse.bytesToHex(" ")}")

        // The exchange goes on only for a response of exactly four bytes whose last two are 90 00.
        if (!(
                        selectResponse.size == 4
                                && selectResponse[2] == 0x90.toByte()
                                && selectResponse[3] == 0.toByte()
                        )
        ) {
            logMessage(SELECT_AID, "SELECT AID error, exiting")

            return
        }

        // Fixed command bytes; the response is checked and decoded below.
        val requestTokenCommand = "00 CA 00 00 0B 01 02 03 04 05 06 07 08 09 0A 0B"

        logMessage(REQUEST_TOKEN, "SEND: $requestTokenCommand")

        val token = isoDep.transceive(requestTokenCommand.hexToBytes())

        logMessage(REQUEST_TOKEN, "RESPONSE: ${token.bytesToHex(" ")}")

        // The response must be at least 20 bytes long and end in status word 90 00.
        if (
            token.size < 20
            || token[token.size - 2] != 0x90.toByte()
            || token[token.size - 1] != 0x00.toByte()
        ) {

            logMessage(REQUEST_TOKEN, "REQUEST TOKEN error")

            return
        } else {
            try {
                // Skips the first nine bytes and the two status bytes, then Base64-decodes the
                // rest. For a 30-byte response that is indexes 9 to 27, which is 19 bytes. A
                // decoding failure stops the exchange before the confirmation is sent.
                val jwtBase64 = token.copyOfRange(9, token.size - 2)
                val decoded = Base64.decode(jwtBase64, Base64.DEFAULT)

                logMessage(REQUEST_TOKEN, "DECODED TOKEN: ${String(decoded)}")
            } catch (e: Exception) {
                logMessage(REQUEST_TOKEN, "Token decode error.")

                return
            }
        }

        // Sent only after a token has been decoded.
        val paymentConfirmation = "00 C0 00 00 06 3F 05 00 02 00 10"

        logMessage(CONFIRM_PAYMENT, "SEND: $paymentConfirmation")

        val paymentResponse = isoDep.transceive(paymentConfirmation.hexToBytes())

        logMessage(CONFIRM_PAYMENT, "RESPONSE: ${paymentResponse.bytesToHex(" ")}")

        // Success needs at least four bytes ending in 90 00; either way the method ends here.
        if (
            paymentResponse.size >= 4
            && paymentResponse[paymentResponse.size - 2] == 0x90.toByte()
            && paymentResponse[paymentResponse.size - 1] == 0x00.toByte()
        ) {
            logMessage(CONFIRM_PAYMENT, "Payment success.")
        } else {
            logMessage(CONFIRM_PAYMENT, "Payment error")
        }
    }

    /**
     * Clears the previous log, then enables reader mode for NFC-A and NFC-B tags with the NDEF
     * check skipped.
     */
    private fun startReading() {
        binding.btnStartStop.setOnClickListener {
            stopReading()
        }

        binding.btnStartStop.setLabel(getString(R.string.labelStop))

        adapterLog.clearEvents()

        logMessage(START, "Start payment...")

        nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity())

        // With no adapter, or with NFC turned off, stopReading puts the button back in its start
        // state.
        if (nfcAdapter == null || !nfcAdapter!!.isEnabled) {
            logMessage(START, "ERROR: failed to start NFC adapter.")

            stopReading()

            return
        }

        nfcAdapter!!.enableReaderMode(
            requireActivity(),
            readerCallback,
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            null
        )

        logMessage(START, "NFC adapter initialized, waiting for client app...")
    }

    /**
     * Works whether or not reading started, because nfcAdapter may be null. It is called from the
     * button, from readerCallback and from onStop.
     */
    private fun stopReading() {
        binding.btnStartStop.setOnClickListener {
            startReading()
        }

        binding.btnStartStop.setLabel(getString(R.string.labelStart))

        nfcAdapter?.disableReaderMode(requireActivity())

        nfcAdapter = null
    }

    /**
     * Returns null for a valid AID and the error text otherwise. Text that fails hex conversion or
     * gives fewer than two bytes is rejected.
     */
    override fun validateInput(tag: Int, text: String): String? {
        return try {

            if (text.hexToBytes().size < 2) {
                throw Exception()
            }

            null
        } catch (ex: Exception) {
            "Invalid AID, need correct HEX string"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.dialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListScreenBinding.inflate(inflater)

        binding.recyclerList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // The adapter must exist before any logMessage call, since logMessage adds to it.
        adapterLog = LogAdapter()

        binding.recyclerList.adapter = adapterLog

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnStartStop.setOnClickListener {
            startReading()
        }

        binding.btnSettings.setOnClickListener {
            // Opens the input dialog with tag 0, prefilled with the current aid. Its result comes
            // back through validateInput and onInputConfirmed.
            DialogInputText.show(
                childFragmentManager,
                0,
                null,
                "AID",
                "Enter your custom payment AID",
                "AID, hex string",
                aid,
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT,
                true
            )
        }

        return binding.root
    }

    /**
     * Stops reader mode when the dialog leaves the screen.
     */
    override fun onStop() {
        super.onStop()

        stopReading()
    }

    /**
     * Cancelling leaves aid unchanged.
     */
    override fun onInputCancelled(tag: Int, extra: NfcTag?) {

    }

    override fun onInputConfirmed(tag: Int, extra: NfcTag?, text: String) {
        // Converts the entered text to bytes and back to space-separated text, so aid keeps the
        // spaced form that apduSelect is built from.
        aid = text.hexToBytes().bytesToHex(" ")
    }

    companion object {

        private const val START = "START"
        private const val CONNECT = "CONNECT"
        private const val REQUEST_TOKEN = "REQUEST TOKEN"
        private const val CONFIRM_PAYMENT = "CONFIRM PAYMENT"
        private const val SELECT_AID = "SELECT AID"
        private const val TAG = "TAG"

        /**
         * Shows a new instance tagged with the class's simple name.
         */
        fun show(fm: FragmentManager) {
            DialogValidator().show(fm, DialogValidator::class.java.simpleName)
        }
    }
}
