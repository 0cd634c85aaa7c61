/*
 * Shows a dialog where the user enters or taps a bank card, optionally verifies it through a 3DS
 * web payment, optionally whitelists it on the server for parking, then saves it through
 * NfcTagStore and tells the host listener. onCreateView embeds BankCardFragment2 or
 * BankCardFragment depending on isRequire3DS, and onResume turns on NFC reader mode, whose
 * callback reads an EMV card and fills that card view. A submit click goes through checkoutCard,
 * onCheckoutResponse, DialogWebPayment, the public onPaymentResult, confirmPayment3ds and the
 * private onPaymentResult, then reaches submitTag or saveNewCard. orderId is shared between the
 * checkout and confirm steps, and largeButton is disabled on submit and re-enabled on each error
 * path.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import app.nfc.tag.NfcTagStore
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ButtonBarBinding
import com.garratro.billet.clientv2.transport.NfcCardReader
import com.garratro.billet.commonlib.DialogWebPayment
import com.garratro.billet.commonlib.data.PaymentRequest
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dtotrain.PaymentForm
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColor
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOkAlt
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The host activity or parent fragment must implement NewCardDialog.Listener, or onAttach throws.
 */
@AndroidEntryPoint
class DialogCardNewAjman : BaseHiltTagsDialog(),
    TagsCallback,
    DialogWebPayment.FromDialogWebPayment {
    private lateinit var binding: ButtonBarBinding
    /**
     * Set in onAttach and used only after a successful save and on dismiss.
     */
    private lateinit var mListener: NewCardDialog.Listener
    /**
     * Assigned in onCreateView and reassigned whenever a child reports itself through onTagsEvent;
     * onResume needs it set.
     */
    private lateinit var contentCardNew: NfcTagView
    private var name: String? = null
    /**
     * When true, a card confirmed by 3DS is first added to the server whitelist before it is saved
     * locally.
     */
    private var parking = false
    /**
     * Written when the checkout response arrives and sent in confirmPayment3ds, so it must be set
     * before the web payment result comes back.
     */
    private var orderId: String? = null

    /** repository of saved tags/cards */
    @Inject
    lateinit var repoTags: NfcTagStore

    private fun showError(id: Int) = showError(getString(id))

    /**
     * Uses the child fragment manager so the alert is stacked inside this dialog rather than over
     * the host.
     */
    private fun showError(message: String) {
        DialogCancelOkAlt.show(
            childFragmentManager,
            0,
            getString(R.string.caption_error),
            message,
            getString(R.string.btn_ok),
            true,
            false,
            null
        )
    }

    /**
     * Called from the reader callback; cards that are null, unreadable as EMV, or not bank cards
     * are ignored without feedback. Only TagLostException is caught here.
     */
    private fun onTagDiscovered(tag: Tag?) {
        BilletUtils.logTrace("----- TAG DISCOVERED")

        if (tag == null) {
            return
        }
        BilletUtils.logTrace("---- TAG: $tag")

        try {
            val card = NfcCardReader.readEmvCard(tag)

            if (card != null && card.isBankCard) {
                // The view update is posted to the main thread because reader callbacks do not
                // arrive on it.
                BilletUtils.runOnMainThread { updateCardWithTag(card) }
            }
        } catch (e: TagLostException) {
            AuditEvent.logException(e)
            BilletUtils.logError(e)
        }
    }

    private fun updateCardWithTag(tag: NfcTag) {
        contentCardNew.setTag(tag)
    }

    /**
     * Starts the 3DS checkout and routes the reply to onCheckoutResponse. When code is null, no
     * request is sent.
     */
    private fun checkoutCard(tag: NfcTag) {
        val callback = ApiClient.ResultCallback { response: PaymentForm?, ex: RequestException? ->
            onCheckoutResponse(tag, response, ex)
        }
        val api = ApiClient.getInstance()
        val uid = tag.uid
        val cvv = tag.cvc
        // the stored code holds the expiry date (first 4 chars) followed by the PAN
        val expDate: String = tag.code?.substring(0, 4) ?: return
        // For a code like "2512" followed by a PAN, expDate becomes "2512" and pan is everything
        // after the fourth character.
        val pan: String = tag.code?.substring(4) ?: return
        val name = tag.cardHolder
        // The alias is sent as the email only when it passes the email check; otherwise null is
        // sent.
        val email = if (BilletUtils.isValidEmail(tag.alias)) tag.alias else null
        api.checkPayment(PaymentRequest.forCardPayment(uid, cvv, expDate, pan, name, email), callback)
    }

    private fun onCheckoutResponse(
        tag: NfcTag, response: PaymentForm?,
        ex: RequestException?
    ) {
        // The reply can arrive after the dialog is detached, so it is dropped when there is no
        // context.
        if (context == null) return
        if (ex != null) {
            showError(ex.getDisplayMessage(requireContext()))
            binding.largeButton.isEnabled = true
            return
        }

        // A usable form needs a URL, parameters and an order number; anything less is reported as
        // a system error.
        if (response == null
            || TextUtils.isEmpty(response.url)
            || response.paymentParams == null
            || TextUtils.isEmpty(response.orderNumber)
        ) {
            showError(R.string.system_error)
            binding.largeButton.isEnabled = true
            return
        }

        //save order
        orderId = response.orderNumber
        //prepare transit
        val transit = Bundle()
        transit.putParcelable("tag", tag)
        //open web-view for entering card data

        val url = response.url
        // The server may answer with the success or fail URL directly, in which case the web view
        // is skipped and the result is handled as if it came from the payment dialog, with request
        // code 0.
        if (url.startsWith(BilletUtils.getSuccessUrl())) {
            onPaymentResult(0, true, transit)
            return
        }
        if (url.startsWith(BilletUtils.getFailUrl())) {
            onPaymentResult(0, false, transit)
            return
        }
        val formData = StringBuilder()
        val paramsMap = response.paymentParams
        for ((key, value) in paramsMap) {
            if (!TextUtils.isEmpty(formData)) {
                formData.append("&")
            }
            formData.append(key).append("=")
            try {
                formData.append(URLEncoder.encode(value, StandardCharsets.UTF_8.name()))
            } catch (e: UnsupportedEncodingException) {
                formData.append(value)
            }
        }
        val titleStyle = getString(R.string.title_payment_subscription)
        // The payment dialog reports back through the public onPaymentResult, carrying the transit
        // bundle with the original tag.
        DialogWebPayment.show(
            childFragmentManager, url,
            title = titleStyle,
            formData = paramsMap,
            positiveUrl = BilletUtils.getSuccessUrl(),
            negativeUrl = BilletUtils.getFailUrl(),
            transit = transit
        )
    }

    /**
     * Whitelists the card by its key hash; onSubmitTagResponse saves it locally only when the
     * server accepts it.
     */
    private fun submitTag(tag: NfcTag) {
        val callback = ApiClient.ResultCallback { response: Void?, ex: RequestException? ->
            onSubmitTagResponse(tag, response, ex)
        }
        ApiClient.getInstance()
            .addTagToWhitelist(tag.keyHash, callback)
    }

    private fun onSubmitTagResponse(
        tag: NfcTag, response: Void?,
        ex: RequestException?
    ) {
        if (context == null) return
        if (ex != null) {
            showError(ex.getDisplayMessage(requireContext()))
            binding.largeButton.isEnabled = true
        } else {
            saveNewCard(tag)
        }
    }

    /**
     * Handles the confirmPayment3ds reply. The card to save is rebuilt from the server's idTag,
     * not taken from the card view.
     */
    private fun onPaymentResult(
        transit: Bundle?,
        response: PaymentForm?,
        ex: RequestException?
    ) {
        if (context == null) return
        if (ex != null) {
            showError(ex.getDisplayMessage(requireContext()))
            binding.largeButton.isEnabled = true
            return
        }
        val tag: NfcTag? = response?.idTag?.let { NfcTag.fromTagRaw(it) }
        if (tag == null) {
            showError(R.string.system_error)
            binding.largeButton.isEnabled = true
            return
        }

        // copy name from the tag passed through the payment flow
        var tagFromTransit: NfcTag? = null
        if (transit != null) {
            // From API 33 the typed getParcelable is used; older versions read it untyped and
            // cast, yielding null if the type differs.
            tagFromTransit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                transit.getParcelable("tag", NfcTag::class.java)
            } else {
                transit.getParcelable<Parcelable>("tag") as? NfcTag
            }

        }
        if (tagFromTransit != null) {
            // The name the user entered is carried over onto the tag rebuilt from the server.
            tag.name = tagFromTransit.name
        }

        // submit on server if parking
        if (parking) {
            // The whitelist call is posted to the main thread before it starts.
            BilletUtils.runOnMainThread { submitTag(tag) }
        } else {
            saveNewCard(tag)
        }
    }

    /**
     * A non-null message from the card view means its input is invalid, so nothing is submitted.
     */
    private fun onSubmitClick(v: View?) {
        val errorMessage = contentCardNew.message
        if (errorMessage != null) {
            showError(errorMessage)
            return
        }

        val tag = contentCardNew.nfcTag
        // Disabled to block repeated submits; each failure path below re-enables it.
        binding.largeButton.isEnabled = false
        if (AppSettings.getInstance().isRequire3DS) {
            checkoutCard(tag)
        } else {
            saveNewCard(tag)
        }
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    /**
     * Runs in the view lifecycle scope, so the save is cancelled if the view is destroyed. A null
     * result ends without any UI change.
     */
    private fun saveNewCard(tag: NfcTag) = viewLifecycleOwner.lifecycleScope.launch {
        val result = repoTags.saveTag(tag) ?: return@launch
        if (result is NetworkResult.ErrorResult) {
            // Error codes 4 and 9 get dedicated messages; any other code uses the result's own
            // localized text.
            val message = when (result.code) {
                4 -> getString(R.string.error_tag_code_4)
                9 -> getString(R.string.error_tag_code_9)
                else -> result.localize(requireContext())
            }
            showError(message!!)
            binding.largeButton.isEnabled = true
        } else if (result is NetworkResult.SuccessResult) {
            // Dismissal happens before onCardSaved, so the listener also receives
            // onNewCardDismissed from onDismiss.
            dismiss()
            mListener.onCardSaved(result.payload)
        }
    }

    override fun onCancelled() {
        // A cancelled flow re-enables the submit button so the user can try again.
        binding.largeButton.isEnabled = true
    }

    override fun onTagsEvent(content: NfcTagView) {
        contentCardNew = content
        // A newly attached card view gets the current reader state.
        content.setButtonEnabled(readerEnabled)
    }

    /** Result of the web payment dialog. */
    override fun onPaymentResult(requestCode: Int, success: Boolean, transit: Bundle?) {
        // A failed payment stops here; on success, the order stored from checkout is confirmed and
        // the reply goes to the private overload.
        if (!success) {
            showError(R.string.msg_payment_failed)
            binding.largeButton.isEnabled = true
            return
        }
        val callback =
            ApiClient.ResultCallback { response: PaymentForm?, ex: RequestException? ->
                onPaymentResult(
                    transit,
                    response,
                    ex
                )
            }
        ApiClient.getInstance().confirmPayment3ds(PaymentRequest.forOrder(orderId, null), callback)
    }

    private val onConfirmClick = View.OnClickListener { v: View? ->
        onSubmitClick(
            v
        )
    }
    /**
     * Reset to false in onCreateView and passed to each card view that reports itself.
     */
    private var readerEnabled = false
    private val readerCallback =
        NfcAdapter.ReaderCallback { tag: Tag? -> onTagDiscovered(tag) }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked first, then the parent fragment.
        if (context is NewCardDialog.Listener) {
            mListener = context
        } else {
            if (parentFragment !is NewCardDialog.Listener) {
                throw RuntimeException(
                    "${DialogCardNewAjman::class.simpleName} can be attached only to " +
                            "${NewCardDialog.Listener::class.simpleName} implementation."
                )
            }
            mListener = parentFragment as NewCardDialog.Listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)

        val bundle: Bundle? = arguments
        if (bundle != null) {
            // Both arguments are optional; a missing bundle leaves the name null and parking
            // false.
            name = bundle.getString(ArgNameKey)
            parking = bundle.getBoolean(ArgParkingKey)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            ButtonBarBinding.inflate(inflater)

        readerEnabled = false

        //[ create fragments
        val is3DS = AppSettings.getInstance().isRequire3DS
        // The 3DS variant is used when the settings require 3DS, and the plain bank card form is
        // used otherwise.
        contentCardNew =
            if (is3DS) BankCardFragment2.newInstance(
                name,
                null,
                false
            ) else BankCardFragment.newInstance(name, false, null, false)
        val transaction = childFragmentManager.beginTransaction()
        val tag: Fragment

        // The same settings flag is checked again to cast the view back to its concrete Fragment
        // type for the transaction.
        if (AppSettings.getInstance().isRequire3DS) {
            tag = contentCardNew as BankCardFragment2
        } else {
            tag = contentCardNew as BankCardFragment
        }

        transaction
            .replace(R.id.tabs_pager_container, tag)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
        //] create fragments
        binding.roundButton.setOnClickListener { onCancelClick(it) }
        binding.largeButton.setOnClickListener(onConfirmClick)
        // Rounded translucent background with a 50f corner radius.
        binding.root.background = DrawableUtils.createRoundedDrawable(
            getColor(requireContext(), R.color.half_transparent_back), 50f
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        val adapter = NfcAdapter.getDefaultAdapter(activity)

        // Uses the same conditions as onResume, so reader mode is only turned off when it could
        // have been turned on.
        if (!AppSettings.getInstance().isDisableBankCardNfcRead
            && adapter != null
            && adapter.isEnabled
        ) {
            adapter.disableReaderMode(activity)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener.onNewCardDismissed()
    }

    override fun onResume() {
        super.onResume()
        val adapter = NfcAdapter.getDefaultAdapter(activity)

        val enableReader = !AppSettings.getInstance().isDisableBankCardNfcRead
        if (enableReader && adapter != null && adapter.isEnabled) {
            // Polls NFC-A and NFC-B cards and skips the NDEF check, since bank cards are read
            // through EMV rather than NDEF.
            val flags = NfcAdapter.FLAG_READER_NFC_A or
                    NfcAdapter.FLAG_READER_NFC_B or
                    NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK

            adapter.enableReaderMode(activity, readerCallback, flags, null)
            // The card view's button is enabled only while reader mode is active; otherwise it is
            // turned off below.
            contentCardNew.setButtonEnabled(true)
            return
        }

        contentCardNew.setButtonEnabled(false)
    }

    companion object {
        private const val ArgNameKey = "ARG_NAME"
        private const val ArgParkingKey = "ARG_PARKING"

        /**
         * Arguments go into a bundle so they survive fragment recreation, and the qualified class
         * name is used as the fragment tag.
         */
        fun show(fm: FragmentManager, name: String?, parking: Boolean) {
            DialogCardNewAjman().apply {
                arguments = Bundle().apply {
                    putString(ArgNameKey, name)
                    putBoolean(ArgParkingKey, parking)
                }
            }.also {
                it.show(fm, DialogCardNewAjman::class.qualifiedName)
            }
        }
    }

}
