/*
 * Wraps a stop model with a display name and a mutable map of path points keyed by Long; pointMap
 * hands out that same map.
 */
package com.garratro.billet.clientv2.maps.path

import com.garratro.billet.clientv2.maps.model.Stop

data class RouteStop(
 private val original: Stop,
 private val name: String,
 private val points: MutableMap<Long, PathPoint> = LinkedHashMap(),
) {
    // Stops are equal when they wrap the same stop id.
    override fun equals(other: Any?): Boolean {
        if (other !is RouteStop) return false
        return other.original.id == original.id
    }

    /**
     * Hashes only the id, matching equals, so name and points never affect lookups.
     */
    override fun hashCode(): Int {
        return original.id.hashCode()
    }

    override fun toString(): String {
        return "Stop $name ${original.id.toString().take(3)}"
    }


    val label: String get() = name
    val stopModel: Stop get() = original
    val pointMap: MutableMap<Long, PathPoint> get() = points
}
