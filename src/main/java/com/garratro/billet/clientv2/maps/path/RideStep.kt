/*
 * Represents riding one route across consecutive raw steps. Each following RideStep on the same
 * route id is folded in through matches, which advances the current platform and stop, adds its
 * distance and appends its stop. The origin fields stay fixed.
 */
package com.garratro.billet.clientv2.maps.path

import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.clientv2.maps.model.Stop

class RideStep(
    step: RawPathStep,
) : PathItem() {

    var currentPlatform: RoutePoint = step.destination
        private set

    var currentStop: Stop = step.destination.stop!!
        private set

    var distance: Float = step.distanceValue
        private set

    private val stopList = mutableListOf(
        step.origin.stop!!,
        step.destination.stop!!,
    )

    val lastPlatform: RoutePoint = step.origin
    val route: MapRoute = step.origin.route
    val lastStop: Stop = step.origin.stop!!

    val stops: List<Stop> get() = stopList.toList()

    override fun matches(step: PathItem): Boolean {
        if (step !is RideStep) {
            return false
        }

        if (step.route.id != route.id) {
            return false
        }

        // For example, A→B at 100 m and then B→C at 200 m on one route give a distance of 300 and
        // stops A, B, C.
        distance += step.distance
        currentStop = step.currentStop
        currentPlatform = step.currentPlatform
        stopList.add(step.currentStop)

        return true
    }
}
