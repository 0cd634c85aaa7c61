/*
 * Shows a live transit map in a fragment: routes, stops, vehicles and optional points of interest
 * drawn on a Google map, with a bottom sheet listing routes, a stop's arrivals or a vehicle's
 * trip. Startup waits on three flags (map ready, fragment resumed, routes loaded), and whichever
 * arrives last lets loadCurrentAddress schedule setupMap, which starts vehicle loading. After
 * that, a CountDownTimer reloads vehicles after each successful result, so positions are polled
 * every few seconds while the fragment is resumed. Marker clicks and list callbacks move the
 * screen between the MapMode states. Each selection method rewrites the shared mode, selectedStop,
 * selectedBus and selectedRoute fields before updateBottomPanel redraws the header.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.widget.LinearLayout
import android.location.Address
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MapSheetBinding
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.model.Transport
import com.garratro.billet.clientv2.maps.poi.DialogShowPoi
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.MapLocation
import com.garratro.billet.commonlib.utils.NonNullPair
import com.garratro.billet.commonlib.utils.StringPair
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.data.AppSettings as AppConfig
import app.data.UserPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import appeal.NetworkResult
import places.Poi
import poi.PoiRepository
import com.garratro.billet.clientv2.contract.ScreenHost

/**
 * Fragment that hosts the map and serves as listener for every list adapter it installs and for
 * the POI dialog; its host must implement FromContentMapTrack, which onAttach checks.
 */
@AndroidEntryPoint
class ContentMapTrack : BaseContentMapTrackFragment(), ScreenHost,
    RouteListAdapter.RouteListener,
    RouteStopsSelectAdapter.OnStopSelectedListener,
    TripStopListAdapter.RowActionListener,
    RouteStopAdapter.OnStopClickListener,
    DialogShowPoi.FromDialogShowPoi {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores mapLocation and from which onCreate
         * reads it back.
         */
        private const val LOCATION_KEY = "KEY_LOCATION"
        private val FULL_ZOOM_THRESHOLD = 13.0f
        private val NEAR_ZOOM_THRESHOLD = 13.0f
        private val MID_ZOOM_THRESHOLD = 11.5f
        /**
         * Delay between vehicle reloads: applyBuses arms a timer of this length, and its onFinish
         * calls loadBuses again.
         */
        private const val BUS_TIMER_MILLIS: Long = 5000

        private const val ARG_HIDE_LIST_KEY = "ARG_HIDE_LIST"

        /**
         * Passing hideList = true keeps setupMap from opening the bottom sheet to half height on
         * its own; the flag travels in the arguments bundle, so it survives re-creation.
         */
        fun newInstance(hideList: Boolean = false): ContentMapTrack {
            val f = ContentMapTrack()
            val b = Bundle()
            b.putBoolean(ARG_HIDE_LIST_KEY, hideList)
            f.arguments = b
            return f
        }
    }

    private lateinit var binding: MapSheetBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * Stays true until the sheet first changes state; after any state change, setupMap's delayed
     * auto-expand is skipped and the sheet is left where it is.
     */
    private var sheetCollapsible: Boolean = true

    internal var googleMap: GoogleMap? = null
    /**
     * Last camera target and zoom, filled by the camera-idle listener and saved with the instance
     * state; when still null in setupMap, it is seeded with the app's default coordinates at zoom
     * 14.
     */
    private var mapLocation: MapLocation? = null

    /**
     * mapReady, resumed and routesReady together gate setupMap in loadCurrentAddress; of the
     * three, only resumed is ever reset, in onPause.
     */
    private var mapReady: Boolean = false
    private var resumed: Boolean = false

    private lateinit var nearestBusHelper: NearestBusHelper

    /**
     * Null until the first vehicle result arrives; applyBuses relies on that null to run its
     * one-time resetSelection and onTrackingStarted.
     */
    private var busTimer: CountDownTimer? = null

    private var routesReady: Boolean = false

    /**
     * Current selection. The selection methods never leave selectedStop and selectedBus both set,
     * and selectedRoute also decides which vehicles applyBuses draws.
     */
    private var selectedStop: Stop? = null
    private var selectedBus: Transport? = null
    private var selectedRoute: MapRoute? = null
    private var currentAddress: String? = null
    private var selectedPoi: Poi? = null

    private var mode = MapMode.BASE

    /**
     * POI markers keyed by POI id, kept in insertion order; loadPois reuses an entry when the same
     * id comes back.
     */
    internal val markersById = LinkedHashMap<Long, PoiMarker>()

    private var hideList = false
    /**
     * The app text color at half opacity (255 / 2 = 127 alpha), used as the fill of both the sheet
     * and the bottom frame.
     */
    private val backgroundColor = BilletUtils.withAlpha(
        AppSettings.getInstance().textColor,
        (255 / 2)
    )
    private val defaultColor = Color.WHITE

    /**
     * Result of the location permission prompt. On grant the camera flies to the last GPS fix; on
     * denial it animates for 500 ms to the app's configured coordinates.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            moveToLastKnownLocation()
        } else {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLng(AppSettings.getInstance().coordinates),
                500,
                null
            )
        }
    }

    /**
     * Requests fine location first when it is missing; the permission callback above then finishes
     * the camera move.
     */
    private val locationButtonListener = View.OnClickListener {
        if (!hasLocationPermission()) {
            permissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            moveToLastKnownLocation()
        }
    }

    @Inject
    lateinit var repoRoutes: RouteDataSource

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoPoi: PoiRepository

    @Inject
    lateinit var config: AppConfig

    //dynamically loaded data
    internal val mapModel = RouteManager.create()

    private lateinit var mListener: FromContentMapTrack

    /**
     * Falls back to the configured app coordinates when the fragment is detached, permission is
     * missing, the lookup throws SecurityException or GPS has no fix; only GPS_PROVIDER is
     * consulted.
     */
    private fun getCurrentLatLng(): LatLng {
        if (context == null) return AppSettings.getInstance().coordinates
        if (activity == null) return AppSettings.getInstance().coordinates
        if (hasLocationPermission()) {
            var lastKnownLocation: Location? = null
            try {
                val locationManager =
                    requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                lastKnownLocation =
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            } catch (ignore: SecurityException) {
            }

            if (lastKnownLocation != null) {
                return LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude)
            }
        }

        return AppSettings.getInstance().coordinates
    }

    private val cameraIdleListener = GoogleMap.OnCameraIdleListener {
        updateLocationFromCamera()
    }

    /**
     * Runs whenever the camera stops moving. It records target and zoom into mapLocation so they
     * are saved with the instance state, then passes the scaled zoom to the route model.
     */
    private fun updateLocationFromCamera() {
        if (context == null) return
        if (activity == null) return
        if (mapLocation == null) {
            mapLocation = MapLocation(
                googleMap!!.cameraPosition.target,
                googleMap!!.cameraPosition.zoom
            )
        } else {
            mapLocation!!.setLocationAndZoom(
                googleMap!!.cameraPosition.target,
                googleMap!!.cameraPosition.zoom
            )
        }

        val zoom = googleMap!!.cameraPosition.zoom
        // toScale turns the zoom into a marker scale, e.g. zoom 12 gives 0.8.
        mapModel.setZoom(toScale(zoom))
    }

    private val markerClickListener = GoogleMap.OnMarkerClickListener { marker ->
        return@OnMarkerClickListener onMarkerClick(marker)
    }

    /**
     * Returns true for vehicle and stop markers so the map skips its default click handling; POI
     * markers and untagged ones fall through to false, which leaves the default behaviour in
     * place.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        val tag = marker.tag

        if (tag is PoiMarker) {
            //handle poi click
            selectedPoi = tag.poi
            DialogShowPoi.showPoi(
                childFragmentManager,
                tag.poi.id,
                true
            )

        } else if (tag is Transport) {
            // Clicking the vehicle that is already selected clears the selection instead of
            // reselecting it.
            if (tag == selectedBus) {
                resetSelection()
            } else {
                selectBus(tag)
            }
            return true

        } else if (tag is Stop) {
            if (tag == selectedStop) {
                resetSelection()
            } else {
                // A stop served by several routes first lists those routes so one can be chosen. A
                // single-route stop is selected directly, and the null route lets selectStop take
                // that only route.
                if (tag.routes.size > 1) {
                    showStopRoutes(tag)
                } else {
                    selectStop(tag, null)
                }
            }

            return true
        }
        return false
    }

    /**
     * Runs once the MapView has a map. It configures gestures and controls and applies a style
     * before publishing the map and setting mapReady, so code guarded by googleMap only ever sees
     * a configured map.
     */
    private val mapReadyCallback: OnMapReadyCallback = OnMapReadyCallback { googleMap ->
        if (context == null) return@OnMapReadyCallback
        if (activity == null) return@OnMapReadyCallback
        googleMap.setPadding(0, 0, 0, 0)
        googleMap.uiSettings.isScrollGesturesEnabled = true
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isIndoorLevelPickerEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.uiSettings.isZoomGesturesEnabled = true
        googleMap.uiSettings.isZoomControlsEnabled = true

        // Which style resource is used depends on a SecureSettings feature flag.
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                if (SecureSettings.isFeatureEnabled(requireContext())) R.raw.google_map_day else R.raw.google_map_day2
            )
        )

        googleMap.setOnMarkerClickListener(markerClickListener)
        this@ContentMapTrack.googleMap = googleMap
        mapReady = true

        // The map may be the last of the three startup conditions, so this also tries to start
        // setupMap.
        loadCurrentAddress()
    }

    /**
     * Keeps the map's bottom padding matched to the sheet, so map controls and the camera centre
     * stay above it.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val mapHeight = binding.routeMapView.height

            val pushUp: Int
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    // Same 90 dp as the sheet's peek height set in onCreateView.
                    pushUp = 90.dpToPxInt()
                    googleMap?.setPadding(0, 0, 0, pushUp)
                }
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    // The part of the map covered by the sheet, e.g. a 1000 px map with the
                    // sheet's top at 600 px gives 400 px of padding.
                    pushUp = mapHeight - binding.mainLayout.top
                    googleMap?.setPadding(0, 0, 0, pushUp)
                }
            }
            // Set on every state change, including changes made by code such as setupMap's own
            // expand.
            sheetCollapsible = false
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Fetches POIs only when the config enables them. The request runs in the view lifecycle
     * scope, so it is dropped with the view, and any non-success result is ignored.
     */
    private fun loadPois() {
        if (activity == null) return
        if (context == null) return
        if (config.isShowPoiOnMap) {
            viewLifecycleOwner.lifecycleScope.launch {
                val result = repoPoi.getPoiItems(
                    listOf(config.longSetting),
                    true
                )
                when (result) {
                    is NetworkResult.SuccessResult -> {
                        result.payload.forEach { poi ->
                            val marker = markersById.getOrElse(poi.id) { PoiMarker(poi) }
                            marker.addToMap(googleMap)
                            markersById[poi.id] = marker
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * One step of the vehicle polling loop: it cancels any pending timer, loads vehicles and hands
     * a success to applyBuses, which arms the next timer.
     */
    private fun loadBuses() {
        if (activity == null) return
        if (context == null) return
        BilletUtils.setVisibilityAnimated(binding.routesProgressBar, View.VISIBLE)

        busTimer?.cancel()
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a success reaches applyBuses, so only a success arms the next reload; a null
            // result returns here.
            val res = mapModel.loadTransport(
                repoRoutes,
                config.longSetting
            ) ?: return@launch

            when (res) {
                is NetworkResult.ErrorResult ->
                    mListener.showError(res.localize(requireContext()))

                is NetworkResult.SuccessResult -> {
                    applyBuses(res.payload)
                }
            }
        }
    }

    /**
     * Fetches routes for the configured target and builds the route model from them. It then sets
     * routesReady, shows the location button and tries loadCurrentAddress on the main thread,
     * because routes may be the last startup condition.
     */
    private fun loadRoutes() {
        if (activity == null) return
        if (context == null) return
        BilletUtils.setVisibilityAnimated(binding.routesProgressBar, View.VISIBLE)
        viewLifecycleOwner.lifecycleScope.launch {
            val result =
                repoRoutes.fetchRoutes(
                    listOf(
                        AppSettings.getInstance().targetId
                    )
                ) ?: return@launch
            when (result) {
                is NetworkResult.ErrorResult ->
                    mListener.showError(result.localize(requireContext()))

                is NetworkResult.SuccessResult -> {
                    val routes = result.payload
                    val language = settings.language
                    mapModel.processRoutesRaw(this, routes, language)
                    routesReady = true
                    binding.colorButtonTwo.visibility = View.VISIBLE

                    BilletUtils.runOnMainThread {
                        if (activity == null) {
                            return@runOnMainThread
                        }
                        loadCurrentAddress()
                    }
                }
            }
            // Reached after both an error and a success.
            BilletUtils.setVisibilityAnimated(binding.routesProgressBar, View.INVISIBLE)
        }
    }

    /**
     * Animates to the last GPS fix when there is one; with no fix, or on SecurityException, the
     * camera stays where it is.
     */
    private fun moveToLastKnownLocation() {
        if (context == null) return
        if (activity == null) return
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

        var lastKnownLocation: Location? = null
        try {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } catch (ignore: SecurityException) {
        }

        if (lastKnownLocation != null) {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(
                        lastKnownLocation.latitude,
                        lastKnownLocation.longitude
                    )
                ), 500, null
            )
        }
    }

    /**
     * Checks fine location only; holding coarse location alone counts as not granted.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            BilletApp.getContext(),
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Redraws the header for a mode. Selected modes take their colors from the route and show stop
     * names plus the next arrival; BASE and SELECT_STOP show the address. nextArrival is in
     * seconds.
     */
    private fun updateBottomPanel(
        mode: MapMode,
        mapRoute: MapRoute?,
        selectedStop: Stop?,
        nextArrival: Int
    ) {
        if (context == null) return
        if (activity == null) return
        // Makes sure the location button has its listener before it may be shown.
        if (!binding.colorButtonTwo.hasOnClickListeners())
            binding.colorButtonTwo.setOnClickListener(locationButtonListener)

        val accentColor: Int
        var textColor: Int

        // The route color tints the header only when a stop or vehicle is selected and a route is
        // known; every other case uses the app text color.
        if (mode == MapMode.STOP_SELECTED || mode == MapMode.BUS_SELECTED) {
            if (mapRoute != null) {
                accentColor = mapRoute.color
            } else {
                accentColor = AppSettings.getInstance().textColor
            }
        } else {
            accentColor = AppSettings.getInstance().textColor
        }


        // Text contrasts with the accent: white on a dark accent, black on a light one.
        textColor = if (ImageUtils.isDark(accentColor)) {
            Color.WHITE
        } else {
            Color.BLACK
        }


        binding.routeTextView.setTextColor(textColor)
        binding.colorButtonTwo.setColor(textColor)
        binding.toTextView.setTextColor(textColor)
        binding.toTextView.setLabelColor(textColor)
        binding.fromTextView.setTextColor(textColor)
        binding.fromTextView.setLabelColor(textColor)

        // No selection, or a route choice in progress: shows the resolved address as large text
        // under a small label.
        if (mode == MapMode.BASE || mode == MapMode.SELECT_STOP) {
            binding.routeTextView.visibility = View.INVISIBLE
            binding.colorButtonTwo.visibility = View.VISIBLE
            binding.toTextView.visibility = View.GONE
            binding.fromTextView.visibility = View.VISIBLE

            binding.fromTextView.setLabel(
                getString(R.string.map_location_prefix)
            )
            binding.fromTextView.setTextViewSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
            binding.fromTextView.setLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            binding.fromTextView.setText(currentAddress)
        } else if (mode == MapMode.STOP_SELECTED || mode == MapMode.BUS_SELECTED) {
            binding.routeTextView.visibility = View.VISIBLE
            binding.colorButtonTwo.visibility = View.GONE
            binding.toTextView.visibility = View.VISIBLE
            binding.fromTextView.visibility = View.VISIBLE

            binding.fromTextView.setTextViewSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            binding.fromTextView.setLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)

            if (mapRoute != null) {
                binding.routeTextView.text = mapRoute.name
                if (selectedStop != null) {
                    var stopName =
                        selectedStop.getLocalizedName(settings.language)
                    if ("ar" == settings.language) {
                        stopName = BilletUtils.convertDigitsToArabic(stopName) ?: stopName
                    }
                    binding.fromTextView.setLabel(stopName)

                    // The first of the stop's points on this route is used to find its neighbour,
                    // whose stop id names the next stop.
                    val routePoint =
                        selectedStop.getPointsForRoute(mapRoute).iterator().next()
                    val nextStopId = mapRoute.findNeighbor(routePoint)?.first?.stopId

                    if (nextStopId != null) {
                        val nextStop = mapModel.getStopById(nextStopId)
                        if (nextStop != null) {
                            var nextStopName =
                                nextStop.getLocalizedName(settings.language)
                            if ("ar" == settings.language) {
                                nextStopName = BilletUtils.convertDigitsToArabic(nextStopName) ?: nextStopName
                            }
                            binding.fromTextView.setText(nextStopName)
                        }
                    }
                }
            }

            // Arrival in seconds. Anything under 60, including the 0 passed when nothing is known,
            // shows the no-time label.
            if (nextArrival < 60) {
                binding.toTextView.setLabel(getString(R.string.map_no_time_arrive_prefix))
                binding.toTextView.setText("")
            } else if (nextArrival >= 5940) {
                binding.toTextView.setLabel(
                    if ("ar" == settings.language) BilletUtils.convertDigitsToArabic("99+") else "99+"
                )
                binding.toTextView.setText(
                    getString(R.string.map_arrive_plural, "").trim { it <= ' ' }
                )
            } else {

                // Whole minutes by integer division, e.g. 150 s shows 2.
                val minutes = "" + nextArrival / 60
                binding.toTextView.setLabel(
                    if ("ar" == settings.language) BilletUtils.convertDigitsToArabic(
                        minutes
                    ) else minutes
                )

                binding.toTextView.setText(
                    getString(
                        R.string.map_arrive_plural, ""
                    ).trim { it <= ' ' }
                )
            }
        }
        // Header frame: white fill with a stroke in the accent color.
        binding.topLayout.background = DrawableUtils.createDpStrokedDrawable(
            Color.WHITE,
            accentColor,
            2.0f,
            16.0f
        )
    }

    /**
     * Returns to BASE: clears stop and vehicle selections, lists the routes nearest the current
     * position, re-adds every vehicle marker and shows all routes and route groups again.
     */
    private fun resetSelection() {
        if (context == null) return
        if (activity == null) return
        mode = MapMode.BASE

        BilletUtils.setVisibilityAnimated(binding.middleLayout, View.VISIBLE)
        BilletUtils.setVisibilityAnimated(binding.bottomFrame, View.INVISIBLE)
        selectedBus?.removeLabel(googleMap)
        selectedBus = null

        selectedStop?.apply {
            state = Stop.StopState.NORMAL
            hideMarkers(googleMap)
        }

        selectedStop = null
        selectedRoute = null

        binding.routeStagesListView.adapter = RouteListAdapter(
            requireContext(),
            nearestBusHelper.findNearestRoutes(getCurrentLatLng()),
            this,
            settings.language
        )

        for (b in mapModel.transports) {
            b.addMarkers(googleMap)
        }
        mapModel.showOnlyRoutes(mapModel.routes, googleMap)
        mapModel.showOnlyRouteGroups(mapModel.routes, googleMap)

        // Posted to the main thread with a null route and stop and 0 arrival, so the header shows
        // the address.
        BilletUtils.runOnMainThread { updateBottomPanel(mode, null, null, 0) }
    }

    /**
     * Selects a vehicle: fills the list with its trip and labels it with up to three arrivals. It
     * also centres the camera on the vehicle and leaves only its route's vehicles, route line and
     * stops on the map.
     */
    private fun selectBus(bus: Transport) {
        if (context == null) return
        if (activity == null) return
        mode = MapMode.BUS_SELECTED

        BilletUtils.setVisibilityAnimated(binding.middleLayout, View.INVISIBLE)
        BilletUtils.setVisibilityAnimated(binding.bottomFrame, View.VISIBLE)

        selectedStop?.apply {
            state = Stop.StopState.NORMAL
            hideMarkers(googleMap)
        }
        selectedStop = null
        selectedRoute = bus.route

        selectedBus?.removeLabel(googleMap)
        selectedBus = bus

        val st = bus.createInfo()
        var nextStop: Stop? = null
        var nextArrival = 0

        val labels = ArrayList<StringPair>()
        if (st != null) {
            for (i in 0 until st.count) {
                // At most three arrivals go into the marker label.
                if (i >= 3) break
                var pair =
                    st.formatArrival(requireContext(), i, settings.language)
                if ("ar" == settings.language) {
                    // For Arabic, the pair's parts are swapped, and the digits of the part that
                    // becomes second are converted.
                    pair = StringPair.of(pair.second, BilletUtils.convertDigitsToArabic(pair.first) ?: pair.first)
                }
                labels.add(pair)
            }

            binding.routeStagesListView.adapter =
                TripStopListAdapter(requireContext(), st, this, settings.language)
        }

        // The first trip entry is the next stop, and its arrival seconds feed the header; the
        // value stays 0 when the trip is empty or missing.
        if (st != null && st.count != 0) {
            nextStop = st.getStop(0)
        }

        if (nextStop != null) {
            nextArrival = st!!.getArrivalSeconds(0)
        }

        BilletUtils.runOnMainThread { updateBottomPanel(mode, selectedRoute, nextStop, nextArrival) }

        val routeName = bus.route.name
        val busName =
            getString(
                R.string.map_bus_info_prefix,
                bus.name
            )
        bus.showLabel(requireContext(), googleMap, routeName, busName, labels)

        googleMap?.apply {
            animateCamera(CameraUpdateFactory.newLatLng(bus.position), 500, null)
        }

        // hide marker for another routes and stops
        for (b in mapModel.transports) {
            if (b.route == selectedRoute) {
                b.addMarkers(googleMap)
            } else {
                b.clearMarkers(googleMap)
            }
        }
        for (r in mapModel.routes) {
            if (r == selectedRoute) {
                r.onShow(googleMap)
            } else {
                r.onHide(googleMap)
            }
        }

        // Stops on the selected route keep a circle; all other stops lose their markers.
        for (stop in mapModel.stops) {
            if (stop.routes.contains(selectedRoute)) {
                stop.showCircle(googleMap)
            } else {
                stop.hideMarkers(googleMap)
            }
        }
    }

    /**
     * Enters SELECT_STOP and lists one (stop, route) row per route serving the stop; picking a row
     * reaches selectStop through the adapter callbacks below.
     */
    private fun showStopRoutes(stop: Stop) {
        if (context == null) return
        if (activity == null) return
        mode = MapMode.SELECT_STOP

        BilletUtils.setVisibilityAnimated(binding.middleLayout, View.INVISIBLE)
        BilletUtils.setVisibilityAnimated(binding.bottomFrame, View.VISIBLE)

        val stopRoutes = ArrayList<NonNullPair<Stop, MapRoute>>()
        for (route in stop.routes) {
            stopRoutes.add(NonNullPair.of(stop, route))
        }
        binding.routeStagesListView.adapter =
            RouteStopsSelectAdapter(
                requireContext(),
                stopRoutes,
                this,
                settings.language
            )
        BilletUtils.runOnMainThread { updateBottomPanel(mode, null, null, 0) }
    }

    /**
     * Selects a stop on a route, or on the stop's first route when route is null. It lists the
     * sorted schedule, labels the marker with up to three arrivals, centres the camera and filters
     * the map to that route.
     */
    private fun selectStop(stop: Stop, route: MapRoute?) {
        if (context == null) return
        if (activity == null) return
        mode = MapMode.STOP_SELECTED

        BilletUtils.setVisibilityAnimated(binding.middleLayout, View.INVISIBLE)
        BilletUtils.setVisibilityAnimated(binding.bottomFrame, View.VISIBLE)

        selectedBus?.removeLabel(googleMap)
        selectedBus = null

        selectedRoute = route ?: stop.routes.iterator().next()
        val schedule = stop.getSortedPoints(selectedRoute!!)
        val adapter =
            RouteStopAdapter(requireContext(), schedule, this)
        binding.routeStagesListView.adapter = adapter

        val annotations = ArrayList<StringPair>()
        for (i in 0 until schedule.count) {
            if (i >= 3) break
            var pair = schedule.formatArrival(
                requireContext(),
                i,
                settings.language
            )
            if ("ar" == settings.language) {
                pair = StringPair.of(pair.second, pair.first)
            }
            annotations.add(pair)
        }

        // The previous stop returns to normal before the new one is stored, so only one stop is
        // ever in the SELECTED state.
        selectedStop?.apply {
            state = Stop.StopState.NORMAL
            hideMarkers(googleMap)
        }
        selectedStop = stop
        var nextArrival = 0
        if (schedule.count != 0) {
            nextArrival = schedule.getArrivalSeconds(0)
        }

        BilletUtils.runOnMainThread {
            updateBottomPanel(
                mode,
                selectedRoute,
                selectedStop,
                nextArrival
            )
        }

        // The raw route argument, which may be null, goes to the stop, while the label uses the
        // resolved selectedRoute.
        stop.setSelectedRoute(route)
        stop.state = Stop.StopState.SELECTED
        // Arabic display names get Arabic digits; a null conversion leaves an empty name.
        if ("ar" == settings.language) {
            val title = BilletUtils.convertDigitsToArabic(stop.getLocalizedName(settings.language))
            stop.setDisplayName(title ?: "")
        }
        stop.showLabel(
            requireContext(),
            googleMap,
            selectedRoute!!.name,
            annotations
        )
        googleMap?.apply {
            animateCamera(CameraUpdateFactory.newLatLng(stop.latLng), 500, null)
        }

        // hide marker for another routes and stops
        for (b in mapModel.transports) {
            if (b.route == selectedRoute) {
                b.addMarkers(googleMap)
            } else {
                b.clearMarkers(googleMap)
            }
        }
        for (r in mapModel.routes) {
            if (r == selectedRoute) {
                r.onShow(googleMap)
            } else {
                r.onHide(googleMap)
            }
        }

        for (s in mapModel.stops) {
            if (s.routes.contains(selectedRoute)) {
                s.showCircle(googleMap)
            } else {
                s.hideMarkers(googleMap)
            }
        }
    }

    /**
     * Acts only in BASE mode, and only moves the camera to the vehicle without selecting it.
     */
    override fun onBusSelected(bus: EntityDirectionStopBus) {
        //move to bus marker
        if (mode != MapMode.BASE) return
        googleMap?.apply {
            animateCamera(CameraUpdateFactory.newLatLng(bus.direction!!.position), 500, null)
        }
    }

    /**
     * Starts an asynchronous reverse geocode of the current position. The result updates
     * currentAddress and redraws the header only while still in BASE mode; otherwise the address
     * waits for the next BASE redraw.
     */
    @MainThread
    private fun loadCurrentAddress() {
        if (activity == null) return
        if (context == null) return

        val resolver = AddressResolver(requireContext(), settings.language)
        resolver.reverseGeocode(
            getCurrentLatLng(),
            object : AddressResolver.AddressCallback {
                override fun onAddressResolved(address: Address?, string: String?) {
                    val text = string
                    if (activity != null && text != null) {
                        currentAddress = text
                        if (mode == MapMode.BASE) {
                            updateBottomPanel(
                                MapMode.BASE,
                                null,
                                null,
                                0
                            )
                        }
                    }
                }
            }
        )

        // This is called from map ready, resume and route load, and setupMap is scheduled once all
        // three flags hold, so it also runs again on every later resume.
        if (mapReady && resumed && routesReady) {
            BilletUtils.postDelayed(100) { setupMap() }
        }
    }

    /**
     * Wires the header toggle and opens the sheet after a second unless it is hidden or already
     * moved. It sets a default camera when none exists, starts camera tracking and zoom scaling,
     * then loads POIs and starts the vehicle loop.
     */
    private fun setupMap() {
        if (activity == null) return
        if (context == null) return

        binding.topLayout.setOnClickListener { v -> toggleBottomSheet(v) }

        BilletUtils.postDelayed(1000) {
            if (activity != null) {
                if (sheetCollapsible && !hideList) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }
        }

        // Runs only when no saved or tracked camera exists; a restored mapLocation skips this
        // move.
        if (mapLocation == null) {
            mapLocation =
                MapLocation(AppSettings.getInstance().coordinates, 14.0f)
            BilletUtils.runOnMainThread {
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        mapLocation!!.location,
                        mapLocation!!.zoom
                    )
                )
            }
        }

        BilletUtils.setVisibilityAnimated(binding.routesProgressBar, View.VISIBLE)

        googleMap?.apply {
            setOnCameraIdleListener(cameraIdleListener)
            val zoom = cameraPosition.zoom
            mapModel.setZoom(toScale(zoom))
        }

        BilletUtils.setVisibilityAnimated(binding.middleLayout, View.VISIBLE)
        BilletUtils.runOnMainThread { loadPois() }
        loadBuses()
    }

    /**
     * Any state other than collapsed collapses the sheet; a collapsed sheet goes to half-expanded.
     */
    private fun toggleBottomSheet(v: View) {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    /**
     * Flips between showing name labels, without arrival lines, on every vehicle and removing them
     * all; a null tag counts as not shown.
     */
    private fun toggleBusMarkers(view: View) {
        // the view's tag remembers whether bus labels are currently shown
        val shown = view.tag != null && view.tag as Boolean
        for (bus in mapModel.transports) {
            if (!shown) {
                bus.showLabel(
                    requireContext(),
                    googleMap,
                    bus.route.name,
                    getString(R.string.map_bus_info_prefix, bus.name),
                    null
                )
            } else {
                bus.removeLabel(googleMap)
            }
        }
        view.tag = !shown
    }

    /**
     * Draws the vehicles, only the selected route's while a route is selected, and arms the next
     * reload.
     */
    private fun applyBuses(buses: Set<Transport>?) {
        if (activity == null) return
        if (context == null) return
        BilletUtils.setVisibilityAnimated(binding.routesProgressBar, View.INVISIBLE)
        if (buses != null) {
            for (b in buses) {
                if (selectedRoute != null) {
                    if (b.route == selectedRoute) {
                        b.addMarkers(googleMap)
                    }
                } else {
                    b.addMarkers(googleMap)
                }
            }
        }

        // First result only: busTimer is still null, so the screen is reset to BASE and the host
        // is told tracking started. onPause cancels the timer but does not null it, so later
        // results skip this block.
        if (busTimer == null) {
            resetSelection()
            mListener.onTrackingStarted(this)
        }

        busTimer?.cancel()
        // Ticks every 500 ms only to stop itself once detached; when it finishes it reloads
        // vehicles, which closes the polling loop.
        busTimer = object : CountDownTimer(
            BUS_TIMER_MILLIS, 500
        ) {
            override fun onFinish() {
                if (activity == null) return
                loadBuses()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (activity == null) {
                    busTimer?.cancel()
                }
            }
        }.apply {
            // Not started while paused; the loop then restarts through setupMap after the next
            // resume.
            if (resumed) start()
        }
        BilletUtils.logTrace("----- BUS TIMER FIRED")
    }

    /**
     * Maps camera zoom to marker scale using strict bounds: 14 gives 1, both 13 and 12 give 0.8,
     * and 11.5 or below gives 0.6.
     */
    private fun toScale(z: Float): Float {
        if (z > FULL_ZOOM_THRESHOLD) {
            return 1f
        }
        if (z > MID_ZOOM_THRESHOLD) {
            return 0.8f
        }
        return 0.6f
    }

    /**
     * Returns the POI remembered when the dialog was opened.
     */
    override fun findPoi(id: Long): Poi? {
        return selectedPoi
    }

    /**
     * Takes the callback from the host activity first, else from the parent fragment; any other
     * host fails at once with an exception.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is FromContentMapTrack) {
            context
        } else if (parentFragment is FromContentMapTrack) {
            parentFragment as FromContentMapTrack
        } else {
            throw RuntimeException(
                "${ContentMapTrack::class.simpleName} can be attached only to ${FromContentMapTrack::class.simpleName} implementation."
            )
        }
    }

    /**
     * Opens the POI dialog from outside this class. It runs in the view lifecycle scope, so the
     * fragment's view must exist.
     */
    fun showPoi(poi: Poi) {
        viewLifecycleOwner.lifecycleScope.launch {
            selectedPoi = poi
            DialogShowPoi.showPoi(childFragmentManager, poi.id, true)
        }
    }

    /**
     * Sets the placeholder address shown until geocoding succeeds, builds the nearest-route helper
     * and restores the saved camera location.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentAddress = getString(R.string.map_location_default)
        // This callback writes into binding, so it must not fire before onCreateView.
        nearestBusHelper =
            NearestBusHelper(mapModel, settings.language) { stopName ->
                binding.fromTextView.setText(stopName)
            }

        mapLocation =
            if (savedInstanceState != null) {
                // API 33 added the typed getParcelable; older releases use the untyped call with a
                // safe cast.
                if (Build.VERSION.SDK_INT >= 33) {
                    savedInstanceState.getParcelable(
                        LOCATION_KEY,
                        MapLocation::class.java
                    )
                } else {
                    savedInstanceState.getParcelable<Parcelable>(LOCATION_KEY) as? MapLocation
                }
            } else null
        hideList = arguments?.getBoolean(ARG_HIDE_LIST_KEY) ?: false
    }

    /**
     * Builds the view: forwards onCreate to MapView and styles the sheet and buttons. It also sets
     * a 90 dp peek height with the padding callback and requests the map asynchronously.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MapSheetBinding.inflate(inflater)

        binding.backButton.setOnClickListener { mListener.onCloseClicked() }
        // MapView needs each lifecycle event forwarded; the overrides below pass on start, resume,
        // pause, stop, destroy, low memory and save state.
        binding.routeMapView.onCreate(savedInstanceState)

        binding.sheetLayout.background = DrawableUtils.createRoundedDrawable(
            backgroundColor,
            4.0f
        )
        binding.colorButtonOne.setColor(defaultColor)
        // Button one clears the selection, button three toggles vehicle labels and button two
        // moves to the user's location.
        binding.colorButtonOne.setOnClickListener { resetSelection() }

        binding.bottomFrame.background = DrawableUtils.createRoundedDrawable(
            backgroundColor,
            4.0f
        )
        binding.colorButtonThree.setColor(defaultColor)
        binding.colorButtonThree.setOnClickListener { v -> toggleBusMarkers(v) }
        binding.colorButtonTwo.setColor(Color.WHITE)
        binding.colorButtonTwo.setOnClickListener(locationButtonListener)
        binding.routesProgressBar.indeterminateTintList =
            ColorStateList.valueOf(AppSettings.getInstance().accentColor)

        bottomSheetBehavior = BottomSheetBehavior.from<LinearLayout>(
            binding.mainLayout
        )
        bottomSheetBehavior.peekHeight = 90.dpToPxInt()
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)

        binding.routeStagesListView.setDivider(null)
        binding.routeStagesListView.dividerHeight = 0

        binding.routeMapView.getMapAsync(mapReadyCallback)

        return binding.root
    }

    /**
     * Destroys the MapView along with the view and stops polling; onDestroy cancels the timer once
     * more.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.routeMapView.onDestroy()
        busTimer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        busTimer?.cancel()
    }

    /**
     * Each adapter callback here forwards a chosen row to selectStop or selectBus.
     */
    override fun onStopSelected(stop: Stop, route: MapRoute) {
        selectStop(stop, route)
    }

    override fun onPause() {
        super.onPause()
        binding.routeMapView.onPause()
        // Clearing resumed stops a new timer from starting, and the cancel stops the running poll.
        resumed = false
        busTimer?.cancel()
    }

    override fun onStopClicked(stop: Stop, route: MapRoute) {
        selectStop(
            stop,
            route
        );
    }

    override fun onStopSelected(bus: Transport) {
        selectBus(bus)
    }

    override fun onStopAction(stop: Stop, route: MapRoute) {
        selectStop(stop, route)
    }

    /**
     * Returns false, so back is never consumed here.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.routeMapView.onLowMemory()
    }

    /**
     * Setting resumed before loadCurrentAddress lets a resume be the last startup condition and
     * trigger setupMap.
     */
    override fun onResume() {
        BilletUtils.logTrace("ON RESUME")
        super.onResume()
        binding.routeMapView.onResume()
        resumed = true
        loadCurrentAddress()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.routeMapView.onSaveInstanceState(outState)
        // Saves the tracked camera target and zoom for onCreate to restore.
        outState.putParcelable(LOCATION_KEY, mapLocation)
    }

    override fun onStart() {
        super.onStart()
        binding.routeMapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.routeMapView.onStop()
    }

    /**
     * Routes load 300 ms after the view exists, and the header is drawn in BASE mode with the
     * placeholder address.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BilletUtils.postDelayed(300) {
            loadRoutes()
            updateBottomPanel(MapMode.BASE, null, null, 0)
        }
    }

    /**
     * Screen states: BASE has no selection, SELECT_STOP lists the routes of a multi-route stop,
     * and STOP_SELECTED and BUS_SELECTED show one route's stop or vehicle.
     */
    private enum class MapMode {
        BASE,
        SELECT_STOP,
        STOP_SELECTED,
        BUS_SELECTED
    }

    /**
     * Host contract: errors from route and vehicle loading go to showError, and the back button
     * goes to onCloseClicked.
     */
    interface FromContentMapTrack {
        fun showError(error: String)
        fun onCloseClicked()

        /**
         * Called once, on the first vehicle result; empty by default.
         */
        fun onTrackingStarted(content: ContentMapTrack) {
        }
    }
}
