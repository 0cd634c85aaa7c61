/*
 * Builds up to ten BusList legs for the stops nearest a location. Stops are sorted by distance.
 * For each stop and each of its routes, every route point not yet used becomes an entry, paired
 * with the first arriving transport that runs in that point's direction. visitedPoints is shared
 * by all helpers during one call and is cleared at its start, so a route point is used at most
 * once per search. The nearest stop's localized name is passed to languageCallback before the legs
 * are built.
 */
package com.garratro.billet.clientv2.maps

import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.clientv2.maps.model.Transport
import com.garratro.billet.commonlib.utils.NonNullPair
import com.google.android.gms.maps.model.LatLng

class NearestBusHelper(
    private val routeManager: RouteManager,
    private val currentLanguage: String,
    private val languageCallback: ((String) -> Unit)?
) {
    private val visitedPoints = HashSet<RoutePoint>()

    /**
     * The first arrival whose transport direction equals the point's direction wins, so the order
     * of arrivals matters. If none match, bus stays null and schedulePosition stays 0. The point
     * is marked visited so later stops and routes skip it.
     */
    private fun createLegResult(
        arrivals: List<NonNullPair<Transport, Int>>,
        nextPoint: RoutePoint,
        visited: MutableSet<RoutePoint>
    ): EntityDirectionStopBus {
        var bus: Transport? = null
        var schedulePosition = 0
        val direction = nextPoint.direction
        for (arrival in arrivals) {
            if (arrival.first.direction == direction) {
                bus = arrival.first
                schedulePosition = arrival.second
                break
            }
        }
        visited.add(nextPoint)
        return EntityDirectionStopBus(nextPoint, bus, schedulePosition)
    }

    /**
     * Takes the route's point group whose first point has the requested direction and returns its
     * unvisited point closest to current. For example, with candidates at 120 m and 40 m, it
     * returns the 40 m point. It returns null when no group matches or every point is visited.
     */
    private fun findNextPoint(
        current: RoutePoint,
        direction: Int,
        visited: Set<RoutePoint>
    ): RoutePoint? {
        val list = current.route.pointGroups.firstOrNull { pair ->
            pair.firstOrNull()?.direction == direction
        } ?: return null
        return list.filter { !visited.contains(it) }.map { point ->
            NonNullPair.of(point, MapRoute.distanceMeters(point.latLng, current.latLng))
        }
            .sortedBy { it.second }
            .firstOrNull()?.first
    }

    fun findNearestRoutes(location: LatLng): List<BusList> {
        visitedPoints.clear()
        val buses = ArrayList<BusList>()
        val stops = routeManager.stops.map { stop ->
            NonNullPair.of(stop, MapRoute.distanceMeters(stop.latLng, location))
        }.sortedBy { it.second }
        if (!stops.isNullOrEmpty()) {
            languageCallback?.invoke(stops[0].first.getLocalizedName(currentLanguage))
        }
        for (stop in stops) {
            for (route in stop.first.routes) {
                val points = stop.first.getPointsForRoute(route)
                // A route on which this stop has no points adds no leg at all.
                if (points.isEmpty()) {
                    continue
                }
                val startLeg = BusList()
                val arrivals = route.findTransportsAt(stop.first)
                for (point in points) {
                    if (visitedPoints.contains(point)) {
                        continue
                    }
                    // A leg is still added if every point was already visited, so it can hold no
                    // buses and still count toward the ten.
                    startLeg.addBus(createLegResult(arrivals, point, visitedPoints))
                }
                // Only one direction found here: add the closest unvisited point going the other way
                if (startLeg.buses.size == 1) {
                    val currentRoutePoint = startLeg.buses[0].stopRoutePoint
                    // 1 minus the direction swaps 0 and 1. A null direction is treated as 0, so
                    // the search goes in direction 1.
                    val nextDirectionPoint =
                        findNextPoint(
                            currentRoutePoint,
                            1 - (currentRoutePoint.direction ?: 0),
                            visitedPoints
                        )
                    // A point with no next stop point is not added.
                    if (nextDirectionPoint?.nearestPoint != null) {
                        startLeg.addBus(
                            createLegResult(
                                nextDirectionPoint.route.findTransportsAt(nextDirectionPoint.stop),
                                nextDirectionPoint,
                                visitedPoints
                            )
                        )
                    }
                }
                buses.add(startLeg)
                // Once ten legs exist, the route loop stops here and the check below returns. The
                // remaining routes and stops are never examined.
                if (buses.size >= 10) {
                    break
                }
            }
            if (buses.size >= 10) {
                return buses
            }
        }
        return buses
    }
}
