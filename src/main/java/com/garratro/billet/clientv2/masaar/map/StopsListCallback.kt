package com.garratro.billet.clientv2.masaar.map

internal class StopsListCallback(private val fragment: FragmentMapMasaar) :
    (List<StopDisplay>?) -> Unit {
    override fun invoke(stops: List<StopDisplay>?) = onStopsLoaded(stops)

    fun onStopsLoaded(stops: List<StopDisplay>?) {
        // Stops are applied only while no route list is shown; a null list is ignored.
        if (fragment.viewModel.routeListValue.value == null && stops != null) {
            fragment.adapterStops.setStops(stops)
        }
    }
}
