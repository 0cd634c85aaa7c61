/*
 * UI state for the accounts screen: refresh and FAB flags, the account list, an optional error and
 * dialog flags.
 */
package com.garratro.billet.clientv2.accounts

import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.utils.UiError

data class UiStateAccounts(
    val isRefreshing: Boolean,
    val isFabVisible: Boolean,
    val accounts: List<Account>,
    val error: UiError? = null,
    val showEditDialog: Boolean = false,
    val change: Boolean = true,
)
