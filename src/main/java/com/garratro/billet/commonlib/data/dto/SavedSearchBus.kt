/*
 * Records a bus search route as an ObjectBox entity, keeping the travel dates as whole-day offsets
 * from the current day bound plus a lastUsed timestamp. create derives the offsets, replaceByRoute
 * deletes any stored search for the same departure/destination pair and then inserts a fresh one,
 * and removeInvalid prunes searches whose stations are absent from a given station map. isEven is
 * marked transient, so it is not persisted.
 */
package com.garratro.billet.commonlib.data.dto

import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.utils.DateUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

@Entity
data class SavedSearchBus constructor(
    @Id
    var id: Long = 0,
    val departureId: Long = 0,
    val destinationId: Long = 0,
    val diffDeparture: Int = 0,
    val diffDepartureBack: Int = 0,
    val hasBack: Boolean = false,
    var lastUsed: Long = 0
) {

    @Transient
    var isEven = false

    /**
     * Offsets use integer division by 86,400,000 ms, which truncates toward zero: a departure 36
     * hours after the day bound gives 1. Without a return date, diffDepartureBack stays 0 and
     * hasBack is false.
     */
    companion object {
        // Day offsets are counted from the day bound of the current date.
        fun create(
            departureId: Long,
            destinationId: Long,
            departureDate: Date,
            departureDateBack: Date?
        ): SavedSearchBus = SavedSearchBus(
            departureId = departureId,
            destinationId = destinationId,
            diffDeparture = ((departureDate.time - DateUtils.withDayBound(Date(), true).time) / (24 * 60 * 60 * 1000)).toInt(),
            diffDepartureBack = departureDateBack?.run {
                ((time - DateUtils.withDayBound(Date(), true).time) / (24 * 60 * 60 * 1000)).toInt()
            } ?: 0,
            hasBack = departureDateBack != null,
            lastUsed = Date().time
        )

        fun removeInvalid(stations: Map<Long, TStation>) {
            val list = BilletApp.getBoxStore()
                .boxFor(SavedSearchBus::class.java)
                .getAll()
            // Nothing is deleted when the station map is empty, so a station list that has not
            // been loaded does not wipe every saved search.
            if (list.isEmpty() || stations.isEmpty()) return
            val toDelete = mutableListOf<SavedSearchBus>()
            list.forEach {
                // A search is dropped if either its departure id or its destination id is missing
                // from the map.
                if (!(stations.containsKey(it.departureId) && stations.containsKey(it.destinationId))) {
                    toDelete.add(it)
                }
            }
            if (toDelete.isNotEmpty()) {
                BilletApp.getBoxStore()
                    .boxFor(SavedSearchBus::class.java)
                    .remove(toDelete)
            }
        }

        fun replaceByRoute(
            departureId: Long,
            destinationId: Long,
            departureDate: Date,
            departureDateBack: Date?
        ) {
            // Removing matches by route first keeps at most one saved search per pair, so
            // repeating a search refreshes its offsets and lastUsed instead of adding a duplicate.
            BilletApp.getBoxStore()
                .boxFor(SavedSearchBus::class.java)
                .query()
                .equal(SavedSearchBusInfo.DEPARTURE_ID_PROPERTY, departureId).and()
                .equal(SavedSearchBusInfo.DESTINATION_ID_PROPERTY, destinationId).build().remove()
            BilletApp.getBoxStore()
                .boxFor(SavedSearchBus::class.java)
                .put(
                    create(
                        departureId = departureId,
                        destinationId = destinationId,
                        departureDate = departureDate,
                        departureDateBack = departureDateBack
                    )
                )
        }
    }
}
