package com.garratro.billet.clientv2.maps.impl

import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.model.Transport
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.dd.domain.routes.Route
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.NonNullPair
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.LatLng

internal class RouteOverlay2(
    manager: RouteManager,
    routeDto: Route,
    languageCode: String
) : BaseRoute(manager, routeDto, languageCode) {

    private var polylineOptions: PolylineOptions? = null
    private var polyline: Polyline? = null
    private val segments: List<List<RoutePoint>>

    companion object {
        // SUBDIVISION_STEP must stay below MAX_SEGMENT_LENGTH so that each insertion shortens the
        // remaining gap.
        private const val SNAP_DISTANCE = 151.0f
        private const val MAX_SEGMENT_LENGTH = 55.0f
        private const val SUBDIVISION_STEP = 50.0f
    }

    init {
        segments = splitByDirection(buildPoints(routeDto.getSortedStops()))
    }

    /**
     * Get next point in list, if available
     * @param current current point (which is in @param in)
     * @param in source point list
     * @return next point or null
     */
    private fun nextPoint(current: RoutePoint?, `in`: List<RoutePoint>): RoutePoint? =
        if (current != null && current.index < `in`.size - 1) `in`[current.index + 1] else null

    /**
     * Convert DTO stops to route points list.
     * Fix possible wrong order of stops in input
     * @param dto DTO to parse
     */
    private fun buildPoints(dto: List<Route.RouteStop>): List<RoutePoint> {
        val out = ArrayList<RoutePoint>()
        for (stop in dto) {
            val point = RoutePoint.create(this, stop)
            out.add(point)
        }
        // sortBy is stable, so stops with equal seqno keep their input order.
        out.sortBy { it.seqno }
        return out
    }

    /**
     * Split points by direction into two lists, each subdivided and trimmed to start and end at a stop
     */
    private fun splitByDirection(`in`: List<RoutePoint>): List<List<RoutePoint>> {
        val backward_list = ArrayList<RoutePoint>()
        val forward_list = ArrayList<RoutePoint>()

        var backward = true
        for (point in `in`) {
            // The first point with direction 0 moves it and every later point into the second
            // list. Later points never switch back, even if their direction differs.
            if (point.direction != null && point.direction == 0 && backward) {
                backward = false
            }
            if (backward) {
                backward_list.add(RoutePoint.create(this, point.id, point.stopId, point.latLng, 0))
            } else {
                forward_list.add(RoutePoint.create(this, point.id, point.stopId, point.latLng, 0))
            }
        }

        val out0 = subdivide(backward_list)
        // Trimming makes each list start and end at a stop, so findNextStop and getLastStopId
        // never run past a stop into bare subdivision points.
        while (!out0.isEmpty() && out0.first().stopId == null) {
            out0.removeAt(0)
        }
        while (!out0.isEmpty() && out0.last().stopId == null) {
            out0.removeAt(out0.size - 1)
        }
        // Index is reset to the position in the trimmed list because nextPoint looks points up by
        // index. An index that differs from the list position would skip or repeat points.
        for (index in out0.indices) {
            val point: RoutePoint = out0[index]
            point.direction = 0
            point.index = index
        }

        val out1 = subdivide(forward_list)
        while (!out1.isEmpty() && out1[0].stopId == null) {
            out1.removeAt(0)
        }
        while (!out1.isEmpty() && out1[out1.size - 1].stopId == null) {
            out1.removeAt(out1.size - 1)
        }
        for (index in out1.indices) {
            val point2: RoutePoint = out1[index]
            point2.direction = 1
            point2.index = index
        }

        val out = ArrayList<List<RoutePoint>>()
        out.add(out0)
        out.add(out1)
        return out
    }

    /**
     * Convert distance in meters into travel time in seconds along this route.
     * @param distance source distance in meters
     * @return travel time in seconds
     */
    private fun scaleDistance(distance: Float): Float {
        return distance / length
    }

    /**
     * Insert additional points between points if they are too far from each other
     *
     * @param in input line
     * @return subdivided line
     */
    private fun subdivide(`in`: List<RoutePoint>): MutableList<RoutePoint> {
        val out = ArrayList<RoutePoint>()
        // A route whose points all run one way leaves the other direction empty.
        if (`in`.isEmpty()) return out
        var index = 0
        val last = `in`.size - 1
        for (i in 0..<last) {
            var a = `in`[i]
            out.add(a.withSeqno(index++))
            val b = `in`[i + 1]
            var dist = MapRoute.distanceMeters(a.latLng, b.latLng)
            a.segmentLength = dist
            // Each pass inserts a point 50 m from a along the straight line toward b. Since 50 is
            // below the 55 m limit, the leftover is always between about 5 and 55 m. For example,
            // 120 m gives points at 0, 50, 100 and 120 m.
            while (dist > MAX_SEGMENT_LENGTH) {
                val latLng = LatLng(
                    a.latLng.latitude + (b.latLng.latitude - a.latLng.latitude) * (SUBDIVISION_STEP / dist),
                    a.latLng.longitude + (b.latLng.longitude - a.latLng.longitude) * (SUBDIVISION_STEP / dist)
                )
                a.segmentLength = MapRoute.distanceMeters(a.latLng, latLng)
                a = RoutePoint.create(this, 0, null, latLng, index++)
                out.add(a)
                dist = MapRoute.distanceMeters(a.latLng, b.latLng)
                a.segmentLength = dist
            }
        }
        out.add(`in`[`in`.size - 1].withSeqno(index))
        return out
    }

    /**
     * Find route point nearest to specified location
     *
     * @param location source location
     * @param route where is lookup for
     * @param skip optional point to skip in lookup
     * @return nearest point or null
     */
    private fun findNearest(location: LatLng, route: List<RoutePoint>, skip: RoutePoint? = null): RoutePoint? {
        var nearest: RoutePoint? = null
        var nearestDiff = 0.0f
        for (point in route) {
            if (skip != null && skip == point) {
                continue
            }

            val currentDiff = MapRoute.distanceMeters(location, point.latLng)

            // When distances are tied, the earlier point wins. An empty route gives null, and the
            // starting nearestDiff is never compared because nearest is still null.
            if (nearest == null || currentDiff < nearestDiff) {
                nearest = point
                nearestDiff = currentDiff
            }
        }
        return nearest
    }

    override fun onHide(opt_existing_map: GoogleMap?) {
        val line = polyline
        if (line != null && line.isVisible) {
            line.isVisible = false
        }
    }

    override fun onRemove(opt_existing_map: GoogleMap?) {
        polyline?.remove()
        polyline = null
    }

    override fun onShow(map: GoogleMap?) {
        if (map == null) {
            return
        }

        if (polyline == null) {
            // The options are built only once and reused when the polyline is shown again after
            // removePolyline.
            if (polylineOptions == null) {
                polylineOptions = PolylineOptions()

                for (seg in segments) {
                    for (point in seg) {
                        polylineOptions!!.add(point.latLng)
                    }
                }

                if (segments.isNotEmpty() && segments[0].isNotEmpty())
                    polylineOptions!!.add(segments[0][0].latLng) // last point is same as first

                polylineOptions!!.geodesic(false)
                    .color(color)
                    .jointType(JointType.ROUND)
                    .clickable(true)
                    .width(BilletUtils.dpToPxInt(BilletApp.getContext(), 5).toFloat())
                    .zIndex(1f)
            }

            polyline = map.addPolyline(polylineOptions!!)
        }else{
            if (!polyline!!.isVisible) {
                polyline!!.isVisible = true
            }
        }
    }

    override fun findNeighbor(fromPoint: RoutePoint): NonNullPair<RoutePoint, Float>? {
        if (fromPoint.route.id != this.id) {
            return null
        }
        val seg: List<RoutePoint> = segments[fromPoint.group]
        var next: RoutePoint? = nextPoint(fromPoint, seg)
        // The result sums segmentLength from fromPoint to the next stop. For example, 50 + 50 + 20
        // gives 120 m. It is null when no stop lies ahead in this segment.
        var dist = fromPoint.segmentLength // distance to next point

        while (next != null && next.stopId == null) {
            dist += next.segmentLength
            next = nextPoint(next, seg)
        }

        return if (next != null && next.stopId != null) NonNullPair.of(next, dist) else null
    }

    override fun getStopId(point: RoutePoint?): Long? {
        if (point == null || point.route.id != id) {
            return null
        }
        val seg: List<RoutePoint> = segments[point.group]
        val last = seg[seg.size - 1] // last point is guaranteed to be stop
        return last.stopId
    }

    override fun findTransportsAt(stop: Stop?): List<NonNullPair<Transport, Int>> {
        val out = ArrayList<NonNullPair<Transport, Int>>()
        if (stop == null || !stop.routes.contains(this)) {
            return out // not on this route at all
        }
        for (transport in manager.transports) {
            if (transport.route.id != id) {
                continue // not on this route
            }
            val stops = getStopsOnRoute(transport) ?: continue
            for (s in stops) {
                if (s.first == stop) {
                    out.add(NonNullPair.of(transport, s.second))
                    // Only the first match per transport is kept. Sorting by time then puts the
                    // soonest transport first.
                    break
                }
            }
        }
        out.sortBy { it.second }
        return out
    }

    override val pointGroups: List<List<RoutePoint>>
        get() {
        val out = ArrayList<List<RoutePoint>>()
        for (seg in segments) {
            val group = ArrayList<RoutePoint>()
            for (point in seg) {
                if (point.stopId != null) {
                    group.add(point)
                }
            }
            // Segments without stops are left out, so fewer than two groups may be returned.
            if (group.isNotEmpty()) {
                out.add(group)
            }
        }
        return out
    }

    override fun getStopsOnRoute(transport: Transport?): List<NonNullPair<Stop, Int>>? {
        if (transport == null || transport.route.id != this.id) {
            return null
        }
        if (!transport.isActive) {
            return null
        }
        var point = transport.point
        if (point == null) {
            return null
        }
        val out = ArrayList<NonNullPair<Stop, Int>>()
        var time = 0 // time from transport's current position/segment end
        val seg: List<RoutePoint> = segments[point.group]
        var next: RoutePoint? = nextPoint(point, seg)
        while (point != null) {
            val current_stop = manager.getStopById(point.stopId)
            if (current_stop != null) {
                // The recorded time is the arrival time. Dwell time is added only afterwards, so
                // it delays the following stops but not this one.
                out.add(NonNullPair.of(current_stop, time))
                time += transport.getDwellTime(current_stop)
            }
            // Each segment's time is truncated to whole seconds before it is added.
            time += scaleDistance(point.segmentLength).toInt()
            val next_next = nextPoint(next, seg)
            point = next
            next = next_next
        }
        return out
    }

    /**
     * Calculate durations until transport reaches nearest points, within the specified time span
     *
     * @param transport transport to use
     * @param startPoint transport's current point
     * @param duration time span to cover, in seconds
     * @return list of RoutePoint and duration in milliseconds pairs
     */
    override fun getTimedStops(transport: Transport, startPoint: RoutePoint, duration: Float): List<NonNullPair<RoutePoint, Long>> {
        var duration = duration
        val out = ArrayList<NonNullPair<RoutePoint, Long>>()

        val seg: List<RoutePoint> = segments[startPoint.group]
        var next_point: RoutePoint? = nextPoint(startPoint, seg)
        var current_point = startPoint

        while (duration > 0) {
            // At the route end, whatever time remains is given to the last point reached.
            if (next_point == null) {
                out.add(NonNullPair.of(current_point, duration.toLong() * 1000));
                break // route end
            }
            // Travel time is in milliseconds here, while duration is in seconds. The 1 ms floor
            // means duration always drops on each pass, so the loop ends.
            var dur = java.lang.Math.round(scaleDistance(current_point.segmentLength) * 1000).toLong()
            if (dur == 0L) {
                dur = 1L // guaranteed to have only positive values
            }
            out.add(NonNullPair.of(next_point, dur))
            duration -= (dur / 1000F)

            // A stop gets a second entry for the same point, carrying the dwell time, right after
            // its arrival entry.
            if (next_point.stopId != null) {
                val stop_dur = transport.getDwellTime(null)
                out.add(NonNullPair.of(next_point, (stop_dur * 1000L)))
                duration -= stop_dur
            }

            val next_next_point: RoutePoint? = nextPoint(next_point, seg)
            current_point = next_point
            next_point = next_next_point
        }

        return out
    }

    /**
     * Find series of points between specified points, exclusive, based on transport going from first to
     * the last of them.
     * Will return empty list if points belong to different routes or "last" point is not after "first"
     * @param startPoint first point
     * @param endPoint last point
     * @return list of points in between (or empty list)
     */
    override fun getPointsBetween(startPoint: RoutePoint, endPoint: RoutePoint): List<RoutePoint> {
        val out = ArrayList<RoutePoint>()
        if (startPoint.group != endPoint.group) {
            return out // points on different segments
        }
        if (startPoint.index >= endPoint.index) {
            return out // last point before first
        }

        val seg: List<RoutePoint> = segments[startPoint.group]
        var point: RoutePoint? = nextPoint(startPoint, seg)
        // Because endPoint has a higher index in the same segment, the walk stops before it. Both
        // ends are excluded.
        while (point != null && endPoint != point) {
            out.add(point)
            point = nextPoint(point, seg)
        }

        return out
    }

    override fun getPointsByStopId(stopId: Long): Set<RoutePoint> {
        val out = HashSet<RoutePoint>()
        for (seg in segments) {
            for (p in seg) {
                if (p.stopId != null && p.stopId == stopId) {
                    out.add(p)
                }
            }
        }
        return out
    }

    override fun findBoardingPoint(transport: Transport): RoutePoint? {
        for (seg in segments) { // to which segment belongs current point?
            val current1: RoutePoint? = findNearest(transport.position, seg)
            var current2: RoutePoint? =
                findNearest(transport.position, seg, current1) // look for next to current1
            // Of the two nearest points to the current location, keep the one with the higher
            // seqno.
            if (current1 != null && (current2 == null || current1.seqno >= current2.seqno)) {
                current2 = current1
            } // prefer the point with the higher seqno
            var prev1: RoutePoint? = findNearest(transport.lastPosition, seg)
            val prev2: RoutePoint? = findNearest(transport.lastPosition, seg, prev1) // look for next to prev1
            if (prev1 == null || (prev2 != null && prev1.seqno >= prev2.seqno)) {
                prev1 = prev2
            } // prefer the point with the lower seqno

            // The match is accepted only if the transport has moved forward, meaning its current
            // point has a strictly higher seqno than its previous one, and only within
            // SNAP_DISTANCE. Segments are tried in order, and the first one that qualifies wins.
            if (current2 != null && prev1 != null && current2.seqno > prev1.seqno && MapRoute.distanceMeters(
                    current2.latLng,
                    transport.position
                ) < SNAP_DISTANCE
            ) {
                return current2
            }
        }
        return null
    }
}
