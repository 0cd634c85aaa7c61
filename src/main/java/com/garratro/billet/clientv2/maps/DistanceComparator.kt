/*
 * Orders stops nearest-first by their distance in meters from a fixed origin; each comparison
 * recomputes both distances with RouteHelper.distanceMeters.
 */
package com.garratro.billet.clientv2.maps

import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.Stop
import com.google.android.gms.maps.model.LatLng

class DistanceComparator(private val origin: LatLng) : Comparator<Stop> {
    override fun compare(o1: Stop, o2: Stop): Int {
        val dst1 = MapRoute.RouteHelper.distanceMeters(origin, o1.latLng)
        val dst2 = MapRoute.RouteHelper.distanceMeters(origin, o2.latLng)

        return compareValues(dst1, dst2)
    }
}
