/*
 * Turns a path's last raw step into its closing arrival item, holding the destination stop, the
 * destination point and the distance from the end coordinate.
 */
package com.garratro.billet.clientv2.maps.path

import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.clientv2.maps.model.Stop
import com.google.android.gms.maps.model.LatLng

class ArrivalStep(lastStep: RawPathStep, endLatLng: LatLng) : PathItem() {

    /**
     * Precondition: the destination point must carry a stop, or the !! throws.
     */
    var stop: Stop = lastStep.destination.stop!!
        private set
    var location: RoutePoint = lastStep.destination
        private set
    var distance: Float = MapRoute.distanceMeters(endLatLng, lastStep.destination.latLng)
        private set



    public override fun matches(step: PathItem): Boolean {
        return false
    };


}
