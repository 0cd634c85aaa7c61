/*
 * Animates the map camera to each non-null MapLocation, first turning on the my-location layer if
 * the view model reports permission and the layer is off.
 */
package com.garratro.billet.clientv2.masaar.map

import com.google.android.gms.maps.CameraUpdateFactory

internal class MapCameraCallback(private val fragment: FragmentMapMasaar) :
    (MapLocation?) -> Unit {
    override fun invoke(location: MapLocation?) = onCameraUpdate(location)

    fun onCameraUpdate(location: MapLocation?) {
        val viewModel = fragment.viewModel
        if (viewModel.hasLocationPermission) {
            if (fragment.googleMap?.isMyLocationEnabled == false)
                // The maps SDK throws SecurityException when the runtime location permission is
                // missing; it is swallowed so the camera move below still runs.
                try {
                    fragment.googleMap?.isMyLocationEnabled = true
                } catch (_: SecurityException) {
                    // Не удалить, будет падать без этого try/cacth
                }
        }

        location?.let {
            // A null googleMap skips the move; the animation lasts 500 ms and has no completion
            // callback.
            fragment.googleMap?.animateCamera(
                CameraUpdateFactory.newLatLng(it.latLng), 500, null
            )
        }
    }
}
