/*
 * A dialog moves money between two of the user's accounts. Both spinners are filled from
 * AccountRepository, and the accounts passed as arguments are preselected. The amount is checked
 * locally, then a confirmation dialog starts a two-step server call: start the transfer, then
 * complete it using the returned order number. The host activity or parent fragment must implement
 * FromDialogTransfer, which receives the amount and the target account on success. The amount
 * field is set on each confirm click and is read later by the completion callback. Spinner
 * selections and the amount text are saved and restored across recreation.
 */
package com.garratro.billet.clientv2.accounts

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import app.storage.AccountRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.SpinnerAccount
import com.garratro.billet.clientv2.databinding.AccountDialogBinding2
import com.garratro.billet.commonlib.control.CommonButtonLight
import com.garratro.billet.commonlib.control.CommonButtonLightAccent
import com.garratro.billet.commonlib.control.CommonText
import com.garratro.billet.commonlib.control.MessageBar
import com.garratro.billet.commonlib.data.ResponseTransferComplete
import com.garratro.billet.commonlib.data.ResponseTransferStart
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils

class AccountSourceFragment : DialogFragment() {

    companion object {

        private const val ARG_ACCOUNT_SOURCE = "argAccountSource"

        private const val ARG_ACCOUNT_TARGET = "argAccountTarget"

        private const val KEY_SOURCE = "keySource"

        private const val KEY_TARGET = "keyTarget"

        private const val KEY_AMOUNT = "keyAmount"

        private const val KEY_AMOUNT_VIEW = "keyAmountView"

        /**
         * Either account may be null, in which case that spinner keeps its default selection.
         */
        fun newInstance(account: Account?, accountTo: Account?): AccountSourceFragment {
            val args = Bundle()
            args.putParcelable(ARG_ACCOUNT_SOURCE, account)
            args.putParcelable(ARG_ACCOUNT_TARGET, accountTo)
            val fragment = AccountSourceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var messageBar: MessageBar? = null

    private var sourceSpinner: SpinnerAccount? = null

    private var amountField: CommonText? = null

    private var targetSpinner: SpinnerAccount? = null

    private var confirmButton: CommonButtonLight? = null

    /**
     * Set in onAttach, which throws unless the activity or the parent fragment implements the
     * interface, so the success path can call it without a check.
     */
    private lateinit var listener: FromDialogTransfer

    private var sourceAccount: Account? = null

    /**
     * Parsed value from the latest confirm click. The completion callback reads it when reporting
     * success, so a later click that changes it also changes what is reported.
     */
    private var amount: Double? = null

    private var targetAccount: Account? = null

    interface FromDialogTransfer {
        fun onTransferDone(amountTransfer: Double, account: Account)
    }

    private val onConfirmClickListener: View.OnClickListener =
        View.OnClickListener { view -> onConfirmClicked(view) }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val fr = parentFragment
        // The activity is checked first, so if both the activity and the parent fragment implement
        // the interface, the activity wins.
        listener = if (context is FromDialogTransfer) {
            context
        } else if (fr is FromDialogTransfer) {
            fr
        } else {
            throw RuntimeException(
                AccountSourceFragment::class.java.simpleName + " can be attached only to "
                        + FromDialogTransfer::class.simpleName + " implementation."
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // On API 33 and up the typed getParcelable is used. Older versions read an untyped
            // Parcelable and safe-cast it, so a value that is not an Account becomes null.
            sourceAccount = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(ARG_ACCOUNT_SOURCE, Account::class.java)
            } else {
                getParcelable<Parcelable>(ARG_ACCOUNT_SOURCE) as? Account
            }
            targetAccount = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(ARG_ACCOUNT_TARGET, Account::class.java)
            } else {
                getParcelable<Parcelable>(ARG_ACCOUNT_TARGET) as? Account
            }
        }
        setStyle(STYLE_NO_TITLE, R.style.DarkDialogFragmentTheme)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: AccountDialogBinding2 = AccountDialogBinding2.inflate(layoutInflater)
        messageBar = binding.messageBar
        sourceSpinner = binding.firstAccountSpinner
        // Both spinners get the same full account list, so the same-account check in
        // onConfirmClicked is what stops a transfer to itself.
        sourceSpinner!!.setItems(AccountRepository.getAll())

        sourceAccount?.let {
            sourceSpinner!!.selectItem(it)
        }
        amountField = binding.commonText
        // The keyboard Done action only validates and colors the field. It never starts a
        // transfer.
        amountField!!.setEditorAction(EditorInfo.IME_ACTION_DONE) {
            validateAmount()
        }
        targetSpinner = binding.secondAccountSpinner
        targetSpinner!!.setItems(AccountRepository.getAll())

        targetAccount?.let {
            targetSpinner!!.selectItem(it)
        }
        confirmButton = binding.lightButton
        confirmButton!!.setOnClickListener(onConfirmClickListener)
        val cancelButton: CommonButtonLightAccent = binding.accentButton
        cancelButton.setOnClickListener { view -> onCancelClicked(view) }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putParcelable(KEY_SOURCE, sourceSpinner!!.item)
            putParcelable(KEY_TARGET, targetSpinner!!.item)
            // A null amount is stored as 0.0, so after a restore the field reads 0.0 rather than
            // null.
            putDouble(KEY_AMOUNT, amount ?: 0.0)
            putString(KEY_AMOUNT_VIEW, amountField!!.text)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            // getDouble returns 0.0 when the key is absent.
            amount = savedInstanceState.getDouble(KEY_AMOUNT)
            getString(KEY_AMOUNT_VIEW)?.let { amountField!!.setText(it) }
            if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(KEY_SOURCE, Account::class.java)
            } else {
                getParcelable<Parcelable>(KEY_SOURCE) as? Account
            }?.let {
                // Selection is applied through postDelayed with a 50 ms delay instead of directly
                // in this callback.
                sourceSpinner!!.postDelayed({ restoreSourceAccount(it) }, 50)
            }
            if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(KEY_TARGET, Account::class.java)
            } else {
                getParcelable<Parcelable>(KEY_TARGET) as? Account
            }?.let {
                targetSpinner!!.postDelayed({ restoreTargetAccount(it) }, 50)
            }
        }
    }

    /**
     * Hides the keyboard when the text parses to at least 0.0001; otherwise it applies error
     * colors. For example, "abc" parses to null and "0.00005" is below the limit, so both give
     * error colors. The && short-circuits, so the !! is reached only when the value is non-null.
     */
    private fun validateAmount() {
        var readyToProceed: Boolean
        val transferAmount = parseAmount()
        readyToProceed = transferAmount != null
        readyToProceed = readyToProceed && !(transferAmount!! < 0.0001)

        if (readyToProceed) {
            amountField!!.setKeyboardVisible(false)
        } else {
            amountField!!.applyErrorColors()
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun restoreSourceAccount(account: Account) {
        sourceSpinner!!.selectItem(account)
    }

    private fun restoreTargetAccount(account: Account) {
        targetSpinner!!.selectItem(account)
    }

    private fun showError(errorText: String) {
        messageBar?.setText(errorText)
    }

    private fun parseAmount(): Double? {
        val transferAmount = try {
            amountField!!.text.toDouble()
        } catch (e: NumberFormatException) {
            null
        }

        return transferAmount
    }

    /**
     * Checks run in this order: parse the amount, reject the same account, reject different
     * currencies, reject fewer than 1 cent, reject insufficient balance, then ask for
     * confirmation. Each failure shows a message in the message bar and returns.
     */
    private fun onConfirmClicked(view: View) {

        amount = parseAmount()
        amount ?: run {
            showError(getString(R.string.wrong_amount))
            return
        }
        // Compares the two selected Account items with ==, which uses Account.equals.
        if (sourceSpinner!!.item == targetSpinner!!.item) {
            showError(getString(R.string.same_account))
            return
        }

        // Handles the second server step. It returns silently if the fragment no longer has an
        // activity, because requireContext and dismiss need one. An error takes precedence over a
        // result. Success is responseCode 0 or errorCode 1, which dismisses the dialog and reports
        // the amount. A null result with no error shows the unknown-error message.
        fun onTransferComplete(
            toAccount: Account,
            result: ResponseTransferComplete?,
            error: RequestException?
        ) {
            if (activity == null) {
                return
            }
            confirmButton!!.isEnabled = true
            error?.apply {
                showError(getDisplayMessage(requireContext()))
            } ?: result?.apply {
                if (responseCode == 0 || errorCode == 1) {
                    dismiss()
                    listener.onTransferDone(amount!!, toAccount)
                } else {
                    showError(getString(R.string.error_message_unknown))
                }
            } ?: showError(getString(R.string.error_message_unknown))
        }

        // Handles the first server step. On success it chains completeTransfer with the returned
        // orderNumber and leaves the button disabled until onTransferComplete re-enables it. On
        // failure it shows the error and re-enables the button here.
        fun onTransferStart(
            toAccount: Account,
            result: ResponseTransferStart?,
            error: RequestException?
        ) {
            if (activity == null) {
                return
            }
            if (error == null && result != null) {
                ApiClient.getInstance()
                    .completeTransfer("", result.orderNumber, object : ApiClient.ResultCallback<ResponseTransferComplete> {
                        override fun onResult(
                            result: ResponseTransferComplete?,
                            error: RequestException?
                        ) {
                            onTransferComplete(toAccount, result, error)
                        }
                    })
                return
            }
            error?.apply {
                showError(getDisplayMessage(requireContext()))
            } ?: showError(getString(R.string.error_message_unknown))
            confirmButton!!.isEnabled = true
        }

        // Puts the confirm button into its loading state before the request. The button is
        // re-enabled only in the callbacks.
        fun startTransfer(cents: Long, fromAccount: Account, toAccount: Account) {

            fun doTransfer() {
                confirmButton!!.showLoading()
                ApiClient.getInstance()
                    .startTransfer(cents, fromAccount.id, toAccount.id, object :
                        ApiClient.ResultCallback<ResponseTransferStart> {
                        override fun onResult(
                            result: ResponseTransferStart?,
                            error: RequestException?
                        ) {
                            onTransferStart(toAccount, result, error)
                        }

                    })
            }

            doTransfer()
        }

        // The !! assumes both spinners have a selected item by this point.
        val sourceAccount = sourceSpinner!!.item!!
        val targetAccount = targetSpinner!!.item!!
        if (sourceAccount.currency != targetAccount.currency) {
            showError(getString(R.string.cant_transfer_to_different_currency_account))
            return
        }
        // The amount is converted to cents using the source currency. The text field is then
        // rewritten from those cents, so the user sees the value that will actually be sent.
        val currency = CurrencyUnit.ofCode(sourceAccount.currency)
        val cents = currency.toCents(amount!!)
        amountField!!.setText("${currency.centsToAmount(cents)}")

        // An amount that converts to zero cents is rejected, with the currency code shown in the
        // message.
        if (cents < 1) {
            showError(
                getString(
                    R.string.wrong_amount_too_small,
                    sourceAccount.currency
                )
            )
            return
        }

        // The balance is compared against the parsed amount, not the value rebuilt from cents.
        if (sourceAccount.balance < amount!!) {
            showError(getString(R.string.error_message_not_enough_funds))
            return
        }

        // The transfer starts only from the positive button. The cancel action is null, so
        // cancelling leaves the dialog open with its current input.
        BilletUtils.showConfirmDialogWithCancel(
            activity, getString(R.string.attention), getString(R.string.transfer_confirm_msg),
            getString(R.string.confirm_msg), android.R.drawable.ic_dialog_alert,
            {
                startTransfer(cents, sourceAccount, targetAccount)
            }, null
        )

    }

}
