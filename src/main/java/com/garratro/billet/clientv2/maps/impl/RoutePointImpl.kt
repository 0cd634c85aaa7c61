/*
 * Holds one point of a map route, built either from a raw route stop or from explicit values. The
 * raw constructor copies the id, the trip point id as stop id, seqno, the mask as waypoint index,
 * and the converted coordinates. The explicit constructor leaves the waypoint index null. Order,
 * index, group, segment length and direction start at defaults here. The stop and the nearest
 * point are not stored: they are resolved on each access through the owning route and its manager.
 */
package com.garratro.billet.clientv2.maps.impl

import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.commonlib.dd.domain.routes.Route
import com.garratro.billet.commonlib.utils.NonNullPair
import com.google.android.gms.maps.model.LatLng

/**
 * Реализация
 */
class RoutePointImpl : RoutePoint {

    override val id: Long
    override val route: MapRoute
    override val stopId: Long? // id остановки
    override val latLng: LatLng
    override val waypointIndex: Int?
    override  var order = 0
    override  var index = 0
    override  var group = 0
    override var seqno: Int
        private set
    override var segmentLength: Float = 0f
    override var direction: Int? = null

    constructor(route: MapRoute, pointRaw: Route.RouteStop) {
        this.route = route
        this.id = pointRaw.id
        this.stopId = pointRaw.tripPoint?.id
        this.seqno = pointRaw.seqno
        this.waypointIndex  = pointRaw.mask
        this.latLng = pointRaw.latLon.toLatLng()
    }

    constructor(route: MapRoute, id: Long, stopId: Long?, latLng: LatLng,  sequence: Int) {
        this.route = route
        this.id = id
        this.stopId = stopId
        this.seqno = sequence
        this.latLng = latLng
        this.waypointIndex  = null
    }

    /**
     * Looked up on every read through the route's manager, so it reflects the stops the manager
     * holds at that moment; a null stopId is passed on as is.
     */
    override val stop: Stop?
        get() = route.manager.getStopById(stopId)

    override val nearestPoint: NonNullPair<RoutePoint, Float>?
        get() = route.findNeighbor(this)

    override fun withSeqno(seqno: Int): RoutePoint {
        this.seqno = seqno
        return this
    }

    /**
     * Equality falls through to Any, so it is identity. The hash uses only id, so two distinct
     * instances with the same id share a bucket but stay separate set entries.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int = this.id.hashCode()
}
