/*
 * In-memory per-trip cache of appeal items and routes, kept in maps keyed by trip id and lost with
 * the instance.
 */
package com.garratro.billet.commonlib.dd.data.utils

import appeal.AppealRepository
import com.garratro.billet.commonlib.dd.domain.routes.Route
import places.Poi

class TicketCache : AppealRepository {

    private val itemsByTrip = mutableMapOf<Long, List<Poi>>()
    private val completeFlags = mutableMapOf<Long, Boolean>()
    private val routesByTrip = mutableMapOf<Long, List<Route>>()

    override fun getAppeals(
        tripId: Long,
        isClosed: Boolean
    ): List<Poi>? {
        // No saved flag means nothing was ever stored for this trip, so the lookup misses. Items
        // saved with isClosed true serve both kinds of request, while items saved with isClosed
        // false serve only isClosed false requests; for example, saving with false then asking
        // with true returns null.
        val isComplete = completeFlags[tripId]
        if (isComplete == null) return null
        if (isComplete || !isClosed) {
            return itemsByTrip[tripId]
        }
        return null
    }

    override fun saveAppeals(
        tripId: Long,
        items: List<Poi>,
        isClosed: Boolean
    ) {
        // A later save for the same trip replaces both its items and its flag.
        completeFlags[tripId] = isClosed
        itemsByTrip[tripId] = items
    }

    override fun getRoutes(tripId: Long): List<Route>? = routesByTrip[tripId]

    override fun saveRoutes(tripId: Long, routes: List<Route>) {
        routesByTrip[tripId] = routes
    }
}
