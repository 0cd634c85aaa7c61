/*
 * Declares the contract for the owner of all routes, stops and transports on a Google map. It
 * takes raw route data in, looks items up by id, chooses which routes are shown or detached, finds
 * the nearest stop and loads transport data from a data source. Distance has a default that
 * delegates to the spherical formula on MapRoute. Both factories build the same implementation
 * class.
 */
package com.garratro.billet.clientv2.maps.model

import app.data.AppSettings
import appeal.NetworkResult
import com.garratro.billet.clientv2.maps.impl.ImplRoutesManagerSaptco
import com.garratro.billet.commonlib.dd.domain.routes.Route
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope

interface RouteManager {

    val transports: List<Transport>

    val routes: List<MapRoute>

    val stops: List<Stop>

    fun getRouteById(routeId: Long?): MapRoute?
    fun getTransportById(transportId: Long) : Transport?
    fun getStopById(stopId: Long?) : Stop?

    fun clearAll(googleMap: GoogleMap?) // удаляет все маршруты


    /**
     * Обработать данные routes
     */
    suspend fun processRoutesRaw(lifecycleScope: CoroutineScope, routesRaw : List<Route>, lang : String)

    fun addTransport(transport: Transport)

    fun showOnlyRoutes(activeRoutes: Collection<MapRoute>, googleMap: GoogleMap?) // показывает только переданные маршруты

    fun showOnlyRouteGroups(routes: Collection<MapRoute>, googleMap: GoogleMap?)

    fun detachFromMap(googleMap: GoogleMap?)

    fun findNearestStop(location: LatLng, searchStops: List<Stop>?): Stop?

    /**
     * Distance between 2 geographical locations
     */
    fun distanceBetween(p1: LatLng, p2: LatLng): Float {
        // Haversine on a sphere scaled by a mean Earth radius in meters, so results for long
        // distances differ slightly from ellipsoid-based measures.
        return MapRoute.distanceMeters(p1, p2)
    }

    /**
     * Возвращает остановки, которые входят в переданный маршрут.
     */
    fun getGroupsForRoute(route: MapRoute): Set<Stop>

    fun setZoom(zoom: Float)

    suspend fun loadTransport(source: RouteDataSource, transportId: Long?): NetworkResult<Set<Transport>>?

    companion object MapManagerFactory {

        fun create(): RouteManager {
            return ImplRoutesManagerSaptco()
        }

        // A bare create() resolves to the overload above, because Kotlin prefers the candidate
        // that fills no parameter from a default. This one is reached only when an argument,
        // possibly null, is passed.
        fun create(appSettings: AppSettings? = null): RouteManager {
            return ImplRoutesManagerSaptco(appSettings)
        }

    }
}
