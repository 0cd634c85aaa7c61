/*
 * Shows the account list in a swipe-to-refresh RecyclerView and sends user actions (add, edit,
 * copy, delete, transfer, top-up, sort) either to AccountsViewModel or to child dialogs. The view
 * model's state flow is collected while the view is started, and each UiStateAccounts it emits is
 * rendered as the refresh spinner, fab visibility, error, sorted list and edit dialog. A delete
 * request goes through local checks and then a confirm dialog, which passes the account id back to
 * fromDialogCancelOkClosed. The fragment must be attached to a ListenerFragmentMain, which shows
 * its messages, errors and banner.
 */
package com.garratro.billet.clientv2.accounts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderBinder
import com.garratro.billet.clientv2.databinding.FabRecyclerBinding
import com.garratro.billet.clientv2.fab.FabActionListener
import com.garratro.billet.clientv2.fab.FabVisibilityController
import com.garratro.billet.clientv2.moja.MojaTopupFragment
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.SortMenu
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import helpers.orNull
import kotlinx.coroutines.launch
import app.storage.AccountRepository
import app.storage.NfcTagRepository

@AndroidEntryPoint
class FragmentAccounts : AccountsDialogFragmentBase(),
    FabActionListener, DialogAccount.FromDialogAccount,
    AccountsAdapter.AccountsListener,
    AccountSourceFragment.FromDialogTransfer, MojaTopupFragment.OnTopupListener,
    SortMenu.OnSortChangedListener<Account>,
    DialogCancelOk.Callback {
    private lateinit var mAdapterAccount: AccountsAdapter
    private lateinit var binding: FabRecyclerBinding
    private lateinit var mFabManager: FabVisibilityController
    /**
     * Holds the comparator chosen from the sort menu; every rendered list is sorted with it.
     */
    private lateinit var sorter: SortMenu<Account>
    /**
     * Set in onAttach, from either the host activity or the parent fragment, and used from
     * onCreateView onward, so attachment must happen first.
     */
    private lateinit var mListener: ListenerFragmentMain
    private val viewModel: AccountsViewModel by viewModels()

    private fun onFabClick(view: View?) {
        mListener.setAddEnabled(true)
    }

    private fun onRefresh() {
        viewModel.reloadAccounts()
    }

    /**
     * Collection is tied to viewLifecycleOwner, and repeatOnLifecycle cancels it when the view
     * drops below STARTED and restarts it on return, so states are rendered only while binding and
     * the adapter exist.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .collect(UiStateCollector(this@FragmentAccounts))
            }
        }
    }

    /**
     * Each state re-sorts the full list with the sorter's current comparator before it reaches the
     * adapter, and an error is shown again for every state that still carries one.
     */
    fun renderUiState(uiState: UiStateAccounts) {
        binding.swipeRefresh.isRefreshing = uiState.isRefreshing
        // INVISIBLE, unlike GONE, keeps the fab's layout space while it is hidden.
        BilletUtils.setVisibilityAnimated(binding.fab, if (uiState.isFabVisible) View.VISIBLE else View.INVISIBLE)
        if (uiState.error != null) {
            mListener.showError(uiState.error.getMessage(requireContext()))
        }
        mAdapterAccount.setAccounts(uiState.accounts.sortedWith(sorter.getCurrentComparator()))
        // Opening DialogAccount leads to onDialogCreated, which calls viewModel.closeEditor().
        if (uiState.showEditDialog) {
            DialogAccount.show(getChildFragmentManager())
        }
    }

    /**
     * The activity is checked before the parent fragment; if neither implements
     * ListenerFragmentMain, attaching fails with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListenerFragmentMain) {
            mListener = context
        } else if (parentFragment is ListenerFragmentMain) {
            mListener = parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(
                FragmentAccounts::class.java.getSimpleName() + " can be attached only to " +
                        ListenerFragmentMain::class.java.getSimpleName() + " implementation."
            )
        }
    }

    override fun onPrimaryClick() {
        viewModel.startNewAccount()
    }

    override fun onHolderAttached(holder: AccountViewHolder) {
    }

    /**
     * Selecting an account opens the top-up and details dialog only when AppSettings allows the
     * Moja card; otherwise selection does nothing.
     */
    override fun onAccountSelected(account: Account) {
        if (AppSettings.getInstance().isAllowMojaCard) {
            showAccountDetails(account.getId(), getChildFragmentManager())
        }
    }

    override fun onTopupSucceeded(account: Account) {
        mAdapterAccount.updateAccount(account)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = FabRecyclerBinding.inflate(inflater)
        HeaderBinder(binding, getString(R.string.caption_accounts),
            { view: View? -> this.onFabClick(view) })
        binding.swipeRefresh.setOnRefreshListener { this.onRefresh() }
        binding.swipeRefresh.setColorSchemeColors(
            AppSettings.getInstance().getTextColor(),
            AppSettings.getInstance().getAccentColor()
        )
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL, false
            )
        )
        mAdapterAccount = AccountsAdapter(getLayoutInflater(), this, true)
        binding.recyclerView.setAdapter(mAdapterAccount)
        mFabManager = FabVisibilityController.createSecondary(binding.fab, this)
        // The fab starts hidden; after that, renderUiState sets its visibility from
        // uiState.isFabVisible.
        mFabManager.setVisibleAnimated(false, false)
        sorter = SortMenu<Account>(
            this,
            binding.accentDotButton,
            R.drawable.ic_accent_dot,
            R.drawable.ic_sort_up
        )
        // Registration order sets the sort indices: name is 0 and balance is 1. onSortChanged
        // depends on this, so name ascending is the only choice that hides the dot.
        sorter.addSorter(getString(R.string.menu_name), Account.comparatorByName())
        sorter.addSorter(getString(R.string.menu_balance), Account.comparatorByBalance())
        binding.accentDotButton.setOnClickListener(sorter.getClickListener())
        mListener.showFullBanner(null)
        return binding.getRoot()
    }

    override fun onDialogCreated(dialog: DialogAccount) {
        viewModel.closeEditor()
    }

    override fun onTransferDone(amount: Double, targetAccount: Account) {
        // The amount is formatted in the target account's currency, not in any source currency.
        val msg = getString(
            R.string.transfer_done,
            FormatHelper.formatCurrency(CurrencyUnit.ofCode(targetAccount.getCurrency()), amount),
            targetAccount.getName()
        )
        mListener.showMessage(msg)
        // The spinner is turned on right away rather than waiting for the view model's refresh
        // state.
        binding.swipeRefresh.setRefreshing(true)
        viewModel.reloadAccounts()
    }

    override fun onAccountEdit(account: Account) {
        // Returns silently when the fragment is detached or has no view.
        if (getActivity() == null) {
            return
        }
        if (getView() == null) {
            return
        }
        viewModel.editAccount(account)
    }

    override fun onAccountDelete(account: Account) {
        if (getActivity() == null) {
            return
        }
        if (getView() == null) {
            return
        }
        // The checks run in order, and the first one that matches shows its error and stops. With
        // three accounts, no NFC tags and a balance of 0, the code reaches the confirm dialog. A
        // negative balance also passes, because only a value above 0 blocks.
        if (AccountRepository.count() == 1) {
            mListener.showError(requireContext().getString(R.string.error_cant_delete_last_account))
        } else if (NfcTagRepository.getTagsByAccount(account.getId()).size > 0) {
            mListener.showError(getString(R.string.error_cant_delete_account_with_nfc_tags))
        } else if (account.getBalance() > 0) {
            mListener.showError(getString(R.string.error_cant_delete_account_with_balance))
        } else {
            DialogCancelOk.show(
                getChildFragmentManager(),
                REQUEST_CODE_CONFIRM,
                getString(R.string.menu_delete),
                getString(R.string.dialog_confirm_account_delete, account.getName()),
                getString(R.string.yes),
                true, true, Bundle().apply { putLong("id", account.getId()) }
            )
        }
    }

    override fun onAccountSaved(account: Account) {
        viewModel.storeAccount(account)
    }

    /**
     * A name counts as a duplicate only when the first account found with exactly that name has a
     * different id. Example: while editing account 5 named "Cash", a match on account 5 gives
     * false and a match on account 7 gives true.
     */
    override fun isDuplicateName(accountName: String, id: Long): Boolean {
        val account: Account? =
            orNull(AccountRepository.getAll().stream()
                .filter { item: Account -> item.getName() == accountName }
                .findFirst())
        return (account != null) && (account.getId() != id)
    }

    override fun getAccount(): Account {
        return viewModel.selectedAccount
    }

    override fun onSortChanged(comparator: Comparator<Account>, index: Int, desc: Boolean) {
        // The dot marks any sort other than the default. Balance gives index 1, so the dot shows;
        // name descending has desc true, so the dot also shows.
        binding.accentDotButton.setDotVisible(index != 0 || desc)
        viewModel.toggleDetails()
    }

    override fun onAccountCopy(account: Account) {
        AccountSourceFragment.Companion.newInstance(account, null)
            .show(getChildFragmentManager(), AccountSourceFragment::class.java.getSimpleName())
    }

    override fun fromDialogCancelOkClosed(
        requestCode: Int, cancelled: Boolean,
        ok: Boolean, bundle: Bundle?
    ) {
        val accountId = bundle?.getLong("id")
        // Deletion needs this request code, a press of OK and a bundle; a null bundle makes
        // accountId null, so nothing is deleted.
        if (requestCode == REQUEST_CODE_CONFIRM && ok && (accountId != null)) {
            viewModel.deleteAccount(accountId)
        }
    }

    companion object {
        private const val REQUEST_CODE_CONFIRM = 1

        fun create(): FragmentAccounts {
            return FragmentAccounts()
        }

        @JvmStatic
        fun showAccountDetails(accountId: Long, fragmentManager: FragmentManager) {
            MojaTopupFragment.newInstance(accountId)
                .show(fragmentManager, MojaTopupFragment::class.simpleName)
        }
    }
}
