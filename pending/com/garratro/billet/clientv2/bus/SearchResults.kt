package com.garratro.billet.clientv2.bus

import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip

/**
 * Search results container
 * Holds forward and back trips
 */
data class SearchResults(
    val forward: List<TTrip>,
    var back: List<TTrip>? = null,
    val from: TStation,
    val to: TStation,
    val forwardDate: String,
    val backDate: String? = null
)
