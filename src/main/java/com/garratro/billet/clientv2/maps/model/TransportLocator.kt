/*
 * Declares the service that takes path waypoints and a map scale and returns a set of Transport
 * objects, with a factory returning TransportLocatorImpl.
 */
package com.garratro.billet.clientv2.maps.model

import app.data.AppSettings
import com.garratro.billet.clientv2.maps.impl.TransportLocatorImpl

interface TransportLocator {
    fun updateTransports(
        pathWaypoints: List<com.garratro.billet.commonlib.data.common.RoutePoint>,
        scale: Float
    ): Set<com.garratro.billet.clientv2.maps.model.Transport>

    companion object {
        fun create(routeManager: RouteManager,
            appSettings: AppSettings? = null): TransportLocator {
            return TransportLocatorImpl(routeManager, appSettings)
        }
    }
}
