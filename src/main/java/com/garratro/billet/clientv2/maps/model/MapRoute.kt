package com.garratro.billet.clientv2.maps.model

import android.graphics.PointF
import com.garratro.billet.clientv2.maps.impl.RouteOverlay
import com.garratro.billet.clientv2.maps.impl.RouteOverlay2
import com.garratro.billet.clientv2.maps.impl.RouteCirclePartedImpl
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.dd.domain.routes.Route
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.NonNullPair
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Описывает один route: сырые данные маршрута + свойства и методы.
 * - поддерживает отображение и скрытие маршрута на карте.
 */
interface MapRoute {
    val id: Long         // ИД route
    val order: Int  // сквозной порядковый номер
    val name: String
    val description: String

    /**
     * all the transport running on this route
     */
    val transports: List<Transport>
        get() = manager.transports.filterTo(mutableListOf()) { it.route.id == id }

    val manager: RouteManager

    /**
     * Остановки всех точек маршрута
     */
    val stops: Set<Stop>
        get() {
            val stops = mutableSetOf<Stop>()
            // add all the stops from points of the route
            pointGroups.forEach {
                // Points without a stop are skipped; the set drops stops shared by several points
                // or segments.
                stops.addAll(it.map { p -> p.stop }.filterNotNull())
            }
            return stops
        }

    val length: Float
    var color: Int
    var isActive: Boolean
    val bounds: LatLngBounds
    val pointGroups: List<List<RoutePoint>> // массив сегментов
    val segmentCount: Int

    fun setVisible(visibility: Int)

    /**
     * ищет массив точек для stopId
     */
    fun getPointsByStopId(stopId: Long): Set<RoutePoint>

    fun findNeighbor(point: RoutePoint): NonNullPair<RoutePoint, Float>? // находит ближайшую точку

    /**
     * Возвращает stopId точки
     */
    fun getStopId(point: RoutePoint?): Long?

    /**
     * List of stops which are on the route for supplied tranport
     */
    fun getStopsOnRoute(transport: Transport?): List<NonNullPair<Stop, Int>>?

    /**
     * Returns list of transport(with earliest time required to come to supplied stop)
     */
    fun findTransportsAt(stop: Stop?): List<NonNullPair<Transport, Int>>

    fun findBoardingPoint(transport: Transport): RoutePoint?

    /**
     * Return the list of points on route from supplied point and times to reach them
     */
    fun getTimedStops(transport: Transport, from: RoutePoint, speedMeterPerSecond: Float): List<NonNullPair<RoutePoint, Long>>

    fun getPointsBetween(from: RoutePoint, to: RoutePoint): List<RoutePoint>

    fun onShow(googleMap: GoogleMap?)
    fun onHide(googleMap: GoogleMap?)      // скрывает все элементы этого route с карты
    fun onRemove(googleMap: GoogleMap?)  // удаляет все элементы этого route с карты

    companion object RouteHelper {

        const val ROUTE_WIDTH_THIN = 1f
        const val ROUTE_WIDTH_MEDIUM = 2f
        const val ROUTE_WIDTH_WIDE = 3f
        const val ROUTE_WIDTH_BOLD = 4f
        const val ROUTE_WIDTH_SELECTED = 7f
        const val ROUTE_WIDTH_HIGHLIGHT = 8f
        const val MARKER_SIZE_LARGE = 18
        const val MARKER_SIZE_SMALL = 14
        const val MARKER_MIN = 5
        // Anchors are fractions of the marker size: center, and bottom-center for pin-like
        // markers.
        val centerAnchor = PointF(0.5f, 0.5f)
        val bottomAnchor = PointF(0.5f, 1.0f)
        // Orders by order, then by name on ties; a new comparator is built on each access.
        val comparator: Comparator<MapRoute>
            get() = Comparator { r1, r2 ->
                val diff = r1.order.compareTo(r2.order)
                if (diff == 0) r1.name.compareTo(r2.name) else diff
            }

        /**
         * @return distance of two geographic points in meters
         */
        fun distanceMeters(p1: LatLng, p2: LatLng): Float {
            // 6371009 m is the mean Earth radius; radians times radius gives great-circle
            // distance, e.g. 1 degree of latitude ≈ 0.017453 × 6371009 ≈ 111195 m.
            return centralAngleBetween(p1, p2).toFloat() * 6371009f
        }

        /**
         * Creates the route implementation matching the raw route data, or null for routes with less than 2 points
         */
        fun create(manager: RouteManager, routeRaw: Route, languageCode: String): MapRoute? {
            // Fewer than two points cannot form a line, so the route is logged and skipped.
            if (routeRaw.getSortedStops().size < 2) {
                AuditEvent.log("log", "----- EMPTY ROUTE ID: " + routeRaw.id)
                return null
            }
            try {
                // A segmented build that throws falls back to circular or linear; exceptions from
                // those two are logged and give null.
                if (routeRaw.hasMultipleMasks()) {
                    try {
                        return RouteCirclePartedImpl(manager, routeRaw, languageCode)
                    } catch (e: Exception) {
                        // falls back to the other route types
                    }
                }
                // A circular route ends at the stop where it starts.
                val sorted = routeRaw.getSortedStops()
                val firstStopId = sorted.first().tripPoint?.id
                if (firstStopId != null && firstStopId == sorted.last().tripPoint?.id) {
                    return RouteOverlay(manager, routeRaw, languageCode)
                }
                return RouteOverlay2(manager, routeRaw, languageCode)
            } catch (e: Exception) {
                BilletUtils.logException(e)
                return null
            }
        }

        private fun centralAngle(d: Double) : Double {
            // Haversine formula: central angle = 2·asin(√h).
            return 2 * asin(sqrt(d))
        }

        private fun centralAngleBetween(p1: LatLng, p2: LatLng) : Double {
            return centralAngleByCoords(
                Math.toRadians(p1.latitude),
                Math.toRadians(p1.longitude),
                Math.toRadians(p2.latitude),
                Math.toRadians(p2.longitude)
            )
        }

        private fun centralAngleByCoords(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            return centralAngle(haversineTerm(lat1, lat2, lng1 - lng2))
        }

        // sin²(d/2), the haversine of angle d.
        private fun haversineSin(d: Double) : Double {
            val sind = sin(d * 0.5)
            return sind * sind
        }
        private fun haversineTerm(lat1: Double, lat2: Double, d2: Double) : Double {
            // h = hav(Δlat) + cos(lat1)·cos(lat2)·hav(Δlng), all in radians.
            return haversineSin(lat1 - lat2) + haversineSin(d2) * cos(lat1) * cos(lat2)
        }
    }
}
