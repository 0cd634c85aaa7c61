package com.garratro.billet.clientv2.bus

import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip

/**
 * Search results container
 * Holds forward and back trips
 */
data class SearchResults(
    val forwardTripsList: List<TTrip>,
    var backTripsList: List<TTrip>? = null,
    val originStation: TStation?,
    val destinationStation: TStation?,
    val forwardDateText: String,
    val backDateText: String? = null
)
