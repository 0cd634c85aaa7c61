/*
 * Holds one path-search edge between two route points with its type and distance, and turns it
 * into the matching path item; public getters expose the private constructor fields.
 */
package com.garratro.billet.clientv2.maps.path

import com.garratro.billet.clientv2.maps.model.RoutePoint

data class RawPathStep(
    private val start: RoutePoint,
    private val end: RoutePoint,
    private val type: PathSearch.EdgeType,
    private val distance: Float
) {
    fun createStep(): PathItem {
        // The when must cover every edge type, so a new type needs a branch here.
        return when(kind) {
            PathSearch.EdgeType.RIDE -> RideStep(this)
            PathSearch.EdgeType.TRANSFER_WALK -> TransferWalkStep(this)
            PathSearch.EdgeType.TRANSFER_SAME_STOP -> TransferStep(this)
        }
    }

    val distanceValue: Float
        get() = distance
    val destination: RoutePoint
        get() = end
    val origin: RoutePoint
        get() = start
    val kind: PathSearch.EdgeType
        get() = type

    override fun toString(): String {
        return "Path2StepRaw(start=$start, end=$end, type=$type, distance=$distance)"
    }


}
