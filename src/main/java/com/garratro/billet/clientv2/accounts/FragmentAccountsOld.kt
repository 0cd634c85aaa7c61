/*
 * Shows the account list. A state flow from AccountsViewModel drives the refresh spinner, the add
 * button, the sorted list and the edit dialog. Adapter callbacks, the add button, pull-to-refresh
 * and dialog results go back to the view model as calls. Deleting runs local checks, then a
 * confirmation dialog whose bundle carries the account id back to the result callback.
 * onCreateView must set up the binding, adapter and sorter before onViewStateRestored starts
 * collecting state, because rendering uses all three.
 */
package com.garratro.billet.clientv2.accounts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.AccountRepository
import app.storage.NfcTagRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.FabRecyclerBinding2
import com.garratro.billet.clientv2.fab.FabActionListener
import com.garratro.billet.clientv2.fab.FabVisibilityController
import com.garratro.billet.clientv2.moja.MojaTopupFragment
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.SortMenu
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentAccountsOld
    : AccountsFragmentBase(),
    FabActionListener,
    DialogAccount.FromDialogAccount,
    AccountsAdapter.AccountsListener,
    AccountSourceFragment.FromDialogTransfer,
    MojaTopupFragment.OnTopupListener,
    SortMenu.OnSortChangedListener<Account>,
    DialogCancelOk.Callback {

    private lateinit var listener: ListenerFragmentMain
    private lateinit var binding: FabRecyclerBinding2
    private lateinit var fabManager: FabVisibilityController

    private val viewModel: AccountsViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried first, then the parent fragment. If neither implements
        // ListenerFragmentMain, attaching fails at once instead of on a later listener call.
        listener = if (context is ListenerFragmentMain) {
            context
        } else {
            if (parentFragment is ListenerFragmentMain) {
                parentFragment as ListenerFragmentMain
            } else {
                throw RuntimeException("${FragmentAccountsOld::class.java.simpleName} " +
                        "can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FabRecyclerBinding2.inflate(inflater)
        // Setup top Header view
        HeaderView(binding.includedHeader,
            getString(R.string.accounts_header_title),
            listener)
        // Setup pull to refresh
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.reloadAccounts()
        }
        binding.swipeRefreshLayout.setColorSchemeColors(AppSettings.getInstance().textColor,
            AppSettings.getInstance().accentColor)
        // Setup recycler view
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL,
            false)
        // accountAdapter and sorter are lateinit fields read by renderUiState. They are set here,
        // before state collection starts in onViewStateRestored.
        accountAdapter = AccountsAdapter(layoutInflater, this, true)
        binding.recyclerView.adapter = accountAdapter
        // Setup FAB
        fabManager = FabVisibilityController.createSecondary(binding.fab, this)
        // The add button starts hidden. After that, renderUiState sets it from isFabVisible on
        // each emission.
        fabManager.setVisibleAnimated(false, false)
        // Setup filter action button
        sorter = SortMenu(this, binding.actionButton, R.drawable.ic_baseline_filter_list_24, R.drawable.ic_baseline_filter_list_active_24)
        // Order of adding sets the sorter positions: name is 0 and balance is 1. onSortChanged
        // treats position 0 ascending as the default.
        sorter.addSorter(getString(R.string.accounts_sort_name), Account.comparatorByName())
        sorter.addSorter(getString(R.string.accounts_sort_balance), Account.comparatorByBalance())
        binding.actionButton.setOnClickListener(sorter.getClickListener())
        return binding.root
    }

    // Adapter

    override fun onTopupSucceeded(account: Account) {
        // Only this row is updated in the adapter. Nothing is reloaded through the view model.
        accountAdapter.updateAccount(account)
    }

    override fun onAccountSelected(account: Account) {
        // A top-up dialog opens only when the setting allows it. Otherwise, selecting an account
        // does nothing.
        if (AppSettings.getInstance().isAllowMojaCard) {
            MojaTopupFragment
                .newInstance(account.id)
                .show(childFragmentManager, MojaTopupFragment::class.simpleName)
        }
    }

    override fun onHolderAttached(holderAccount: AccountViewHolder) {
    }

    // FAB

    override fun onPrimaryClick() {
        viewModel.startNewAccount()
    }

    // New/Edit

    override fun onAccountSaved(account: Account) {
        // A dialog result that arrives after detach or after the view is gone is dropped without
        // storing.
        if (activity == null) return
        if (view == null) return
        viewModel.storeAccount(account)
    }

    override fun onDialogCreated(dialog: DialogAccount) {
        // Called once the dialog exists. renderUiState shows a new DialogAccount on every emission
        // where showEditDialog is true.
        viewModel.closeEditor()
    }

    // Transfer

    override fun onTransferDone(amount: Double, targetAccount: Account) {
        val unit = CurrencyUnit.ofCode(targetAccount.currency)
        val amountString = FormatHelper.formatCurrency(unit, amount)
        listener.showMessage(getString(R.string.dialog_transfer_completed, amountString, targetAccount.name))
        // The spinner turns on here right away, without waiting for the view model to emit
        // isRefreshing.
        binding.swipeRefreshLayout.isRefreshing = true
        viewModel.reloadAccounts()
    }

    // Delete confirmation

    override fun onAccountDelete(account: Account) {
        if (activity == null) return
        if (view == null) return
        // Deletion is refused when only one account exists or NFC tags point at the account. It is
        // also refused when the balance is above zero; zero or negative passes.
        if (AccountRepository.count() == 1) {
            listener.showError(requireContext().getString(R.string.accounts_error_delete_one))
            return
        }
        if (NfcTagRepository.getTagsByAccount(account.id).isNotEmpty()) {
            listener.showError(getString(R.string.accounts_error_delete_linked))
            return
        }
        if (account.balance > 0.0) {
            listener.showError(getString(R.string.accounts_error_delete_nonzerobalance))
            return
        }
        // The account id goes into the dialog bundle under "id", which fromDialogCancelOkClosed
        // reads back.
        DialogCancelOk.show(childFragmentManager,
            DELETE_REQUEST,
            getString(R.string.accounts_delete_confirm),
            getString(R.string.accounts_delete_description, account.name),
            getString(R.string.delete),
            true,
            true,
            Bundle().apply { putLong("id", account.id) })
    }

    // DialogCancelOk

    override fun fromDialogCancelOkClosed(requestCode: Int, isCanceled: Boolean, isOk: Boolean, bundle: Bundle?) {
        // accountId is null only when the bundle is null. A bundle without "id" gives 0.
        val accountId = bundle?.getLong("id")
        // The account is deleted only for this request code with OK pressed.
        if (requestCode == DELETE_REQUEST && isOk && accountId != null) {
            viewModel.deleteAccount(accountId)
        }
    }

    override fun fromDialogCancelOkViewCreated(requestCode: Int, dialog: DialogFragment) =
        super.fromDialogCancelOkViewCreated(requestCode, dialog)

    // SortMenu

    override fun onSortChanged(comparator: Comparator<Account>, position: Int, isDescending: Boolean) {
        // The dot marks a non-default sort. Position 1 ascending shows it, as does position 0
        // descending; position 0 ascending hides it.
        binding.actionButton.setDotVisible(position != 0 || isDescending)
        // The comparator passed in is not stored here. The next render sorts with
        // sorter.getCurrentComparator().
        viewModel.toggleDetails()
    }

    override fun getAccount(): Account {
        // Gives DialogAccount, through the FromDialogAccount contract, the account the view model
        // holds as selected.
        return viewModel.selectedAccount
    }
    // Only the first account with that name is checked. "Cash" at id 3 with oldId 3 gives false,
    // so keeping a name is allowed; with oldId 5 it gives true. No match also gives false.
    override fun isDuplicateName(newName: String, oldId: Long) =
        AccountRepository.getAll().find { it.name == newName }?.run { id != oldId } ?: false
    override fun onAccountEdit(account: Account) {
        viewModel.editAccount(account)
    }
    override fun onAccountCopy(account: Account) {
        val dialog = AccountSourceFragment.newInstance(account, null)
        dialog.show(childFragmentManager, AccountSourceFragment::class.java.simpleName)
    }

    // Lifecycle

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Collection is tied to the view lifecycle and pauses below STARTED. On restart the state
        // is collected and rendered again in full.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { uiState ->
                    BilletUtils.logNotice("----- uiState collect: $uiState")
                    renderUiState(uiState)
                }
            }
        }
    }

    private fun renderUiState(uiState: UiStateAccounts) {
        binding.apply {
            swipeRefreshLayout.isRefreshing = uiState.isRefreshing
            BilletUtils.setVisibility(fab, if (uiState.isFabVisible) View.VISIBLE else View.INVISIBLE)
        }
        // The error is shown on every emission that still carries it.
        uiState.error?.let {
            listener.showError(it.getMessage(requireContext()))
        }
        // The list is sorted here with the current comparator, whatever order the view model
        // emits.
        accountAdapter.setAccounts(uiState.accounts.sortedWith(sorter.getCurrentComparator()))
        if (uiState.showEditDialog) {
            DialogAccount.show(childFragmentManager)
        }
    }

    private lateinit var accountAdapter: AccountsAdapter
    private lateinit var sorter: SortMenu<Account>

    companion object {
        // Marks delete confirmations among DialogCancelOk results.
        private const val DELETE_REQUEST = 1

        fun newInstance(): FragmentAccountsOld = FragmentAccountsOld()
    }

}
