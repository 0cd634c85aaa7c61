/*
 * Observer for the panel-state LiveData that copies each non-null value into the fragment's
 * bottomSheetBehavior, ignoring nulls and values equal to the current state.
 */
package com.garratro.billet.clientv2.masaar.map

// Состояние BottomSheet меняется, только если оно отличается от текущего
internal class BottomSheetStateCallback(private val fragment: FragmentMapMasaar) :
    (Int?) -> Unit {
    override fun invoke(newState: Int?) = onBottomSheetState(newState)

    fun onBottomSheetState(newState: Int?) {
        if (newState != null && newState != fragment.bottomSheetBehavior.state) {
            fragment.bottomSheetBehavior.state = newState
        }
    }
}
