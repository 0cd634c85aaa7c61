/*
 * Collects a transport code and an amount, checks them, and pays a trip through either an mpesa
 * charge or the account linked to the user's first virtual card. A tap on the pay button runs a
 * callback chain: the listener's account picker, then onAccountsLoaded, then chargeMpesaAmount,
 * then onMpesaCommissionResult, and finally confirmPayment. That method opens a DialogCancelOk or
 * a DialogChoosePayment in the child fragment manager, and each reports back through the interface
 * methods this class implements. transportCode, amount, mpesaCommission, cardToPay and
 * accountToPay are fields written by earlier steps and read by later ones. A separate QR path asks
 * for camera permission, opens DialogPayScanEx, and receives the finished trip through onEvent.
 */
package com.garratro.billet.clientv2.lipa

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import accounts.AccountsRepository
import appeal.NetworkResult
import app.data.AppSettings
import app.data.SearchHistory
import app.nfc.tag.NfcTagStore
import app.storage.AccountRepository
import app.storage.NfcTagRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.CardFormBinding
import com.garratro.billet.clientv2.payment.DialogPayScanEx
import com.garratro.billet.clientv2.payment.EventListener
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.EventsResponse
import com.garratro.billet.commonlib.data.ResponseCommissionMpesa
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dtotrain.PaymentForm
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements the dialog and event callback interfaces because every dialog it shows is added to
 * its own child fragment manager and reports back to this fragment.
 */
@AndroidEntryPoint
class FragmentLipaMain : HiltFragmentLipaMain(), DialogCancelOk.Callback, DialogChoosePayment.FromDialogChoosePayment, EventListener {
    @Inject
    lateinit var credsRepo: SearchHistory

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoTags: NfcTagStore

    @Inject
    lateinit var repoAccounts: AccountsRepository

    /**
     * Assigned in onCreateView, so any use before the view exists would throw.
     */
    private lateinit var binding: CardFormBinding
    /**
     * Set in onAttach, which runs before onCreateView, where it is first used.
     */
    private lateinit var mListener: ListenerFragmentMain

    /**
     * Set only by payClickListener after the 1..999999 range check passes.
     */
    private var transportCode = 0
    /**
     * Whole currency units in 1..999; it is converted with toCents before each request.
     */
    private var amount: Long = 0
    /**
     * Held in cents as returned by chargeCents and converted with centsToAmount only for display.
     */
    private var mpesaCommission: Long = 0
    /**
     * Filled by reloadAccountsAndTags with the first virtual card, or null when there is none.
     */
    private var cardToPay: NfcTag? = null
    /**
     * The account that owns cardToPay; onAccountsLoaded replaces it with a fresh copy that has the
     * same id.
     */
    private var accountToPay: Account? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment; if neither implements the
        // listener, attaching fails at once.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException("${FragmentLipaMain::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The banner stays up until reloadAccountsAndTags reaches its last step and calls
        // showFullBanner(null).
        mListener.showFullBanner(getString(R.string.prompt_initializing))
        binding = CardFormBinding.inflate(inflater)
        HeaderView(binding.includedBinding, getString(R.string.header_transport_payment), mListener)
        // The amount hint is formatted with the configured currency code.
        binding.valueText.text = getString(R.string.hint_purchase_value_field, config.getPriceInfo().code)
        binding.secondIconButton.setOnClickListener(this::onScanButtonClick)
        binding.inputText.imeOptions = EditorInfo.IME_ACTION_NEXT
        // Next on the keyboard moves focus from the trip code to the amount field.
        binding.inputText.setOnEditorActionListener { _v, actionId, _e -> onTripCodeEditorAction(_v, actionId, _e) }
        binding.secondInputText.imeOptions = EditorInfo.IME_ACTION_GO
        // Go on the amount field clicks the pay button, so it passes through the same two-second
        // guard and the same checks.
        binding.secondInputText.setOnEditorActionListener { _v, actionId, _e -> onAmountEditorAction(_v, actionId, _e) }
        binding.iconButton.setOnClickListener(payClickListener)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListener.setMessagesTextSize(Dimension.SP, 20)

        // Started after the view exists because it launches in viewLifecycleOwner's scope.
        reloadAccountsAndTags()
    }

    private fun onScanButtonClick(_view: View) {
        openQrScanner(_view)
    }

    private fun onTripCodeEditorAction(_view: TextView, actionId: Int, _event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            binding.secondInputText.requestFocus()
            true
        } else false
    }

    private fun onAmountEditorAction(_view: TextView, actionId: Int, _event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_GO) {
            BilletUtils.runOnMainThread { binding.iconButton.performClick() }
            true
        } else false
    }

    private val payClickListener = View.OnClickListener { _view ->
        // Ignore repeated taps within two seconds
        if (_view != null) {
            // The view's tag holds the time of the last accepted tap. For example, a tap at 10000
            // ms stores 10000; a tap at 11500 is ignored because 12000 > 11500; a tap at 12500 is
            // accepted.
            val timeMillis = _view.tag as? Long ?: 0L
            if (timeMillis + 2000 > Date().time)
                return@OnClickListener
            _view.tag = Date().time
        }

        try {
            // toInt throws NumberFormatException on empty, non-numeric or overflowing text, and an
            // out-of-range value is thrown the same way, so one catch covers every case; writing
            // the number back turns "007" into "7".
            transportCode = binding.inputText.text.toString().toInt()
            if (transportCode < 1 || transportCode > 999999)
                throw NumberFormatException()
            binding.inputText.setText(transportCode.toString())
        } catch (ignored: NumberFormatException) {
            mListener.showError(R.string.validation_transport_code)
            binding.inputText.requestFocus()
            return@OnClickListener
        }

        try {
            // Parsed as Int and then widened, so text larger than Int also lands in the catch
            // below.
            amount = binding.secondInputText.text.toString().toInt().toLong()
            if (amount < 1 || amount > 999)
                throw NumberFormatException()
            binding.secondInputText.setText(amount.toString())
        } catch (ignored: NumberFormatException) {
            mListener.showError(R.string.validation_amount)
            binding.secondInputText.requestFocus()
            return@OnClickListener
        }

        // Starts the chain that ends in confirmPayment only when both fields are valid.
        fetchMpesaCommission()
    }

    override fun fromDialogCancelOkViewCreated(reqCode: Int, _frag: DialogFragment) {
        if (_frag is DialogCancelOk) {
            _frag.applyTextSize(20)
        }
    }

    /**
     * A dialog closed without payment re-enables the button. A payment confirmation starts the
     * mpesa request, and a closed success dialog with paid set does nothing further here.
     */
    override fun fromDialogCancelOkClosed(reqCode: Int, result: Boolean, paid: Boolean, args: Bundle?) {
        if (!paid) {
            binding.iconButton.isEnabled = true
        } else if (reqCode == PAYMENT_CONFIRM_REQUEST) {
            BilletUtils.runOnMainThread { confirmMpesaPayment() }
        }
    }

    /**
     * Called when the scanner dialog goes away; the button is re-enabled only when that dialog
     * reports a payment.
     */
    override fun onDialogDismissed(paid: Boolean) {
        if (paid) {
            binding.iconButton.isEnabled = true
        }
    }

    /** A trip paid from the scanner: its message, then the balances and cards loaded again. */
    override fun onEvent(event: EventEntry) {
        // The event can arrive after the fragment is detached, when getString would fail.
        if (context == null) return
        val amountString = FormatHelper.formatCurrency(CurrencyUnit.ofCode(event.amountCurrency), event.amount)
        mListener.showMessage(getString(R.string.dialog_payment_purchase_completed, amountString))
        reloadAccountsAndTags()
    }

    override fun onPayWithMpesa() {
        BilletUtils.runOnMainThread { restartMpesaPayment() }
    }

    override fun onPayFromAccount() {
        // cardToPay is non-null here because DialogChoosePayment is only shown when both cardToPay
        // and accountToPay exist.
        submitTripPayment(cardToPay, transportCode.toString())
    }

    private fun submitTripPayment(tag: NfcTag?, trip: String) {
        val callback = ApiClient.ResultCallback<EventsResponse> { _resp, _exc -> onTripPaymentResult(_resp, _exc) }
        mListener.showFullBanner(getString(R.string.prompt_check_credentials))
        val api = ApiClient.getInstance()
        // The card id identifies what pays; the amount is sent in cents.
        api.payQrTicketFromAccount(tag!!.id, config.getPriceInfo().toCents(amount.toDouble()), trip, callback)
    }

    private fun onTripPaymentResult(_response: EventsResponse?, _exception: RequestException?) {
        mListener.showFullBanner(null)
        if (context == null) {
            return
        }

        binding.iconButton.isEnabled = true

        if (_exception != null) {
            // Server code 23 gets its own message; any other error shows the exception's localized
            // text.
            if (_exception.serverCode == 23) {
                mListener.showError(R.string.error_transport_state_invalid)
            } else mListener.showError(_exception.getDisplayMessage(requireContext()))
            return
        }

        // Success needs at least one event in the response; a null or empty list counts as
        // unresolved.
        if (_response?.events != null && _response.events.isNotEmpty()) {
            showPaymentSuccess("Trip payment for Matatu $transportCode from your Transport Transitco Account - Successful.\n\nYou will receive SMS from Transitco.", "OK")
        } else {
            mListener.showError(R.string.error_unresolved)
        }
    }

    private fun fetchMpesaCommission() {
        val callbackCommission = ApiClient.ResultCallback<ResponseCommissionMpesa> { r, e -> onMpesaCommissionResult(r, e) }
        // Commission lookup waits for the account picker to return the account list.
        val cbReloaded = Consumer<ApiResult<List<Account>>> { result -> onAccountsLoaded(callbackCommission, result) }
        binding.iconButton.showProgress()
        mListener.showAccountPicker(null, true, null, cbReloaded)
    }

    private fun onMpesaCommissionResult(_response: ResponseCommissionMpesa?, _exception: RequestException?) {
        if (context == null) {
            return
        }

        if (_exception != null) {
            mListener.showError(_exception.getDisplayMessage(requireContext()))
        } else if(_response?.chargeCents != null){
            // On success the method returns before re-enabling the button, so the button stays
            // busy until a dialog reports its outcome; both error branches fall through to
            // re-enable it.
            mpesaCommission = _response.chargeCents!!
            BilletUtils.runOnMainThread { confirmPaymentLater() }
            return
        } else {
            mListener.showError(R.string.error_unresolved)
        }

        binding.iconButton.isEnabled = true
    }

    private fun confirmPaymentLater() {
        confirmPayment()
    }

    private fun onAccountsLoaded(callback: ApiClient.ResultCallback<ResponseCommissionMpesa>, result: ApiResult<List<Account>>) {
        if (context == null) {
            return
        }
        if (result.data == null) {
            binding.iconButton.isEnabled = true
            return
        }

        // Only the account matching accountToPay's id is swapped, so the balance check in
        // confirmPayment uses the just-loaded balance; with no match, the old object stays.
        for (acc in result.data) {
            if (accountToPay != null && acc.id == accountToPay!!.id)
                accountToPay = acc
        }

        val api = ApiClient.getInstance()
        // Asks the server for the mpesa charge on this amount in cents; the reply goes to
        // onMpesaCommissionResult.
        api.chargeMpesaAmount(config.getPriceInfo().toCents(amount.toDouble()), callback)
    }

    private fun reloadAccountsAndTags(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            // A null result ends the coroutine before the tags load. An error result is shown, but
            // loading still goes on to the tags.
            val accounts = repoAccounts.getAccounts() ?: return@launch
            if (accounts is NetworkResult.ErrorResult) {
                mListener.showError(accounts.localize(requireContext()))
            } else if (accounts is NetworkResult.SuccessResult) {
                AccountRepository.replaceAll(accounts.payload)
            }

            val tags = repoTags.getAllTags() ?: return@launch
            if (tags is NetworkResult.ErrorResult) {
                mListener.showError(tags.localize(requireContext()))
            } else if (tags is NetworkResult.SuccessResult) {
                NfcTagRepository.replaceAllAsync(tags.payload)
                val tagsVirtual = NfcTagRepository.getVirtualCards()
                // Only the first virtual card is used. Its account is looked up by accountId and
                // may still be null if it is not in AccountRepository.
                cardToPay = if (tagsVirtual.isNotEmpty()) tagsVirtual[0] else null
                accountToPay = if (cardToPay == null) null else AccountRepository.findById(cardToPay!!.accountId)
            }

            mListener.showFullBanner(null)
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is started, as the
     * activity result API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { this.onCameraPermissionResult(it) }

    private fun onCameraPermissionResult(_result: Boolean) {
        if (_result) {
            // Passing null skips the tap guard, so the scanner opens straight after permission is
            // granted.
            openQrScanner(null)
        } else {
            mListener.showError(R.string.error_camera_permission)
        }
    }

    private fun openQrScanner(_view: View?) {
        // Ignore repeated taps within two seconds
        if (_view != null) {
            val timeMillis = _view.tag as? Long ?: 0L
            if (timeMillis + 2000 > Date().time)
                return
            _view.tag = Date().time
        }

        val patterns: MutableList<String?> = ArrayList<String?>()
        patterns.add("@LF#\\d{1,6}\\\$\\d{3,6}")
        patterns.add("@LF#\\d{1,6}")

        val ctx = BilletApp.getContext()
        // With the permission already granted the scanner opens at once; otherwise the launcher
        // asks and onCameraPermissionResult continues.
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            DialogPayScanEx.show(this.getChildFragmentManager())
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun confirmPayment() {
        // The choice of payment source is only offered when the account balance covers the amount
        if (accountToPay == null || cardToPay == null || accountToPay!!.balance < amount) {
            val title = getString(R.string.header_confirm_payment)
            // The total (%5) adds centsToAmount(mpesaCommission) to amount, so both values are in
            // whole units before they are added.
            val message = String.format(
                "Confirm payment of %1\$s from %2\$s for transport code %3\$s?\n\n%4\$s Commission\n\n%5\$s TOTAL PAYMENT\n\nTo topup wallet, switch to wallet and tap 'Top-up' button.",
                FormatHelper.formatAmountWithCurrency(amount.toDouble(), 0, config.getPriceInfo().code),
                BilletUtils.normalizePhoneWithContext(binding.inputText.context, credsRepo.query),
                java.lang.String.valueOf(transportCode),
                FormatHelper.formatAmountWithCurrency(config.getPriceInfo().centsToAmount(mpesaCommission), 0, config.getPriceInfo().code),
                FormatHelper.formatAmountWithCurrency(config.getPriceInfo().centsToAmount(mpesaCommission)+amount, 0, config.getPriceInfo().code)
            )
            val mpesa = getString(R.string.header_from_mpesa)
            // PAYMENT_CONFIRM_REQUEST routes its close to fromDialogCancelOkClosed, which starts
            // the mpesa payment.
            DialogCancelOk.newInstance(
                PAYMENT_CONFIRM_REQUEST,
                title, message,
                mpesa, true, true, null
            ).show(this.getChildFragmentManager(), DialogCancelOk::class.java.canonicalName)
        } else {
            // Both the amount and the commission are passed in cents.
            DialogChoosePayment.newInstance(
                "Choose Payment",
                config.getPriceInfo().toCents(amount.toDouble()), mpesaCommission
            ).show(this.getChildFragmentManager(), DialogChoosePayment::class.java.canonicalName)
        }
    }

    private fun restartMpesaPayment() {
        startMpesaPayment()
    }

    private fun confirmMpesaPayment() {
        startMpesaPayment()
    }

    /**
     * Both the dialog confirmation and the payment-choice path end here.
     */
    private fun startMpesaPayment() {
        val callback = ApiClient.ResultCallback<PaymentForm> { _resp, _exc -> onMpesaPaymentResult(_resp, _exc) }
        mListener.showFullBanner(getString(R.string.prompt_check_credentials))
        val api = ApiClient.getInstance()
        // The payer's phone comes from credsRepo.query. Both coordinates are sent as 0.0.
        api.payQrMpesa(config.getPriceInfo().toCents(amount.toDouble()), transportCode.toString(),
            credsRepo.query, 0.0, 0.0, callback)
    }

    private fun onMpesaPaymentResult(_response: PaymentForm?, _exception: RequestException?) {
        // The banner is cleared before the context check, so it goes away even when the fragment
        // has been detached.
        mListener.showFullBanner(null)
        if (context == null) {
            return
        }
        binding.iconButton.isEnabled = true
        if (_exception != null) {
            if (_exception.serverCode == 23) {
                mListener.showError(R.string.error_transport_state_invalid)
            } else mListener.showError(_exception.getDisplayMessage(requireContext()))
            return
        }
        // A null form with no exception is treated as unresolved rather than as success.
        if (_response == null) {
            mListener.showError(R.string.error_unresolved)
            return
        }

        showPaymentSuccess(
            "Trip payment request from MPESA for " + amount +" KES - Done.\n\nPlease wait for MPESA payment confirmation request (Pin entry). After successful pin entry you will receive - payment confirmation from MPESA and Ticket SMS from Transitco. Have a safe trip.\n\nIf you fail to enter your MPESA pin payment will be canceled. After successful payment you will receive payment notification.",
            "OK, Understood")
    }

    private fun showPaymentSuccess(_info: String, okBtn: String?) {
        // Both inputs are cleared, so the next payment needs a fresh trip code and amount.
        binding.inputText.setText(null as CharSequence?)
        binding.secondInputText.setText(null as CharSequence?)
        DialogCancelOk.newInstance(
            PAYMENT_SUCCESS_REQUEST, "Payment Success", _info, okBtn,
            true, false, null
        ).show(this.getChildFragmentManager(), DialogCancelOk::class.java.canonicalName)
    }

    companion object {
        /**
         * Request codes tell the confirmation dialog apart from the success dialog in
         * fromDialogCancelOkClosed.
         */
        private const val PAYMENT_CONFIRM_REQUEST = 1
        private const val PAYMENT_SUCCESS_REQUEST = 2

        /**
         * The fragment is created with an empty argument bundle; none of its state comes from
         * arguments.
         */
        fun newInstance(): FragmentLipaMain {
            val fragment = FragmentLipaMain()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
