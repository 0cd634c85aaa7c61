/*
 * Binds each view-model LiveData to its callback class, with every observer scoped to
 * viewLifecycleOwner so it detaches when the view is destroyed. Several callbacks reset their
 * LiveData to null or 0 after handling it, which re-fires them with a value they skip.
 */
package com.garratro.billet.clientv2.masaar.map

import androidx.lifecycle.Observer

/**
 * LiveData that already holds a value delivers it to the new observer once the owner is started.
 * Calling this twice for one view registers duplicate observers, so every value is handled twice.
 */
internal fun FragmentMapMasaar.mapStateObserverCoroutine() {
    viewModel.cameraStateValue.observe(viewLifecycleOwner, Observer(MapCameraCallback(this)))

    viewModel.locationPromptFlagValue
        .observe(viewLifecycleOwner, Observer(LocationPermissionCallback(this)))
    viewModel.panelStateValue.observe(viewLifecycleOwner, Observer(BottomSheetStateCallback(this)))
    viewModel.messageStateValue.observe(viewLifecycleOwner, Observer(ErrorMessageCallback(this)))
    viewModel.stepCountValue.observe(viewLifecycleOwner, Observer(FocusClearCallback(this)))
    viewModel.stopListTypeValue.observe(viewLifecycleOwner, Observer(ListTypeSelectionCallback(this)))
    viewModel.dataLoadedValue.observe(viewLifecycleOwner, Observer(MapInitCallback(this)))
    viewModel.bottomSheetVisibleValue.observe(viewLifecycleOwner, Observer(RootVisibilityCallback(this)))
    viewModel.routeListValue.observe(viewLifecycleOwner, Observer(RoutePathsCallback(this)))
    viewModel.bookmarkStopValue.observe(viewLifecycleOwner, Observer(StopSelectedCallback(this)))
    viewModel.stopListValue.observe(viewLifecycleOwner, Observer(StopsListCallback(this)))
}
