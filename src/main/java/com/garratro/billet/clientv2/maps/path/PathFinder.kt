/*
 * Finds paths between two stops over a RouteGraph, scoring each candidate path with a
 * caller-supplied function. The constructor groups the graph's edges by start point. findPaths
 * then runs one search per point of the source stop, and each search keeps the cheapest path found
 * so far to every point. After all searches it collects the paths that reach the target stop's
 * points. It strips same-stop transfers from both ends, re-scores the result and removes
 * duplicates.
 */
package com.garratro.billet.clientv2.maps.path

import com.garratro.billet.clientv2.maps.model.Stop

class PathFinder(private val graph: RouteGraph) {

    /**
     * Equality and hashing use only the edge sequence, so two paths with equal edges but different
     * weights are treated as the same.
     */
    class WeightedPath(
        val weight: Float,
        val path: List<PathEdge>
    ) {
        fun getEdges() = path
        fun getCost() = weight

        fun copy(
            weight: Float = this.weight,
            path: List<PathEdge> = this.path
        ): WeightedPath = WeightedPath(weight, path)

        /**
         * Points are matched by stop id, through PathPoint.equals.
         */
        fun containsPoint(point: PathPoint): Boolean =
            path.any { it.start == point || it.end == point }

        override fun equals(other: Any?): Boolean {
            return if (other is WeightedPath) {
                if (other.path.size != path.size) {
                    false
                } else {
                    for (i in 0..<path.size) {
                        if (path[i] != other.path[i]) return false
                    }
                    true
                }
            } else false
        }

        override fun hashCode(): Int {
            return path.hashCode()
        }

        override fun toString(): String {
            return "WeightedPath(weight=$weight, path=$path)"
        }
    }

    /**
     * Assigned at the start of findPaths. Until then relax cannot run, because reading an unset
     * lateinit throws.
     */
    private lateinit var weigher: (List<RawPathStep>) -> Float
    /**
     * Cheapest path from the current start point to each point reached so far. It is cleared for
     * every start point.
     */
    private val bestPaths = mutableMapOf<PathPoint, WeightedPath>()
    private val adjacency = mutableMapOf<PathPoint, MutableSet<PathEdge>>()
    /**
     * Extends the stored best path to this point by each outgoing edge. An edge is skipped if its
     * end is already on the path, so no path revisits a point. The weigher scores the whole
     * extended path, so a cost need not be a sum of edge weights. If the result improves on the
     * end point's stored path, it is stored and the end point is queued again.
     */
    private fun relax(point: PathPoint) {
        val edgesSet = adjacency[point] ?: return
        val path = bestPaths[point] ?: return

        for (edge in edgesSet) {
            if (!path.containsPoint(edge.end)) {
                val edges = path.getEdges() + edge

                val weight =  weigher(edges.toSegmentInfos())

                val currentBest = bestPaths[edge.end]
                // A strictly lower cost is required, so on a tie the path found first is kept.
                if (currentBest == null || currentBest.getCost() > weight) {

                    bestPaths[edge.end] = WeightedPath(weight, edges)
                    frontier.add(edge.end)
                }
            }
        }
    }

    private fun List<PathEdge>.toSegmentInfos(): List<RawPathStep> {
        return this.map {
            RawPathStep(
                it.start.stop,
                it.end.stop,
                it.type,
                it.weight
            )
        }
    }

    /**
     * Points whose best path changed and whose outgoing edges still need relaxing. As a set, it
     * holds each point at most once even if it is queued repeatedly.
     */
    private val frontier: MutableSet<PathPoint> = mutableSetOf()

    init {
        for (edge in graph.edges) {
            val edgesSet = adjacency.computeIfAbsent(edge.start) { mutableSetOf() }
            edgesSet.add(edge)
            adjacency[edge.start] = edgesSet
        }
    }

    fun findPaths(
        fromStop: Stop,
        toStop: Stop,
        weigher: (List<RawPathStep>) -> Float
    ): List<WeightedPath> {
        val paths: MutableList<WeightedPath> = mutableListOf()

        // The same stop as source and target yields an empty list.
        if (fromStop.id == toStop.id) return paths

        val startIds = fromStop.allPoints.map { it.id }
        val finishIds = toStop.allPoints.map { it.id }
        // Only ids present in the graph survive the filter. If no point of either stop is in the
        // graph, the result is empty.
        val startPoints =
            graph.pointsById.filter { startIds.contains(it.key) }.values.toList()
        val finishPoints =
            graph.pointsById.filter { finishIds.contains(it.key) }.values.toList()
        this.weigher = weigher

        for (startPoint in startPoints) {

            bestPaths.clear()
            frontier.clear()

            frontier.add(startPoint)
            bestPaths[startPoint] = WeightedPath(
                0.0f,
                emptyList()
            )

            // The loop repeats until no best path improves. A point is removed only after it has
            // been relaxed.
            while (frontier.isNotEmpty()) {
                val point = frontier.first()
                relax(point)
                frontier.remove(point)
            }

            for (finishPoint in finishPoints) {
                // A start point is never its own target.
                if (startPoint == finishPoint) continue

                bestPaths[finishPoint]?.let { paths.add(it) }

            }
        }



        // The set removes duplicates by edge sequence, so when two trimmed paths match, the one
        // added first is kept.
        val trimmedPaths: MutableSet<WeightedPath> = mutableSetOf()

        for (path in paths) {
            val edges = path.getEdges().toMutableList()

            // Same-stop transfers at either end of a path are dropped
            while (edges.firstOrNull()?.type == PathSearch.EdgeType.TRANSFER_SAME_STOP) {
                edges.removeAt(0)
            }
            while (edges.lastOrNull()?.type == PathSearch.EdgeType.TRANSFER_SAME_STOP) {
                edges.removeAt(edges.lastIndex)
            }

            // A path made only of same-stop transfers trims to nothing and is dropped. For
            // example, [SAME_STOP, RIDE, SAME_STOP] trims to [RIDE] and is then re-weighed.
            if (edges.isNotEmpty()) {
                val cost = weigher(edges.toSegmentInfos())
                trimmedPaths.add(WeightedPath(cost, edges))
            }
        }

        return trimmedPaths.toList()
    }
}
