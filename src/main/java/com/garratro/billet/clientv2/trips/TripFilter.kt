/*
 * Holds the criteria a trip list can be filtered by: an optional start and end date plus four sets
 * of selected tag ids, event status codes, action codes and service route ids. Callers add, remove
 * or clear options one at a time, then test each EventEntry with the matches methods and check the
 * has methods to see which criteria are active. Both dates are normalized by
 * DateUtils.withDayBound as they are assigned. The filter travels between Android components as a
 * Parcelable, and the parcel constructor must read fields in the same order writeToParcel writes
 * them.
 */
package com.garratro.billet.clientv2.trips

import android.os.Parcel
import android.os.Parcelable
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.EventEntry.EventAction
import com.garratro.billet.commonlib.data.dto.EventEntry.EventStatus
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.readDate
import com.garratro.billet.commonlib.utils.readLongSet
import com.garratro.billet.commonlib.utils.readStringSet
import com.garratro.billet.commonlib.utils.writeDate
import com.garratro.billet.commonlib.utils.writeLongSet
import com.garratro.billet.commonlib.utils.writeStringSet
import java.util.Date

class TripFilter() : Parcelable {

    /**
     * Dates are assigned through their setters, so they are normalized again on read. A null set
     * from the parcel leaves the matching set empty. Changing the read order here without changing
     * writeToParcel shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        startDate = parcel.readDate()
        endDate = parcel.readDate()
        parcel.readLongSet()?.let { tagIds.addAll(it) }
        parcel.readStringSet()?.let { eventCodes.addAll(it) }
        parcel.readStringSet()?.let { actionCodes.addAll(it) }
    }

    var endDate: Date? = null
        set(value) {
            // Stores DateUtils.withDayBound with false, the counterpart of the true used for
            // startDate; null clears the bound.
            field = value?.let { DateUtils.withDayBound(it, false) }
        }

    val endDateText: String
        get() = endDate?.let { FormatHelper.formatDate(it) } ?: ""

    /**
     * Linked sets keep insertion order and ignore duplicates.
     */
    private val eventCodes: MutableSet<String> = linkedSetOf()
    private val tagIds: MutableSet<Long> = linkedSetOf()
    private val actionCodes: MutableSet<String> = linkedSetOf()
    private val serviceIds: MutableSet<Long> = linkedSetOf()

    /**
     * A null source leaves this filter unchanged. Each set is cleared before it is refilled, so
     * the result replaces the old selection rather than merging with it. Elements are copied, so
     * later edits to either filter do not affect the other.
     */
    fun copyFrom(other: TripFilter?) {
        if (other == null) return
        startDate = other.startDate
        endDate = other.endDate
        tagIds.clear()
        tagIds.addAll(other.tagIds)
        eventCodes.clear()
        eventCodes.addAll(other.eventCodes)
        actionCodes.clear()
        actionCodes.addAll(other.actionCodes)
        serviceIds.clear()
        serviceIds.addAll(other.serviceIds)
    }

    var startDate: Date? = null
        set(value) {
            field = value?.let { DateUtils.withDayBound(it, true) }
        }

    val startDateText: String
        get() = startDate?.let { FormatHelper.formatDate(it) } ?: ""

    /**
     * Returns null for a null argument, otherwise the set's add result: adding a tag with id 7
     * twice gives true, then false, and the set still holds a single 7.
     */
    fun addAction(action: EventAction?): Boolean? = action?.let { actionCodes.add(it.apiCode) }
    fun addService(route: MapRoute?): Boolean? = route?.let { serviceIds.add(it.id) }
    fun addEvent(status: EventStatus?): Boolean? = status?.let { eventCodes.add(it.apiCode) }
    fun addTag(tag: NfcTag?): Boolean? = tag?.let { tagIds.add(it.id) }

    fun clearActions() {
        actionCodes.clear()
    }

    fun clearServices() {
        serviceIds.clear()
    }

    fun clearTags() {
        tagIds.clear()
    }

    /**
     * Compares one field of the entry with the selected set. A null entry or an empty set gives
     * false, so a filter with no tags matches no entry by tag.
     */
    fun matchesTag(entry: EventEntry?): Boolean = entry?.let { tagIds.contains(it.idTagId) } ?: false

    fun matchesEvent(entry: EventEntry?): Boolean = entry?.let { eventCodes.contains(it.status.apiCode) } ?: false

    fun matchesService(entry: EventEntry?): Boolean = entry?.let { serviceIds.contains(it.serviceId) } ?: false

    fun matchesAction(entry: EventEntry?): Boolean = entry?.let { actionCodes.contains(it.actionApiCode) } ?: false

    /**
     * Uses the same key that the add and remove methods use, so it reports whether an option is
     * currently selected.
     */
    fun containsTag(tag: NfcTag?): Boolean = tag?.let { tagIds.contains(it.id) } ?: false

    fun containsEvent(status: EventStatus?): Boolean = status?.let { eventCodes.contains(it.apiCode) } ?: false

    fun containsService(route: MapRoute?): Boolean = route?.let { serviceIds.contains(it.id) } ?: false

    fun containsAction(action: EventAction?): Boolean = action?.let { actionCodes.contains(it.apiCode) } ?: false

    fun hasTags(): Boolean = tagIds.isNotEmpty()

    fun hasEvents(): Boolean = eventCodes.isNotEmpty()

    fun hasActions(): Boolean = actionCodes.isNotEmpty()

    fun hasServices(): Boolean = serviceIds.isNotEmpty()

    /**
     * A single date bound is enough to make this true, even when all four sets are empty.
     */
    fun hasAnyFilter(): Boolean = startDate != null || endDate != null || hasTags() || hasEvents() || hasActions() || hasServices()

    /**
     * Returns null for a null argument and false when the key was not selected.
     */
    fun removeTag(tag: NfcTag?): Boolean? = tag?.let { tagIds.remove(it.id) }
    fun removeEvent(status: EventStatus?): Boolean? = status?.let { eventCodes.remove(it.apiCode) }
    fun removeAction(action: EventAction?): Boolean? = action?.let { actionCodes.remove(it.apiCode) }
    fun removeService(route: MapRoute?): Boolean? = route?.let { serviceIds.remove(it.id) }

    override fun describeContents(): Int = 0

    // Service ids are not written to the parcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDate(startDate)
        dest.writeDate(endDate)
        dest.writeLongSet(tagIds)
        dest.writeStringSet(eventCodes)
        dest.writeStringSet(actionCodes)
    }

    class TripFilterCreator : Parcelable.Creator<TripFilter> {
        override fun createFromParcel(source: Parcel): TripFilter {
            return TripFilter(source)
        }

        override fun newArray(size: Int): Array<TripFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TripFilterCreator()
    }
}
