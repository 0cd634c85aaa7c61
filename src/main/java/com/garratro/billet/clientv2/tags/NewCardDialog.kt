/*
 * Collects a bank card from the user, either typed into a child card form or read over NFC, and
 * stores it through the injected tag store. The submit button drives the flow. A validation
 * message from the form blocks submission. Otherwise the card is saved directly, or, when
 * AppSettings requires 3-D Secure, it is first sent for a payment check that may open a web
 * payment dialog and is then confirmed by order id. After confirmation the server-built tag is
 * saved, or, for parking, first whitelisted by key hash; network callbacks are companion functions
 * that receive the dialog and return early once it has lost its context or view.
 */
package com.garratro.billet.clientv2.tags

import android.content.Context
import android.content.DialogInterface
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogScrollBinding2
import com.garratro.billet.clientv2.transport.NfcCardReader
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.DialogWebPayment
import com.garratro.billet.commonlib.data.PaymentRequest
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dtotrain.PaymentForm
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import appeal.NetworkResult
import app.nfc.tag.NfcTagStore
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject

@AndroidEntryPoint
class NewCardDialog : BaseHiltDialogCardNew(), TagsCallback, DialogWebPayment.FromDialogWebPayment {
    /**
     * Implemented by the hosting activity or parent fragment. onCardSaved receives the stored tag
     * after a successful save, and onNewCardDismissed does nothing unless overridden.
     */
    interface Listener {
        fun onCardSaved(card: NfcTag)
        fun onNewCardDismissed() {}
    }

    private var name: String? = null
    /**
     * Read from the arguments; when true, a card confirmed through 3-D Secure is whitelisted by
     * requestCardStatus before it is saved.
     */
    private var parking = false
    /**
     * Reset to false in onCreateView and applied to the content form whenever the form reports
     * itself through onTagsEvent.
     */
    private var contentFlag = false
    /**
     * The child card form: on submit it supplies the validation message and the card, and it
     * receives tags read over NFC. It is assigned in onCreateView and replaced in onTagsEvent.
     */
    private lateinit var contentCardNew: NfcTagView
    private lateinit var listener: Listener
    private lateinit var binding: DialogScrollBinding2
    /**
     * Order number taken from the payment-check response and reused by onPaymentResult to confirm
     * the 3-D Secure payment.
     */
    private var orderId: String? = null

    @Inject
    lateinit var repoTags: NfcTagStore

    /**
     * Re-enables the submit button that onSubmitClick disabled, so the user can try again.
     */
    override fun onCancelled() {
        binding.lightButton.isEnabled = true
    }

    override fun onTagsEvent(content: NfcTagView) {
        contentCardNew = content
        content.setButtonEnabled(contentFlag)
    }

    /**
     * Starts the 3-D Secure path. It builds a card payment request from the tag and hands the
     * server's PaymentForm, or the error, to onPaymentResponse.
     */
    private fun requestPayment(tag: NfcTag) {
        val callback = ApiClient.ResultCallback<PaymentForm> { b: PaymentForm?, g: RequestException? ->
            onPaymentResponse(this, tag, b, g)
        }
        val api = ApiClient.getInstance()
        val pan = tag.uid
        val cvv = tag.cvc
        // tag.code is split at index 4. For an eight-character code, characters 0-3 go as month
        // and 4-7 as year. A null code sends no request and leaves submit disabled, and a code
        // shorter than four characters makes substring throw.
        tag.code?.substring(0, 4)?.let { month ->
            tag.code?.substring(4)?.let { year ->
                val cardHolder = tag.cardHolder
                // The alias is sent as the email only when it passes the email check; otherwise
                // null is sent.
                val email = if (BilletUtils.isValidEmail(tag.alias)) tag.alias else null
                val request = PaymentRequest.forCardPayment(pan, cvv, month, year, cardHolder, email)
                api.checkPayment(request, callback)
            }
        }
    }

    /**
     * Parking step after payment confirmation. It registers the card's key hash through
     * addTagToWhitelist and lets onCardStatusResponse save the tag on success.
     */
    private fun requestCardStatus(tag: NfcTag) {
        val callback = ApiClient.ResultCallback<Void> { v: Void?, g: RequestException? ->
            onCardStatusResponse(
                this,
                tag,
                v,
                g
            )
        }
        ApiClient.getInstance().addTagToWhitelist(tag.keyHash, callback)
    }

    /**
     * Receives the payment outcome, either from onPaymentResponse when the returned URL already
     * matches the success or fail URL, or through the web payment callback interface. On success
     * it confirms 3-D Secure for orderId and forwards ext, which carries the user's tag under
     * "tag", to onPaymentCheckResponse.
     */
    override fun onPaymentResult(code: Int, success: Boolean, ext: Bundle?) {
        if (success) {
            val callback =
                ApiClient.ResultCallback<PaymentForm?> { b: PaymentForm?, g: RequestException? ->
                    onPaymentCheckResponse(this, ext, b, g)
                }
            ApiClient.getInstance().confirmPayment3ds(PaymentRequest.forOrder(orderId, null), callback)
        } else {
            binding.topMessage.setText(R.string.dlg_card_new_message_no_payment)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, then the parent fragment. A host implementing neither
        // makes attachment fail with a RuntimeException.
        listener = if (context is Listener) {
            context
        } else if (parentFragment is Listener) {
            parentFragment as Listener
        } else {
            throw RuntimeException(
                NewCardDialog::class.java.simpleName
                        + " can be attached only to " + Listener::class.java.simpleName
                        + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppWhiteDialog)
        // Missing arguments leave name null and parking false.
        arguments?.let { bundle ->
            name = bundle.getString(argNameKey)
            parking = bundle.getBoolean(argParkingKey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogScrollBinding2.inflate(inflater)
        contentFlag = false
        // The form type depends on isRequire3DS, and both forms receive the stored name. The same
        // flag is read again in the transaction below to cast to the concrete class, so the two
        // reads must agree.
        contentCardNew =
            if (AppSettings.getInstance().isRequire3DS) {
                BankCardFragment2.newInstance(
                    name,
                    null as String?,
                    false
                )
            } else {
                BankCardFragment.newInstance(
                    name,
                    false,
                    null as String?,
                    false
                )
            }
        // replace rather than add keeps a single form in content_card when the view is recreated.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.content_card,
                if (AppSettings.getInstance().isRequire3DS) contentCardNew as BankCardFragment2 else contentCardNew as BankCardFragment
            )
            .setTransition(TRANSIT_FRAGMENT_FADE).commit()
        binding.accentButton.setOnClickListener { v: View? -> onCancelClick(this, v) }
        binding.lightButton.setOnClickListener(clickListener)
        return binding.root
    }

    /**
     * Mirrors onResume: reader mode is turned off only under the same conditions in which it was
     * turned on.
     */
    override fun onPause() {
        super.onPause()
        val adapter = NfcAdapter.getDefaultAdapter(requireActivity())
        if (!AppSettings.getInstance().isDisableBankCardNfcRead
            && adapter != null && adapter.isEnabled) {
            adapter.disableReaderMode(requireActivity())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onNewCardDismissed()
    }

    /**
     * Turns on NFC reader mode while the dialog is visible, unless bank card NFC reading is
     * disabled or there is no enabled adapter. The form's button is enabled or disabled to match.
     */
    override fun onResume() {
        super.onResume()
        val adapter = NfcAdapter.getDefaultAdapter(requireActivity())
        if (!AppSettings.getInstance().isDisableBankCardNfcRead
            && adapter != null && adapter.isEnabled) {
            val callback = readerCallback
            // Polls NFC-A and NFC-B tags and skips the NDEF check, so tags go straight to
            // readerCallback.
            val flags = (NfcAdapter.FLAG_READER_NFC_A
                    or NfcAdapter.FLAG_READER_NFC_B
                    or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK)
            adapter.enableReaderMode(requireActivity(), callback, flags, null)
            contentCardNew.setButtonEnabled(true)
        } else {
            contentCardNew.setButtonEnabled(false)
        }
    }

    /**
     * Runs in the view lifecycle scope and is cancelled when the view is destroyed. The card is
     * passed to repoTags.deleteTag, and a null result does nothing. Error code 4 and code 9 get
     * their own strings, other errors are localized, and submit is re-enabled. A success dismisses
     * the dialog and hands the returned payload to the listener.
     */
    private fun saveNewCard(c: NfcTag): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            repoTags.deleteTag(c)?.also { result ->
                when (result) {
                    is NetworkResult.ErrorResult -> {
                        val msg = when (result.code) {
                            4 -> {
                                getString(R.string.err_tag_delete_not_found)
                            }

                            9 -> {
                                getString(R.string.err_tag_delete_already_deleted)
                            }

                            else -> {
                                result.localize(requireContext())
                            }
                        }
                        binding.topMessage.text = msg
                        binding.lightButton.isEnabled = true
                    }

                    is NetworkResult.SuccessResult -> {
                        // Allowing state loss lets the dismissal go through even if the result
                        // arrives after the fragment state was saved.
                        dismissAllowingStateLoss()
                        listener.onCardSaved(result.payload)
                    }
                }
            }
        }
    }

    private val clickListener = View.OnClickListener { v: View? ->
        onSubmitClick(this, v)
    }

    /**
     * Reader mode delivers tags off the main thread. The forwarded handler therefore posts any
     * view update back to the main thread.
     */
    private val readerCallback = NfcAdapter.ReaderCallback { tag: Tag? ->
        onTagDiscovered(this, tag)
    }

    companion object {
        private const val argNameKey = "ARG_NAME"
        private const val argParkingKey = "ARG_PARKING"
        /**
         * Shows the dialog with name and parking as arguments. When the BilletApp dialog switch is
         * set, another dialog class is shown with the same values instead.
         */
        fun show(
            fm: FragmentManager,
            name: String?,
            parking: Boolean,
        ) {
            if (BilletApp.useAjmanDialog) {
                DialogCardNewAjman.show(fm, name, parking)
            } else {
                val dialog: DialogFragment = NewCardDialog()
                val b = Bundle()
                b.putString(argNameKey, name)
                b.putBoolean(argParkingKey, parking)
                dialog.setArguments(b)
                dialog.show(fm, NewCardDialog::class.simpleName)
            }
        }

        /**
         * A null tag is ignored. Only a read result that is a bank card reaches the form, and the
         * form update is posted to the main thread. A tag lost mid-read is logged and audited
         * rather than rethrown, while other exceptions are not caught here.
         */
        private fun onTagDiscovered(cardNewDialog: NewCardDialog, tag: Tag?) {
            BilletUtils.logTrace("----- TAG DISCOVERED")
            if (tag == null) return
            BilletUtils.logTrace("---- TAG: $tag")
            try {
                val t = NfcCardReader.readEmvCard(tag)
                if (t != null && t.isBankCard) BilletUtils.runOnMainThread({
                    passTagToContent(
                        cardNewDialog,
                        t
                    )
                })
            } catch (e: TagLostException) {
                AuditEvent.logException(e)
                BilletUtils.logError(e)
            }
        }

        private fun passTagToContent(cardNewDialog: NewCardDialog, tag: NfcTag) {
            cardNewDialog.contentCardNew.setTag(tag)
        }

        private fun onPaymentResponse(
            cardNewDialog: NewCardDialog,
            tag: NfcTag,
            b: PaymentForm?,
            g: RequestException?,
        ) {
            // These checks cover callbacks that arrive after the dialog was detached or its view
            // destroyed, when binding no longer belongs to a live view.
            if (cardNewDialog.context == null)
                return
            if (cardNewDialog.view == null)
                return
            // A request error shows its own message. A missing form, url, params or order number
            // counts as a bad server response. In both cases submit is re-enabled.
            if (g != null) {
                cardNewDialog.binding.topMessage.text =
                    g.getDisplayMessage(cardNewDialog.requireContext())
                cardNewDialog.binding.lightButton.isEnabled = true
            } else if (b == null || TextUtils.isEmpty(b.url) || b.paymentParams == null || TextUtils.isEmpty(
                    b.orderNumber
                )
            ) {
                cardNewDialog.binding.topMessage.setText(R.string.err_bad_server_response)
                cardNewDialog.binding.lightButton.isEnabled = true
            } else {
                // orderId is stored before branching so that onPaymentResult can confirm this
                // order. The user's tag is bundled under "tag" so its name survives the round
                // trip.
                cardNewDialog.orderId = b.orderNumber
                val extra = Bundle()
                extra.putParcelable("tag", tag)
                // If the server already returns the success or fail URL, no page is shown and the
                // result is handled at once with code 0.
                if (b.url.contains(BilletUtils.getSuccessUrl())) {
                    cardNewDialog.onPaymentResult(0, true, extra)
                } else if (b.url.contains(BilletUtils.getFailUrl())) {
                    cardNewDialog.onPaymentResult(0, false, extra)
                } else {
                    val data = StringBuilder()
                    for ((key, value) in b.paymentParams) {
                        if (!TextUtils.isEmpty(data)) {
                            data.append("&")
                        }
                        data.append(key).append("=")
                        try {
                            data.append(URLEncoder.encode(value, StandardCharsets.UTF_8.name()))
                        } catch (e: UnsupportedEncodingException) {
                            //UTF-8 encoding must be always supported
                            data.append(value)
                        }
                    }
                    // Otherwise the payment page opens as a child web dialog that posts
                    // paymentParams to url and watches for the success and fail URLs.
                    DialogWebPayment.show(
                        cardNewDialog.childFragmentManager,
                        b.url,
                        0,
                        cardNewDialog.getString(R.string.dlg_title_web_payment),
                        null,
                        b.paymentParams,
                        BilletUtils.getSuccessUrl(),
                        BilletUtils.getFailUrl(),
                        extra,
                        false,
                        false,
                        false,
                        "POST"
                    )
                }
            }
        }

        private fun onCardStatusResponse(
            cardNewDialog: NewCardDialog,
            tag: NfcTag,
            v: Void?,
            g: RequestException?,
        ) {
            if (cardNewDialog.context == null)
                return
            if (cardNewDialog.view == null)
                return
            // A status error shows its message; success saves the tag.
            if (g != null) {
                cardNewDialog.binding.topMessage.text =
                    g.getDisplayMessage(cardNewDialog.requireContext())
            } else {
                cardNewDialog.saveNewCard(tag)
            }
        }

        private fun onPaymentCheckResponse(
            cardNewDialog: NewCardDialog,
            ext: Bundle?,
            b: PaymentForm?,
            g: RequestException?,
        ) {
            if (cardNewDialog.context == null)
                return
            if (cardNewDialog.view == null)
                return
            if (g != null) {
                cardNewDialog.binding.topMessage.text =
                    g.getDisplayMessage(cardNewDialog.requireContext())
                cardNewDialog.binding.lightButton.isEnabled = true
            } else {
                // The saved card is built from the server's idTag. A missing form or idTag, or a
                // null parse, is reported as a bad response.
                val tag = b?.idTag?.let { NfcTag.fromTagRaw(it) }
                if (tag == null) {
                    cardNewDialog.binding.topMessage.setText(R.string.err_bad_server_response)
                    cardNewDialog.binding.lightButton.isEnabled = true
                } else {
                    // The user's name is taken from the original tag in ext. API 33 and above use
                    // the typed getParcelable and older versions use a cast. Without it, the
                    // server tag keeps its own name.
                    var requestedTag: NfcTag? = null
                    ext?.let {
                        requestedTag = if (Build.VERSION.SDK_INT >= 33){
                            ext.getParcelable("tag", NfcTag::class.java)
                        } else {
                            ext.getParcelable<Parcelable>("tag") as? NfcTag
                        }
                    }
                    if (requestedTag != null) tag.name = requestedTag?.name

                    // Parking cards are whitelisted before saving, with the request posted to the
                    // main thread.
                    if (cardNewDialog.parking) {
                        BilletUtils.runOnMainThread { onTagReadyForStatus(cardNewDialog, tag) }
                    } else {
                        cardNewDialog.saveNewCard(tag)
                    }
                }
            }
        }

        private fun onTagReadyForStatus(cardNewDialog: NewCardDialog, tag: NfcTag) {
            cardNewDialog.requestCardStatus(tag)
        }

        /**
         * A non-null message from the form means the input is not accepted, and it is shown
         * instead of submitting. Otherwise submit stays disabled until a result re-enables it or
         * the dialog closes.
         */
        private fun onSubmitClick(cardNewDialog: NewCardDialog, v: View?) {
            val msg = cardNewDialog.contentCardNew.message
            if (msg != null) {
                cardNewDialog.binding.topMessage.text = msg
            } else {
                val tag = cardNewDialog.contentCardNew.nfcTag
                cardNewDialog.binding.lightButton.isEnabled = false
                if (AppSettings.getInstance().isRequire3DS) cardNewDialog.requestPayment(tag) else cardNewDialog.saveNewCard(tag)
            }
        }

        /**
         * Dismissing triggers onDismiss and therefore the listener's onNewCardDismissed.
         */
        private fun onCancelClick(cardNewDialog: NewCardDialog, v: View?) {
            cardNewDialog.dismiss()
        }
    }
}
