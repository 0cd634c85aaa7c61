/*
 * Builds, once at construction, a weighted directed graph whose nodes wrap every route point of
 * every stop in a RouteManager, and answers journey queries on it. Edges come from three builders:
 * walks between nearby stops, changes between points of one stop, and rides to each point's
 * nearestPoint. findPath runs ShortestPathSearch from the start stop's first point, maps the
 * returned node chain back to edges and PathSteps, and then merges neighbouring steps. The search
 * minimises summed weight, not travel time.
 */
package com.garratro.billet.clientv2.maps.model

import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DoubleKeyMap
import com.garratro.billet.commonlib.utils.FormatHelper
import java.util.Date

class RouteFinder(routeManager: RouteManager, private val languageCode: String) {
    private val stopPoints: Map<RoutePoint, StopRoutePoint>
    private val edges: DoubleKeyMap<StopRoutePoint, StopRoutePoint, Edge>

    init {
        BilletUtils.logTrace("----- START GRAPH BUILD -----")
        val startTime = Date()
        // The edge builders look nodes up in this map with !!, so it must be complete before they
        // run.
        stopPoints = buildStopPoints(routeManager)
        edges = DoubleKeyMap()
        edges.putAll(transferWalkEdges(routeManager, stopPoints))
        edges.putAll(sameStopEdges(routeManager, stopPoints))
        edges.putAll(rideEdges(routeManager, stopPoints))
        BilletUtils.logTrace("----- END GRAPH BUILD, MILLIS: ${FormatHelper.formatInteger(Date().time - startTime.time)} -----")
    }

    @Throws(InterruptedException::class)
    fun findPath(start: Stop, end: Stop): List<PathStep> {
        BilletUtils.logTrace("----- SEARCH START -----")
        val startTime = Date()
        val result = ArrayList<PathStep>()
        // allPoints is a Set, so the chosen point follows its iteration order; a stop without
        // points yields an empty list.
        val startPoint = start.allPoints.firstOrNull() ?: return result
        val startNode = stopPoints[startPoint] ?: return result
        val endPoint = end.allPoints.firstOrNull() ?: return result
        val endNode = stopPoints[endPoint] ?: return result
        val algorithm = ShortestPathSearch(edges)
        algorithm.search(startNode)

        val path = algorithm.buildPath(endNode)
        // null means the end node was never reached or is the start node itself.
        if (path == null || path.size < 2) {
            return result
        }
        var pathSteps = ArrayList<Edge>()
        for (i in 0 until path.size - 1) {
            // Each consecutive pair was linked through this same edge map during the search, so
            // the lookup cannot miss.
            val edge = edges[path[i], path[i + 1]]!!
            pathSteps.add(edge)
        }
        pathSteps.forEach { step ->
            result.add(PathStep.create(step, languageCode))
        }

        // Merge neighbouring steps until no more pairs can be merged
        var updated = true
        // Each pass merges disjoint neighbouring pairs from left to right. Example: steps A, B, C
        // that all merge give AB, C after pass one and ABC after pass two; pass three merges
        // nothing and ends the loop.
        while (updated) {
            val newPathSteps = ArrayList<PathStep>()
            updated = false
            var index = 0
            while (index < result.size) {
                val currentStep = result[index]
                val mergedNextStep = if (index < result.size - 1) currentStep.merge(result[index + 1]) else null

                if (mergedNextStep != null) {
                    newPathSteps.add(mergedNextStep)
                    // Skips the step just folded in, so together with the increment below the
                    // index moves by two.
                    index++
                    updated = true
                } else {
                    newPathSteps.add(currentStep)
                }
                index++
            }

            result.clear()
            result.addAll(newPathSteps)
        }

        BilletUtils.logTrace("----- SEARCH DONE, MILLIS: ${FormatHelper.formatInteger(Date().time - startTime.time)} -----")
        return result
    }

    /**
     * Each point with a nearestPoint gets one RIDE edge to that pair's first point, whose time is
     * the second value truncated, e.g. 42.9 becomes 42; that destination must belong to some stop,
     * or the !! lookup throws.
     */
    private fun rideEdges(
        routeManager: RouteManager,
        stopPoints: Map<RoutePoint, StopRoutePoint>
    ): DoubleKeyMap<StopRoutePoint, StopRoutePoint, Edge> {
        val result = DoubleKeyMap<StopRoutePoint, StopRoutePoint, Edge>()
        routeManager.stops.forEach { source ->
            source.allPoints.forEach { sourcePoint ->
                sourcePoint.nearestPoint?.let { ride ->
                    val sourceStopPoint = stopPoints[sourcePoint]!!
                    val destinationStopPoint = stopPoints[ride.first]!!
                    val duration = ride.second.toFloat().toInt()
                    result.put(sourceStopPoint, destinationStopPoint, Edge(
                        sourceStopPoint,
                        destinationStopPoint,
                        RIDE_WEIGHT,
                        Edge.EdgeType.RIDE,
                        duration
                    ))
                }
            }
        }
        return result
    }

    /**
     * Links each ordered pair of distinct points of one stop at SAME_STOP_WEIGHT and zero time;
     * three points give six edges, one point gives none.
     */
    private fun sameStopEdges(
        routeManager: RouteManager,
        stopPoints: Map<RoutePoint, StopRoutePoint>
    ): DoubleKeyMap<StopRoutePoint, StopRoutePoint, Edge> {
        val result = DoubleKeyMap<StopRoutePoint, StopRoutePoint, Edge>()
        routeManager.stops.forEach { stop ->
            val points = ArrayList(stop.allPoints)
            if (points.size != 1) {
                for (i in points.indices) {
                    for (j in points.indices) {
                        if (i == j) continue
                        val src = stopPoints[points[i]]!!
                        val dest = stopPoints[points[j]]!!
                        result.put(src, dest, Edge(src, dest, SAME_STOP_WEIGHT, Edge.EdgeType.TRANSFER_SAME_STOP, 0))
                    }
                }
            }
        }
        return result
    }

    /**
     * A point listed under two stops keeps the node of the later stop, since the HashMap
     * assignment replaces the earlier one.
     */
    private fun buildStopPoints(routeManager: RouteManager): Map<RoutePoint, StopRoutePoint> {
        val result = HashMap<RoutePoint, StopRoutePoint>()
        routeManager.stops.forEach { stop ->
            stop.allPoints.forEach { point ->
                result[point] = StopRoutePoint(stop, point)
            }
        }
        return result
    }

    /**
     * Checks every ordered pair of distinct stops, so each close pair is linked both ways; stops
     * strictly under TRANSFER_RADIUS meters apart get an edge from every point of one to every
     * point of the other, with the distance in whole meters as time. Stops with 2 and 3 points
     * give 6 edges each way.
     */
    private fun transferWalkEdges(
        routeManager: RouteManager,
        stopPoints: Map<RoutePoint, StopRoutePoint>
    ): DoubleKeyMap<StopRoutePoint, StopRoutePoint, Edge> {
        val result = DoubleKeyMap<StopRoutePoint, StopRoutePoint, Edge>()
        val stops = routeManager.stops
        for (i in stops.indices) {
            for (j in stops.indices) {
                if (i == j) continue
                val distance =
                    MapRoute.distanceMeters(stops[i].latLng, stops[j].latLng)
                if (distance < TRANSFER_RADIUS) {
                    val srcStops = stops[i].allPoints
                    val destStops = stops[j].allPoints
                    srcStops.forEach { srcStop ->
                        destStops.forEach { destStop ->
                            val sourceStopPoint = stopPoints[srcStop]!!
                            val destStopPoint = stopPoints[destStop]!!
                            result.put(sourceStopPoint, destStopPoint, Edge(
                                    sourceStopPoint,
                                    destStopPoint,
                                    WALK_WEIGHT,
                                    Edge.EdgeType.TRANSFER_WALK,
                                    distance.toInt()
                                ))
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Only the weights steer the search: nine ride hops (9) still cost less than one walk (10).
     */
    companion object {
        /**
         * Each stop point within this radius will be connected by walk edge
         */
        private const val TRANSFER_RADIUS = 1000

        const val MAX_ROUTE_DISTANCE = 2500

        /**
         * Transfer between stop points of the same stop.
         */
        private const val SAME_STOP_WEIGHT = 3

        /**
         * Weight of walk edges between nearby stops
         */
        private const val WALK_WEIGHT = 10

        /**
         * Edges between stops connected by route
         */
        private const val RIDE_WEIGHT = 1
    }
}
