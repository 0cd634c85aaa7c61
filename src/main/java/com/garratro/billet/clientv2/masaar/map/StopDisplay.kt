/*
 * Holds one stop row's data; equality compares every field, including the mutable flags.
 */
package com.garratro.billet.clientv2.masaar.map

data class StopDisplay(
    val id: Long,
    var isRecent: Boolean,
    var isSaved: Boolean,
    val isTrips: Boolean,
    val name: String,
    val routeNames:String,
    val distanceKm: Float
)
