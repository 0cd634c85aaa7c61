/*
 * Holds a price in cents, with its currency, for one work order, class and profile.
 */
package com.garratro.billet.commonlib.trip.domain.intercity

data class ClassProfilePrice(
    val workOrderId: Long,
    val classId: Long,
    val profileId: Long,
    val priceCents: Long,
    val currency: String
)
