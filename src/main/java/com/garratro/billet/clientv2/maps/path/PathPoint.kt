/*
 * A graph node wrapping a RoutePoint. It has an optional link to another point plus a float, which
 * RouteGraph turns into a ride edge. Equality and hashing use only the stop id, so PathPoints work
 * as map keys in PathFinder whatever their link.
 */
package com.garratro.billet.clientv2.maps.path

import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.commonlib.utils.NonNullPair

class PathPoint(original: RoutePoint, transferLink: NonNullPair<PathPoint, Float>? = null) {

    val stop = original
    /**
     * The link is mutable. Since hashCode ignores it, changing the link does not disturb maps or
     * sets keyed by this point.
     */
    var transferLink = transferLink

    /**
     * Lets a point be destructured as (stop, transferLink).
     */
    operator fun component1(): RoutePoint = stop

    operator fun component2(): NonNullPair<PathPoint, Float>? = transferLink

    fun copy(
        original: RoutePoint = this.stop,
        transferLink: NonNullPair<PathPoint, Float>? = this.transferLink
    ): PathPoint = PathPoint(original, transferLink)

    override fun equals(other: Any?): Boolean {
        return other is PathPoint && other.stop.id == stop.id
    }

    override fun hashCode(): Int {
        return stop.id.hashCode()
    }

    override fun toString(): String {
        return "Path2Point: ${
            stop.id.toString()
                .take(3)
        }"
    }
}
