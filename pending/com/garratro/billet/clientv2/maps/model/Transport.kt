package com.garratro.billet.clientv2.maps.model

import android.content.Context
import com.garratro.billet.clientv2.maps.impl.TransportMarker
import com.garratro.billet.commonlib.utils.NonNullPair
import com.garratro.billet.commonlib.utils.StringPair
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * One vehicle on a route, with its position and its marker and label on a map. Methods that take a
 * map accept null.
 */
interface Transport {
    val id: Long
    val name: String

    fun getRoute(): MapRoute
    fun getSubtitle(): String?
    fun getStartPosition(): LatLng
    fun getEndPosition(): LatLng
    fun getCurrentPosition(): LatLng
    fun getStop(): RoutePoint?
    fun isAtStop(): Boolean
    fun getIndex(): Int
    fun getZIndex(currentStop: Stop?): Int
    fun removeLabel(map: GoogleMap?)
    fun setScale(k: Float)
    fun setPath(stop: RoutePoint,
        positions: List<NonNullPair<RoutePoint, Long>>)

    fun addMarkers(map: GoogleMap?)
    fun clearMarkers(map: GoogleMap?)
    fun setPositions(start: LatLng, end: LatLng)
    fun moveTo(persTotal: Int, persAwait: Int)
    fun createInfo(): TransportSchedule?
    fun showLabel(context: Context,
        map: GoogleMap?,
        routeName: String,
        schedule: String,
        thisStopSchedule: List<StringPair>?)
    fun isChanged(): Boolean

    companion object {
        /**
         * Every transport is a TransportMarker bound to the given route.
         */
        fun create(route: MapRoute, transportRaw: com.garratro.billet.commonlib.data.common.RoutePoint): Transport {
            return TransportMarker(route, transportRaw)
        }
    }
}
