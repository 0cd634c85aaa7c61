/*
 * A graph vertex that pairs a stop with a route point; two vertices match only when both ids
 * match.
 */
package com.garratro.billet.clientv2.maps.model

class StopRoutePoint
/**
 * Вершина графа города
 * Содержит данные об остановке транспорта и обслуживаемом точке
 */(val stop: Stop, val routePoint: RoutePoint) {

    override fun equals(obj: Any?): Boolean {
        if (obj is StopRoutePoint) {
            val u = obj
            return u.stop.id == stop.id && u.routePoint.id == routePoint.id
        }
        return false
    }

    // Hashes only the stop id, which stays consistent with equals because equal vertices always
    // share a stop id.
    override fun hashCode(): Int {
        return stop.id.hashCode()
    }

    override fun toString(): String {
        return routePoint.route.name + " - " + stop.getLocalizedName("en")
    }
}
