/*
 * Answers route-planning queries over a RouteManager. The constructor loads a PathGraph and wraps
 * it in a RouteGraph. findPaths runs a fresh PathFinder for one stop pair and flattens each found
 * path into RawPathStep values with its cost. buildSteps turns one such step list into display
 * items by letting each item absorb the following ones it matches.
 */
package com.garratro.billet.clientv2.maps.path

import app.data.UserPreferences
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.Stop
import com.google.android.gms.maps.model.LatLng

class PathSearch(
    private val externalRouteManager: RouteManager,
    settings: UserPreferences,
    maxTransfers: Int,
) {

    private val graph = PathGraph(
        languageCode = settings.language,
    )

    private val context: RouteGraph

    /**
     * The graph is loaded before it is passed to RouteGraph, so RouteGraph receives filled maps.
     */
    init {
        graph.load(externalRouteManager)

        context = RouteGraph(
            graph = graph,
        )
    }

    fun nearestStops(
        location: LatLng,
        count: Int,
        maxDistance: Float = Float.MAX_VALUE
    ): List<Stop> {
        // count is applied before maxDistance, so fewer than count stops can come back. With count
        // 3 and distances of 10, 50 and 900 m against a 100 m limit, two stops are returned.
        return externalRouteManager
            .stops
            .map { StopHolder(it, externalRouteManager.distanceBetween(location, it.latLng)) }
            .sortedBy { it.distanceMeters }
            .take(count)
            .filter { it.distanceMeters <= maxDistance }
            .map { it.stop }
    }

    fun searchPaths(
        start: List<Stop>,
        end: List<Stop>,
        weigher: (List<RawPathStep>) -> Float,
    ): List<Path2Result> {
        // Tries every start with every end and concatenates the results in that order, without
        // sorting by weight or removing duplicates.
        return buildList {
            for (startNode in start) {
                for (endNode in end) {
                    val paths = findPaths(startNode, endNode, weigher)
                    addAll(paths)
                }
            }
        }
    }

    fun findPaths(
        start: Stop,
        end: Stop,
        weigher: (List<RawPathStep>) -> Float,
    ): List<Path2Result> {
        val finder = PathFinder(context)
        val paths = finder.findPaths(
            fromStop = start,
            toStop = end,
            weigher = weigher,
        )
        return paths.map { path ->
            Path2Result(
                steps = path.getEdges().map {
                    RawPathStep(
                        it.start.stop,
                        it.end.stop,
                        it.type,
                        it.weight,
                    )
                },
                weight = path.getCost(),
            )
        }
    }

    fun buildSteps(steps: List<RawPathStep>, start: LatLng? = null, end: LatLng? = null): List<PathItem> {
        val pathItems = mutableListOf<PathItem>()

        // An empty step list yields no items, even when start or end points are given.
        if (steps.isEmpty()) {
            return pathItems
        }

        if (start != null) {
            pathItems.add(StartStep(
                fromLatLng = start,
                firstStep = steps.first()
            ))
        }

        for (step in steps) {
            val item = step.createStep()
            if (pathItems.isEmpty()) {
                pathItems.add(item)
            } else {
                val last = pathItems.last()
                // matches both tests and merges. When it returns true, the previous item has
                // already taken in this step, so the new item is dropped.
                if (!last.matches(item)) {
                    pathItems.add(item)
                }
            }
        }

        if (end != null) {
            pathItems.add(ArrivalStep(lastStep = steps.last(), endLatLng = end))
        }

        return pathItems
    }

    private data class StopHolder(
        val stop: Stop,
        val distanceMeters: Float,
    )

    data class Path2Result(
        val steps: List<RawPathStep>,
        val weight: Float,
    )

    enum class EdgeType {
        RIDE,
        TRANSFER_WALK,
        TRANSFER_SAME_STOP,
    }
}
