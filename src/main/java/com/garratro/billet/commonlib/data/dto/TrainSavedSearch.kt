/*
 * Saved train searches kept in ObjectBox, each linking a departure and a destination station id
 * with travel dates. create builds an unsaved record holding day offsets of the dates and the
 * current time as last use. replaceSearch deletes any stored search with the same departure and
 * destination and then puts the new record in. removeInvalid prunes stored searches whose stations
 * are no longer in a given station map.
 */
package com.garratro.billet.commonlib.data.dto

import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.utils.DateUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

@Entity
data class TrainSavedSearch(
    @Transient var isEven: Boolean,

    @Id
    var id: Long,

    var departureId: Long,
    var destinationId: Long,
    var departureDate: Date,
    var searchBothWays: Boolean,
    var backDate: Date?,
    var diffDeparture: Int,
    var diffBack: Int,
    var lastUsed: Long,
) {

    /**
     * Has no caller here; it gives every field a default of zero, false, null or the current date.
     */
    @Suppress("unused")
    constructor(): this(false, 0L,0L, 0L, Date(), false, null, 0, 0, 0L)

    companion object {

        // drops earlier searches for the same pair of stations and stores the new one
        fun replaceSearch(
            departureId: Long,
            destinationId: Long,
            departureDate: Date,
            backDate: Date?,
        ) {
            // Matches only the same direction: a search from A to B is replaced, while one from B
            // to A stays.
            val trainSearchesToRemove = BilletApp.getBoxStore()
                .boxFor(TrainSavedSearch::class.java)
                .query()
                .equal(TrainSavedSearchEntityInfo.departureIdProperty, departureId)
                .and()
                .equal(TrainSavedSearchEntityInfo.destinationIdProperty, destinationId)
                .build()

            trainSearchesToRemove.remove()

            // The record from create has id 0, which makes ObjectBox assign a fresh id on put.
            BilletApp.getBoxStore().boxFor(TrainSavedSearch::class.java).put(
                create(
                    departureId,
                    destinationId,
                    departureDate,
                    backDate
                )
            )
        }

        fun removeInvalid(stations: Map<Long, TStation>) {
            val savedSearches = BilletApp.getBoxStore().boxFor(TrainSavedSearch::class.java).all
            // Returns early on an empty station map, so a missing station list does not wipe every
            // saved search.
            if(savedSearches.size == 0 || stations.isEmpty()) {
                return
            }
            val trainSearchesToRemove = ArrayList<TrainSavedSearch>()
            for(savedSearch in savedSearches) {
                // Map values are non-null, so a null lookup means the id is absent; a search is
                // dropped if either end is missing.
                if(stations[savedSearch.departureId] == null || stations[savedSearch.destinationId] == null) {
                    trainSearchesToRemove.add(savedSearch)
                }
            }
            if(trainSearchesToRemove.size > 0) {
                BilletApp.getBoxStore().boxFor(TrainSavedSearch::class.java).remove(trainSearchesToRemove)
            }
        }

        fun create(
            departureId: Long,
            destinationId: Long,
            departureDate: Date,
            backDate: Date?
        ): TrainSavedSearch {
            return TrainSavedSearch(
                isEven = false,
                id = 0L,
                departureId = departureId,
                destinationId = destinationId,
                departureDate = departureDate,
                searchBothWays = backDate != null,
                backDate = backDate,
                diffDeparture = ((departureDate.time
                        - DateUtils.withDayBound(Date(), true).time) / 86400000L).toInt(),
                diffBack = backDate?.let {
                    ((it.time - DateUtils.withDayBound(Date(), true).time) / 86400000L).toInt()
                } ?: 0,
                lastUsed = Date().time
            )
        }

    }

}
