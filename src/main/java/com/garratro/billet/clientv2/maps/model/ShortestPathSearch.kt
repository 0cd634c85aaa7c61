/*
 * Runs Dijkstra's shortest-path search over the edge map with edge weights as costs, then rebuilds
 * the node chain to a target from the predecessor links it recorded. search must run before
 * buildPath; it clears all four collections first, so one instance can be reused but only answers
 * for the latest start. The closest frontier node is found by a linear scan rather than a priority
 * queue.
 */
package com.garratro.billet.clientv2.maps.model

import com.garratro.billet.commonlib.utils.DoubleKeyMap
import java.util.LinkedList

class ShortestPathSearch(private val edges: DoubleKeyMap<StopRoutePoint, StopRoutePoint, Edge>) {
    private val visited: MutableSet<StopRoutePoint> = LinkedHashSet()
    private val frontier: MutableSet<StopRoutePoint> = LinkedHashSet()
    private val previous: MutableMap<StopRoutePoint, StopRoutePoint> = LinkedHashMap()
    private val distances: MutableMap<StopRoutePoint, Int> = LinkedHashMap()

    private fun relax(node: StopRoutePoint) {
        unvisitedNeighbors(node).forEach { neighbor ->
            if (distanceOf(neighbor) > distanceOf(node) + edgeCost(node, neighbor)) {
                distances[neighbor] = distanceOf(node) + edgeCost(node, neighbor)
                previous[neighbor] = node
                frontier.add(neighbor)
            }
        }
    }

    private fun edgeCost(a: StopRoutePoint, b: StopRoutePoint): Int {
        return edges.get(a, b)?.weight ?: 0
    }

    private fun closest(set: Set<StopRoutePoint>): StopRoutePoint? {
        var result: StopRoutePoint? = null
        for (node in set) {
            // Strict less-than keeps the earliest inserted node on ties, since the set keeps
            // insertion order.
            if (result == null || distanceOf(node) < distanceOf(result)) {
                result = node
            }
        }
        return result
    }

    private fun distanceOf(node: StopRoutePoint): Int {
        return distances[node] ?: Int.MAX_VALUE
    }

    private fun unvisitedNeighbors(node: StopRoutePoint): List<StopRoutePoint> {
        val result: MutableList<StopRoutePoint> = ArrayList()
        val neighbours = edges.getRow(node)
        if (neighbours != null) {
            for (pt in neighbours.keys) {
                if (!visited.contains(pt)) {
                    result.add(pt!!)
                }
            }
        }
        return result
    }

    @Throws(InterruptedException::class)
    fun search(start: StopRoutePoint) {
        visited.clear()
        frontier.clear()
        distances.clear()
        previous.clear()
        distances[start] = 0
        frontier.add(start)
        while (frontier.isNotEmpty()) {
            closest(frontier)?.let { node ->
                visited.add(node)
                frontier.remove(node)
                relax(node)
            }
            // Checked once per settled node; Thread.interrupted also clears the flag.
            if (Thread.interrupted()) {
                throw InterruptedException()
            }
        }
    }

    fun buildPath(target: StopRoutePoint?): LinkedList<StopRoutePoint>? {
        var waypoint = target
        val result = LinkedList<StopRoutePoint>()
        // null when the target was never reached or is the start, which never gets a predecessor.
        if (waypoint == null || previous.get(waypoint) == null) {
            return null
        }
        result.add(waypoint)
        while (previous[waypoint] != null) {
            waypoint = previous[waypoint]!!
            result.add(waypoint)
        }
        // Example: links B to A and C to B with target C collect C, B, A, reversed to A, B, C.
        result.reverse()
        return result
    }
}
