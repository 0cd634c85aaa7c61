/*
 * Turns a batch of raw vehicle positions into map vehicles for a RouteManager. Positions with a
 * filtered device prefix, an unknown route or incomplete data are dropped; vehicles the manager
 * already holds are moved, and new ones are created, zoomed and registered. A second pass over all
 * of the manager's vehicles then gives each active one a path from its boarding point, or sets it
 * idle. Only newly created vehicles are returned.
 */
package com.garratro.billet.clientv2.maps.impl

import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.clientv2.maps.model.Transport
import com.garratro.billet.clientv2.maps.model.TransportLocator
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.NonNullPair
import app.data.AppSettings as AppConfig
import java.util.HashSet
import java.util.Locale

class TransportLocatorImpl(
    private val routesManager: RouteManager,
    private val mapState: AppConfig? = null
) : TransportLocator {
    /**
     * Both values are read from AppSettings once, at construction, and are used only as the
     * arguments to setIdle.
     */
    private val strokeWidth = AppSettings.getInstance().distanceBetweenFakePoints
    private val strokeColor = AppSettings.getInstance().countOfFakePoint

    private fun isNotFiltered(deviceNumber: String?): Boolean {
        // A missing device number is never filtered; otherwise a prefix match, ignoring case under
        // the default locale, excludes the vehicle.
        deviceNumber ?: return true
        for (f in AppSettings.getInstance().filterTransportPrefixes) {
            if (deviceNumber.uppercase(Locale.getDefault()).startsWith(f.uppercase(Locale.getDefault()))) return false
        }
        return true
    }

    override fun updateTransports(
        data: List<com.garratro.billet.commonlib.data.common.RoutePoint>,
        f: Float
    ): Set<Transport> {
        val needCreate = HashSet<Transport>()
        val created = HashSet<Transport>()

        for (b in data.filter { isNotFiltered(it.deviceNum) }) {
            val needCast = routesManager.getRouteById(b.serviceId) ?: continue
            if (!b.isComplete) continue
            val foundTransport = routesManager.getTransportById(b.id)
            if (foundTransport != null) {
                needCreate.add(foundTransport)
                // A move happens only when the first coordinate differs from the current position;
                // moveBetween gets both coordinates.
                if (foundTransport.position != b.latlon1.toLatLng()) {
                    foundTransport.moveBetween(b.latlon1.toLatLng(), b.latlon2.toLatLng())
                }
            } else {
                val transport = Transport.create(needCast, b)
                transport.setZoom(f)
                routesManager.addTransport(transport)
                created.add(transport)
            }
        }

        // This pass also covers the vehicles created above, because they were just added to the
        // manager.
        for (b: Transport in routesManager.transports) {
            if (!b.isActive) continue
            val alfa = b.route.findBoardingPoint(b)
            if (alfa != null) {
                val paths = mutableListOf<NonNullPair<RoutePoint, Long>>().apply {
                    add(NonNullPair.of<RoutePoint, Long>(alfa, 1000L))
                }
                // With approximation disabled (offline-style), the path holds only the nearest route point with 1000L. A full path
                // along the route is built only when approximation is on or there is no config.
                if (mapState == null || !mapState.isDisableTransportApproximation) {
                    paths.addAll(b.route.getTimedStops(b, alfa, 30F))
                }
                b.setPath(alfa, paths)
            } else if (mapState?.isDisableTransportApproximation != true) {
                b.setIdle(strokeWidth, strokeColor)
            }
        }
        return created
    }
}
