/*
 * Builds an in-memory graph from a RouteManager. load first records each route and creates every
 * stop and platform once by id, so routes share them. It then links each platform to the neighbor
 * its route reports, together with the pair's second value.
 */
package com.garratro.billet.clientv2.maps.path

import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.utils.NonNullPair
import com.google.android.gms.maps.model.LatLng

class PathGraph(
    private val languageCode: String,
) {

    private val routesMap = mutableMapOf<Long, PathRoute>()
    private val stopsMap = mutableMapOf<Long, RouteStop>()
    private val platformsMap = mutableMapOf<Long, PathPoint>()

    /**
     * Returns the backing map itself rather than a copy, so entries added by a later load call
     * show through.
     */
    fun getRoutes(): Map<Long, PathRoute> {
        return routesMap
    }

    fun getStops(): Map<Long, RouteStop> {
        return stopsMap
    }

    fun getPlatforms(): Map<Long, PathPoint> {
        return platformsMap
    }

    fun distanceBetween(p1: LatLng, p2: LatLng): Float {
        return MapRoute.distanceMeters(p1, p2)
    }

    fun load(rm: RouteManager) {
        // маршруты
        for (route in rm.routes) {
            val mapRoute = PathRoute(
                routeId = route.id,
                name = route.name
            )
            routesMap[mapRoute.routeId] = mapRoute

            // остановки
            for (stop in route.stops) {
                // getOrPut makes a stop served by several routes a single RouteStop object, so
                // each route's stop map points to the same instance.
                val mapStop = stopsMap.getOrPut(stop.id) {
                    RouteStop(original = stop, name = stop.getLocalizedName(languageCode))
                }
                mapRoute.getStopsById()[mapStop.stopModel.id] = mapStop

                // платформы
                for (point in stop.allPoints) {
                    val mapPlatform = platformsMap.getOrPut(point.id) {
                        PathPoint(original = point)
                    }
                    mapStop.pointMap[mapPlatform.stop.id] = mapPlatform
                }
            }
        }

        // пересадки
        for (route in rm.routes) {
            // Runs only after the first pass has filled platformsMap. A platform that is missing
            // from it, or has no neighbor, is skipped. A later assignment to the same platform's
            // transferLink replaces an earlier one.
            for (stop in route.stops) {
                for (point in stop.getPointsForRoute(route)) {
                    val tp = route.findNeighbor(point) ?: continue
                    val from = platformsMap[point.id] ?: continue
                    val to = platformsMap[tp.first.id] ?: continue
                    from.transferLink = NonNullPair(to, tp.second)
                }
            }

        }
    }
}
