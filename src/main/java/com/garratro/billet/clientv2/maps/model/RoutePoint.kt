package com.garratro.billet.clientv2.maps.model

import com.garratro.billet.clientv2.maps.impl.RoutePointImpl
import com.garratro.billet.commonlib.dd.domain.routes.Route
import com.garratro.billet.commonlib.utils.NonNullPair
import com.google.android.gms.maps.model.LatLng

/**
 * Represents a route point
 */
interface RoutePoint {

    val id: Long
    val stopId: Long? // id остановки, если это остановка, иначе null
    val latLng: LatLng
    val route: MapRoute
    val waypointIndex: Int? // null, если точка создана не из сырых данных маршрута
    val stop: Stop? // остановка, если есть
    val nearestPoint: NonNullPair<RoutePoint, Float>? // возвращает ближайшую точку
    val seqno: Int  // порядковый номер внутри маршрута
    var order: Int
    var index: Int // порядковый номер точки в списке маршрута
    var group: Int // номер части (сегмента) маршрута, к которой относится точка
    var segmentLength: Float // расстояние до следующей точки, м
    var direction: Int? // 0 - туда, 1 - обратно; null, если направление не определено

    /**
     * The shown implementation overwrites seqno on this same instance and returns it, so every
     * holder of the point sees the new value.
     */
    fun withSeqno(seqno: Int): RoutePoint

    companion object RoutePointFactory {
        /**
         * Takes id, stop id, sequence, coordinates and waypointIndex (the raw mask) from the raw
         * route stop.
         */
        fun create(route: MapRoute, pointRaw: Route.RouteStop): RoutePoint {
            return RoutePointImpl(route, pointRaw)
        }

        /**
         * Points built this way always have a null waypointIndex.
         */
        fun create(route: MapRoute, id: Long, stopId: Long?, latLng: LatLng, sequence: Int): RoutePoint {
            return RoutePointImpl(route, id, stopId, latLng, sequence)
        }
    }
}
