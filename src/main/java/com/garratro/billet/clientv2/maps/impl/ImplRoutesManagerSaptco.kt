/*
 * Keeps the map's routes, stops and vehicles in three id-keyed hash maps and drives their show,
 * hide, zoom and removal on a GoogleMap. processRoutesRaw rebuilds routes and then stops from raw
 * Route data, and loadTransport fetches vehicle positions and passes them to the TransportLocator,
 * which looks up routes and registers vehicles back through this manager. The zoom scale is shared
 * state: setZoom pushes it to every stop and vehicle, loadTransport hands it to new vehicles, and
 * clearAll resets it to 1. Vehicles whose route id is not yet built are skipped, so routes must be
 * loaded first.
 */
package com.garratro.billet.clientv2.maps.impl

import android.graphics.Color
import appeal.NetworkResult
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.model.Transport
import com.garratro.billet.clientv2.maps.model.TransportLocator
import com.garratro.billet.commonlib.dd.domain.routes.Route
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.data.AppSettings as AppConfig
import java.util.Comparator
import java.util.HashMap
import java.util.HashSet

class ImplRoutesManagerSaptco(settings: AppConfig? = null) : RouteManager {
    private var zoomScale: Float = ZOOM_FACTOR
    private val routesById = HashMap<Long, MapRoute>()
    private val routeGroupsById = HashMap<Long, Stop>()
    private val transportsById = HashMap<Long, Transport>()
    /**
     * Created with this instance, so the locator reads routes and vehicles through this manager's
     * lookups and adds new vehicles through addTransport.
     */
    private val transportLocator: TransportLocator = TransportLocator.create(this, settings)
    /**
     * Each of these getters returns a new list copied from the map's values, so later changes to
     * the maps do not alter a returned list.
     */
    override val transports: List<Transport> get() = transportsById.values.toList()

    override val routes: List<MapRoute> get() = routesById.values.toList()

    override val stops: List<Stop> get() = routeGroupsById.values.toList()

    override fun getGroupsForRoute(route: MapRoute): Set<Stop> {
        // A stop belongs to the route when it holds at least one point for it; the resulting set
        // has no order.
        val res = HashSet(routeGroupsById.values)
            .filter { it.getPointsForRoute(route).isNotEmpty() }

        return res.toSet()
    }

    override suspend fun loadTransport(
        source: RouteDataSource,
        routeId: Long?
    ): NetworkResult<Set<Transport>>? {
        // A null, zero or negative id gives a null id list instead of a one-element list, e.g. 42
        // becomes listOf(42).
        val routeIds = if ((routeId ?: 0) < 1) null else listOf(routeId!!)
        // A null response is returned as null, and an error result is returned unchanged.
        val stops = source.fetchCommonStops(routeIds) ?: return null
        return when (stops) {
            is NetworkResult.ErrorResult -> stops
            is NetworkResult.SuccessResult -> NetworkResult.SuccessResult(
                transportLocator.updateTransports(stops.payload, zoomScale)
            )
        }
    }

    override fun setZoom(b: Float) {
        // Returning early on an unchanged value avoids rescaling every stop and vehicle.
        if (zoomScale == b) return
        zoomScale = b
        routeGroupsById.values.forEach { it.setScale(b) }
        transportsById.values.forEach { it.setZoom(b) }
    }

    override fun addTransport(transport: Transport) {
        transportsById[transport.id] = transport
    }

    override fun showOnlyRoutes(routes: Collection<MapRoute>, map: GoogleMap?) {
        routesById.values.forEach {
            // Every held route is either shown or hidden; routes in the collection that this
            // manager does not hold are ignored.
            if (routes.contains(it)) it.onShow(map) else (it.onHide(map))
        }
    }

    override fun showOnlyRouteGroups(routes: Collection<MapRoute>, map: GoogleMap?) {
        routeGroupsById.values.forEach { p ->
            val show = routesById.values.any { routes.contains(it) && p.getPointsForRoute(it).isNotEmpty() }
            if (show)
                p.showCircle(map)
            else
                p.hideMarkers(map)
        }
    }

    override fun detachFromMap(map: GoogleMap?) {
        stops.forEach { it.removeMarkers(map) }
        routes.forEach { it.onRemove(map) }
    }

    override fun getRouteById(id: Long?): MapRoute? {
        return if (id == null) null else routesById[id]
    }

    override fun getStopById(id: Long?): Stop? {
        return if (id == null) null else routeGroupsById[id]
    }

    override fun getTransportById(id: Long): Transport? {
        return transportsById[id]
    }

    /**
     * Stops contained in list are skipped, so it acts as an exclusion list. The null check on
     * result takes the first remaining stop's distance, so the initial 0 is never compared.
     * Returns null when no stop remains.
     */
    override fun findNearestStop(latLng: LatLng, list: List<Stop>?): Stop? {
        var result: Stop? = null
        var minDistance = 0F
        routeGroupsById.values.forEach {
            if (list != null) {
                if (list.contains(it)) return@forEach
            }
            val n = MapRoute.distanceMeters(latLng, it.latLng)
            if (result == null || n < minDistance) {
                minDistance = n
                result = it
            }
        }
        return result
    }

    override  fun clearAll(map: GoogleMap?){
        routesById.values.forEach { it.onRemove(map) }
        routesById.clear()
        routeGroupsById.values.forEach { it.removeMarkers(map) }
        routeGroupsById.clear()
        transportsById.values.forEach { it.clearMarkers(map) }
        transportsById.clear()
        zoomScale = ZOOM_FACTOR
    }

    override suspend fun processRoutesRaw(scope: CoroutineScope, routes: List<Route>, s: String) {
        // Building runs on Dispatchers.Default and is awaited, so the caller resumes only after
        // routes and stops are rebuilt.
        scope.async(Dispatchers.Default) {
            buildRoutes(routes, s)
        }.await()
    }

    private fun buildRoutes(routes: List<Route>, s: String) {
        routesById.clear()
        val routesMap = mutableListOf<MapRoute>()


        routes.forEach { r ->
            if (r.active && r.serviceStops != null && !r.isHiddenForMobile) {
                val t = MapRoute.create(this, r, s) ?: return@forEach
                routesMap.add(t)
            }

        }

        // Sorting by name fixes the order in which palette colours are handed out; with 19
        // colours, the 20th route that needs one gets the first colour again.
        routesMap.sortWith(Comparator.comparing(MapRoute::name))

        val defaultColors = routeColors()
        // Routes without a configured colour take the default palette in turn, starting over when it runs out
        var colorIndex = 0
        routesMap.forEach { mapRoute ->
            routesById[mapRoute.id] = mapRoute
            // Colours are set only for routes whose isActive is false, and a colour stored for the
            // route name in AppSettings takes priority over the palette.
            if (!mapRoute.isActive) {
                val c = AppSettings.getInstance().getRouteColor(
                    mapRoute.name
                )
                if (c == null) {
                    mapRoute.color = defaultColors[colorIndex]
                    colorIndex = if (colorIndex + 1 >= defaultColors.size) 0 else colorIndex + 1
                } else mapRoute.color = c

            }
        }
        routeGroupsById.clear()
        // Walks the raw routes again, but only those that produced a MapRoute count; stops without
        // a tripPoint or without points on that route are skipped.
        routes.forEach { r ->
            val route = routesById[r.id]
            if (route != null)r.sortedStops.forEach {
                val stop = it.tripPoint ?: return@forEach
                val points = route.getPointsByStopId(stop.id)
                if (points.isEmpty()) return@forEach

                // A stop shared by several routes is merged: points from later routes are added to
                // the group found under the stop id, and otherwise a new Stop is created and
                // stored under its own id.
                routeGroupsById[stop.id].let {c ->
                    if(c != null){
                        c.addPoints(points)
                        return@forEach
                    }
                }

                val group = Stop.create( points, stop, s)
                routeGroupsById[group.id] = group
            }
        }

    }

    private fun routeColors(): IntArray {
       return intArrayOf(
            Color.rgb(60, 180, 75),
            Color.rgb(0, 130, 200),
            Color.rgb(230, 25, 75),
            Color.rgb(255, 225, 25),
            Color.rgb(245, 130, 48),
            Color.rgb(145, 30, 180),
            Color.rgb(70, 240, 240),
            Color.rgb(240, 50, 230),
            Color.rgb(210, 245, 60),
            Color.rgb(250, 190, 212),
            Color.rgb(0, 128, 128),
            Color.rgb(220, 190, 255),
            Color.rgb(170, 110, 40),
            Color.rgb(255, 250, 200),
            Color.rgb(128, 0, 0),
            Color.rgb(170, 255, 195),
            Color.rgb(128, 128, 0),
            Color.rgb(255, 215, 180),
            Color.rgb(0, 0, 128)
        )
    }

    companion object {
        private const val ZOOM_FACTOR = 1f
    }

}
