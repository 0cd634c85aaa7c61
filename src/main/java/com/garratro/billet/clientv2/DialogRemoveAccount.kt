/*
 * Runs a staged account-deletion flow inside a dialog. Pressing cancelButton first sums pending
 * event amounts (checkDebts); if they are over the debt threshold, the user is sent to
 * DialogDebts. Otherwise the host loads the accounts, and a positive balance sum over its own
 * threshold asks for confirmation before a one-time code is requested through a chosen
 * ContactChannel. After the code is sent, the entry area expands and cancelButton switches to
 * verification, which needs a further confirmation before deleteUserByCode runs and the host is
 * told. transportType and smsSent carry this progress, and smsSent plus the typed code survive
 * recreation through the saved state.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import com.garratro.billet.clientv2.databinding.DialogMaskedNumberBinding
import com.garratro.billet.clientv2.debts.DialogDebts
import com.garratro.billet.clientv2.debts.DialogDebts.FromDialogDebts
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.ContactChannel
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.ApiClient.ResultCallback
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.OtpTransportDialog
import com.garratro.billet.commonlib.utils.OtpTransportDialog.TransportListener
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings as AppConfig
import app.data.ProfileStore
import app.data.SearchHistory
import dialogs.DialogCancelOk
import dialogs.DialogCancelOk.Callback
import events.EventsRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Receives the results of the confirmation dialogs, the debts dialog and the transport picker, and
 * sends each back into the removal flow. The hosting activity or parent fragment must implement
 * FromDialogRemoveAccount.
 */
@AndroidEntryPoint
class DialogRemoveAccount : HiltRemoveAccountDialogBase(), Callback, FromDialogDebts, TransportListener {

    /**
     * Inflated in onCreateView. Asynchronous callbacks check context before touching it, so a
     * detached dialog is never updated.
     */
    private lateinit var binding: DialogMaskedNumberBinding
    /**
     * Resolved in onAttach, and used for loading accounts, event selection and the final removal
     * notice.
     */
    private lateinit var mListener: FromDialogRemoveAccount
    /**
     * A null value means the user must pick a channel in OtpTransportDialog. A non-null value
     * makes chooseTransport send the code at once.
     */
    private var transportType: ContactChannel? = null
    /**
     * Set once a code has been sent. It decides whether the code area is expanded and whether
     * cancelButton verifies after a restore.
     */
    private var smsSent = false

    @Inject
    lateinit var repoLogin: ProfileStore

    @Inject
    lateinit var repoEvents: EventsRepository

    @Inject
    lateinit var credsRepo: SearchHistory

    @Inject
    lateinit var config: AppConfig

    /**
     * Kept as a field so the same listener can be put on cancelButton both after sending and after
     * state restoration.
     */
    private val verifyClickListener = View.OnClickListener { this.onVerifyClick(it) }

    /**
     * Contract the host provides: accounts are loaded by the host, and removal and event selection
     * are reported back to it.
     */
    interface FromDialogRemoveAccount {
        fun onAccountRemoved()
        fun loadAccountsAsync(handler: Consumer<ApiResult<List<Account>>>)
        fun selectEvent(id: Long)
    }

    /**
     * Loading is delegated to the host, and the answer comes back through onAccountsResult.
     */
    private fun loadAccounts() {
        val handler = Consumer { result: ApiResult<List<Account>> ->
            onAccountsResult(result)
        }
        mListener.loadAccountsAsync(handler)
    }

    /**
     * An error takes precedence over data, and null data counts as failure. Example: balances 5.0,
     * -2.0 and 3.0 give a sum of 6.0, but only the two positive accounts are listed. If 6.0 is
     * above dropBalanceThreshold the user is warned; otherwise the flow moves straight to choosing
     * a transport.
     */
    private fun onAccountsResult(result: ApiResult<List<Account>>) {
        context ?: return
        val error = result.error
        val accounts = result.data

        when {
            error != null -> {
                showStatus(error.getDisplayMessage(requireContext()))
            }
            accounts == null -> {
                showStatus(getString(R.string.request_failed))
            }
            else -> {
                // The leading and trailing blank lines set the account list apart inside the
                // formatted warning message.
                val s = StringBuilder("\n\n")
                var sum = 0.0

                for (account in accounts) {
                    sum += account.balance
                    if (account.balance > 0.0) {
                        s.append(account.name)
                            .append(": ")
                            .append(account.formattedBalance)
                            .append("\n")
                    }
                }

                s.append("\n\n")

                // The comparison is strict, so a sum equal to the threshold proceeds without a
                // warning.
                if (sum > AppSettings.getInstance().dropBalanceThreshold) {
                    DialogCancelOk.factory.show(
                        childFragmentManager,
                        DIALOG_TRANSPORT,
                        getString(R.string.attention),
                        getString(R.string.rma_account_have_money, s.toString()),
                        getString(R.string.next),
                        true,
                        true,
                        null
                    )
                } else {
                    chooseTransport()
                }
            }
        }
    }

    /**
     * Disables the buttons, then sums the amount of every returned event and compares the sum with
     * dropDebtThreshold. A sum above it shows the debts prompt; otherwise the accounts are loaded.
     */
    private fun checkDebts() {
        showProgress()

        // Tied to the view lifecycle, so the request is cancelled when the dialog's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repoEvents.getEvents(null, null, null, 100, null)

            result ?: return@launch

            when (result) {
                is NetworkResult.ErrorResult -> {
                    showStatus(result.localize(requireContext()))
                }

                is NetworkResult.SuccessResult -> {
                    val events = result.payload
                    var sum = 0.0

                    for (e in events) {
                        sum += e.amount
                    }

                    if (sum > AppSettings.getInstance().dropDebtThreshold) {
                        DialogCancelOk.factory.show(
                            childFragmentManager,
                            DIALOG_DEBTS,
                            getString(R.string.rma_instruction_header),
                            getString(
                                R.string.rma_pay_debts,
                                FormatHelper.formatCurrency(config.getPriceInfo(), sum)
                            ),
                            getString(R.string.rma_show_events),
                            true,
                            true,
                            null
                        )
                    } else {
                        // Accounts are loaded on the main thread and only while the fragment is
                        // still attached.
                        BilletUtils.runOnMainThread {
                            if (context != null) {
                                loadAccounts()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A preset channel sends the code directly. Otherwise the picker opens and answers through
     * onTransportSelected or onTransportDismissed.
     */
    private fun chooseTransport() {
        transportType?.also {
            sendCode(it)
        } ?: run {
            OtpTransportDialog.showDialog(childFragmentManager, credsRepo.query)
        }
    }

    /**
     * Deletes the account with the entered code; the result is handled in onVerifyResult.
     */
    private fun verifyCode(code: String) {
        val handler = ResultCallback<Void> { _, error -> onVerifyResult(error) }

        showProgress()

        ApiClient.getInstance().deleteUserByCode(code, handler)
    }

    /**
     * Server code 4 gets a dedicated wrong-code message, and other errors use their display text.
     * On success the dialog is dismissed before the host is notified.
     */
    private fun onVerifyResult(error: RequestException?) {
        context ?: return

        if (error != null) {
            showStatus(
                if (error.serverCode == 4)
                    getString(R.string.rma_code_wrong)
                else error.getDisplayMessage(requireContext())
            )
        } else {
            dismiss()
            mListener.onAccountRemoved()
        }
    }

    /**
     * A code of the wrong length marks the field as an error. Otherwise DIALOG_CODE_CONFIRM is
     * shown, and its answer arrives in fromDialogCancelOkClosed.
     */
    private fun onVerifyClick(v: View) {
        // the code is six digits
        if (binding.maskedNumber.text.length != 6) {
            binding.maskedNumber.showError()
            return
        }

        DialogCancelOk.factory.show(
            childFragmentManager,
            DIALOG_CODE_CONFIRM,
            getString(R.string.rma_attention_deleting_account),
            getString(R.string.rma_confirm_delete_account),
            getString(R.string.delete_),
            true,
            true,
            null
        )
    }

    /**
     * Hides the keyboard once the masked field reports the entry as complete.
     */
    private fun onCodeTextEntered(text: String) {
        BilletUtils.hideKeyboard(binding.maskedNumber)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onCheckDebtsClick(view: View) {
        checkDebts()
    }

    /**
     * Requests a removal code over the channel named by the transport's packageName.
     */
    private fun sendCode(transportType: ContactChannel) {
        val handler = ResultCallback<Void> { _, error ->
            onSendCodeResult(transportType, error)
        }

        ApiClient.getInstance().removeContactCode(transportType.packageName, handler)
    }

    /**
     * On success, expands the code area, records smsSent, clears the progress state and points
     * cancelButton at verification. For channels other than OTP_TO_LOGIN, secondMessageBar gets an
     * action that shows the channel's label.
     */
    private fun onSendCodeResult(transport: ContactChannel, error: RequestException?) {
        context ?: return

        if (error != null) {
            showStatus(error.getDisplayMessage(requireContext()))
        } else {
            binding.expandableContent.expand()
            smsSent = true
            showStatus(null)
            binding.cancelButton.setOnClickListener(verifyClickListener)

            if (transport != ContactChannel.OTP_TO_LOGIN) {
                binding.secondMessageBar.setAction(
                    getString(
                        R.string.otp_changed_to,
                        getString(transport.descriptionRes)
                    )
                ) { showTransportLabel(transport) }
            }
        }
    }

    /**
     * Only a non-null text from openChannel replaces the current message.
     */
    private fun showTransportLabel(transport: ContactChannel) {
        val ctx = context ?: return
        val text = ContactChannel.openChannel(ctx, transport)

        if (text != null) binding.messageBar.text = text
    }

    /**
     * Paired with showStatus, which turns both buttons back on.
     */
    private fun showProgress() {
        binding.acceptButton.isEnabled = false
        binding.cancelButton.showLoading()
    }

    /**
     * A null text keeps the current message and only ends the progress state. Several callbacks
     * use it this way when a sub-dialog closes.
     */
    private fun showStatus(text: String?) {
        if (text != null) {
            binding.messageBar.text = text
        }

        binding.acceptButton.isEnabled = true
        binding.cancelButton.isEnabled = true
    }

    /**
     * Called from the debts dialog; the chosen event id is passed on to the host.
     */
    override fun onTagSelected(id: Long) {
        mListener.selectEvent(id)
    }

    override fun onDismissed() {
        showStatus(null)
    }

    /**
     * The activity is checked before the parent fragment. If neither implements the interface,
     * attaching throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is FromDialogRemoveAccount) {
            context
        } else if (parentFragment is FromDialogRemoveAccount) {
            parentFragment as FromDialogRemoveAccount
        } else {
            throw RuntimeException(
                DialogRemoveAccount::class.java.simpleName + " can be attached only to " +
                        FromDialogRemoveAccount::class.java.simpleName + " implementation."
            )
        }
    }

    /**
     * When credsRepo is not visible, the login channel is forced. Otherwise getSingleTransport
     * decides, and a null result leaves the choice to the picker.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DevBillet_DialogTheme)
        transportType = if (!credsRepo.isVisible) {
            ContactChannel.OTP_TO_LOGIN
        } else {
            OtpTransportDialog.getSingleTransport(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Until a code is sent, acceptButton dismisses the dialog and cancelButton starts the debt
        // check.
        binding = DialogMaskedNumberBinding.inflate(inflater)

        if (!repoLogin.isVerified()) {
            binding.maskedNumber.setLabel(R.string.code_hint)
        }

        // Six '#' slots split into two groups of three by a space.
        binding.maskedNumber.setMask("### ###", '#')
        binding.maskedNumber.setTextEnteredListener { v -> onCodeTextEntered(v) }
        binding.acceptButton.setOnClickListener { v -> onCancelClick(v) }
        binding.cancelButton.setOnClickListener { v -> onCheckDebtsClick(v) }

        return binding.root
    }

    /**
     * For each prompt, OK moves the flow forward, cancelled dismisses the whole dialog, and any
     * other close only ends the progress state. DIALOG_DEBTS always ends the progress state after
     * handling, and an unknown id throws.
     */
    override fun fromDialogCancelOkClosed(
        dialogId: Int,
        cancelled: Boolean,
        ok: Boolean,
        extra: Bundle?
    ) {
        when (dialogId) {
            DIALOG_CODE_CONFIRM -> {
                when {
                    ok -> {
                        verifyCode(binding.maskedNumber.text)
                    }

                    cancelled -> {
                        dismiss()
                    }

                    else -> {
                        showStatus(null)
                    }
                }
            }

            DIALOG_TRANSPORT -> {
                when {
                    ok -> {
                        chooseTransport()
                    }

                    cancelled -> {
                        dismiss()
                    }

                    else -> {
                        showStatus(null)
                    }
                }
            }

            DIALOG_DEBTS -> {
                when {
                    ok -> {
                        DialogDebts.newInstance(null)
                            .show(childFragmentManager, DialogDebts::class.simpleName)
                    }

                    cancelled -> {
                        dismiss()
                    }
                }

                showStatus(null)
            }

            else ->
                throw IllegalArgumentException("Unknown dialog id: $dialogId")
        }
    }

    /**
     * Adds 48dp of top padding to any confirmation dialog that has a custom view.
     */
    override fun fromDialogCancelOkViewCreated(dialogId: Int, dialog: DialogFragment) {
        if (dialog is DialogCancelOk && context != null) {
            if (dialog.getCustomView() != null) {
                dialog.requireView().setPadding(0, BilletUtils.dpToPxInt(requireContext(), 48), 0, 0)
            }
        }
    }

    /**
     * Sends the code over the channel picked by the user.
     */
    override fun onTransportSelected(number: String, transportType: ContactChannel) {
        sendCode(transportType)
    }

    override fun onTransportDismissed() {
        showStatus(null)
    }

    /**
     * The code is saved as digits only, together with the sent flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CODE, BilletUtils.digitsOnly(binding.maskedNumber.text))
        outState.putBoolean(KEY_SMS, smsSent)
    }

    /**
     * The expanded or collapsed height is applied directly from smsSent. The verify listener is
     * restored only when a code had already been sent.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.also {
            binding.maskedNumber.setNumbers(it.getString(KEY_CODE) ?: "")
            smsSent = it.getBoolean(KEY_SMS)
        }
        binding.expandableContent.layoutParams.height =
            if (smsSent) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        binding.expandableContent.requestLayout()

        if (smsSent) {
            binding.cancelButton.setOnClickListener(verifyClickListener)
        }
    }

    /**
     * These ids tell fromDialogCancelOkClosed which DialogCancelOk closed.
     */
    companion object {
        private const val DIALOG_CODE_CONFIRM = 1
        private const val DIALOG_TRANSPORT = 2
        private const val DIALOG_DEBTS = 3

        private const val KEY_CODE = "keyCode"
        private const val KEY_SMS = "keySms"

        /**
         * Creates the dialog with an empty arguments bundle.
         */
        fun create(): DialogRemoveAccount {
            val bundle = Bundle()
            val res = DialogRemoveAccount()
            res.arguments = bundle

            return res
        }
    }
}
