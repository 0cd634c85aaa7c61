package com.garratro.billet.clientv2.train

/**
 * Holder class for information about seat occupation.
 *
 * An instance of this class is returned by [PersonSeatManager.getSeatInfo].
 */
data class SeatInfo(
    /**
     * The name of the occupier of the seat, or null if the seat is not assigned.
     */
    val occupierName: String?,
    val occupierId: String?,
    /**
     * The formatted price of this seat.
     */
    val priceDisplay: String,
    /**
     * True if the current person may select this seat, or false otherwise.
     */
    val selectable: Boolean
)
