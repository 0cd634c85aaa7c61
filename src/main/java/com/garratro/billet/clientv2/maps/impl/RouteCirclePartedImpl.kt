/*
 * Models a ring route for the map by cutting its points into parts that run between ring stops,
 * then answers distance, timing and matching queries within one part at a time. The constructor
 * sorts the route's stops by seqno, inserts interpolated points so that long gaps are cut down,
 * and splits the result. Each point then carries its part number (group) and its position in that
 * part (index), and nextPoint and every walk below rely on them. Drawing goes through onShow,
 * onHide and onRemove, which share a cached list of polyline options and the list of polylines now
 * on the map. Timing methods turn segment lengths into time through toTravelTime and add transport
 * dwell times.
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
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.PolylineOptions
import java.util.Comparator

internal class RouteCirclePartedImpl(
    manager: RouteManager,
    routeDto: Route,
    languageCode: String,
) : BaseRoute(manager, routeDto, languageCode) {

    /**
     * One list per part, each ending at a ring stop; filled once in init and not replaced
     * afterwards.
     */
    private val parts: List<List<RoutePoint>>
    /**
     * Polyline options built on the first onShow, one per part, and kept after onRemove so that
     * redrawing reuses them.
     */
    private var polylines: MutableList<PolylineOptions>? = null
    /**
     * Polylines now added to the map; null means nothing is on the map, which makes onShow add
     * them again.
     */
    private var polylineOverlays: MutableList<Polyline>? = null


    /**
     * Finds the following point by the point's index within the given list, so order must be the
     * part the point belongs to; a null point or the part's last point gives null.
     */
    private fun nextPoint(point: RoutePoint?, order: List<RoutePoint>): RoutePoint? {
        return if (point != null && point.index < order.size - 1) order[point.index + 1] else null
    }


    init {

        // Ring stops are the trip points whose finalRouteIds list this route's id as a whole
        // number.
        val ringStopsIds: MutableSet<Long> = HashSet()

        // Shadows the numeric id with its text so it can be compared with the tokens below.
        val id = id.toString()
        for (stop in routeDto.getSortedStops()) {
            val point = stop.tripPoint
            if (point != null) {
                val params = point.params
                if (params != null) {
                    val finalRouteIds = params.finalRouteIds
                    // Splitting on runs of non-digits turns "12, 34;5" into 12, 34 and 5, so id 34
                    // matches and id 3 does not.
                    if (finalRouteIds != null && finalRouteIds.split(Regex("\\D+")).contains(id)) {
                        ringStopsIds.add(point.id)
                    }
                }
            }
        }

        // Densifying needs the seqno order from createSortedPoints, and splitting needs the dense
        // list so that each part holds its interpolated points.
        val allPoints = addIntermediatePoints(createSortedPoints(routeDto.getSortedStops()))
        parts = splitAtStops(allPoints, ringStopsIds)
    }


    /**
     * Wraps each stop in a RoutePoint and orders the points by seqno; the sort is stable, so equal
     * seqno values keep the stop order.
     */
    private fun createSortedPoints(stops: List<Route.RouteStop>): List<RoutePoint> {
        val allPoints: MutableList<RoutePoint> = ArrayList()
        for (ss in stops) {
            allPoints.add(RoutePoint.create(this, ss))
        }
        allPoints.sortWith(Comparator.comparingInt(RoutePoint::seqno))
        return allPoints
    }

    /**
     * Walks the points once and closes a part at each ring stop reached after some other stop;
     * that ring stop ends one part and starts the next. For ring stops A and B and other stops s
     * and t in the order A s B t, the loop yields A s B, and the wrap-around step adds B t A.
     */
    private fun splitAtStops(
        allPoints: List<RoutePoint>,
        ringStopsIds: Set<Long>,
    ): List<List<RoutePoint>> {
        var parts: MutableList<MutableList<RoutePoint>> = ArrayList()
        var part: MutableList<RoutePoint> = ArrayList()
        // fs and ls track the first and last stop of any kind, firstA and lastA the first and last
        // ring stop; fa collects the wrap-around part.
        var fs: Long? = null
        var ls: Long? = null
        var firstStopPassed = false
        var fa: MutableList<RoutePoint>? = null
        var firstA: Long? = null
        var lastA: Long? = null

        for (point in allPoints) {
            val stopId = point.stopId
            val atStop = stopId != null && ringStopsIds.contains(stopId)
            if (atStop && !firstStopPassed) {
                // no stop passed since the last ring stop: the part restarts here
                part.clear()
                part.add(point)
            } else {
                // A ring stop after another stop closes the current part with itself and opens the
                // next part with the same point.
                if (atStop) {
                    part.add(point)
                    parts.add(part)
                    part = ArrayList()
                    part.add(point)
                    firstStopPassed = false
                } else {
                    part.add(point)
                    if (stopId != null) {
                        firstStopPassed = true
                    }
                }
            }
            if (stopId != null) {
                ls = stopId
                if (fs == null) fs = ls
            }
            if (atStop) {
                lastA = stopId
                if (firstA == null) firstA = lastA
            }
        }

        // Points after the last ring stop are still in part and have not been added. When the
        // route does not both start and end at a ring stop, they join the points before the first
        // ring stop in one part that runs from the last ring stop round to the first, like B t A
        // above.
        if (ls != null && lastA != null && !(ringStopsIds.contains(fs) && ringStopsIds.contains(
                ls
            ))
        ) {
            // fa restarts at each occurrence of lastA, so it begins at the final occurrence and
            // takes every point from there to the end.
            for (point in allPoints) {
                if (lastA == point.stopId) {
                    fa = ArrayList()
                }
                if (fa != null) fa.add(point)
            }
            if (fa == null) fa = ArrayList()
            // It then goes on from the route start up to and including the first ring stop,
            // closing the ring.
            for (point in allPoints) {
                fa.add(point)
                if (firstA == point.stopId) {
                    parts.add(fa)
                    break
                }
            }
        }


        // The last point of each part is the same object as the first point of the next part, so
        // it is swapped for a fresh copy before numbering; otherwise numbering part i+1 would
        // overwrite the group and index that part i gave it.
        for (i in parts.indices) {
            val points = parts[i]
            val l = points[points.size - 1]
            val cp = RoutePoint.create(l.route, l.id, l.stopId, l.latLng, l.seqno)
            points.removeAt(points.size - 1)
            points.add(cp)

            for (j in parts[i].indices) {
                points[j].group = i
                points[j].index = j
            }
        }
        return parts
    }

    // converts a segment length into travel time

    private fun toTravelTime(f: Float): Float {
        // Divides the distance by length; for example, a length of 10 turns a 50 metre segment
        // into 5.
        return f / length
    }

    /**
     * Inserts points STEP_LENGTH apart along any gap longer than MAX_SEGMENT_LENGTH, renumbers
     * seqno from 0 in output order and stores each point's distance to its successor in
     * segmentLength. Expects at least one point, since the last one is read after the loop.
     */
    private fun addIntermediatePoints(allPoints: List<RoutePoint>): List<RoutePoint> {

        val interPoints: MutableList<RoutePoint> = ArrayList()

        val lpi = allPoints.size - 1
        var seqno = 0

        for (i in 0 until lpi) {
            val p1 = allPoints[i]
            interPoints.add(p1.withSeqno(seqno))
            val p2 = allPoints[i + 1]

            var pm = p1
            var dist = MapRoute.distanceMeters(pm.latLng, p2.latLng)
            pm.segmentLength = dist
            seqno += 1

            // A 130 m gap gets points at about 50 m and 100 m, leaving segments of 50, 50 and 30;
            // a 56 m gap gives 50 and 6.
            while (dist > MAX_SEGMENT_LENGTH) {
                // ratio is the share of the remaining gap that one step covers.
                val ratio = STEP_LENGTH / dist
                val lat =
                    pm.latLng.latitude + (p2.latLng.latitude - pm.latLng.latitude) * ratio
                val lng =
                    pm.latLng.longitude + (p2.latLng.longitude - pm.latLng.longitude) * ratio

                val mp = LatLng(lat, lng)
                pm.segmentLength = MapRoute.distanceMeters(pm.latLng, mp)
                // Inserted points get id 0 and no stop, so walks that look for stops pass over
                // them.
                pm = RoutePoint.create(this, 0, null, mp, seqno)
                interPoints.add(pm)

                dist = MapRoute.distanceMeters(pm.latLng, p2.latLng)
                pm.segmentLength = dist
                seqno++
            }
        }

        // The final point has no successor, so no segmentLength is set for it here.
        interPoints.add(allPoints[allPoints.size - 1].withSeqno(seqno))
        return interPoints
    }

    /**
     * Linear scan for the point closest to latLon, skipping exclude; on equal distances the
     * earlier point wins, and an empty list or one holding only exclude gives null.
     */
    private fun findNearestPoint(
        latLon: LatLng,
        route: List<RoutePoint>,
        exclude: RoutePoint?,
    ): RoutePoint? {
        var np: RoutePoint? = null
        var dist = 0f
        for (point in route) {
            if (exclude != null && exclude == point) continue
            val d = MapRoute.distanceMeters(latLon, point.latLng)
            if (np == null || d < dist) {
                np = point
                dist = d
            }
        }
        return np
    }

    /**
     * Only hides the polylines and keeps them on the map, so onShow can make them visible again.
     */
    override fun onHide(map: GoogleMap?) {
        if (polylineOverlays == null) {
            return
        }
        for (polyline in polylineOverlays!!) {
            if (polyline.isVisible) polyline.isVisible = false
        }
    }

    /**
     * Takes the polylines off the map and drops their list while the cached options stay, so a
     * later onShow adds new polylines without rebuilding the options.
     */
    override fun onRemove(map: GoogleMap?) {
        if (polylineOverlays == null) {
            return
        }

        for (polyline in polylineOverlays!!) {
            polyline.remove()
        }

        polylineOverlays!!.clear()
        polylineOverlays = null
    }

    /**
     * Builds the options once and adds one polyline per part when none are on the map; otherwise
     * it only makes the existing ones visible. Without a map it does nothing.
     */
    override fun onShow(map: GoogleMap?) {

        if (map == null) {
            return
        }

        if (polylineOverlays == null) {
            if (polylines == null) {
                polylines = ArrayList()

                for (route in parts) {
                    val pol = PolylineOptions()
                    for (point in route) {
                        pol.add(point.latLng)
                    }
                    pol
                        .geodesic(false)
                        .color(color)
                        .jointType(JointType.ROUND)
                        .clickable(true)
                        .width(
                            (BilletUtils.dpToPxInt(BilletApp.getContext(), 5)).toFloat()
                        ).zIndex(1f)

                    polylines!!.add(pol)
                }
            }

            polylineOverlays = ArrayList()

            for (pol in polylines!!) {
                val poly = map.addPolyline(pol)
                polylineOverlays!!.add(poly)
            }
        } else {
            for (polyline in polylineOverlays!!) {
                if (!polyline.isVisible) {
                    polyline.isVisible = true
                }
            }
        }
    }

    /**
     * Sums segment lengths from fromPoint forward within its part up to the next point with a
     * stop. With segments of 50, 50 and 30 before the stop, the result is that stop paired with
     * 130. A point of another route, or no stop ahead in the part, gives null.
     */
    override fun findNeighbor(fromPoint: RoutePoint): NonNullPair<RoutePoint, Float>? {
        if (fromPoint.route.id != id) {
            return null
        }

        val partRoutePoints: List<RoutePoint> = parts.get(fromPoint.group)

        var point: RoutePoint? = nextPoint(fromPoint, partRoutePoints)
        var d: Float = fromPoint.segmentLength

        while (point != null && point.stopId == null) {
            d += point.segmentLength
            point = nextPoint(point, partRoutePoints)
        }

        if (point == null || point.stopId == null) {
            return null
        }

        return NonNullPair.of(point, d)
    }


    /**
     * Returns the stop at the end of the point's part, which is the ring stop that part runs to,
     * not the point's own stop.
     */
    override fun getStopId(point: RoutePoint?): Long? {
        if (point != null && point.route.id == id) {
            val partRoutePoints: List<RoutePoint> = parts.get(point.group)
            val endPoint = partRoutePoints.get(partRoutePoints.size - 1)
            return endPoint.stopId
        } else {
            return null
        }
    }

    /**
     * For each transport on this route, takes the first pass of the stop from getStopsOnRoute,
     * then sorts by that value so the soonest arrival comes first; empty when the stop is null or
     * not on this route.
     */
    override fun findTransportsAt(stop: Stop?): List<NonNullPair<Transport, Int>> {
        val stopTransports: MutableList<NonNullPair<Transport, Int>> = ArrayList()

        if (stop != null && stop.routes.contains(this)) {
            for (transport in manager.transports) {
                if (transport.route.id == id) {
                    val passes = getStopsOnRoute(transport)
                    if (passes != null) {
                        for (ts in passes) {
                            if (ts.first == stop) {
                                val transportEta = NonNullPair.of(transport, ts.second)
                                stopTransports.add(transportEta)
                                break
                            }
                        }
                    }
                }
            }

            stopTransports.sortWith(Comparator.comparing { p: NonNullPair<Transport, Int> -> p.second })
        }

        return stopTransports
    }

    /**
     * Keeps only the points with a stop in each part and drops parts that have none.
     */
    override val pointGroups: List<List<RoutePoint>>
        get() {
            val result: MutableList<List<RoutePoint>> = ArrayList<List<RoutePoint>>()

            for (group in parts) {
                val pg: MutableList<RoutePoint> = ArrayList<RoutePoint>()
                for (point in group) {
                    if (point.stopId != null) pg.add(point)
                }
                if (!pg.isEmpty()) result.add(pg)
            }
            return result
        }

    /**
     * Walks from the transport's current point to the end of its part. At each point that resolves
     * to a stop it records the running eta and then adds the dwell time; every point then adds its
     * travel time, truncated to Int at each step, so an eta of 20 plus a travel time of 12.7 gives
     * 32.
     */
    override fun getStopsOnRoute(transport: Transport?): List<NonNullPair<Stop, Int>>? {
        if (transport == null || transport.route.id != id) {
            return null
        }

        if (!transport.isActive) {
            return null
        }

        var startPoint: RoutePoint? = transport.point ?: return null

        val result = mutableListOf<NonNullPair<Stop, Int>>()

        val partRoutePoints = parts[startPoint!!.group]

        var eta = 0
        var point: RoutePoint? = startPoint
        var next: RoutePoint? = nextPoint(point, partRoutePoints)

        while (point != null) {
            val stop: Stop? = manager.getStopById(point.stopId)
            if (stop != null) {
                val pass = NonNullPair.of(stop, eta)
                result.add(pass)
                eta += transport.getDwellTime(stop)
            }
            eta = (eta + toTravelTime(point.segmentLength)).toInt()

            point = next
            next = nextPoint(next, partRoutePoints)
        }

        return result
    }

    /**
     * Splits the budget f into timed steps along the part from startPoint. Each step pairs the
     * next point with its travel time times 1000, rounded and at least 1, and each stop adds a
     * second entry for the dwell time. With f of 10 and travel times of 4, the entries are 4000,
     * 4000 and 4000, because the budget is checked only before a step. If the part ends first, the
     * last point gets the rest of the budget, truncated before scaling; a budget of 0 or less
     * gives an empty list.
     */
    override fun getTimedStops(
        transport: Transport,
        startPoint: RoutePoint,
        f: Float,
    ): List<NonNullPair<RoutePoint, Long>> {
        val eta: MutableList<NonNullPair<RoutePoint, Long>> = ArrayList()

        var d = f

        val partRoutePoints: List<RoutePoint> = parts[startPoint.group]

        var lastPoint: RoutePoint = startPoint
        var nextPoint: RoutePoint? = nextPoint(startPoint, partRoutePoints)

        while (d > 0) {
            if (nextPoint == null) {
                eta.add(NonNullPair.of<RoutePoint, Long>(lastPoint, d.toLong() * 1000)) // we're beyond our travel plan
                break
            }

            var t = Math.round(toTravelTime(lastPoint.segmentLength) * 1000).toLong()
            if (t == 0L) t = 1L

            eta.add(NonNullPair.of<RoutePoint, Long>(nextPoint, t))
            d -= t / 1000f

            if (nextPoint.stopId != null) {
                // Dwell time is asked for here without a stop, unlike in getStopsOnRoute.
                val dwell: Int = transport.getDwellTime(null)
                eta.add(NonNullPair.of<RoutePoint, Long>(nextPoint, (dwell * 1000L)))
                d -= dwell.toFloat()
            }

            lastPoint = nextPoint
            nextPoint = nextPoint(nextPoint, partRoutePoints)
        }

        return eta
    }

    /**
     * Returns the points strictly between the two, leaving out both ends; different parts or a
     * start that is not before the end give an empty list.
     */
    override fun getPointsBetween(
        startPoint: RoutePoint,
        endPoint: RoutePoint,
    ): List<RoutePoint> {
        val between: MutableList<RoutePoint> = ArrayList()

        if (startPoint.group != endPoint.group) return between

        if (startPoint.index >= endPoint.index) return between

        val partRoutePoints: List<RoutePoint> = parts.get(startPoint.group)

        var point: RoutePoint? = nextPoint(startPoint, partRoutePoints)

        while (point != null && endPoint != point) {
            between.add(point)
            point = nextPoint(point, partRoutePoints)
        }

        return between
    }

    /**
     * Scans every part, since a ring stop lies at the end of one part and the start of the next.
     */
    override fun getPointsByStopId(stopId: Long): Set<RoutePoint> {
        val points: MutableSet<RoutePoint> = HashSet()

        for (partRoutePoints in parts) {
            for (point in partRoutePoints) {
                if (point.stopId != null && point.stopId == stopId) points.add(point)
            }
        }

        return points
    }

    /**
     * Checks each part in turn and returns the first match. In each part, origin is the
     * higher-seqno point of the two nearest the current position, and destinationPoint2 the lower
     * of the two nearest the last position. A transport between points 10 and 11 that was last
     * near 7 and 8 gets 11 and 7, so it matches if it is within MATCH_DISTANCE of point 11.
     */
    override fun findBoardingPoint(transport: Transport): RoutePoint? {
        for (routePoints in parts) {
            // iterate over route parts

            var originPoint = findNearestPoint(transport.position, routePoints, null)
            var boardingPoint = findNearestPoint(
                transport.position, routePoints, originPoint
            )

            if (originPoint != null && boardingPoint != null) {
                // boarding point must be lower in seqno than origin point
                if (originPoint.seqno < boardingPoint.seqno) {
                    val t = originPoint
                    originPoint = boardingPoint
                    boardingPoint = t
                }
            } else if (originPoint == null) originPoint = boardingPoint


            var destinationPoint = findNearestPoint(
                transport.lastPosition, routePoints, null
            )
            var destinationPoint2 = findNearestPoint(
                transport.lastPosition, routePoints, destinationPoint
            )

            // In a part with one point, destinationPoint2 stays null and falls back to
            // destinationPoint.
            if (destinationPoint != null && destinationPoint2 != null) {
                // the destination is the one lower in seqno
                if (destinationPoint.seqno < destinationPoint2.seqno) {
                    val t = destinationPoint
                    destinationPoint = destinationPoint2
                    destinationPoint2 = t
                }
            } else if (destinationPoint2 == null) destinationPoint2 = destinationPoint


            if (originPoint != null && destinationPoint2 != null
                // route goes from origin to destination
                && originPoint.seqno > destinationPoint2.seqno
                // transport is close enough to boarding point
                && MapRoute.distanceMeters(originPoint.latLng, transport.position) < MATCH_DISTANCE
            ) return originPoint
        }

        return null
    }

    companion object {
        /**
         * Distances are in metres, as from MapRoute.distanceMeters; MATCH_DISTANCE limits how far
         * the transport may be from its origin point in findBoardingPoint.
         */
        private const val MATCH_DISTANCE = 151f

        /**
         * A step is taken only when the gap exceeds MAX_SEGMENT_LENGTH, so the piece left after
         * the last step is always over 5 m.
         */
        private const val MAX_SEGMENT_LENGTH = 55f
        private const val STEP_LENGTH = 50f
    }
}
