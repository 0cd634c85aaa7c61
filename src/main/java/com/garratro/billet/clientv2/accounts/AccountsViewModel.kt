/*
 * Holds the accounts screen state as a StateFlow and runs the remote account calls that change it.
 * The first state is read from the local AccountRepository, and a successful reload replaces both
 * the published state and that local store. Store and delete each set isRefreshing first. On
 * failure they publish the error; on success they chain into reloadAccounts, so after a successful
 * change the list is fetched again from the server. selectedAccount is the account the edit dialog
 * works on, and editAccount and startNewAccount set it before raising showEditDialog.
 */
package com.garratro.billet.clientv2.accounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garratro.billet.commonlib.data.dto.Account
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import appeal.NetworkResult
import accounts.AccountsRepository
import app.data.AppSettings
import app.storage.AccountRepository

@HiltViewModel
class AccountsViewModel @Inject constructor(
        private val repoAccountsRemote: AccountsRepository, private val config: AppSettings) : ViewModel() {
    /**
     * Seeded from the local store at construction. The FAB starts visible whatever
     * config.isHideAddAccount says, until the first successful reload applies that setting.
     */
    private val mutableState: MutableStateFlow<UiStateAccounts> =
            MutableStateFlow(UiStateAccounts(isRefreshing = false, isFabVisible = true, accounts = AccountRepository.getAll()))
    val state: StateFlow<UiStateAccounts> = mutableState.asStateFlow()

    /**
     * editAccount stores the caller's own instance here, so changes made through selectedAccount
     * reach that same object.
     */
    var selectedAccount: Account = Account().apply {
        isValid = true
    }


    fun reloadAccounts(): Job = viewModelScope.launch {
        mutableState.value = mutableState.value.copy(isRefreshing = true, error = null, showEditDialog = false)
        val result = repoAccountsRemote.getAccounts()

        if (result is NetworkResult.ErrorResult) {
            mutableState.value = mutableState.value.copy(isRefreshing = false, error = result.toErrorInfo(), showEditDialog = false)
        } else if (result is NetworkResult.SuccessResult) {
            val accounts = result.payload
            // Built fresh rather than copied, so fields not passed here, such as change, take
            // their constructor defaults.
            mutableState.value = UiStateAccounts(
                    isRefreshing = false,
                    isFabVisible = !config.isHideAddAccount,
                    accounts = accounts,
                    error = null,
                    showEditDialog = false
            )
            // The local store is replaced only after a successful fetch; an error leaves both the
            // cached list and the shown accounts as they were.
            AccountRepository.replaceAll(accounts)
        }

    }

    fun storeAccount(account: Account): Job = viewModelScope.launch {
        mutableState.value = mutableState.value.copy(isRefreshing = true, error = null, showEditDialog = false)
        // An id of 0 is treated as a new account and sent to createAccount; any other id goes to
        // updateAccount.
        val result = if (account.id != 0L) {
            repoAccountsRemote.updateAccount(account)
        } else {
            repoAccountsRemote.createAccount(account)
        }
        if (result is NetworkResult.ErrorResult) {
            mutableState.value = mutableState.value.copy(isRefreshing = false, error = result.toErrorInfo(), showEditDialog = false)
        } else if (result is NetworkResult.SuccessResult) {
            // reloadAccounts launches its own coroutine, so this job ends before the refreshed
            // list arrives, and isRefreshing is cleared by that reload.
            reloadAccounts()
        }
    }


    fun deleteAccount(id: Long): Job = viewModelScope.launch {
        mutableState.value = mutableState.value.copy(isRefreshing = true, error = null, showEditDialog = false)
        val result = repoAccountsRemote.deleteAccount(id)
        if (result is NetworkResult.ErrorResult) {
            mutableState.value = mutableState.value.copy(isRefreshing = false, error = result.toErrorInfo(), showEditDialog = false)
        } else if (result is NetworkResult.SuccessResult) {
            reloadAccounts()
        }
    }

    fun toggleDetails() {
        // Flipping change makes the new state unequal to the old one, so the StateFlow emits it
        // even when nothing else changed; the editor is closed as well.
        mutableState.value = mutableState.value.copy(showEditDialog = false, change = !mutableState.value.change)
    }

    fun editAccount(account: Account) {
        selectedAccount = account
        mutableState.value = mutableState.value.copy(showEditDialog = true)
    }

    fun closeEditor() {
        mutableState.value = mutableState.value.copy(showEditDialog = false)
    }

    fun startNewAccount() {
        selectedAccount = Account().apply {
            isValid = true
        }
        mutableState.value = mutableState.value.copy(showEditDialog = true)
    }

}
