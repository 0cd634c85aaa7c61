/*
 * Holds the user's ticket filter choices (statuses, stations, passengers, purchase and departure
 * date ranges) and applies them to a list of train tickets. The add methods grow the status and
 * passenger arrays without duplicates. hasFilters decides whether any criterion is set, and
 * filterTickets keeps a ticket when any one set criterion matches it, checking both date ranges
 * through isDateInRange. The object is Parcelable, so it can be written to and rebuilt from a
 * Parcel, and the parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.garratro.billet.clientv2.tickets

import android.os.Parcel
import android.os.Parcelable
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket
import com.garratro.billet.commonlib.utils.ArrayUtils
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import java.util.Date

/**
 * All fields are nullable and mutable; a null value or an empty array means that criterion is not
 * applied.
 */
data class TicketFilterParams(
    var ticketStatusIndexes: IntArray? = null,
    var departureStationId: Long? = null,
    var destinationStationId: Long? = null,
    var passengerIds: LongArray? = null,
    var purchaseStartDate: Date? = null,
    var purchaseEndDate: Date? = null,
    var departureStartDate: Date? = null,
    var departureEndDate: Date? = null
) : Parcelable {

    /** The filter dialog reads the departure dates and the station ids by these names. */
    val departureStartDateValue: Date? get() = departureStartDate
    val departureEndDateValue: Date? get() = departureEndDate
    fun readDepartureStationId(): Long? = departureStationId
    fun readDestinationStationId(): Long? = destinationStationId

    /**
     * Returns false when no passenger ids are set, so an unset passenger filter never matches.
     */
    fun containsPassengerId(passengerId: Long): Boolean {
        return passengerIds?.any { id -> id == passengerId } ?: false
    }

    fun containsTicketStatus(status: Int): Boolean {
        return ticketStatusIndexes?.any { it == status } ?: false
    }

    /**
     * Empty arrays count as unset, so a filter whose only criterion is an empty status array
     * reports no filters and filterTickets returns its input unchanged.
     */
    fun hasFilters(): Boolean {
        return (ticketStatusIndexes?.isNotEmpty() == true) ||
                (departureStationId != null || destinationStationId != null) ||
                (passengerIds?.isNotEmpty() == true) ||
                (purchaseStartDate != null || purchaseEndDate != null) ||
                (departureStartDate != null || departureEndDate != null)
    }

    /**
     * Skips ids already present so the array holds no duplicates; the field is reassigned to
     * whatever array ArrayUtils.append returns.
     */
    fun addPassengerId(passengerId: Long) {
        if (!containsPassengerId(passengerId)) {
            passengerIds = ArrayUtils.append(passengerIds, passengerId)
        }
    }

    /**
     * Same duplicate guard as addPassengerId, applied to status indexes.
     */
    fun addTicketStatusIndex(statusIndex: Int) {
        if (!containsTicketStatus(statusIndex)) {
            ticketStatusIndexes = ArrayUtils.append(ticketStatusIndexes, statusIndex)
        }
    }

    // A missing date never matches; at least one of the bounds has to be set.
    private fun isDateInRange(startDate: Date?, endDate: Date?, date: Date?): Boolean {
        if (date == null) return false
        if (startDate != null) {
            if (endDate != null) {
                // Both bounds are compared at DAY granularity through DateUtils.comparePeriods; a
                // result of 1 or more against either bound rejects the date.
                if (DateUtils.comparePeriods(startDate, date, DateUtils.Period.DAY) >= 1 ||
                    DateUtils.comparePeriods(date, endDate, DateUtils.Period.DAY) >= 1
                ) {
                    return false
                }
            } else {
                if (DateUtils.comparePeriods(startDate, date, DateUtils.Period.DAY) >= 1) return false
            }
        } else if (endDate != null) {
            if (DateUtils.comparePeriods(date, endDate, DateUtils.Period.DAY) >= 1) return false
        } else {
            return false
        }
        return true
    }

    /**
     * Criteria are combined with OR, not AND, and the first matching branch adds the ticket, so
     * each ticket is added at most once. Example: with statuses {2} and departureStationId 5, a
     * ticket with status 3 leaving station 5 fails the status check, passes the station check and
     * is kept.
     */
    fun filterTickets(tickets: List<TrainTicket>): List<TrainTicket> {
        // With nothing set, the same list instance is returned rather than a copy.
        if (!hasFilters()) return tickets
        val filteredTickets = mutableListOf<TrainTicket>()
        for (ticket in tickets) {
            if (ticketStatusIndexes?.any { id -> id == ticket.actStatusCode } == true) {
                filteredTickets.add(ticket)
            } else if (departureStationId != null && departureStationId == ticket.from.id.toLong()) {
                filteredTickets.add(ticket)
            } else if (destinationStationId != null && destinationStationId == ticket.to.id.toLong()) {
                filteredTickets.add(ticket)
            } else if (passengerIds?.any { id -> id == ticket.personId } == true) {
                filteredTickets.add(ticket)
            } else if ((purchaseStartDate != null || purchaseEndDate != null) &&
                isDateInRange(purchaseStartDate, purchaseEndDate, ticket.createdDateValue) ||
                (departureStartDate != null || departureEndDate != null) &&
                isDateInRange(departureStartDate, departureEndDate, ticket.timeStartDate)
            ) {
                filteredTickets.add(ticket)
            }
        }
        return filteredTickets
    }

    override fun toString(): String {
        // contentToString prints the array elements, or null, instead of the array identity.
        return "FilterParams(ticketStatusIndexes=${ticketStatusIndexes.contentToString()}, departureStationId=$departureStationId, destinationStationId=$destinationStationId, passengerIds=${passengerIds.contentToString()}, purchaseStartDate=$purchaseStartDate, purchaseEndDate=$purchaseEndDate, departureStartDate=$departureStartDate, departureEndDate=$departureEndDate)"
    }

    /**
     * Reads values in the same order that writeToParcel writes them; changing one order without
     * the other assigns values to the wrong fields. createIntArray and createLongArray return null
     * for arrays that were written as null.
     */
    protected constructor(parcel: Parcel) : this(
        parcel.createIntArray(),
        BilletUtils.readNullableLong(parcel),
        BilletUtils.readNullableLong(parcel),
        parcel.createLongArray(),
        BilletUtils.readNullableDate(parcel),
        BilletUtils.readNullableDate(parcel),
        BilletUtils.readNullableDate(parcel),
        BilletUtils.readNullableDate(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeIntArray(ticketStatusIndexes)
        BilletUtils.writeNullableLong(departureStationId, dest)
        BilletUtils.writeNullableLong(destinationStationId, dest)
        dest.writeLongArray(passengerIds)
        BilletUtils.writeNullableDate(purchaseStartDate, dest)
        BilletUtils.writeNullableDate(purchaseEndDate, dest)
        BilletUtils.writeNullableDate(departureStartDate, dest)
        BilletUtils.writeNullableDate(departureEndDate, dest)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through the static CREATOR field, which a companion object with
     * this name provides.
     */
    companion object CREATOR : Parcelable.Creator<TicketFilterParams> {
        override fun createFromParcel(parcel: Parcel): TicketFilterParams {
            return TicketFilterParams(parcel)
        }

        override fun newArray(size: Int): Array<TicketFilterParams?> {
            return arrayOfNulls(size)
        }
    }
}
