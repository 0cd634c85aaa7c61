/*
 * Models a walking transfer from a raw step, taking its end from the step's origin and its start
 * from the step's destination; merging later walking transfers through matches moves the start and
 * recomputes distance.
 */
package com.garratro.billet.clientv2.maps.path

import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.clientv2.maps.model.Stop

class TransferWalkStep(step: RawPathStep) : PathItem() {

    val geometry: MapRoute = step.origin.route
    var distance: Float = step.distanceValue
        private set
    private var currentLocation: RoutePoint = step.destination
    private var currentStop: Stop = step.destination.stop!!
    val endLocation: RoutePoint = step.origin
    val endStop: Stop = step.origin.stop!!
    val startStop: Stop
        get() = currentStop
    val startLocation: RoutePoint
        get() = currentLocation

    // Merges a following walking transfer into this one and recomputes the walking distance.
    public override fun matches(step: PathItem): Boolean {
        if (step !is TransferWalkStep) return false
        currentLocation = step.startLocation
        currentStop = step.startStop
        // After a merge the distance is straight-line meters between the two stops, not the summed
        // raw step distances.
        distance = MapRoute.distanceMeters(endStop.latLng, startStop.latLng)
        return true
    };


}
