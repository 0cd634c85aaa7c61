/*
 * When the prompt flag becomes true, launches activityResultLauncher with ACCESS_FINE_LOCATION,
 * then clears the flag to null so a re-delivered value does not launch the request again.
 */
package com.garratro.billet.clientv2.masaar.map

import android.Manifest

internal class LocationPermissionCallback(private val fragment: FragmentMapMasaar) :
    (Boolean?) -> Unit {
    override fun invoke(granted: Boolean?) = onPermissionResult(granted)

    fun onPermissionResult(granted: Boolean?) {
        if (granted == true) {
            fragment.activityResultLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            fragment.viewModel.locationPromptFlagValue.value = null
        }
    }
}
