/*
 * Shows a dialog that takes a withdrawal amount, checks it against the balance the host reports,
 * and sends it by one of three routes chosen from the WithdrawType passed to create. For the
 * bank-account type, confirming the amount first registers the withdrawal with ApiClient and then
 * shows a DialogCancelOk summary of balances. For the other types the summary appears straight
 * away. The summary's Bundle carries the amount in cents, the user number and any registration
 * response back into fromDialogCancelOkClosed, which sends the final request for the current type.
 * Each result handler either writes an error to the message bar and re-enables the confirm button,
 * or dismisses the dialog and calls onWithdrawSuccess on the host.
 */
package com.garratro.billet.clientv2.driver

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.LabeledDialogBinding
import com.garratro.billet.commonlib.data.ResponseWithdrawAtmRegister
import com.garratro.billet.commonlib.data.ResponseWithdrawComplete
import com.garratro.billet.commonlib.data.ResponseWithdrawRegister
import com.garratro.billet.commonlib.data.ResponseWithdrawYemen
import com.garratro.billet.commonlib.model.settings.AppSettings as ClientSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.SearchHistory
import dialogs.DialogCancelOk
import javax.inject.Inject
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class WithdrawDialog : HiltDialogWithdrawYemenBase(), DialogCancelOk.Callback {
    /**
     * Each entry pairs the string resource used as its label with a numeric code, which fromCode
     * matches against.
     */
    enum class WithdrawType(@StringRes val labelRes: Int, val code: Int) {
        E_WALLET(R.string.withdraw_type_ewallet, 1),
        BANK_ACCOUNT(R.string.withdraw_type_bank_account, 2),
        AGENT(R.string.withdraw_type_agent, 3);

        /**
         * Scans all entries for a matching code and returns the receiver itself when none matches,
         * so WithdrawType.AGENT.fromCode(9) yields AGENT.
         */
        fun fromCode(code: Int): WithdrawType {
            for (value in entries) {
                if (value.code == code) return value
            }
            return this
        }
    }

    /**
     * The host, either the activity or the parent fragment, must implement this; getMaxAmount is
     * read both as the displayed balance and as the upper limit for the amount.
     */
    interface WithdrawCallback {

        /**
         * Callback for a withdraw success
         */
        fun onWithdrawSuccess()

        /**
         * Get balance
         *
         * @return amount
         */
        fun getMaxAmount(): Double
    }

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var credsRepo: SearchHistory

    private lateinit var listener: WithdrawCallback
    private lateinit var binding: LabeledDialogBinding
    /**
     * Set in onCreate from the arguments written by create, and read when confirming and when the
     * confirm dialog closes.
     */
    private lateinit var type: WithdrawType

    private val confirmClickListener = View.OnClickListener { onConfirmClicked(it) }

    /**
     * The activity is checked before the parent fragment, so an activity that implements
     * WithdrawCallback wins over a parent fragment that also does; without either the dialog
     * throws at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is WithdrawCallback -> {
                context
            }

            parentFragment is WithdrawCallback -> {
                parentFragment as WithdrawCallback
            }

            else -> {
                throw RuntimeException(
                    WithdrawDialog::class.java.simpleName + " can be attached only to "
                            + WithdrawCallback::class.java.simpleName + " implementation."
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_CenterDialog_AllowScreenshots)
        arguments?.let {
            // valueOf needs an exact enum name, which create stores as type.name.
            type = WithdrawType.valueOf(it.getString(ARG_KEY_TYPE) ?: "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The listener is already set here because onAttach runs before onCreateView, and
        // getMaxAmount fills the balance field below.
        binding = LabeledDialogBinding.inflate(inflater)

        binding.secondaryButton.setOnClickListener(confirmClickListener)
        binding.labeledField.run {
            setLabelColor(ClientSettings.getInstance().accentColor)
            setTextColor(ClientSettings.getInstance().accentColor)
            setText(FormatHelper.formatCurrency(config.getPriceInfo(), listener.getMaxAmount()))
        }

        binding.primaryButton.setOnClickListener { dismiss() }

        return binding.root
    }

    /**
     * Validates the amount, builds the values the later steps need, and hands control to either
     * registration or the confirm dialog.
     */
    @SuppressLint("SetTextI18n")
    private fun onConfirmClicked(v: View?) {
        // Any text that does not parse as a number, or that parses to less than 1 (for example
        // 0.5), ends in the same amount error.
        val amount = try {
            binding.bodyText.text.toDouble().also {
                if (it < 1) {
                    throw NumberFormatException("")
                }
            }
        } catch (e: NumberFormatException) {
            binding.messageBar.setText(R.string.amount_error)
            return
        }
        if (amount > listener.getMaxAmount()) {
            binding.messageBar.setText(R.string.withdraw_error_insufficient_balance)
            return
        }
        // Converted to cents once here, so the same value travels through registration, the
        // confirm Bundle and the final request.
        val amountInCents = config.getPriceInfo().toCents(amount)
        val amountFormatted = FormatHelper.formatCurrency(config.getPriceInfo(), amount)
        var user = BilletUtils.getNumbers(credsRepo.query)
        // The masked number is taken from the full digits before the optional three-character cut
        // below, so the confirmation shows the number as it was entered.
        val maskedUser = BilletUtils.normalizePhoneWithContext(requireContext(), user)
        val currentWithdrawAmount = amount
        if (ClientSettings.getInstance().isTmpYemenWithdrawCutCode && user.length > 3) {
            user = user.substring(3)
        }
        // The balance and amount values are captured for use once the registration result arrives.
        val callback = ApiClient.ResultCallback<ResponseWithdrawRegister?> { value, exception ->
            applyRegisterResult(
                currentWithdrawAmount, amountFormatted, maskedUser,
                amountInCents, user, value, exception
            )
        }

        val amountBefore = FormatHelper.formatCurrency(config.getPriceInfo(), listener.getMaxAmount())
        val amountAfter = FormatHelper.formatCurrency(config.getPriceInfo(), listener.getMaxAmount() - amount)

        // The button stays in its loading state until a result handler or a closed confirm dialog
        // enables it again.
        binding.secondaryButton.showLoading()

        // Only bank-account withdrawals are registered before confirmation; the other types go
        // straight to the confirm dialog without a registration response.
        if (type == WithdrawType.BANK_ACCOUNT) {
            ApiClient.getInstance().registerWithdrawal(amountInCents, user, callback)
        } else {
            showConfirmDialog(amountBefore!!, amountFormatted!!, amountAfter!!, maskedUser!!, amountInCents, user, null)
        }
    }

    /**
     * Handles the bank-account registration result: a non-zero status shows the server description
     * with the code appended, or a general error when there is no description.
     */
    private fun applyRegisterResult(
        currentWithdrawAmount: Double, amountFormatted: String,
        maskedUser: String?, amountInCents: Long, user: String,
        response: ResponseWithdrawRegister?, exception: RequestException?
    ) {
        // The dialog may already be detached when the result arrives
        if (context == null) {
            return
        }
        if (exception != null) {
            binding.messageBar.setText(exception.getDisplayMessage(requireContext()))
        } else if (response == null || response.status == null) {
            binding.messageBar.setText(R.string.general_error)
        } else if (response.status != 0) {
            binding.messageBar
                .setText(
                    if (TextUtils.isEmpty(response.statusDescription)) getString(R.string.general_error)
                    else (response.statusDescription + " (" + response.status + ")")
                )
        } else {
            // Balances from the server take priority; when they are absent the local values are
            // used, for example a balance of 100 and an amount of 30 give 100 before and 70 after.
            val amountBefore = FormatHelper.formatCurrency(config.getPriceInfo(), response.balanceBeforeCents?.let { config.getPriceInfo().centsToAmount(it) } ?: listener.getMaxAmount())
            val amountAfter = FormatHelper.formatCurrency(config.getPriceInfo(), response.balanceAfterCents?.let { config.getPriceInfo().centsToAmount(it) } ?: (listener.getMaxAmount() - currentWithdrawAmount))
            showConfirmDialog(amountBefore!!, amountFormatted, amountAfter!!, maskedUser!!, amountInCents, user, response)
            // The early return leaves the button disabled while the confirm dialog is open.
            return
        }
        // Reached only on an error, so the user can retry.
        binding.secondaryButton.isEnabled = true
    }

    private fun showConfirmDialog(
        amountBefore: String, amountFormatted: String?, amountAfter: String,
        maskedUser: String?, amountInCents: Long, user: String?,
        response: ResponseWithdrawRegister?
    ) {
        // The keys response, amount and user must match the ones fromDialogCancelOkClosed reads
        // back.
        val extra = Bundle()
        extra.putParcelable("response", response)
        extra.putLong("amount", amountInCents)
        extra.putString("user", user)
        val msg = """
            ${getString(R.string.withdraw_confirm_msg, amountFormatted, maskedUser)}
            ${getString(R.string.balance_before, amountBefore)}
            ${getString(R.string.balance_after, amountAfter)}
            """.trimIndent()
        // Shown through childFragmentManager, so the close result comes back to this fragment
        // through DialogCancelOk.Callback.
        DialogCancelOk.newInstance( 0, getString(R.string.withdraw_confirm), msg, getString(R.string.confirm_ok), false,
                true, extra)
            .show(childFragmentManager, DialogCancelOk::class.java.canonicalName)
    }

    /**
     * Sends the final request only when the dialog reports cancelled with a Bundle; in every other
     * case it just re-enables the button.
     */
    override fun fromDialogCancelOkClosed(id: Int, positive: Boolean, cancelled: Boolean,
                                          extra: Bundle?) {
        if (cancelled && extra != null) {
            // From API 33 the typed getParcelable overload is used; older versions use the untyped
            // call and a safe cast.
            val response: ResponseWithdrawRegister? = if (Build.VERSION.SDK_INT >= 33) {
                extra.getParcelable("response", ResponseWithdrawRegister::class.java)
            } else {
                extra.getParcelable<Parcelable>("response") as? ResponseWithdrawRegister
            }
            // A bank-account completion needs the registration response; without one no request is
            // sent and the button stays disabled.
            if (type === WithdrawType.BANK_ACCOUNT && response != null) {
                ApiClient.getInstance().completeWithdrawal(response, ApiClient.ResultCallback { response1, exception ->
                    handleCompleteResponse(response1, exception)
                })
            } else if (type === WithdrawType.E_WALLET) {
                ApiClient.getInstance().withdrawYemen(
                    extra.getLong("amount"),
                    extra.getString("user")!!,
                    ApiClient.ResultCallback { response1, exception -> handleYemenResponse(response1, exception) }
                )
            } else if (type === WithdrawType.AGENT) {
                ApiClient.getInstance().registerAtmWithdrawal(
                    extra.getLong("amount"),
                    extra.getString("user"),
                    ApiClient.ResultCallback { response1: ResponseWithdrawAtmRegister?, exception ->
                        handleAtmResponse(response1, exception)
                    }
                )
            }
        } else {
            binding.secondaryButton.isEnabled = true
        }
    }

    /**
     * Handles the agent result the same way applyRegisterResult handles the registration status,
     * but finishes the flow on status 0.
     */
    private fun handleAtmResponse(
        resp: ResponseWithdrawAtmRegister?,
        exception: RequestException?
    ) {
        // The dialog may already be detached when the result arrives
        if (context == null) {
            return
        }
        binding.secondaryButton.isEnabled = true
        if (exception != null) {
            binding.messageBar.setText(exception.getDisplayMessage(requireContext()))
        } else if (resp == null || resp.status == null) {
            binding.messageBar.setText(R.string.general_error)
        } else if (resp.status != 0) {
            binding.messageBar
                .setText(
                    if (TextUtils.isEmpty(resp.statusDescription)) getString(R.string.general_error)
                    else (resp.statusDescription + " (" + resp.status + ")")
                )
        } else {
            // The dialog is dismissed before the host is told, so the host sees it already
            // closing.
            dismiss()
            listener.onWithdrawSuccess()
        }
    }

    /**
     * Success here depends on isSuccess rather than a numeric status, and an unsuccessful response
     * shows its error text directly.
     */
    private fun handleYemenResponse(
        resp: ResponseWithdrawYemen?,
        exception: RequestException?
    ) {
        // The dialog may already be detached when the result arrives
        if (context == null) {
            return
        }
        if (exception == null && resp != null && resp.isSuccess) {
            dismiss()
            listener.onWithdrawSuccess()
            return
        }
        if (exception != null) {
            binding.messageBar.setText(exception.getDisplayMessage(requireContext()))
        } else if (resp == null) {
            binding.messageBar.setText(R.string.general_error)
        } else {
            binding.messageBar.setText(resp.error)
        }
        binding.secondaryButton.isEnabled = true
    }

    /**
     * Unlike the other handlers, a non-zero status always shows the general error and ignores any
     * server description.
     */
    private fun handleCompleteResponse(
        resp: ResponseWithdrawComplete?,
        exception: RequestException?
    ) {
        // The dialog may already be detached when the result arrives
        if (context == null) {
            return
        }
        binding.secondaryButton.isEnabled = true
        if (exception != null) {
            binding.messageBar.setText(exception.getDisplayMessage(requireContext()))
        } else if (resp == null || resp.status == null) {
            binding.messageBar.setText(R.string.general_error)
        } else if (resp.status != 0) {
            binding.messageBar.setText(R.string.general_error)
        } else {
            dismiss()
            listener.onWithdrawSuccess()
        }
    }
    /**
     * The type is passed as its enum name so that onCreate can restore it from the arguments after
     * the fragment is recreated.
     */
    companion object {
        private const val ARG_KEY_TYPE = "ARG_TYPE"
        /**
         * The dialog must be built through this method, since onCreate reads the type from these
         * arguments.
         */
        @JvmStatic
        fun create(type: WithdrawType): WithdrawDialog {
            val dlg = WithdrawDialog()
            val args = Bundle()
            args.putString(ARG_KEY_TYPE, type.name)
            dlg.setArguments(args)
            return dlg
        }
    }
}
