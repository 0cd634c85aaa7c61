/*
 * Lets the user create a virtual card by naming it, picking a fare and choosing accounts, then
 * asking the server to issue it. The companion's show checks the card limit, loads fares in the
 * parent's view lifecycle scope, keeps the round-trip fares that some account can pay for, and
 * opens the dialog with them. Inside the dialog, picking a fare refills both account spinners, and
 * picking an account updates the remaining-balance text. Validated input goes through a
 * DialogCancelOk confirmation before addVirtualCard runs. A successful result is saved to
 * NfcTagRepository and passed to the FromDialogVCardNew listener.
 */
package com.garratro.billet.clientv2.tags

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import app.nfc.tag.NfcTagRecord as RawCard
import app.storage.AccountRepository
import app.storage.NfcTagRepository
import app.data.AppSettings as AppSettingsRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.AccountFormBinding2
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.AccountEntityInfo
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dialogs.DialogCancelOk
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.launch

/**
 * Needs arguments from newInstance, because onCreateView dereferences fares with !! and gets them
 * only from the ARG_FARES bundle entry.
 */
class DialogVCardNew : DialogFragment(), DialogCancelOk.Callback {
    private var fares: List<Fare>? = null
    private var useAccounts = false
    private lateinit var binding: AccountFormBinding2
    /**
     * Set in onAttach, and used on every dismissal and after a card is saved.
     */
    private lateinit var mListener: FromDialogVCardNew

    /**
     * The listeners are held in fields so the same instances can also be called directly to
     * refresh dependent views.
     */
    private val accountSelectListener = LabeledSpinner.SelectListener<Account> { this.onAccountChanged(it) }
    private val fareSelectListener = LabeledSpinner.SelectListener<Fare> { this.onFareSelected(it) }
    private val confirmClickListener = View.OnClickListener { this.onConfirmClick(it) }

    interface FromDialogVCardNew {
        fun onCardRead(tag: NfcTag)
        fun onVCardNewDismissed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)


        // The host Context is checked before the parent fragment, so an implementing activity wins
        // over an implementing parent; if neither implements the interface, attaching fails at
        // once.
        val listener = if (context is FromDialogVCardNew) {
            context
        } else if (parentFragment is FromDialogVCardNew) {
            parentFragment as FromDialogVCardNew
        } else {
            throw RuntimeException(
                DialogVCardNew::class.simpleName + " can be attached only to " + FromDialogVCardNew::class.simpleName + " implementation."
            )
        }
        mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BilletDialog)
        val args = arguments
        if (args != null) {
            useAccounts = args.getBoolean(ARG_USE_ACCOUNTS)
            // From API 33 the typed overload is used, and older versions fall back to the untyped
            // call.
            fares = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelableArrayList(ARG_FARES, Fare::class.java)
            } else {
                args.getParcelableArrayList(ARG_FARES)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountFormBinding2.inflate(inflater)
        // Prefills the name with the next ordinal, e.g. two stored virtual cards format the label
        // with 3.
        binding.bodyText.setText(getString(R.string.label__virtual_card_name, NfcTagRepository.countVirtualCards() + 1))
        binding.bodyText.setEditorAction(EditorInfo.IME_ACTION_DONE) { this.onSearchAction() }
        binding.secondAccountSpinner.setOnSelectListener(this.accountSelectListener)
        // When accounts are disabled, both spinners and their texts are hidden, but the spinners
        // are still filled by onFareSelected.
        if (!this.useAccounts) {
            binding.secondAccountSpinner.visibility = View.GONE
            binding.valueText.visibility = View.GONE
            binding.accountSpinner.visibility = View.GONE
            binding.labelText.visibility = View.GONE
        }
        binding.fareSpinner.setOnSelectListener(this.fareSelectListener)
        binding.fareSpinner.setItems(this.fares!!)
        // Runs the fare handler once by hand so the account spinners and balance text match the
        // initially selected fare.
        this.fareSelectListener.onSelect(binding.fareSpinner.item)
        // The cancel button runs the validation and confirmation path, and the confirm button only
        // dismisses.
        binding.cancelButton.setOnClickListener(this.confirmClickListener)
        binding.confirmButton.setOnClickListener { v ->
            dismiss()
        }
        return binding.root
    }

    private fun onSearchAction() {
        if (TextUtils.isEmpty(binding.bodyText.text)) {
            binding.bodyText.requestFocus()
        } else {
            binding.bodyText.applyInactiveColors()
        }
    }

    /**
     * Loads accounts whose currency matches the fare's currency code, ignoring case. All of them
     * go to accountSpinner, and only those with balance >= price go to secondAccountSpinner.
     */
    private fun onFareSelected(fare: Fare?) {
        if (fare == null) {
            return
        }


        val accounts =
            BilletApp.getBoxStore().boxFor(Account::class.java).query()
                .equal(AccountEntityInfo.CURRENCY, fare.currency.code, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
                .find()

        binding.accountSpinner.setItems(accounts)
        val filtered = ArrayList<Account?>()
        for (account in accounts) {
            // Example: price 50 with balances 30, 50 and 80 leaves 50 and 80 in the second
            // spinner.
            if (account!!.balance >= fare.priceValue) {
                filtered.add(account)
            }
        }
        binding.secondAccountSpinner.setItems(filtered)
        // Refreshes the remainder text for whatever the second spinner now selects, which may be
        // null if no account can pay.
        accountSelectListener.onSelect(binding.secondAccountSpinner.item)
    }

    private fun onAccountChanged(account: Account?) {
        // Cleared first so a stale remainder never stays visible when the account or fare is
        // missing.
        binding.labeledText.setText(null)
        if (account == null) {
            return
        }
        if (binding.fareSpinner.item == null) {
            return
        }


        val balance = account.balance
        // Remainder after purchase, e.g. balance 80 and price 50 give 30, formatted in the fare's
        // currency.
        val value: Double = balance - binding.fareSpinner.item!!.priceValue
        binding.labeledText.setText(FormatHelper.formatCurrency(binding.fareSpinner.item!!.currency, value))
    }

    /**
     * Checks run in a fixed order (fare, name, second account, account) and stop at the first
     * failure with its own message. Only when all pass is the confirmation dialog shown, on the
     * child fragment manager with request id 0.
     */
    private fun onConfirmClick(v: View) {
        if (binding.fareSpinner.item == null) {
            binding.messageBar.setText(R.string.message__fare_not_selected)
            return
        }


        val label = binding.bodyText.text
        if (label.isBlank()) {
            binding.bodyText.applyInactiveColors()
            binding.bodyText.requestFocus()
            binding.messageBar.setText(R.string.message__name_empty)
            return
        }


        if (binding.secondAccountSpinner.item == null) {
            binding.messageBar.setText(R.string.message__account_not_available)
            return
        }


        if (binding.accountSpinner.item == null) {
            binding.messageBar.setText(R.string.message__default_account_not_available)
            return
        }


        DialogCancelOk.show(
            childFragmentManager,
            0,
            getString(R.string.question__confirm_virtual_card_issue),
            getString(R.string.question__preselected_banking_card_info),
            getString(R.string.action__yes),
            true,
            true,
            null
        )
    }

    private fun requestCard(
        label: String,
        fare: Fare,
        secondAccount: Account,
        defaultAccount: Account
    ) {
        // The loading state stays on the cancel button until onCardResult re-enables it.
        binding.cancelButton.showLoading()
        ApiClient.getInstance().addVirtualCard(
            label,
            fare,
            secondAccount,
            defaultAccount,
        )
        { response: RawCard?, error: RequestException? ->
            this.onCardResult(
                response,
                error
            )
        }
    }

    private fun onCardResult(card: RawCard?, error: RequestException?) {
        // A null context means the fragment is detached, so the callback returns before touching
        // the binding.
        if (this.context == null) {
            return
        }


        binding.cancelButton.isEnabled = true
        // A server error message wins; a null card with no error falls back to the generic server
        // error.
        if (card == null || error != null) {
            if (error != null) {
                binding.messageBar.setText(error.getDisplayMessage(requireContext()))
            } else {
                binding.messageBar.setText(R.string.message__server_error)
            }
            return
        }


        // fromTagRaw returning null means the card type is not recognised, so nothing is saved.
        val nfcTag = NfcTag.fromTagRaw(card)
        if (nfcTag == null) {
            binding.messageBar.setText(R.string.message__virtual_card_type_unknown)
            return
        }


        // The tag is saved before the listener hears of it, so the listener can rely on it being
        // in the repository.
        NfcTagRepository.save(nfcTag)
        dismiss()
        mListener.onCardRead(nfcTag)
    }

    /**
     * Handles the answer of the confirmation dialog shown in onConfirmClick; nothing happens
     * unless the user confirmed. The !! reads rely on onConfirmClick having checked every spinner
     * item before showing it.
     */
    override fun fromDialogCancelOkClosed(requestId: Int, canceled: Boolean, confirmed: Boolean, state: Bundle?) {
        if (confirmed) {
            this.requestCard(
                binding.bodyText.text,
                binding.fareSpinner.item!!,
                binding.accountSpinner.item!!,
                binding.secondAccountSpinner.item!!
            )
        }
    }

    override fun fromDialogCancelOkViewCreated(requestId: Int, dialog: DialogFragment) {
        super.fromDialogCancelOkViewCreated(requestId, dialog)
    }

    /**
     * Notifies the listener on every dismissal: the dismiss in onCardResult, the confirm button,
     * and any other close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener.onVCardNewDismissed()
    }

    companion object {
        private const val ARG_FARES = "argFares"
        private const val ARG_USE_ACCOUNTS = "argUseAccounts"

        fun newInstance(fares: List<Fare>, useAccounts: Boolean): DialogVCardNew {
            val result = DialogVCardNew()
            val args = Bundle()
            // Copied into an ArrayList because the bundle stores parcelable lists only in that
            // type.
            args.putParcelableArrayList(ARG_FARES, ArrayList<Fare?>(fares))
            args.putBoolean(ARG_USE_ACCOUNTS, useAccounts)
            result.setArguments(args)
            return result
        }

        fun show(
            listenerFragmentMain: ListenerFragmentMain,
            parent: Fragment,
            repoFares: PurchasedSubscriptionRepository,
            config: AppSettingsRepository,
            runnable: Runnable?
        ) {
            // The limit is inclusive: with a limit of 3 and 3 stored virtual cards, only the
            // warning with the limit is shown and no fares are requested.
            val maxCount = AppSettings.getInstance().virtualCardLimit
            if (NfcTagRepository.countVirtualCards() >= maxCount) {
                listenerFragmentMain.showWarningSticky(parent.getString(R.string.message__virtual_cards_limit_reached, maxCount))
                return
            }


            val craeteDialog: Consumer<List<Fare>> = Consumer { fares: List<Fare> ->
                handleFares(
                    parent,
                    listenerFragmentMain,
                    runnable,
                    fares
                )
            }
            // The fare request runs in the parent's view lifecycle scope, so it ends with the
            // parent's view.
            parent.viewLifecycleOwner.lifecycleScope.launch {
                val result = repoFares.getFaresForRoute(
                    null,
                    null,
                    listOf(config.longSetting)
                )

                // A null result is dropped silently; only ErrorResult and SuccessResult produce
                // output.
                if (result == null) {
                    return@launch
                } else if (result is NetworkResult.ErrorResult) {
                    listenerFragmentMain.showError((result as NetworkResult.ErrorResult).localize(parent.requireContext()))
                } else if (result is NetworkResult.SuccessResult<*>) {
                    // Fares are filtered and the dialog opened on the main thread, through
                    // collectFares and then craeteDialog into handleFares.
                    BilletUtils.runOnMainThread { collectFares(parent, craeteDialog, result) }
                }
            }
        }

        private fun handleFares(
            parent: Fragment,
            listenerFragmentMain: ListenerFragmentMain,
            runnable: Runnable?,
            fares: List<Fare>
        ) {
            // The parent may have detached while fares loaded; in that case nothing is shown.
            if (parent.context == null) {
                return
            }

            if (fares.isEmpty()) {
                listenerFragmentMain.showWarning(R.string.message__no_routes_info)
                return
            }

            val accounts = AccountRepository.getAll()
            // A fare is kept once any account can pay its price in its currency, and the inner
            // loop stops at that account. The HashSet drops fares that compare equal but does not
            // keep the incoming order. Example: a 50 fare with accounts in that currency holding
            // 30 and 60 is kept on the second account.
            val filtered = HashSet<Fare>()
            for (fare in fares) {
                for (account in accounts) {
                    if (account.hasSufficientBalance(fare.priceValue, fare.currency.code)) {
                        filtered.add(fare)
                        break
                    }
                }
            }
            // When no fare is affordable, a runnable turns the message into an error with an
            // action, otherwise a plain funds warning is shown.
            if (filtered.isEmpty()) {
                if (runnable != null) {
                    listenerFragmentMain.showErrorAction(R.string.message__fares_unavailable, runnable)
                } else {
                    listenerFragmentMain.showWarning(R.string.message__fares_not_enough_funds)
                }
                return
            }

            // Accounts are shown in the dialog only if the host reports ItemType.ACCOUNTS enabled,
            // and the canonical class name serves as the fragment tag.
            newInstance(ArrayList<Fare>(filtered), listenerFragmentMain.isEnabled(ItemType.ACCOUNTS))
                .show(parent.childFragmentManager, DialogVCardNew::class.java.getCanonicalName())
        }

        // Passes only the round-trip fares of a successful result on, if the parent is still attached
        private fun collectFares(
            parent: Fragment, craeteDialog: Consumer<List<Fare>>,
            result: NetworkResult<*>
        ) {
            if (parent.context != null) {
                // The payload is cast to Iterable and each element to Fare, so a payload of any
                // other shape fails here with a cast exception.
                val payload = (result as NetworkResult.SuccessResult<*>).payload as Iterable<*>
                val list = ArrayList<Fare>()
                for (fare in payload) {
                    if ((fare as Fare).isRoundTrip) {
                        list.add(fare)
                    }
                }
                craeteDialog.accept(list)
            }
        }
    }
}
