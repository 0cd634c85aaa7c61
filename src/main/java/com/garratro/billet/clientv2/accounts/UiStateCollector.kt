/*
 * Logs each UiStateAccounts the flow emits, then passes it to FragmentAccounts.renderUiState on
 * the collecting coroutine.
 */
package com.garratro.billet.clientv2.accounts

import com.garratro.billet.commonlib.utils.BilletUtils
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(private val fragment: FragmentAccounts) :
    FlowCollector<UiStateAccounts> {
    override suspend fun emit(uiState: UiStateAccounts) {
        BilletUtils.logNotice("----- uiState collect: $uiState")
        fragment.renderUiState(uiState)
    }
}
