/*
 * Collects a bank card through an embedded card-entry fragment, optionally filled from an NFC EMV
 * read, and runs a two-step server payment. The pay button leads to onPayClicked, then an optional
 * confirmation dialog, then startPayment and onPaymentStarted. That either settles the outcome
 * from the returned URL or opens DialogWebPayment; onPaymentResult then confirms the order and
 * onPaymentFinished closes the dialog and notifies the host. lockUi and unlockUi bracket the
 * network calls, while orderId and paymentRequest carry state between these callbacks. NFC reader
 * mode is switched on in onResume and off in onPause.
 */
package com.garratro.billet.clientv2.payment

import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogScrollBinding
import com.garratro.billet.clientv2.tags.BankCardFragment2
import com.garratro.billet.clientv2.tags.NfcTagView
import com.garratro.billet.clientv2.tags.TagsCallback
import com.garratro.billet.clientv2.transport.NfcCardReader
import com.garratro.billet.commonlib.DialogWebPayment
import com.garratro.billet.commonlib.control.MessageBar
import com.garratro.billet.commonlib.data.PaymentRequest
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dtotrain.PaymentForm
import com.garratro.billet.commonlib.data.rest.TicketPurchaseRequest
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import dialogs.DialogCancelOk
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.UUID

/**
 * The host, either the activity or the parent fragment, must implement FromDialogPayBankCard. The
 * class also receives callbacks from the child web-payment and confirmation dialogs.
 */
class DialogPayBankCard :
    DialogFragment(),
    DialogWebPayment.FromDialogWebPayment,
    DialogCancelOk.Callback,
    TagsCallback {

    companion object {

        /**
         * Identifies the confirmation dialog when its result arrives in fromDialogCancelOkClosed.
         */
        private const val REQUEST_CODE = 1

        private const val ARG_TRANSIT_KEY = "ARG_TRANSIT"
        private const val ARG_ALLOW_NFC_READ_KEY = "ARG_ALLOW_NFC_READ"
        private const val ARG_TITLE_KEY = "ARG_TITLE"
        private const val ARG_MESSAGE_KEY = "ARG_MESSAGE"
        private const val ARG_CONFIRM_TITLE_KEY = "ARG_CONFIRM_TITLE"
        private const val ARG_CONFIRM_MESSAGE_KEY = "ARG_CONFIRM_MESSAGE"

        /**
         * Every parameter goes into the fragment arguments so it survives recreation; onCreate
         * reads them back. The confirmation step only appears when both confirmTitle and
         * confirmMessage are non-empty.
         */
        fun show(
            fm: FragmentManager,
            transit: Bundle?,
            allowNfcRead: Boolean,
            title: String,
            message: String?,
            confirmTitle: String?,
            confirmMessage: String?,
        ) {
            val dialog = DialogPayBankCard()
            val args = Bundle()
            args.putBundle(ARG_TRANSIT_KEY, transit)
            args.putBoolean(ARG_ALLOW_NFC_READ_KEY, allowNfcRead)
            args.putString(ARG_TITLE_KEY, title)
            args.putString(ARG_MESSAGE_KEY, message)
            args.putString(ARG_CONFIRM_TITLE_KEY, confirmTitle)
            args.putString(ARG_CONFIRM_MESSAGE_KEY, confirmMessage)

            dialog.arguments = args
            dialog.show(fm, DialogPayBankCard::class.simpleName)
        }
    }

    private var transitBundle: Bundle? = null
    private var allowNfcRead: Boolean = false
    private var title: String? = null
    private var message: String? = null
    private var confirmTitle: String? = null
    private var confirmMessage: String? = null

    private lateinit var binding: DialogScrollBinding
    private lateinit var mListener: FromDialogPayBankCard

    /**
     * Taken from the first server response and later sent with confirmPayment3ds, so it must be
     * set before onPaymentResult reports success.
     */
    private var orderId: String? = null

    /**
     * Kept so that a later OK on the confirmation dialog can start the payment built in
     * onPayClicked.
     */
    private var paymentRequest: TicketPurchaseRequest? = null

    private var messageBar: MessageBar? = null

    /**
     * Created in onCreateView; several methods dereference it with !!, so they must run only after
     * the view exists.
     */
    private var nfcFragment: BankCardFragment2? = null

    private val readerCallback = NfcAdapter.ReaderCallback { tag -> onTagDiscovered(tag) }

    /**
     * When on, enables the fragment's button and shows the ready hint through its error slot; when
     * off, clears that text.
     */
    private fun updateReaderState(on: Boolean) {
        nfcFragment?.apply {
            setButtonEnabled(on)
            if (on) {
                setError(this@DialogPayBankCard.getString(R.string.nfc_read_ready_hint))
            } else {
                setError(null)
            }
        }
    }

    private val clickListener = View.OnClickListener { view ->
        onPayClicked(view)
    }

    /**
     * Locks the UI before the request, and every branch of onPaymentStarted either unlocks it
     * again or moves on to a payment result.
     */
    private fun startPayment(paymentRequest: TicketPurchaseRequest?) {
        lockUi()
        ApiClient.getInstance().checkTicketPurchase(
            paymentRequest,
            ApiClient.ResultCallback { response: PaymentForm?, error: RequestException? ->
                onPaymentStarted(response, error)
            },
        )
    }

    private fun onPaymentStarted(response: PaymentForm?, error: RequestException?) {
        if (context == null) {
            // fragment is no longer attached
            return
        }

        // The order number is kept even when an error follows.
        if (response != null) {
            orderId = response.orderNumber
        }

        // Branch order matters: a request error wins, then a missing URL or order number, then a
        // URL already containing the success or fail marker, which settles the result without
        // showing any page.
        if (error != null) {
            unlockUi(error.getDisplayMessage(requireContext()))
        } else if (response == null || TextUtils.isEmpty(response.url) || TextUtils.isEmpty(response.orderNumber)) {
            unlockUi(getString(R.string.error_unknown))
        } else if (response.url.contains(BilletUtils.getSuccessUrl())) {
            onPaymentResult(0, true, null)
        } else if (response.url.contains(BilletUtils.getFailUrl())) {
            onPaymentResult(0, false, null)
        } else {
            // payment parameters are posted form-encoded to the payment page
            val payload = StringBuilder()
            // Only values are URL-encoded, keys are appended as they are. For example {a: "x y",
            // b: "1"} becomes "a=x+y&b=1".
            for ((key, value) in response.paymentParams) {
                if (payload.isNotEmpty()) {
                    payload.append("&")
                }
                payload.append(key)
                payload.append("=")
                try {
                    payload.append(URLEncoder.encode(value, StandardCharsets.UTF_8.name()))
                } catch (x: UnsupportedEncodingException) {
                    payload.append(value)
                }
            }

            // The same success and fail URLs checked above are passed on, and requestId 0 matches
            // the one used by the direct branches.
            DialogWebPayment.show(
                childFragmentManager,
                response.url,
                0,
                getString(R.string.pay_title),
                payload.toString().toByteArray(Charsets.UTF_8),
                null,
                BilletUtils.getSuccessUrl(),
                BilletUtils.getFailUrl(),
                null,
                false,
                false,
                false,
            )
        }
    }

    /**
     * Reads EMV data from the tag and forwards it only when the card is a bank card and the card
     * fragment exists. A card taken away mid-read is logged and otherwise ignored.
     */
    private fun onTagDiscovered(tag: Tag?) {
        BilletUtils.logTrace("----- TAG DISCOVERED")

        if (tag == null) return
        BilletUtils.logTrace("---- TAG: $tag")
        try {
            // A null read result does nothing.
            NfcCardReader.readEmvCard(tag)?.let { data ->
                if (nfcFragment != null && data.isBankCard) {
                    // The fragment is updated on the main thread because this callback is not
                    // invoked there.
                    BilletUtils.runOnMainThread {
                        processTag(data)
                    }
                }
            }
        } catch (x: TagLostException) {
            AuditEvent.logException(x)
            BilletUtils.logError(x)
        }
    }

    private fun processTag(data: NfcTag) {
        nfcFragment!!.setTag(data)
    }

    /**
     * Success needs no error and a non-null response. The dialog is dismissed before the host
     * receives the original transit bundle.
     */
    private fun onPaymentFinished(response: PaymentForm?, error: RequestException?) {
        if (context == null) {
            // fragment is no longer attached
            return
        }

        if (error != null) {
            unlockUi(error.getDisplayMessage(requireContext()))
        } else if (response == null) {
            unlockUi(getString(R.string.error_unknown))
        } else {
            dismiss()
            mListener.onPaymentSuccess(transitBundle)
        }
    }

    /**
     * A non-blank message from the card fragment is treated as a validation error and shown.
     * Otherwise the host builds the request from the card data, and it is either confirmed first
     * or sent at once.
     */
    private fun onPayClicked(view: View) {
        val err = nfcFragment!!.message
        if (!err.isNullOrBlank()) {
            unlockUi(err)
        } else {
            val tag = nfcFragment!!.getNfcTag()
            paymentRequest = mListener.createPaymentRequest(tag, transitBundle)
            if (!TextUtils.isEmpty(confirmTitle) && !TextUtils.isEmpty(confirmMessage)) {
                DialogCancelOk.show(
                    childFragmentManager,
                    REQUEST_CODE,
                    confirmTitle!!,
                    confirmMessage!!,
                    getString(R.string.ok),
                    true,
                    true,
                    null,
                )
            } else {
                startPayment(paymentRequest)
            }
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * The primary button is Cancel and the secondary button is Pay, so this blocks cancelling and
     * shows a loader on Pay.
     */
    private fun lockUi() {
        nfcFragment!!.setFieldsReadOnly(true)
        binding.primaryButton.isEnabled = false
        binding.secondaryButton.showLoading()
    }

    /**
     * An empty or null message leaves the message bar's current text as it is.
     */
    private fun unlockUi(err: String?) {
        if (!TextUtils.isEmpty(err)) {
            messageBar!!.setText(err)
        }
        nfcFragment!!.setFieldsReadOnly(false)
        binding.primaryButton.isEnabled = true
        binding.secondaryButton.isEnabled = true
    }

    /**
     * Restores input without showing any message.
     */
    override fun onCancelled() {
        unlockUi(null)
    }

    override fun onTagsEvent(content: NfcTagView) {
        content.setProgressVisible(false)
    }

    /**
     * Also called directly from onPaymentStarted with requestId 0 and null data. On success the UI
     * stays locked until onPaymentFinished runs.
     */
    override fun onPaymentResult(requestId: Int, success: Boolean, data: Bundle?) {
        if (success) {
            ApiClient.getInstance().confirmPayment3ds(
                PaymentRequest.forOrder(orderId, null),
                ApiClient.ResultCallback { payload, error ->
                    onPaymentFinished(
                        payload,
                        error,
                    )
                },
            )
        } else {
            unlockUi(getString(R.string.error_payment_failed))
        }
    }

    /**
     * The activity is checked before the parent fragment. Throwing here ensures mListener is set
     * before any callback uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FromDialogPayBankCard) {
            mListener = context
        } else if (parentFragment is FromDialogPayBankCard) {
            mListener = parentFragment as FromDialogPayBankCard
        } else {
            throw RuntimeException(
                "${DialogPayBankCard::class.simpleName} can be attached only to ${FromDialogPayBankCard::class.simpleName} implementation.",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)

        val args = arguments
        args?.apply {
            transitBundle = getBundle(ARG_TRANSIT_KEY)
            allowNfcRead = getBoolean(ARG_ALLOW_NFC_READ_KEY)
            title = getString(ARG_TITLE_KEY)
            message = getString(ARG_MESSAGE_KEY)
            confirmTitle = getString(ARG_CONFIRM_TITLE_KEY)
            confirmMessage = getString(ARG_CONFIRM_MESSAGE_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogScrollBinding.inflate(inflater)
        messageBar = binding.messageBar

        binding.header.text = title
        binding.darkText.text = message
        // INVISIBLE keeps the text's space in the layout, unlike GONE.
        if (message.isNullOrBlank()) {
            binding.darkText.visibility = View.INVISIBLE
        }

        val tag = UUID.randomUUID().toString()
        nfcFragment = BankCardFragment2.newInstance(tag, null, false)

        // The card fragment lives in this dialog's child manager inside child_container.
        val child = childFragmentManager.beginTransaction()
        child
            .replace(R.id.child_container, nfcFragment!!)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()

        // Primary closes the dialog; secondary starts payment.
        binding.primaryButton.setOnClickListener { v -> onCancelClicked(v) }
        binding.secondaryButton.setOnClickListener(clickListener)

        return binding.root
    }

    /**
     * Only OK on this dialog's own request code starts payment. Cancelling needs no unlock because
     * lockUi has not run yet.
     */
    override fun fromDialogCancelOkClosed(requestId: Int, more: Boolean, ok: Boolean, data: Bundle?) {
        if (requestId == REQUEST_CODE && ok) {
            startPayment(paymentRequest)
        }
    }

    override fun fromDialogCancelOkViewCreated(requestId: Int, dialog: DialogFragment) {
        super.fromDialogCancelOkViewCreated(requestId, dialog)
    }

    /**
     * Reader mode is tied to the resumed activity, so it is turned off here, paired with onResume.
     */
    override fun onPause() {
        super.onPause()

        val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        if (!AppSettings.getInstance().isDisableBankCardNfcRead() && nfcAdapter != null && nfcAdapter.isEnabled) {
            nfcAdapter.disableReaderMode(activity)
        }
    }

    /**
     * Reader mode runs only if the arguments allow it and an enabled adapter exists. It polls
     * NFC-A and NFC-B and skips the NDEF check, since the card is read as EMV data.
     */
    override fun onResume() {
        super.onResume()

        val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        if (allowNfcRead && nfcAdapter != null && nfcAdapter.isEnabled) {
            nfcAdapter.enableReaderMode(
                activity,
                readerCallback,
                NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                null,
            )
            updateReaderState(true)
        } else {
            updateReaderState(false)
        }
    }

    /**
     * createPaymentRequest turns the card data and transit bundle into a request. onPaymentSuccess
     * is called after the dialog has been dismissed.
     */
    interface FromDialogPayBankCard {
        fun createPaymentRequest(tag: NfcTag, transit: Bundle?): TicketPurchaseRequest?

        fun onPaymentSuccess(transit: Bundle?)
    }
}
