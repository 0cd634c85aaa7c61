/*
 * Builds the trip list from all stored events. The held TripFilter is turned into a list of
 * predicates, and matching non-tap events are sorted with the sort menu's current comparator. They
 * are then regrouped so each day starts with a synthetic header entry. The filter object is
 * created once and changed in place: by initial tag ids in the constructor, by setFilter, or
 * through the dialog that saveFilter shows. filteredEvents reads its current state on every
 * access.
 */
package com.garratro.billet.clientv2.trips

import androidx.core.util.Predicate
import androidx.fragment.app.FragmentManager
import app.storage.EventRepository
import app.storage.NfcTagRepository
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.SortMenu
import java.util.Date

/**
 * Объединяет [SortMenu] с [TripFilter], затем фильтрует, сортирует
 * и группирует по дням события для отображения в списке.
 */
class FragmentTripsHelper(
    private val sorter: SortMenu<EventEntry>,
    initialTagIds: Set<Long>?
) {

    /**
     * Combines [SortMenu] with [TripFilter], then filters, sorts and groups the events by
     * day for the list.
     */
    interface FromDialogEventFilter {
        /**
         * Receives a TripFilter, and mapItems exposes a list of MapRoute alongside it.
         */
        fun onFilterChanged(filter: TripFilter)
        val mapItems: List<MapRoute>
    }

    /**
     * One instance for the helper's whole lifetime; setFilter copies into it rather than replacing
     * it, so the object passed to a dialog in saveFilter stays the one this helper reads.
     */
    val filter: TripFilter = TripFilter()


    init {

        // A null set means no tag restriction; each id is looked up through NfcTagRepository and
        // added to the filter.
        if (initialTagIds != null) {
            for (tagId in initialTagIds) {
                filter.addTag(NfcTagRepository.findById(tagId))
            }
        }
    }

    /**
     * The comparison is strict, so an event whose sortDate equals the start date is excluded, and
     * isBeforeDate likewise excludes one equal to the end date.
     */
    private fun isAfterDate(d: Date, it2: EventEntry): Boolean =
        it2.sortDate.time > d.time

    private fun isBeforeDate(d: Date, it2: EventEntry): Boolean =
        it2.sortDate.time < d.time

    private fun matchesTags(it2: EventEntry): Boolean =
        filter.matchesTag( it2)

    private fun matchesEvents(it2: EventEntry): Boolean =
        filter.matchesEvent( it2)

    private fun matchesActions(it2: EventEntry): Boolean =
        filter.matchesAction( it2)

    private fun matchesServices(it2: EventEntry): Boolean =
        filter.matchesService( it2)

    val filteredEvents: List<EventEntry>
        get() {
            // Only criteria that are set become predicates, so an empty list means no filtering
            // and every non-tap event passes.
            val predicates = mutableListOf<Predicate<EventEntry>>()
            filter.startDate?.let { d -> predicates.add { isAfterDate(d, it) } }
            filter.endDate?.let { d -> predicates.add { isBeforeDate(d, it) } }

            if (filter.hasTags()) predicates.add { matchesTags(it) }
            if (filter.hasEvents()) predicates.add { matchesEvents(it) }
            if (filter.hasActions()) predicates.add { matchesActions(it) }
            if (filter.hasServices()) predicates.add { matchesServices(it) }

            val allEvents: List<EventEntry> = EventRepository.getAll()
            // Tap events are always dropped here, before any predicate runs.
            val filtered = allEvents.filterNot { it.isTap }
                .filter { predicates.all { p -> p.test(it) } }
                .sortedWith(sorter.getCurrentComparator())
                .toMutableList()

            // Группировка по дню
            val days = mutableMapOf<Int, MutableList<EventEntry>>()
            // mutableMapOf keeps insertion order, so groups follow the order in which each
            // dateValue first appears in the sorted list; for example, sorted days 5, 5, 4 become
            // [header 5, e, e, header 4, e].
            filtered.forEach { e ->
                days.getOrPut(e.dateValue) { mutableListOf() }.add(e)
            }
            filtered.clear()
            for ((d, list) in days) {
                // Header rows are blank entries that carry only the day value, the header flag and
                // the AUTHORIZATION action code.
                val header = EventEntry().apply {
                    dateValue = d
                    isHeader = true
                    actionApiCode = EventEntry.EventAction.AUTHORIZATION.apiCode
                }
                filtered.add(header)
                filtered.addAll(list)
            }

            // This check applies only with no predicates and extended events on. If any stored tap
            // from today is still open, a marker row is inserted first. It searches all events
            // rather than the filtered list, because taps were removed above.
            if (predicates.isEmpty() && AppSettings.getInstance().isExtendedEvents) {
                val todayStart = DateUtils.withDayBound(Date(), true).time
                EventRepository.getAll().firstOrNull {
                    (it.action == EventEntry.EventAction.TAP) &&
                            (it.status == EventEntry.EventStatus.OPEN) &&
                            (it.sortDate.time >= todayStart)
                }?.let {
                    filtered.add(0, EventEntry().apply {
                        isOpenTapGroup = true; action = EventEntry.EventAction.AUTHORIZATION
                    })
                }
            }
            return filtered
        }

    val hasActiveFilter: Boolean
        get() = filter.hasAnyFilter()

    /**
     * Opens one of two filter dialogs, chosen by BilletApp.useAltFilterDialog, on the live filter
     * instance.
     */
    fun saveFilter(fm: FragmentManager) {
        if (BilletApp.useAltFilterDialog) {
            DialogEventFilterAjman.show(fm, filter)
        } else {
            DialogEventFilter.show(fm, filter)
        }
    }

    /**
     * Copies the fields of newFilter into the existing filter instead of swapping the object.
     */
    fun setFilter(newFilter: TripFilter?) {
        filter.copyFrom(newFilter)
    }
}
