/*
 * A directed link between two stop route points, holding a search weight, a kind and a time value.
 */
package com.garratro.billet.clientv2.maps.model

class Edge(
    val source: StopRoutePoint,
    val destination: StopRoutePoint,
    val weight: Int,
    val type: EdgeType,
    var time: Int,
) {
    enum class EdgeType {
        RIDE, TRANSFER_WALK, TRANSFER_SAME_STOP
    }

    override fun toString(): String {
        return "$source $destination"
    }
}
