/*
 * Shows a point of interest on a track's map. Bounds are built from the nearest stops and then
 * stretched southwards. The POI's marker is reused or created, kept under its id and added to the
 * map. Finally the camera animates over 300 ms to the bounds, with 16 dp of padding.
 */
package com.garratro.billet.clientv2.maps

import com.garratro.billet.commonlib.utils.dpToPxInt
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import places.Poi

suspend fun setPoi(poi: Poi,track: ContentMapTrack) {
    val poiPosition = LatLng(poi.latitude, poi.longitude)
    val sortedStops = track.mapModel.stops.sortedWith(DistanceComparator(poiPosition))
    var bounds = LatLngBounds(poiPosition, poiPosition)
    // Covers up to four of the nearest stops, mirrored around the point of interest
    val top = (sortedStops.size - 1).coerceAtMost(3)
    for (i in 0..top) {
        val diffX = poi.latitude - sortedStops[i].latLng.latitude
        val diffY = poi.longitude - sortedStops[i].latLng.longitude
        bounds = bounds.including(LatLng(poi.latitude - diffX, poi.longitude - diffY))
                .including(LatLng(poi.latitude - diffX, poi.longitude + diffY))
                .including(LatLng(poi.latitude + diffX, poi.longitude - diffY))
                .including(LatLng(poi.latitude + diffX, poi.longitude + diffY))
    }
    // Extends the area southwards to leave room below the point of interest
    val height = poi.latitude - bounds.southwest.latitude
    // For example, a POI at latitude 10.0 with the southwest corner at 9.9 gives a height of 0.1,
    // so the corner moves down to 9.7.
    bounds = bounds.including(LatLng(bounds.southwest.latitude - height * 2, poi.longitude))

    // An existing marker for this id is reused; otherwise a new PoiMarker is created, and either
    // one is stored under the POI id.
    val marker=track.markersById[poi.id] ?: PoiMarker(poi)
    marker.addToMap(track.googleMap)
    track.markersById[poi.id]=marker
    track.googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, dpToPxInt(16)),
            300,
            null)
}
