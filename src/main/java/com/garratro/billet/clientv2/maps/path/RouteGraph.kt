/*
 * Builds every edge for path search from a PathGraph, and takes its point lookup from the graph's
 * platforms. It makes three kinds of edges. Zero-weight same-stop transfers join each stop's first
 * point to each of its other points. Walking transfers join every point of one stop to every point
 * of a nearby stop. Ride edges follow each platform's transfer link. All edges go into one set, so
 * a second edge with the same endpoints and type is dropped.
 */
package com.garratro.billet.clientv2.maps.path

/**
 * maxWalkDistance uses the units returned by graph.distanceBetween.
 */
class RouteGraph(graph: PathGraph, maxWalkDistance: Int = 300) {

    val pointsById: Map<Long, PathPoint> =
        graph.getPlatforms()


    val edges: MutableSet<PathEdge> = mutableSetOf()

    init {

        // Transfers between the first point of a stop and each of its other points, both ways
        for (route in graph.getStops().values) {
            // The first point in the map's order is the hub. With points A, B and C, edges join
            // A↔B and A↔C, so moving from B to C takes two hops through A.
            val points = route.pointMap.values.toList()
            // A stop with fewer than two points gets no same-stop edges.
            if (points.size < 2) continue

            val from = points[0]
            for (i in 1..<points.size) {
                // The target is the stop's own point at this index.
                val pointTo = points[i]
                val edgeTo = PathEdge(
                    from,
                    pointTo,
                    PathSearch.EdgeType.TRANSFER_SAME_STOP,
                    0.0f
                )

                val edgeFrom = PathEdge(
                    pointTo,
                    from,
                    PathSearch.EdgeType.TRANSFER_SAME_STOP,
                    0.0f
                )
                edges.add(edgeTo)
                edges.add(edgeFrom)
            }
        }

        // Walking transfers between all points of stops closer than maxWalkDistance
        for (startStop in graph.getStops().values) {
            for (finishStop in graph.getStops().values) {
                // Every ordered pair is visited, so walking edges exist in both directions.
                if (startStop.stopModel.id == finishStop.stopModel.id) continue

                val distance = graph.distanceBetween(
                    startStop.stopModel.latLng,
                    finishStop.stopModel.latLng
                )
                // The limit is strict: a distance equal to maxWalkDistance adds no edge.
                if (distance < maxWalkDistance) {
                    for (startPoint in startStop.pointMap.values) {
                        for (finishPoint in finishStop.pointMap.values) {
                            // For stops with 2 and 3 points, this adds 6 edges each way, each
                            // weighted by the distance between the stops' coordinates.
                            edges.add(
                                PathEdge(
                                    startPoint, finishPoint,
                                    PathSearch.EdgeType.TRANSFER_WALK,
                                    distance
                                )
                            )
                        }
                    }
                }
            }
        }

        // Only platforms with a transfer link produce a ride edge, weighted by the link's float.
        for (point in graph.getPlatforms().values) {
            point.transferLink?.let {
                edges.add(
                    PathEdge(point, it.first, PathSearch.EdgeType.RIDE, it.second)
                )
            }
        }
    }

}
