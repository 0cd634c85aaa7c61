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
    val subtitle: String?

    /** The vehicle type short name (for example "bus"), looked up in TransportType for display. */
    val transportType: String?
    val route: MapRoute

    /** The latest reported position. */
    val position: LatLng

    /** The position reported before the latest one; together they give the direction of travel. */
    val lastPosition: LatLng

    /** The route point the vehicle is at or last passed, null until it is placed on its route. */
    val point: RoutePoint?

    /** True while the vehicle has a path along its route; idle vehicles cannot be boarded. */
    val isActive: Boolean

    /** The direction of the route point the vehicle is at (see RoutePoint.direction). */
    val direction: Int?
    val isAtStop: Boolean
    val index: Int

    /** Seconds the vehicle stands at the given stop; null asks for the rest of the current stop. */
    fun getDwellTime(stop: Stop?): Int
    fun getZIndex(currentStop: Stop?): Int
    fun removeLabel(map: GoogleMap?)
    fun setZoom(k: Float)
    fun setPath(stop: RoutePoint,
        positions: List<NonNullPair<RoutePoint, Long>>)

    /** The vehicle is off its route: it keeps its position and loses its path. */
    fun setIdle(distanceMeters: Int, pointCount: Int)

    fun addMarkers(map: GoogleMap?)
    fun clearMarkers(map: GoogleMap?)
    fun moveBetween(current: LatLng, previous: LatLng)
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
