/*
 * Pairs a route point with an optional transport direction and a stop index, and exposes the
 * point's stop as non-null.
 */
package com.garratro.billet.clientv2.maps

import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.model.Transport

class EntityDirectionStopBus(val stopRoutePoint: RoutePoint,
                             val direction: Transport?,
                             val stopIndex: Int) {
    val stop: Stop
    init {
        // Construction fails without a stop, so stop is never null afterwards.
        if (stopRoutePoint.stop == null) throw IllegalArgumentException("Parameter stopRoutePoint must contain stop.")
        stop = stopRoutePoint.stop!!
    }
}
