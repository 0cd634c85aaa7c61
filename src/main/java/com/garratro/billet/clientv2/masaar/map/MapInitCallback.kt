/*
 * When dataLoadedValue becomes true, hands the fragment's GoogleMap to viewModel.onMapReady, doing
 * nothing while the map is still null.
 */
package com.garratro.billet.clientv2.masaar.map

internal class MapInitCallback(private val fragment: FragmentMapMasaar) :
    (Boolean?) -> Unit {
    override fun invoke(ready: Boolean?) = onMapInit(ready)

    fun onMapInit(ready: Boolean?) {
        if (ready == true)
            fragment.googleMap?.let { fragment.viewModel.onMapReady(it) }
    }
}
