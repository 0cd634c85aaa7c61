/*
 * Represents the walk from a given location to the first boarding platform, with distance as
 * straight-line meters from fromLatLng. When a transfer item follows, matches absorbs it by moving
 * platform and stop to the ones that transfer names and measuring the distance again. The list
 * then keeps one start item in place of a start plus a transfer.
 */
package com.garratro.billet.clientv2.maps.path

import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.clientv2.maps.model.Stop
import com.google.android.gms.maps.model.LatLng

class StartStep(
    val fromLatLng: LatLng,
    firstStep: RawPathStep,
) : PathItem() {

    var platform: RoutePoint = firstStep.origin
        private set

    /**
     * Throws if the first step's origin platform has no stop.
     */
    var stop: Stop = firstStep.origin.stop!!
        private set

    var distance: Float = MapRoute.distanceMeters(
        fromLatLng,
        firstStep.origin.latLng
    )
        private set

    override fun matches(step: PathItem): Boolean {
        return when (step) {
            is TransferStep -> {
                platform = step.currentPlatform
                stop = step.stop
                distance = MapRoute.distanceMeters(
                    fromLatLng,
                    step.currentPlatform.latLng
                )
                true
            }

            is TransferWalkStep -> {
                platform = step.startLocation
                stop = step.startStop
                distance = MapRoute.distanceMeters(
                    fromLatLng,
                    step.startLocation.latLng
                )
                true
            }

            else -> false
        }
    }
}
