/*
 * Removes each non-null bookmarked stop from adapterStops, then clears bookmarkStopValue so a
 * re-delivered value does not remove it again.
 */
package com.garratro.billet.clientv2.masaar.map

internal class StopSelectedCallback(private val fragment: FragmentMapMasaar) :
    (StopDisplay?) -> Unit {
    override fun invoke(st: StopDisplay?) = onStopSelected(st)

    fun onStopSelected(st: StopDisplay?) {
        st?.let {
            fragment.adapterStops.removeStop(it)
            fragment.viewModel.bookmarkStopValue.value = null
        }
    }
}
