package com.garratro.billet.clientv2.masaar.map

import androidx.lifecycle.Observer

internal fun FragmentMapMasaar.mapStateObserverCoroutine() {
    // Bound to viewLifecycleOwner, these observers are dropped when the fragment's view is
    // destroyed.
    viewModelOf.cameraLocation().observe(viewLifecycleOwner, Observer(MapCameraCallback(this)))

    viewModelOf.locationPermissionRequest()
        .observe(viewLifecycleOwner, Observer(LocationPermissionCallback(this)))
}
