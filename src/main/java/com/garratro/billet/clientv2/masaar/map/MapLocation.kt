/*
 * Holds a map position and a zoom level together as one immutable value.
 */
package com.garratro.billet.clientv2.masaar.map

import com.google.android.gms.maps.model.LatLng

data class MapLocation(
    val latLng: LatLng,
    val zoom: Float
)
