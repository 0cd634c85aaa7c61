/*
 * Shows a Google map in a MapView beneath a bottom sheet that holds search fields, stop filters, a
 * stop list and found paths, and forwards user actions to ViewmodelFragmentMap. onCreateView
 * inflates the binding, starts async map loading and wires listeners, the sheet behavior and the
 * stop adapter. onMapReady later configures the map and hands it to the model only once routes
 * have loaded. Each fragment lifecycle callback is forwarded to the MapView, so the binding must
 * exist from onCreateView through onDestroyView. The host activity or parent fragment must
 * implement ListenerFragmentMain, whose frame height sizes the sheet.
 */
package com.garratro.billet.clientv2.masaar.map

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.databinding.ColorPickerBinding
import com.garratro.billet.clientv2.databinding.LinearRootBinding
import com.garratro.billet.clientv2.databinding.MapScreenBinding2
import com.garratro.billet.clientv2.maps.path.PathItem
import com.garratro.billet.commonlib.control.ajman.ButtonCheckableMasaar
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar
import com.garratro.billet.commonlib.model.isDarkTheme
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPx
import com.garratro.billet.commonlib.utils.getColor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Acts as the listener for the two edit fields, the stop rows and the found-path rows, so those
 * views report back into this fragment.
 */
@AndroidEntryPoint
class FragmentMapMasaar : BaseMapHiltFragment(), EditTextMasaar.EventListener, StopAdapter.StopListener,
    FoundPathHolder.FoundPathListener {

    /**
     * Scoped to this fragment through viewModels, so it survives configuration changes while the
     * fragment does.
     */
    internal val viewModel by viewModels<ViewmodelFragmentMap>()

    internal lateinit var binding: MapScreenBinding2

    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>

    /**
     * Stays null until onMapReady, so map-dependent handlers use safe calls and fall back to zoom
     * 12 before then.
     */
    internal var googleMap: GoogleMap? = null

    internal lateinit var adapterStops: StopAdapter
    private lateinit var adapterTrips: RouteListAdapter
    /**
     * Holds the first, second and third tab buttons in that order; onFilterButtonClicked keeps at
     * most one of them checked.
     */
    internal lateinit var stopListButtons: List<ButtonCheckableMasaar>

    /**
     * Set in onAttach, which runs before onCreateView reads the frame height from it.
     */
    internal lateinit var mListener: ListenerFragmentMain

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; the result is handled the same whether or not permission
     * was granted.
     */
    internal val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    companion object {

        fun createInstance(): FragmentMapMasaar {
            return FragmentMapMasaar()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, so if both the activity and a parent fragment implement
        // the interface, the activity is used.
        when {
            context is ListenerFragmentMain -> {
                mListener = context
            }
            parentFragment is ListenerFragmentMain -> {
                mListener = parentFragment as ListenerFragmentMain
            }
            else -> {
                throw RuntimeException(
                    "${FragmentMapMasaar::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation."
                )
            }
        }
    }

    private val mapReadyCallback = OnMapReadyCallback { googleMap ->
        onMapReady(googleMap)
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Only these four states reach setRouteMode; settling and hidden change no route mode and
        // also match no branch below.
        private val stableStates = listOf(
            BottomSheetBehavior.STATE_DRAGGING,
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HALF_EXPANDED,
            BottomSheetBehavior.STATE_EXPANDED
        )

        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState in stableStates) {
                viewModel.setRouteMode(newState)
            }

            // Expanded gets its own header colour, while collapsed and half-expanded share the
            // colour resource applied when the view is created.
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    val color = getColor(requireContext(), 2131100296)
                    applySheetBackground(color)
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    val color = getColor(requireContext(), 2131100305)
                    applySheetBackground(color)
                }

                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    val color = getColor(requireContext(), 2131100305)
                    applySheetBackground(color)
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Clears searchLayout, then inflates one row per inner list attached to it; each
     * FoundPathHolder gets this fragment as listener, so a tap leads to onFoundPathClick. Three
     * paths give three rows, and an empty list leaves the layout empty.
     */
    internal fun renderPaths(list: List<List<PathItem>>) {
        binding!!.searchLayout.removeAllViews()
        list.forEach { paths ->
            val rootBinding = ColorPickerBinding.inflate(
                layoutInflater, binding!!.searchLayout, true
            )
            FoundPathHolder(rootBinding, layoutInflater, settings, this).bindItems(paths)
        }
    }

    /**
     * Uses the current zoom, or 12 before the map is ready, and passes false as the first
     * argument, unlike the map-ready and my-location calls, which pass true.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        val distance = googleMap?.cameraPosition?.zoom ?: 12.0f
        viewModel.locateUser(false, distance)
    }

    /**
     * A 32 radius rounds only the top corners because both bottom flags are false.
     */
    private fun applySheetBackground(colorInt: Int) {
        binding!!.headerLayout.background =
            DrawableUtils.createRoundedDrawable(colorInt, 32f, leftBottom = false, rightBottom = false)
    }

    /**
     * Toggles the filter: tapping the checked tab clears it and sets NONE; tapping another checks
     * only that tab. With RECENT on, tapping the second tab unchecks the first and sets SAVED.
     */
    private fun onFilterButtonClicked(view: ButtonCheckableMasaar) {
        val checkedButton = stopListButtons.firstOrNull { it.isChecked }

        // With no tab checked, checkedButton is null, the ids never match and the else branch
        // runs.
        if (checkedButton?.id == view.id) {
            checkedButton?.isChecked = false

            viewModel.setStopFilter(MapTab.NONE) // no filter
        } else {
            stopListButtons.forEach { it.isChecked = it.id == view.id }
            viewModel.setStopFilter(
                when (view.id) {
                    binding!!.tabButtonFirst.id -> MapTab.RECENT
                    binding!!.tabButtonSecond.id -> MapTab.SAVED
                    else -> MapTab.TRIPS
                }
            )
        }
    }

    private fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Zero padding lets the map draw under the whole MapView, sheet included.
        googleMap.setPadding(0, 0, 0, 0)

        this.googleMap?.uiSettings?.isScrollGesturesEnabled = true
        this.googleMap?.uiSettings?.isCompassEnabled = false
        this.googleMap?.uiSettings?.isMapToolbarEnabled = false
        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        this.googleMap?.uiSettings?.isRotateGesturesEnabled = true
        this.googleMap?.uiSettings?.isScrollGesturesEnabledDuringRotateOrZoom = false
        this.googleMap?.uiSettings?.isTiltGesturesEnabled = false
        this.googleMap?.uiSettings?.isZoomControlsEnabled = false
        this.googleMap?.uiSettings?.isZoomGesturesEnabled = true

        // Picks one of two raw style resources according to the current theme.
        val mapStyle =
            if (requireContext().isDarkTheme()) 2131886096
            else 2131886097

        this.googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), mapStyle))

        // onMapReady runs only when the routes have loaded (true). A false or null value skips
        // it.
        if (viewModel.dataLoadedValue.value == true) {
            googleMap.let { viewModel.onMapReady(it) }
        }

        // Markers are wired only after the map exists, so clicks always find googleMap set.
        this.googleMap?.setOnMarkerClickListener(::onMarkerClick)

        viewModel.locateUser(true, 12.0f)
    }

    /**
     * Returning false lets the map also run its default marker behavior of moving the camera and
     * showing the info window.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        googleMap?.let {
            viewModel.onMapMarkerClick(it, marker)
        }
        return false
    }

    private fun onMyLocationClick(view: View) {
        val distance = googleMap?.cameraPosition?.zoom ?: 12.0f
        viewModel.locateUser(true, distance)
    }

    /**
     * Back and close both reset the route through the same model call.
     */
    private fun onBackClick(view: View) {
        viewModel.resetRoute()
    }

    private fun onCloseClick(view: View) {
        viewModel.resetRoute()
    }

    private fun onRecentFilterClick(view: View) {
        onFilterButtonClicked(view as ButtonCheckableMasaar)
    }

    private fun onSavedFilterClick(view: View) {
        onFilterButtonClicked(view as ButtonCheckableMasaar)
    }

    private fun onTripsFilterClick(view: View) {
        onFilterButtonClicked(view as ButtonCheckableMasaar)
    }

    private fun onRefreshClick(view: View) {
        viewModel.confirmLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The query is set before the binding receives the model, so the layout sees it on first
        // bind.
        viewModel.query = getString(2131951796)
        binding = MapScreenBinding2.inflate(inflater)
        binding.mapModel = viewModel
        // Ties the layout's LiveData observation to the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // All three filter buttons.
        stopListButtons = listOf(
            binding!!.tabButtonFirst,
            binding!!.tabButtonSecond,
            binding!!.tabButtonThird
        )
        // MapView.onCreate must run before getMapAsync and restores the map's saved state from the
        // bundle.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(mapReadyCallback)

        val color = getColor(requireContext(), 2131100305)
        binding.footerLayout.background = DrawableUtils.createRoundedDrawable(color, 16f)

        binding.secondCard.setOnClickListener(::onMyLocationClick)
        binding.firstCard.setOnClickListener(::onBackClick)
        binding.firstRoundButton.setOnClickListener(::onCloseClick)

        binding.tabButtonFirst.setOnClickListener(::onRecentFilterClick)
        binding.tabButtonSecond.setOnClickListener(::onSavedFilterClick)
        binding.tabButtonThird.setOnClickListener(::onTripsFilterClick)

        binding.divider.background = DrawableUtils.createRoundedDrawable(
            getColor(requireContext(), 2131100311),
            3f
        )

        bottomSheetBehavior = BottomSheetBehavior.from(binding!!.headerLayout)
        // With 364 dp at density 3 (1092 px) and a 2000 px frame, the ratio is 0.546; a frame of
        // 1092 px or less, or a zero height giving Infinity, fails the check and keeps the
        // default, since setHalfExpandedRatio rejects values outside (0, 1).
        val expandedHeightInPixels = 364f.dpToPx()
        val halfExpandedRatio = expandedHeightInPixels / mListener.getFrameHeightPixels()
        if (halfExpandedRatio < 1f) {
            bottomSheetBehavior.setHalfExpandedRatio(halfExpandedRatio)
        }
        // After this, every state change goes through bottomSheetCallback; the header colour is
        // set directly below for the initial state.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        val color2 = getColor(requireContext(), 2131100305)
        applySheetBackground(color2)

        // Setting up end and start fields.
        binding.endEdit.setEventListener(this)
        binding.startEdit.setEventListener(this)

        // Initializing the list adapters
        adapterTrips = RouteListAdapter(inflater, settings)
        // The recycler shows stops through this adapter, whose clicks come back to onStopClick and
        // onStopAction.
        adapterStops = StopAdapter(layoutInflater, this)

        // Setting up the recycler view.
        binding!!.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL,
            false
        )
        binding!!.recyclerView.adapter = adapterStops

        binding!!.confirmButton.setOnClickListener(::onRefreshClick)

        return binding!!.root
    }

    /**
     * Focus on the end field toggles route activity, focus on the start field toggles search mode,
     * and any other field is ignored.
     */
    override fun onFocusChanged(editText: EditTextMasaar, hasFocus: Boolean) = when {
        editText.id == binding!!.endEdit.id -> {
            viewModel.setRouteActive(hasFocus)
        }

        editText.id == binding!!.startEdit.id -> {
            viewModel.setSearchMode(hasFocus)
        }

        else -> {
            // Do nothing.
        }
    }

    override fun onPause() {
        super.onPause()
        // Each MapView lifecycle method is forwarded from the matching fragment callback, as
        // MapView requires.
        binding!!.mapView.onPause()
    }

    override fun onStart() {
        super.onStart()
        binding!!.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding!!.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding!!.mapView.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        binding!!.mapView.onStop()
    }

    override fun onDestroyView() {
        // The map is destroyed before super.onDestroyView, while the binding still refers to the
        // view.
        binding!!.mapView.onDestroy()
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        super.onLowMemory()
        binding!!.mapView.onLowMemory()
    }

    override fun onFoundPathClick(item: List<PathItem>) {
        // Replaces the whole found-path list with one RouteViewHolder showing the chosen path; a
        // later renderPaths call clears it again.
        binding!!.searchLayout.removeAllViews()
        val rootBinding = LinearRootBinding.inflate(
            layoutInflater, binding!!.searchLayout, true
        )
        RouteViewHolder(rootBinding, layoutInflater, settings).bindItems(item)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs in the view's scope, so it is cancelled when the view is destroyed. The model's
        // observers are registered once the fragment reaches STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            mapReadyLifecycleCoroutine()
        }
    }

    override fun onStopClick(stop: StopDisplay, holder: StopHolder) {
        // Passes the holder along with the stop so the model receives the row that was clicked;
        // onStopAction below selects the stop.
        viewModel.stopListClickBookmark(stop, holder)
    }

    override fun onStopAction(stop: StopDisplay, holder: StopHolder) {
        viewModel.selectStop(stop)
    }

}
