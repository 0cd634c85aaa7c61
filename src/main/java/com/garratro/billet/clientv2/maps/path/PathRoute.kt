/*
 * A named route holding a mutable map of RouteStop keyed by Long. Equality and hashing depend only
 * on routeId, so routes with the same id are interchangeable in sets and maps.
 */
package com.garratro.billet.clientv2.maps.path

class PathRoute(val routeId: Long, val name: String, val stops: MutableMap<Long, RouteStop> = mutableMapOf()) {

    fun getId() = routeId
    fun getRouteName() = name
    fun getStopsById() = stops

    /**
     * Unless a new map is passed, the copy shares this route's stops map instance.
     */
    fun copy(
        routeId: Long = this.routeId,
        name: String = this.name,
        stops: MutableMap<Long, RouteStop> = this.stops
    ): PathRoute =
        PathRoute(routeId, name, stops)

    override fun equals(other: Any?): Boolean {
        return other is PathRoute && other.routeId == this.routeId
    }

    override fun hashCode(): Int {
        return routeId.hashCode()
    }

    override fun toString(): String {
        return "Path2Route: $name $routeId"
    }
}
