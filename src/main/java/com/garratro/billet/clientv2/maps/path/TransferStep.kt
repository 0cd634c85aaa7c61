package com.garratro.billet.clientv2.maps.path

import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.clientv2.maps.model.Stop

class TransferStep(
    step: RawPathStep,
) : PathItem() {

    var currentPlatform: RoutePoint = step.destination
        private set

    var currentRoute: MapRoute = step.destination.route
        private set

    val lastPlatform: RoutePoint = step.origin

    val lastRoute: MapRoute = step.origin.route

    val stop: Stop = step.destination.stop!!

    /**
     * Chains only transfers that do not return to this origin platform and whose stop id equals
     * lastPlatform.stopId; the origin stays, platform and route advance.
     */
    override fun matches(step: PathItem): Boolean {
        if (step !is TransferStep) {
            return false
        }

        if (step.currentPlatform.id == this.lastPlatform.id) {
            return false
        }

        if (step.stop.id != this.lastPlatform.stopId) {
            return false
        }

        this.currentPlatform = step.currentPlatform
        this.currentRoute = step.currentRoute

        return true
    }
}
