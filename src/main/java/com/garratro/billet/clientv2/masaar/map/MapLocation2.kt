package com.garratro.billet.clientv2.masaar.map

import com.google.android.gms.maps.model.LatLng

data class MapLocation2(
    val latLng: LatLng,
    val zoom: Float
){
    /**
     * Prints as "MapLocation", not the class name MapLocation2.
     */
    override fun toString(): String = "MapLocation(latLng=$latLng, zoom=$zoom)"
}
