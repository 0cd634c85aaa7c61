/*
 * Immutable UI state with a default for every field, so it can be built empty.
 */
package com.garratro.billet.clientv2.bus

data class TrainStoreUiState(
    val banner: Int? = null,
    val isReadonly: Boolean = false,
    val isErrorLoadConfig: Boolean = false,
    val activeTicketCount: Int = 0,
    val configLoaded: Boolean = false
)
