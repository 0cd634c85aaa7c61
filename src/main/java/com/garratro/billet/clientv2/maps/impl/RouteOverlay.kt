/*
 * Models one transit route as a loop of points for the map. The route's stops become points sorted
 * by sequence number, long gaps get extra points about every 50 m, and each point gets its list
 * position as its index. Every walk along the route goes through nextPoint, which wraps from the
 * last point back to the first, so stop searches, ETA lists and timed movement all run around the
 * circuit. Times come from segment lengths passed through scale, plus dwell times taken from the
 * transport. The polyline is built on first show, and its options are kept across hide and remove.
 */
package com.garratro.billet.clientv2.maps.impl

import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.MapRoute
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

/**
 * Route drawn through its valid points, with intermediate points inserted on long segments.
 */
class RouteOverlay(
    manager: RouteManager,
    routeDto: Route,
    languageCode: String
) : BaseRoute(manager, routeDto, languageCode) {
    /**
     * Route points after intermediate points are inserted; each point's index equals its position
     * here, and nextPoint relies on that.
     */
    private val points: List<RoutePoint>
    /**
     * Built once on the first onShow and reused, so a polyline added again after onRemove has the
     * same shape and style.
     */
    private var polylineOptions: PolylineOptions? = null
    /**
     * Polyline currently on the map, or null before the first show and after onRemove.
     */
    private var polyline: Polyline? = null

    /**
     * Finds the following point by index and wraps from the last point to the first, so it returns
     * null only for a null point or a point from another route.
     */
    private fun nextPoint(point: RoutePoint?): RoutePoint? {
        if (point == null || point.route.id != id) return null
        val seqno = point.index
        return if (seqno >= points.size - 1) points[0] else points[seqno + 1]
    }

    init {
        val dtoPoints = routeDto.getSortedStops()
        val sortedPoints = createSortedPoints(dtoPoints)
        points = insertIntermediatePoints(sortedPoints)
        // Indexes must be set after insertion, because nextPoint and getPointsBetween read them as
        // positions in points.
        for (i in points.indices) {
            points[i].index = i
        }
    }

    private fun createSortedPoints(dtoPoints: List<Route.RouteStop>): List<RoutePoint> {
        return dtoPoints.mapTo(mutableListOf(), { RoutePoint.create(this, it) }).apply {
            sortBy { it.seqno }
        }
    }

    /**
     * Turns a distance into a share of the route length; getStopsOnRoute adds the result to ETAs
     * and getTimedStops reads it as seconds.
     */
    private fun scale(distance: Float): Float {
        return distance / length
    }

    /**
     * Copies each point with a new consecutive seqno, so seqno matches list position, and records
     * segmentLength as the distance to the following point. The last point is appended after the
     * loop and gets no segment length here.
     */
    private fun insertIntermediatePoints(points: List<RoutePoint>): List<RoutePoint> {
        var newSeqNo = 0

        val newPoints = ArrayList<RoutePoint>()
        for (i in 0 until points.size - 1) {
            var curPoint = points[i]
            val nextPoint = points[i + 1]

            newPoints.add(curPoint.withSeqno(newSeqNo++))

            var distance = MapRoute.distanceMeters(curPoint.latLng, nextPoint.latLng)
            curPoint.segmentLength = distance
            // split segments longer than 70 m by adding a point every 50 m
            while (distance > 70) {
                // Example: a 160 m gap gets a point 50 m in, leaving 110 m, then another, leaving
                // 60 m, which gives segments of 50, 50 and 60 m. The position is interpolated
                // linearly in latitude and longitude, so 50 m is approximate.
                val ratio = 50 / distance
                val lat = curPoint.latLng.latitude + (nextPoint.latLng.latitude - curPoint.latLng.latitude) * ratio
                val lng = curPoint.latLng.longitude + (nextPoint.latLng.longitude - curPoint.latLng.longitude) * ratio
                val intLoc = LatLng(lat, lng)
                // The current point's segment now ends at the inserted point, not at nextPoint.
                curPoint.segmentLength = MapRoute.distanceMeters(curPoint.latLng, intLoc)
                val curPointLocal = RoutePoint.create(
                    this, 0L, null, intLoc, newSeqNo++
                )
                newPoints.add(curPointLocal)
                distance = MapRoute.distanceMeters(curPointLocal.latLng, nextPoint.latLng)
                curPointLocal.segmentLength = distance
                // The inserted point becomes the start of the remaining gap.
                curPoint = curPointLocal
            }
        }
        newPoints.add(points[points.size - 1].withSeqno(newSeqNo))
        return newPoints
    }

    /**
     * @param exclude optional point to skip
     * @return nearest [RoutePoint] occurrence among [points]
     */
    private fun nearestPoint(
        lng: LatLng,
        points: List<RoutePoint>,
        exclude: RoutePoint? = null
    ): RoutePoint? {
        // On equal distances the first point scanned wins, because the comparison is strict; an
        // empty list gives null.
        var nearest: RoutePoint? = null
        var minDist = 0f
        for (rp in points) {
            if (exclude != null && exclude == rp) continue
            val d = MapRoute.distanceMeters(lng, rp.latLng)
            if (nearest == null || d < minDist) {
                nearest = rp
                minDist = d
            }
        }
        return nearest
    }

    override fun onHide(map: GoogleMap?) {
        // Only hides the polyline, keeping it for a later onShow.
        polyline?.apply { if (this.isVisible) this.isVisible = false }
    }

    override fun onRemove(map: GoogleMap?) {
        // Dropping the reference makes the next onShow add a fresh polyline from the kept options.
        polyline?.remove()
        polyline = null
    }

    override fun onShow(map: GoogleMap?) {
        map ?: return
        // Reuses the existing polyline; otherwise builds the options from all points the first
        // time and adds a new polyline to the map.
        val polyline = this.polyline ?: run {
            if (polylineOptions == null) {
                val opt = PolylineOptions()
                for (point in points) {
                    opt.add(point.latLng)
                }
                opt.geodesic(false)
                    .color(color)
                    .jointType(JointType.ROUND)
                    .clickable(false)
                    .width(BilletUtils.dpToPxInt(BilletApp.getContext(), 5).toFloat())
                    .zIndex(1.0f)
                polylineOptions = opt
            }
            map.addPolyline(polylineOptions!!).also { this.polyline = it }
        }
        // Makes a polyline hidden by onHide visible again.
        if (polyline != null && !polyline.isVisible) polyline.isVisible = true
    }

    override fun findNeighbor(fromPoint: RoutePoint): NonNullPair<RoutePoint, Float>? {
        /* we are not on this route */
        if (fromPoint.route.id != id) return null

        /* find next stop point and total distance */
        var point = nextPoint(fromPoint)
        // The distance starts with the segment leaving fromPoint, then adds the segment of each
        // point without a stop id until the first point with one.
        var d = fromPoint.segmentLength
        while (point != null && point.stopId == null) {
            d += point.segmentLength
            point = nextPoint(point)
        }
        if (point == null || point.stopId == null) return null

        // Pairs the stop point with the summed distance in meters.
        return NonNullPair.of(point, d)
    }

    /**
     * This route type reports no stop id for any point.
     */
    override fun getStopId(point: RoutePoint?): Long? = null

    override fun findTransportsAt(stop: Stop?): List<NonNullPair<Transport, Int>> {
        val result = mutableListOf<NonNullPair<Transport, Int>>()
        // Empty when the stop is null or not served by this route.
        if (stop == null || stop.routes.contains(this) == false) return result

        for (tr in manager.transports) {
            if (tr.route.id != id) continue

            // Takes only the first ETA entry for the stop from each transport; all transports are
            // then sorted by that ETA, soonest first.
            getStopsOnRoute(tr)?.let {
                for (eta in it) {
                    if (eta.first == stop) {
                        result.add(NonNullPair.of(tr, eta.second))
                        break
                    }
                }
            }
        }
        result.sortBy { it.second }

        return result
    }

    override val pointGroups: List<List<RoutePoint>>
        get() {
        // One group holding all stop points in route order, or no groups when the route has no
        // stops.
        return mutableListOf<List<RoutePoint>>().apply {
            val stopPoints = ArrayList<RoutePoint>()
            points.forEach {
                if (it.stopId != null) stopPoints.add(it)
            }
            if (stopPoints.isNotEmpty()) add(stopPoints)
        }
    }

    override fun getStopsOnRoute(transport: Transport?): List<NonNullPair<Stop, Int>>? {
        if (transport == null || transport.route.id != id) {
            return null
        }

        if (!transport.isActive) return null

        val transportPoint = transport.point ?: return null

        return mutableListOf<NonNullPair<Stop, Int>>().apply {
            // The walk starts at the transport's point and ends once the next point would be that
            // point again, so each point is visited once around the loop.
            var eta = 0

            /** current route point */
            var rp: RoutePoint? = transportPoint

            /** next route point */
            var nx = nextPoint(rp)

            /* check next points */
            while (rp != null && transportPoint != nx) {
                // Each stop the manager resolves is recorded with the ETA built up so far, then
                // its dwell time is added before the segment that leaves it.
                manager.getStopById(rp.stopId)?.let { stop ->
                    add(NonNullPair.of(stop, eta))
                    eta += transport.getDwellTime(stop)
                }

                // Each segment is truncated to Int on its own. Example: a transport at a stop
                // gives that stop ETA 0, then its dwell time and the first segment's scaled length
                // are added.
                eta += scale(rp.segmentLength).toInt()

                rp = nx
                nx = nextPoint(nx)
            }
        }
    }

    override fun getTimedStops(transport: Transport, startPoint: RoutePoint, d: Float)
            : List<NonNullPair<RoutePoint, Long>> {
        val result = mutableListOf<NonNullPair<RoutePoint, Long>>()

        // d is used as a time budget in seconds; each step spends segment time and stop dwell time
        // from it.
        val baseRouteSeconds: Float = d
        var currentRouteSeconds: Float = baseRouteSeconds

        var rp: RoutePoint = startPoint
        var nx: RoutePoint? = nextPoint(startPoint)

        while (currentRouteSeconds > 0f) {
            /* we made it */
            if (nx == null) {
                // With no next point, the remaining budget goes to the current point in
                // milliseconds.
                result.add(
                    NonNullPair.of(rp, currentRouteSeconds.toLong() * 1000)
                )
                break
            }

            /* move toward */
            var seconds = Math.round(scale(rp.segmentLength) * 1000).toLong()

            // A minimum of 1 ms keeps the budget shrinking even on zero-length segments, so the
            // loop ends. Example: a scaled length of 2.4 gives 2400 ms.
            if (seconds == 0L) seconds = 1
            result.add(
                NonNullPair.of(nx, seconds)
            )
            currentRouteSeconds -= (seconds.toFloat() / 1000)

            // A stop adds a second entry for the same point that holds the dwell time. The budget
            // can drop below zero here, which ends the loop.
            if (nx.stopId != null) {
                val stopSeconds = transport.getDwellTime(null)
                result.add(
                    NonNullPair.of(nx, stopSeconds * 1000L)
                )
                currentRouteSeconds -= stopSeconds.toFloat()
            }

            rp = nx
            nx = nextPoint(rp)
        }

        return result
    }

    override fun getPointsBetween(startPoint: RoutePoint, endPoint: RoutePoint): List<RoutePoint> {
        val result = mutableListOf<RoutePoint>()

        if (startPoint.group != endPoint.group) {
            /* different groups - no way */
            return result
        }

        // Only forward ranges inside one group are allowed, so the walk never wraps.
        if (startPoint.index >= endPoint.index) {
            /* wrong order - no way */
            return result
        }

        var rp = nextPoint(startPoint)

        // Both end points are left out of the result.
        while (rp != null && endPoint != rp) {
            result.add(rp)
            rp = nextPoint(rp)
        }

        return result
    }

    /**
     * Returns every point that has this stop id.
     */
    override fun getPointsByStopId(stopId: Long): Set<RoutePoint> {
        val result = mutableSetOf<RoutePoint>()

        for (point in points) {
            if (point.stopId != null && point.stopId == stopId) {
                result.add(point)
            }
        }

        return result
    }

    override fun findBoardingPoint(transport: Transport): RoutePoint? {
        // Of the two points nearest the current position, the one with the larger seqno is kept,
        // which is the one further along the route.
        var startPoint = nearestPoint(transport.position, points)
        val nextStart = nearestPoint(transport.position, points, startPoint)
        if (startPoint == null || (nextStart != null && startPoint.seqno < nextStart.seqno)) {
            startPoint = nextStart
        }

        // For the last position, the smaller seqno of the two nearest points is kept.
        var endPoint = nearestPoint(transport.lastPosition, points)
        val nextEnd = nearestPoint(transport.lastPosition, points, endPoint)
        if (endPoint == null || (nextEnd != null && endPoint.seqno >= nextEnd.seqno)) {
            endPoint = nextEnd
        }

        // Example: a current position between points 4 and 5 gives 5, and a last position between
        // 2 and 3 gives 2. Since 5 is after 2 and point 5 lies within 250 m, point 5 is returned.
        return if (
            startPoint != null &&
            endPoint != null &&
            startPoint.seqno > endPoint.seqno &&
            MapRoute.distanceMeters(startPoint.latLng, transport.position) < MAX_TRANSPORT_DISTANCE
        ) {
            startPoint
        } else null
    }

    companion object {
        /**
         * Largest distance in meters allowed between the transport and the boarding point.
         */
        private const val MAX_TRANSPORT_DISTANCE = 250f
    }
}
