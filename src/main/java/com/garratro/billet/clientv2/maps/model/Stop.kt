/*
 * Declares the model of a map stop: its points on routes, position, names, selection state and map
 * drawing calls, with factories that build StopCircle instances.
 */
package com.garratro.billet.clientv2.maps.model

import android.content.Context
import com.garratro.billet.clientv2.maps.impl.StopCircle
import com.garratro.billet.commonlib.data.LatLonRaw
import com.garratro.billet.commonlib.dd.domain.routes.Route
import com.garratro.billet.commonlib.utils.StringPair
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

interface Stop {
    val id: Long
    var state: StopState
    fun getLocalizedName(languageCode: String): String
    /**
     * RouteFinder makes a graph node for each of these points and starts or ends a search at the
     * first one.
     */
    val allPoints: Set<RoutePoint>
    val latLng: LatLng
    val routes: Set<MapRoute>
    fun getPointsForRoute(route: MapRoute): Set<RoutePoint>
    fun getSortedPoints(currentRoute: MapRoute?): StopSchedule
    fun setSelectedRoute(route: MapRoute?)
    fun containsText(text: String): Boolean
    fun addPoints(points: Set<RoutePoint>)
    fun setDisplayName(displayName: String)
    fun showCircle(map: GoogleMap?)
    fun hideLabel(map: GoogleMap?)
    fun showLabel(context: Context,
        map: GoogleMap?,
        routeName: String?,
        schedule: List<StringPair>?)
    fun hideMarkers(map: GoogleMap?)
    fun removeMarkers(map: GoogleMap?)
    fun setScale(k: Float)
    /** Opacity of the stop's circle marker, applied when the circle is shown. */
    var alpha: Float

    companion object {
        fun create(parentPoints: Set<RoutePoint>, stopRaw: Route.StopPoint, languageCode: String): Stop {
            return StopCircle(parentPoints, stopRaw, languageCode)
        }

        /**
         * Builds a stop from a bare position and name, with id -1, no parent points and an empty
         * language code; coordinates are narrowed to Float, losing some precision.
         */
        fun create(latLng: LatLng, name: String): Stop {
            val stopRaw = Route.StopPoint().apply {
                this.name = name
                this.id = -1
                this.latLon = LatLonRaw(latLng.latitude.toFloat(), latLng.longitude.toFloat())
            }
            return create(hashSetOf(), stopRaw, "")
        }
    }

    enum class StopState {
        NORMAL, SELECTED, START, END
    }
}
