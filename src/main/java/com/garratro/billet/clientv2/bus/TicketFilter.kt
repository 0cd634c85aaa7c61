/*
 * Holds optional ticket criteria and narrows a list of TrainTicket with them. The criteria are
 * type codes, origin and destination ids, an id list and two date ranges. Ids are added through
 * addTypeId and addTicketId, which skip duplicates; the other criteria are set directly. filter()
 * returns the input untouched when hasFilters() finds nothing set; otherwise it keeps a ticket
 * that meets at least one set criterion. writeToParcel and the Parcel constructor must keep the
 * same field order, and nullable longs and dates are written as a single long where 0 stands for
 * null.
 */
package com.garratro.billet.clientv2.bus

import android.os.Parcel
import android.os.Parcelable
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket
import com.garratro.billet.commonlib.utils.ArrayUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.DateUtils.Period
import java.util.Date

class TicketFilter() : Parcelable {

    /**
     * Null until the first addTypeId. In filter() each value is compared with the ticket's
     * actStatusCode.
     */
    private var typeIds: IntArray? = null
    var originId: Long? = null
    var destinationId: Long? = null
    private var ticketIds: LongArray? = null
    var dateFrom: Date? = null
    var dateTo: Date? = null
    var secondDateFrom: Date? = null
    var secondDateTo: Date? = null

    /**
     * Parcel values are read by position, so this order must match writeToParcel exactly. Swapping
     * two lines would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        typeIds = parcel.createIntArray()
        originId = parcel.readNullableLong()
        destinationId = parcel.readNullableLong()
        ticketIds = parcel.createLongArray()
        dateFrom = parcel.readDate()
        dateTo = parcel.readDate()
        secondDateFrom = parcel.readDate()
        secondDateTo = parcel.readDate()
    }

    /**
     * Uses containsTicketId so an id added twice is stored once.
     */
    fun addTicketId(ticketId: Long) {
        if (!containsTicketId(ticketId)) {
            ticketIds = ArrayUtils.append(ticketIds, ticketId)
        }
    }

    fun addTypeId(typeId: Int) {
        if (!containsTypeId(typeId)) {
            typeIds = ArrayUtils.append(typeIds, typeId)
        }
    }

    fun filter(tickets: List<TrainTicket>): List<TrainTicket> {
        // With no criteria set, the caller gets the same list instance back, not a copy.
        return if (!hasFilters()) {
            tickets
        } else {
            val result = ArrayList<TrainTicket>()
            // A ticket is kept as soon as it matches any of the set criteria
            for (ticket in tickets) {
                if (typeIds != null) {
                    if (typeIds?.any { action -> action == ticket.actStatusCode } == true) {
                        result.add(ticket)
                        // The continue stops checking after the first match, so each ticket is
                        // added at most once. For example, with originId 5 and destinationId 7, a
                        // ticket from 5 to 9 is kept by the origin check, while a ticket from 3 to
                        // 9 is dropped.
                        continue
                    }
                }
                if (originId != null) {
                    if (originId == ticket.from.id) {
                        result.add(ticket)
                        continue
                    }
                }
                if (destinationId != null) {
                    if (destinationId == ticket.to.id) {
                        result.add(ticket)
                        continue
                    }
                }
                if (ticketIds != null) {
                    if (ticketIds?.any { action -> action == ticket.personId } == true) {
                        result.add(ticket)
                        continue
                    }
                }
                // Either bound alone turns this range on. This range is checked against
                // createdDateValue, while the second range is checked against timeStartDate.
                if (dateFrom != null || dateTo != null) {
                    if (isDateInRange(
                            dateFrom,
                            dateTo,
                            ticket.createdDateValue
                        )
                    ) {
                        result.add(ticket)
                        continue
                    }
                }
                if (secondDateFrom != null || secondDateTo != null) {
                    if (isDateInRange(
                            secondDateFrom,
                            secondDateTo,
                            ticket.timeStartDate
                        )
                    ) result.add(ticket)
                }
            }
            result
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeIntArray(typeIds)
        dest.writeNullableLong(originId)
        dest.writeNullableLong(destinationId)
        dest.writeLongArray(ticketIds)
        dest.writeDate(dateFrom)
        dest.writeDate(dateTo)
        dest.writeDate(secondDateFrom)
        dest.writeDate(secondDateTo)
    }

    fun containsTicketId(ticketId: Long): Boolean {
        return ticketIds?.any { id -> id == ticketId } == true
    }

    fun containsTypeId(typeId: Int): Boolean {
        return typeIds?.any { id -> id == typeId } == true
    }

    /**
     * Empty arrays count as unset. In filter() a non-null empty array matches nothing, so it has
     * no effect there either.
     */
    fun hasFilters(): Boolean {
        return if (typeIds?.isNotEmpty() == true) {
            true
        } else if (originId != null || destinationId != null) {
            true
        } else if (ticketIds?.isNotEmpty() == true) {
            true
        } else if (dateFrom != null || dateTo != null || secondDateFrom != null || secondDateTo != null) {
            true
        } else false
    }

    /**
     * A null date never matches. The lower bound passes when comparePeriods(dateFrom, date, DAY)
     * is below 1, and the upper bound passes when comparePeriods(date, dateTo, DAY) is below 1.
     * With one bound, only that one is checked; with neither, the result is false.
     */
    private fun isDateInRange(dateFrom: Date?, dateTo: Date?, date: Date?): Boolean {
        return if (date == null) {
            false
        } else if (dateFrom == null || dateTo == null) {
            if (dateFrom != null) {
                DateUtils.comparePeriods(
                    dateFrom,
                    date,
                    Period.DAY
                ) < 1
            } else dateTo != null && DateUtils.comparePeriods(
                date,
                dateTo,
                Period.DAY
            ) < 1
        } else (DateUtils.comparePeriods(dateFrom, date, Period.DAY) < 1
                && DateUtils.comparePeriods(
            date,
            dateTo,
            Period.DAY
        ) < 1)
    }

    private fun Parcel.readDate(): Date? {
        // A stored 0 reads back as null, so a Date at epoch 0 does not survive the round trip.
        val timeStamp = readLong()
        return if (timeStamp == 0L) null else Date(timeStamp)
    }

    private fun Parcel.writeDate(date: Date?) {
        writeLong(date?.time ?: 0)
    }

    private fun Parcel.readNullableLong(): Long? {
        // As with dates, 0 stands for null, so an id of 0 comes back as null after parcelling.
        val value = readLong()
        return if (value == 0L) null else value
    }

    private fun Parcel.writeNullableLong(value: Long?) {
        writeLong(value ?: 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TicketFilter> =
            object : Parcelable.Creator<TicketFilter> {

                public override fun createFromParcel(parcel: Parcel): TicketFilter {
                    return TicketFilter(parcel)
                }

                public override fun newArray(size: Int): Array<TicketFilter> {
                    // Fills the array with empty filters rather than nulls.
                    return Array(size) { TicketFilter() }
                }
            }
    }
}
