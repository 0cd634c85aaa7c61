/*
 * Shows public transport on a Google map, with a bottom sheet that switches between the full route
 * list, one route's stops, the routes through a stop, and the schedule of a stop or of a vehicle.
 * Once the view state is restored, loading resolves the city and then fetches its routes. When
 * routes are loaded, the map is ready and the fragment is resumed, maybeStartMapUpdates starts
 * vehicle polling, the route sheet and POI markers. The sheet mode, the selected route, stop and
 * vehicle, and the route filter set are shared state: each show method sets them and animates the
 * camera, and the camera callback then redraws overlays through refreshMapOverlays. A
 * CountDownTimer reloads vehicle positions every five seconds, and errors, warnings and close
 * requests go to the host through FromContentMapStd.
 */
package com.garratro.billet.clientv2.maps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import app.data.CityRepository
import app.data.AppSettings as MapConfig
import app.data.UserPreferences
import app.selection.StateCheck
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MainBinding
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.model.StopSchedule
import com.garratro.billet.clientv2.maps.model.TransportSchedule
import com.garratro.billet.clientv2.maps.model.Transport
import com.garratro.billet.clientv2.maps.poi.DialogShowPoi
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.MapLocation
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColorCompat
import com.garratro.billet.commonlib.utils.getDimensionPixelSize
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import places.Poi
import poi.PoiRepository

/**
 * Needs a host activity or parent fragment that implements FromContentMapStd. Hilt injects the
 * lateinit repositories during onAttach, before onCreate reads config.
 */
@AndroidEntryPoint
class ContentMapStd : BaseMapFragment(),
    StateCheck,
    DialogMapStdOptions.FromDialogMapStdOptions,
    AdapterRoutesStd.Listener,
    RouteMapListener,
    DialogShowPoi.FromDialogShowPoi {
    /**
     * The four display flags start from the global app settings and change later only through the
     * setShow* methods, and refreshMapOverlays reads them. showBuses decides whether vehicle
     * markers are drawn at all, and showTraffic decides whether the drawn vehicles carry labels.
     */
    private var showBuses: Boolean = AppSettings.getInstance().isShowTransport
    private var showTraffic: Boolean = AppSettings.getInstance().isShowTransportCallout

    /**
     * showRoutes matters only in ROUTES mode with an empty route filter. showStopLabels chooses
     * between a label and a bare circle for each visible stop.
     */
    private var showRoutes: Boolean = AppSettings.getInstance().isShowLines
    private var showStopLabels: Boolean = AppSettings.getInstance().isShowStationCallout
    /**
     * Route filter picked in the route list. Empty means no filter, so camera fitting and
     * isSelectable treat every route as chosen. It is cleared when a stop's route list opens or
     * the city changes.
     */
    private val selectedRoutes = mutableSetOf<MapRoute>()
    @Inject
    lateinit var config: MapConfig
    @Inject
    lateinit var settings: UserPreferences
    @Inject
    lateinit var citiesRepo: CityRepository
    @Inject
    lateinit var routesRepo: RouteDataSource
    @Inject
    lateinit var repoPoi: PoiRepository
    /**
     * Resolved in onAttach, and every error, warning and close request goes through it.
     */
    private lateinit var mListener: FromContentMapStd
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>
    private lateinit var binding: com.garratro.billet.clientv2.databinding.MainBinding
    /**
     * Built in onCreate from the injected config. It holds the loaded routes, stops and vehicles
     * that every overlay and camera method reads.
     */
    private lateinit var routeManager: RouteManager
    /**
     * Header background: the app text color with alpha 127 of 255, so about half transparent.
     */
    private val _primaryColor = BilletUtils.withAlpha(
        AppSettings.getInstance().textColor, 127
    )
    private val _accentColor = Color.WHITE
    /**
     * Camera target and zoom, saved across recreation and refreshed whenever the camera stops.
     * Within this class only its zoom is read, to set route opacity.
     */
    private var lastLocation: MapLocation? = null
    /**
     * Which content the bottom sheet holds. refreshMapOverlays picks the routes, stops and
     * vehicles to draw from it.
     */
    private var mode: SheetMode = SheetMode.ROUTES

    /**
     * Zero until loadRoutes resolves a city.
     */
    private var cityId: Long = 0L

    /**
     * Current selections. Each show method sets the ones its mode needs and clears the others.
     */
    private var selectedTransport: Transport? = null
    private var selectedStop: Stop? = null
    private var selectedRoute: MapRoute? = null
    private var selectedPoi: Poi? = null

    /**
     * Set once routes for the current city arrive. It is one of the gates in maybeStartMapUpdates
     * and is reset when the city changes.
     */
    private var routesLoaded = false

    /**
     * Drives the five-second vehicle poll. It is replaced on each position update and never set
     * back to null here, and updateBusPositions relies on that to post the first overlay refresh
     * only once.
     */
    private var busTimer: CountDownTimer? = null
    /**
     * Null until getMapAsync delivers the map, so most map calls go through ?. and are skipped
     * before then.
     */
    private var googleMap: GoogleMap? = null
    /**
     * True between onResume and onPause. Map updates start only while this is true.
     */
    private var resumed = false
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. A granted permission retries the GPS request.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onPermissionResult(it) }

    private val markerClickListener = GoogleMap.OnMarkerClickListener {
        onMarkerClick(it)
    }

    /**
     * Passed to getMapAsync, and forwards the loaded map to onMapReady.
     */
    private val cameraIdleListener = OnMapReadyCallback {
        onMapReady(it)
    }

    /**
     * Passed to the camera animations that change the sheet mode. Overlays are redrawn when the
     * animation ends, whether it completes or another camera move interrupts it.
     */
    private val cameraCallback = object : GoogleMap.CancelableCallback {
        override fun onFinish() {
            refreshMapOverlays()
        }

        override fun onCancel() {
            refreshMapOverlays()
        }
    }

    /**
     * Fits the list height and the map padding to the visible part of the sheet.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // States 3 and 6 are BottomSheetBehavior's expanded and half-expanded states. The
            // visible height is the map height minus the sheet's top, and the list gets that
            // height minus the header. For example, a 2000 px map with the sheet top at 1200 px
            // and a 120 px header gives visible 800 and a 680 px list.
            val padding = if (newState == 6 || newState == 3) {
                val headerHeight = requireContext().getDimensionPixelSize(R.dimen.map_sheet_header_height)
                val visible = binding.mapView.height - binding.bottomLayout.top
                binding.sheetList.layoutParams.height = visible - headerHeight
                binding.sheetList.requestLayout()
                visible
            } else {
                0
            }

            // Padding keeps map content clear of the sheet: the visible height when half-expanded
            // (6) and the peek height when collapsed (4). Expanded and all other states leave the
            // padding as it was.
            if (newState == 6) {
                googleMap?.setPadding(0, 0, 0, padding)
            } else if (newState == 4) {
                googleMap?.setPadding(0, 0, 0, bottomSheetBehavior.peekHeight)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Host lookup tries the activity first, then the parent fragment. Anything else fails at once,
     * because every callback below assumes mListener is set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = when {
            context is FromContentMapStd -> context
            parentFragment is FromContentMapStd -> parentFragment as FromContentMapStd
            else -> throw RuntimeException(
                "${ContentMapStd::class.simpleName} can be attached only to " +
                        FromContentMapStd::class.simpleName + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // config is already injected here, since Hilt injects fragments during onAttach.
        routeManager = RouteManager.create(config)
        // Restores the saved camera position. API 33 and later use the typed getParcelable; older
        // versions cast the untyped result, which gives null if the type does not match.
        lastLocation = savedInstanceState?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(LOCATION_KEY, MapLocation::class.java)
            } else {
                bundle.getParcelable<Parcelable>(LOCATION_KEY) as? MapLocation
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Colors, backgrounds and click listeners are set once per view here. Each click handler
        // below leads to one sheet or map action.
        binding = com.garratro.billet.clientv2.databinding.MainBinding.inflate(inflater, container, false)

        // The close button gets its listener only when app settings allow path finding.
        if (AppSettings.getInstance().isAllowPathFind) {
            binding.primaryButton.setOnClickListener(this::onCloseClick)
        }

        // MapView needs its lifecycle forwarded by hand: onCreate here, and the matching calls in
        // the lifecycle overrides below.
        binding.mapView.onCreate(savedInstanceState)
        binding.summaryLayout.background = DrawableUtils.createRoundedDrawable(_primaryColor, 4f)
        binding.firstButton.setColor(_accentColor)
        binding.firstButton.setOnClickListener(this::onShowRoutesClick)
        binding.summaryFrame.background = DrawableUtils.createRoundedDrawable(_primaryColor, 4f)
        binding.secondButton.setColor(_accentColor)
        binding.secondButton.setOnClickListener(this::onFiltersClick)
        binding.thirdButton.setColor(_accentColor)
        binding.thirdButton.setOnClickListener(this::onGpsClick)
        binding.fourthButton.setColor(_accentColor)
        binding.fourthButton.setOnClickListener(this::onTrafficClick)
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(AppSettings.getInstance().accentColor)
        // The map arrives asynchronously through onMapReady, and googleMap stays null until then.
        binding.mapView.getMapAsync(cameraIdleListener)

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomLayout)
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)
        binding.sheetList.setDivider(null)
        // When the adapter is empty, the title text stands in for the list.
        binding.sheetList.setEmptyView(binding.titleText)

        // The header panels share a white background rounded only at the top corners.
        // showSheetTitle shows one of them at a time.
        binding.progressFrame.background = DrawableUtils.createRoundedDrawable(
            requireContext().getColorCompat(R.color.colorWhite), 32f,
            leftBottom = false, rightBottom = false
        )
        binding.detailsFrame.background = DrawableUtils.createRoundedDrawable(
            requireContext().getColorCompat(R.color.colorWhite), 32f,
            leftBottom = false, rightBottom = false
        )
        binding.detailsLayout.background = DrawableUtils.createRoundedDrawable(
            requireContext().getColorCompat(R.color.colorWhite), 32f,
            leftBottom = false, rightBottom = false
        )
        binding.firstRowLayout.background = DrawableUtils.createRoundedDrawable(
            requireContext().getColorCompat(R.color.colorWhite), 32f,
            leftBottom = false, rightBottom = false
        )
        binding.secondRowLayout.background = DrawableUtils.createRoundedDrawable(
            requireContext().getColorCompat(R.color.colorWhite), 32f,
            leftBottom = false, rightBottom = false
        )
        binding.thirdRowFrame.background = DrawableUtils.createRoundedDrawable(
            requireContext().getColorCompat(R.color.colorWhite), 32f,
            leftBottom = false, rightBottom = false
        )
        return binding.root
    }

    /**
     * Cancelling the bus timer ends the polling loop, which would otherwise keep calling
     * loadBuses.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
        busTimer?.cancel()
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
        // Stores the last camera target and zoom for onCreate to restore.
        outState.putParcelable(LOCATION_KEY, lastLocation)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        resumed = false
    }

    override fun onResume() {
        BilletUtils.logTrace("ON RESUME")
        super.onResume()
        binding.mapView.onResume()
        resumed = true
        // Being resumed is one of the start gates, so returning to the screen after routes have
        // loaded runs the start sequence again.
        maybeStartMapUpdates()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Tells the host the content exists, then starts route loading after a 300 ms delay.
        mListener.onContentAttached(this)
        BilletUtils.postDelayed(300L) {
            loadRoutesDelayed()
        }
    }

    private fun onCloseClick(view: View) {
        mListener.onCloseRequested()
    }

    private fun onShowRoutesClick(view: View) {
        showRoutesSheet()
    }

    /**
     * The dialog receives the four current flags, and onOptionsChanged applies the returned
     * values.
     */
    private fun onFiltersClick(view: View) {
        DialogMapStdOptions.show(
            childFragmentManager,
            this.showStopLabels,
            this.showTraffic,
            this.showBuses,
            this.showRoutes
        )
    }

    /**
     * Starts with the GPS provider; onCurrentLocation may fall back to the network provider.
     */
    private fun onGpsClick(view: View) {
        requestLocationUpdate("gps")
    }

    /**
     * Toggles vehicle labels through setShowTraffic, which redraws only when the map exists.
     */
    private fun onTrafficClick(view: View) {
        setShowTraffic(!showTraffic)
    }

    private fun loadRoutesDelayed() {
        loadRoutes()
    }

    /**
     * Text over a dark route color turns white, otherwise black, so header labels stay readable on
     * the route's color.
     */
    private fun tintTextViews(dark: Boolean, vararg views: TextView) {
        for (view in views) {
            view.setTextColor(if (dark) Color.WHITE else Color.BLACK)
        }
    }

    /**
     * Retries the location request only when permission was granted. A denial leaves everything as
     * it was.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            requestLocationUpdate("gps")
        }
    }

    /**
     * Only fine location is checked, against the application context.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            BilletApp.getContext(),
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Dispatches on the marker's tag: a POI marker opens the POI dialog, a stop opens a schedule
     * or a route list, and a vehicle opens its schedule. Returning false lets the map's default
     * marker handling run as well.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        when (val tag = marker.tag) {
            is PoiMarker -> {
                selectedPoi = tag.poi
                DialogShowPoi.showPoi(childFragmentManager, tag.poi.id, true)
            }
            is Stop -> {
                // A stop with no routes gets a warning, a stop with exactly one route goes
                // straight to its schedule, and a stop with more routes shows the list of them.
                if (tag.routes.firstOrNull() == null) {
                    mListener.showWarning(getString(R.string.error_no_route))
                } else if (tag.routes.size == 1) {
                    showStopSchedule(tag, tag.routes.first())
                } else {
                    showStopRoutes(tag)
                }
            }
            is Transport -> {
                showBusSchedule(tag)
            }
        }
        return false
    }

    /**
     * Asks for a single location and centers the map on it. The provider is "gps" or the network
     * provider. The GPS button is disabled while a request is pending and enabled again when a
     * location arrives or the call throws.
     */
    private fun requestLocationUpdate(provider: String) {
        if (view == null) return
        if (context == null) return

        // Without permission, the request goes to the launcher and continues in
        // onPermissionResult.
        if (!hasLocationPermission()) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            return
        }
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            // API 30 and later use getCurrentLocation, which can deliver null. Older versions use
            // requestSingleUpdate with a listener that reacts only to a new location or a disabled
            // provider.
            if (Build.VERSION.SDK_INT >= 30) {
                manager.getCurrentLocation(provider, null, ContextCompat.getMainExecutor(requireContext())) { location ->
                    onCurrentLocation(provider, location)
                }
            } else {
                manager.requestSingleUpdate(provider,
                    object : LocationListener {
                        override fun onLocationChanged(location: Location) {
                            // The listener may fire after the fragment has detached, so the
                            // context check comes before binding and getString are used.
                            if (context != null) {
                                binding.thirdButton.isEnabled = true
                                googleMap?.animateCamera(
                                    CameraUpdateFactory.newLatLng(
                                        LatLng(
                                            location.latitude,
                                            location.longitude
                                        )
                                    ), 500, null
                                )
                            }
                        }

                        override fun onProviderDisabled(provider: String) {
                            if (context != null) {
                                mListener.showError(getString(R.string.error_gps_disabled))
                            }
                        }

                        @Deprecated("Deprecated in Java")
                        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                        }
                    },
                    null
                )
            }
            // Disabled after the request is issued; the callbacks above enable it again.
            binding.thirdButton.isEnabled = false
        } catch (se: SecurityException) {
            // A SecurityException enables the button again, and the request is dropped.
            binding.thirdButton.isEnabled = true
        }
    }

    /**
     * Runs on the main executor. A null location from GPS falls back once to the network provider;
     * the literal "gps" passed by the click handler equals LocationManager.GPS_PROVIDER. A null
     * location from the network provider only enables the button again.
     */
    private fun onCurrentLocation(provider: String, location: Location?) {
        if (context == null) return

        binding.thirdButton.isEnabled = true
        if (location != null) {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(
                        location.latitude,
                        location.longitude
                    )
                ), 500, null
            )
        } else if (provider == LocationManager.GPS_PROVIDER) {
            BilletUtils.runOnMainThread(::requestNetworkLocation)
        }
    }

    private fun requestNetworkLocation() {
        requestLocationUpdate(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Returns the sheet to the full route list. It clears the single selections but keeps the
     * route filter, and fits the camera to the filtered routes, or to all routes when the filter
     * is empty.
     */
    private fun showRoutesSheet() {
        if (view == null) return
        if (context == null) return

        mode = SheetMode.ROUTES
        selectedRoute = null
        selectedStop = null
        selectedTransport = null

        showSheetTitle(binding.detailsFrame, R.string.title_routes, false)
        binding.sheetList.adapter = AdapterRoutesStd(
            requireContext(), this, routeManager.routes, layoutInflater, settings
        )

        // LatLngBounds.Builder.build throws when nothing was included, so the camera moves only
        // when at least one route exists. Each route adds its two bound corners.
        if (routeManager.routes.firstOrNull() != null) {
            var bounds = LatLngBounds.Builder()
            for (route in selectedRoutes.ifEmpty { routeManager.routes }) {
                bounds.include(route.bounds.southwest)
                bounds.include(route.bounds.northeast)
            }
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds.build(), BOUNDS_PADDING.dpToPxInt()), CAMERA_ANIM_MS, cameraCallback
            )
        }
    }

    /**
     * Each setter acts only when the map and context exist and the value actually changes, so
     * repeating the same options causes no redraw.
     */
    private fun setShowTraffic(value: Boolean) {
        if (googleMap != null && context != null && value != showTraffic) {
            showTraffic = value
            refreshMapOverlays()
        }
    }

    /**
     * Draws POI markers for the configured setting when POIs are enabled. A failed result adds no
     * markers and is not reported.
     */
    private fun loadAndRenderPoi() {
        if (context == null) return
        if (view == null) return

        if (config.isShowPoiOnMap) {
            viewLifecycleOwner.lifecycleScope.launch {
                val routes = repoPoi.getPoiItems(
                    listOf(config.longSetting),
                    true
                )
                if (routes is NetworkResult.SuccessResult) {
                    routes.payload.forEach {
                        PoiMarker(it).addToMap(googleMap)
                    }
                }
            }
        }
    }

    /**
     * The city currently used for route and vehicle loading.
     */
    override val selectedCityId: Long
        get() = cityId

    /**
     * Switches city: stops polling, drops every selection and the filter, removes drawn overlays,
     * empties the list and persists the new id, then refetches routes. routesLoaded becomes false
     * first, so maybeStartMapUpdates waits for the new routes.
     */
    override fun onCitySelected(moduleId: Long) {
        routesLoaded = false
        busTimer?.cancel()
        selectedTransport = null
        selectedStop = null
        selectedRoute = null
        selectedRoutes.clear()
        cityId = moduleId
        routeManager.clearAll(googleMap)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.sheetList.adapter = AdapterRoutesStd(
            requireContext(), this, emptyList(), layoutInflater, settings
        )
        settings.savedCityId = moduleId
        loadRoutesWithCities()
    }

    /**
     * Fetches vehicle positions for the current city, or for all cities (null id) in all-cities
     * mode. A null result returns early; an error goes to the host; success updates the markers
     * and restarts the poll timer.
     */
    private fun loadBuses() {
        if (context == null) return
        if (view == null) return

        BilletUtils.setVisibility(binding.progressBar, View.VISIBLE)
        busTimer?.cancel()

        viewLifecycleOwner.lifecycleScope.launch {
            val cityId: Long? = if (BilletApp.isAllCitiesMode) null else this@ContentMapStd.cityId
            val result = routeManager.loadTransport(routesRepo, cityId) ?: return@launch

            if (result is NetworkResult.ErrorResult) {
                mListener.showError(result.localize(requireContext()))
            } else if (result is NetworkResult.SuccessResult) {
                updateBusPositions(result.payload)
            }
        }
    }

    /**
     * Starts map updates only when every precondition holds: attached, map ready, resumed, and a
     * non-empty route set loaded for the current city. It is called from onResume, onMapReady and
     * after routes load, so whichever of these comes last starts the updates, and each later call
     * that passes runs the sequence again.
     */
    @UiThread
    private fun maybeStartMapUpdates() {
        if (context == null) return
        if (googleMap == null) return
        if (!resumed) return
        if (routeManager.routes.isEmpty() || !routesLoaded) return

        BilletUtils.runOnMainThread(::startMapUpdates)
    }

    /**
     * Resolves the city before loading routes. It starts from config.longSetting and switches to
     * the saved city when that id is among the returned entries marked isCity. A null city list
     * stops here, and no routes load.
     */
    private fun loadRoutes() {
        if (view == null) return
        if (context == null) return

        try {
            viewLifecycleOwner.lifecycleScope.launch {
                cityId = config.longSetting

                val cityList = citiesRepo.getAllCountriesAndCities() ?: return@launch
                val list = cityList.filter { it.isCity }

                list.firstOrNull { city ->
                    city.id == settings.savedCityId
                }?.let { city ->
                    cityId = city.id
                }

                BilletUtils.runOnMainThread(::loadRoutesWithCities)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fetches routes for the single current city and hands them to routeManager. On success
     * routesLoaded becomes true and the start gate is retried on the main thread. The progress bar
     * hides after success or error, but stays visible when the result is null.
     */
    private fun loadRoutesWithCities() {
        if (view == null) return
        if (context == null) return

        BilletUtils.setVisibility(binding.progressBar, View.VISIBLE)
        showSheetTitle(binding.progressFrame, R.string.title_tar_formation, false)

        viewLifecycleOwner.lifecycleScope.launch {
            val cityIds = listOf(cityId)
            val result = routesRepo.fetchRoutes(cityIds) ?: return@launch

            if (result is NetworkResult.ErrorResult) {
                mListener.showError(result.localize(requireContext()))
            } else if (result is NetworkResult.SuccessResult) {
                routeManager.processRoutesRaw(this, result.payload, settings.language)
                routesLoaded = true
                BilletUtils.runOnMainThread {
                    if (context != null) {
                        maybeStartMapUpdates()
                    }
                }
            }

            BilletUtils.setVisibility(binding.progressBar, View.INVISIBLE)
        }
    }

    /**
     * Falls back to the app's default coordinates at zoom 13.7, which gives opacity 0.6. Vehicle
     * loading, the route sheet and POI loading are each posted to the main thread, and the camera
     * idle listener keeps lastLocation and the route opacity current.
     */
    private fun startMapUpdates() {
        if (view == null) return
        if (context == null) return

        if (lastLocation == null) {
            lastLocation = MapLocation(
                AppSettings.getInstance().coordinates,
                13.7f
            )
        }
        val loc = lastLocation!!
        applyZoomOpacity(loc.zoom)
        BilletUtils.runOnMainThread(::reloadBusesDeferred)
        BilletUtils.runOnMainThread(::showRoutesSheetDeferred)
        BilletUtils.runOnMainThread(::loadPoiDeferred)
        googleMap?.setOnCameraIdleListener {
            updateLocationFromCamera()
        }
    }

    private fun reloadBusesDeferred() {
        loadBuses()
    }

    private fun showRoutesSheetDeferred() {
        showRoutesSheet()
    }

    private fun loadPoiDeferred() {
        loadAndRenderPoi()
    }

    /**
     * Keeps the map and limits gestures to scroll and zoom. It picks the dark or light style from
     * night mode, hooks marker clicks and retries the start gate.
     */
    private fun onMapReady(map: GoogleMap) {
        if (view == null) return
        if (context == null) return

        googleMap = map
        map.setPadding(0, 0, 0, 0)

        googleMap?.uiSettings?.apply {
            isScrollGesturesEnabled = true
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            isZoomGesturesEnabled = true
            isZoomControlsEnabled = true
        }

        val styleId = if (settings.isNightMode) {
            R.raw.map_style_dark
        } else {
            R.raw.map_style_light
        }
        googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), styleId))

        googleMap?.setOnMarkerClickListener(markerClickListener)
        maybeStartMapUpdates()
    }

    /**
     * Reads the camera after it stops moving. googleMap is already set before startMapUpdates
     * installs this listener.
     */
    private fun updateLocationFromCamera() {
        lastLocation = MapLocation(googleMap!!.cameraPosition.target, googleMap!!.cameraPosition.zoom)
        applyZoomOpacity(lastLocation!!.zoom)
    }

    /**
     * Maps zoom to route opacity in steps with strict thresholds. Zoom 13.7 gives 0.6, exactly 14
     * still gives 0.6, 16.5 gives 1.0, and 10 or less gives 0.2.
     */
    private fun applyZoomOpacity(zoom: Float) {
        val opacity = when {
            zoom > 16f -> 1.0f
            zoom > 14f -> 0.8f
            zoom > 12f -> 0.6f
            zoom > 11f -> 0.4f
            zoom > 10f -> 0.3f
            else -> 0.2f
        }
        routeManager.setZoom(opacity)
    }

    /**
     * Opens the schedule of one vehicle. A missing schedule, or one without stops, gives a warning
     * and changes nothing. Tapping the already selected vehicle removes its label; tapping another
     * vehicle moves the label to it.
     */
    private fun showBusSchedule(h: Transport) {
        val schedule = h.createInfo()
        if (schedule == null || schedule.stops.isEmpty()) {
            mListener.showWarning(getString(R.string.error_no_schedule))
            return
        }

        if (selectedTransport != h) {
            selectedTransport?.removeLabel(googleMap)
            h.showLabel(requireContext(), googleMap, h.name, h.route.name, null)
        } else {
            selectedTransport?.removeLabel(googleMap)
        }

        // Mode and selections are set before the camera animation, so cameraCallback redraws
        // overlays for this vehicle's route.
        mode = SheetMode.BUS_SCHEDULE
        selectedRoute = h.route
        selectedStop = null
        selectedTransport = h

        binding.sheetList.adapter = AdapterBusScheduleStd(
            requireContext(), this, schedule, settings.language, layoutInflater
        )
        // The header starts at the schedule's first stop, which exists because empty schedules
        // returned above.
        bindBusScheduleStop(schedule, 0)
        binding.dividerTwo.background = DrawableUtils.createRoundedDrawable(
            schedule.transport.route.color, 12f
        )
        showSheetTitle(binding.rightLayout, R.string.title_bus_schedule, true)

        val dark = ImageUtils.isDark(schedule.transport.route.color)
        tintTextViews(
            dark,
            binding.subtitleText,
            binding.amountText,
            binding.dateText,
            binding.timeText,
            binding.statusText
        )

        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(h.position, 15f), 500, cameraCallback
        )
    }

    /**
     * Shows one route's stops, with the route name and vehicle count in the header. The camera
     * then fits the route's bounds, and overlays redraw for ONE_ROUTE when it finishes.
     */
    private fun showSingleRoute(b: MapRoute) {
        mode = SheetMode.ONE_ROUTE
        selectedRoute = b
        selectedTransport = null
        selectedStop = null

        binding.sheetList.adapter = AdapterRouteStopsStd(
            requireContext(), this, b, settings.language, layoutInflater
        )
        binding.dividerOne.background = DrawableUtils.createRoundedDrawable(b.color, 12f)
        binding.labelOne.text = b.name
        binding.labelTwo.text = b.transports.size.toString()

        val dark = ImageUtils.isDark(b.color)
        tintTextViews(
            dark,
            binding.labelOne,
            binding.labelTwo,
            binding.labelThree
        )

        showSheetTitle(binding.leftLayout, R.string.title_bus_schedule, true)

        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(b.bounds, BOUNDS_PADDING.dpToPxInt()),
            500,
            cameraCallback
        )
    }

    /**
     * Fills the stop-schedule header for one arrival. Under 60 whole minutes it shows the arriving
     * text; at 99 hours (5940 minutes) or more it shows 99+; otherwise it shows whole hours. For
     * example, 3900 s is 65 minutes and shows 1 with the hour unit, and 7200 s shows 2.
     */
    private fun bindStopScheduleItem(s: StopSchedule, index: Int) {
        val minutes = s.getArrivalSeconds(index) / 60
        if (minutes < 60) {
            binding.actionTextFour.setText(R.string.arriving_on_stop)
            binding.actionTextFive.visibility = View.INVISIBLE
        } else if (minutes >= 99 * 60) {
            binding.actionTextFour.text = "99+"
            binding.actionTextFive.visibility = View.VISIBLE
            binding.actionTextFive.text = getString(R.string.bus_schedule_time_hr)
        } else {
            binding.actionTextFour.text = "" + minutes / 60
            binding.actionTextFive.visibility = View.VISIBLE
            binding.actionTextFive.text = getString(R.string.bus_schedule_time_hr)
        }
        binding.actionTextOne.text = s.stop.getLocalizedName(settings.language)
        binding.actionTextTwo.text = (s.transports[index] as Transport).name
        binding.actionTextThree.text = (s.transports[index] as Transport).route.name
    }

    /**
     * Applies the same time rules as bindStopScheduleItem to a vehicle's schedule, showing the
     * chosen stop and the next stop when one follows. With three stops, index 2 has no next stop
     * and that text is hidden.
     */
    private fun bindBusScheduleStop(s: TransportSchedule, index: Int) {
        val minutes = s.getArrivalSeconds(index) / 60
        if (minutes < 60) {
            binding.timeText.setText(R.string.arriving_on_stop)
            binding.statusText.visibility = View.INVISIBLE
        } else if (minutes >= 99 * 60) {
            binding.timeText.text = "99+"
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.text = getString(R.string.bus_schedule_time_hr)
        } else {
            binding.timeText.text = "" + minutes / 60
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.text = getString(R.string.bus_schedule_time_hr)
        }
        binding.subtitleText.text = s.stops[index].getLocalizedName(settings.language)
        if (s.stops.size > index + 1) {
            binding.amountText.text = s.stops[index + 1].getLocalizedName(settings.language)
            binding.amountText.visibility = View.VISIBLE
        } else {
            binding.amountText.visibility = View.INVISIBLE
        }
        binding.dateText.text = s.transport.route.name
    }

    /**
     * Shows header panel v, hides the other five listed panels and sets the sheet title.
     * summaryFrame is shown only when showBack is true. Panels not in the list keep their
     * visibility.
     */
    private fun showSheetTitle(v: View, @StringRes titleRes: Int, showBack: Boolean) {
        binding.titleText.setText(titleRes)
        if (binding.progressFrame != v) BilletUtils.setVisibility(binding.progressFrame, View.INVISIBLE)
        if (binding.detailsFrame != v) BilletUtils.setVisibility(binding.detailsFrame, View.INVISIBLE)
        if (binding.detailsLayout != v) BilletUtils.setVisibility(binding.detailsLayout, View.INVISIBLE)
        if (binding.leftLayout != v) BilletUtils.setVisibility(binding.leftLayout, View.INVISIBLE)
        if (binding.rightLayout != v) BilletUtils.setVisibility(binding.rightLayout, View.INVISIBLE)
        if (binding.fourthRowLayout != v) BilletUtils.setVisibility(binding.fourthRowLayout, View.INVISIBLE)
        BilletUtils.setVisibility(v, View.VISIBLE)
        BilletUtils.setVisibility(binding.summaryFrame, if (showBack) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Ignores id and returns the POI whose marker was tapped last, as set in onMarkerClick.
     */
    override fun findPoi(id: Long): Poi? {
        return selectedPoi
    }

    override fun onTripClicked(
        stop: Stop,
        onRoute: MapRoute
    ) {
        showStopSchedule(stop, onRoute)
    }

    /**
     * Opens one stop's schedule on a route. If no vehicle serves it, a warning is shown and state
     * stays as before. Otherwise the header shows the first arrival and the list holds the
     * schedule.
     */
    private fun showStopSchedule(selectedStop: Stop, onRoute: MapRoute) {
        val schedule = selectedStop.getSortedPoints(onRoute)
        if (schedule.transports.isEmpty()) {
            mListener.showWarning(getString(R.string.error_no_route))
            return
        }

        mode = SheetMode.STOP_SCHEDULE
        selectedRoute = onRoute
        this.selectedStop = selectedStop
        selectedTransport = null

        binding.dividerThree.background = DrawableUtils.createRoundedDrawable(
            onRoute.color, 12f
        )
        bindStopScheduleItem(schedule, 0)
        showSheetTitle(binding.fourthRowLayout, R.string.title_stop_on_trip, true)

        val dark = ImageUtils.isDark(onRoute.color)
        tintTextViews(
            dark,
            binding.actionTextOne,
            binding.actionTextTwo,
            binding.actionTextThree,
            binding.actionTextFour,
            binding.actionTextFive
        )

        binding.sheetList.adapter = StopScheduleAdapter(
            requireContext(), this, schedule, settings.language, layoutInflater, onRoute
        )

        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(selectedStop.latLng, 15f),
            500,
            cameraCallback
        )
    }

    /**
     * Lists the routes through a stop and clears the route filter, so every route in the list
     * starts selectable. onRouteChosen works in this mode too.
     */
    private fun showStopRoutes(selectedStop: Stop) {
        mode = SheetMode.STOP_ROUTES
        selectedRoute = null
        this.selectedStop = selectedStop
        selectedTransport = null
        selectedRoutes.clear()

        showSheetTitle(binding.detailsLayout, R.string.title_routes, true)
        binding.sheetList.adapter = AdapterRoutesStd(
            requireContext(),
            this,
            selectedStop.routes.toList(),
            layoutInflater,
            settings
        )
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(selectedStop.latLng, 15f),
            500, cameraCallback
        )
    }

    /**
     * Picks a vehicle from a stop schedule: moves the label to it, centers on it and rebinds the
     * header. The mode is unchanged and no camera callback is passed, so overlays are not redrawn.
     */
    override fun onRouteStopClicked(
        transport: Transport,
        schedule: StopSchedule,
        selectedStopIndex: Int,
    ) {
        if (transport != this.selectedTransport) {
            this.selectedTransport?.removeLabel(googleMap)
        }
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(transport.position, 15f),
            CAMERA_ANIM_MS, null
        )
        this.selectedTransport = transport

        transport.showLabel(
            requireContext(),
            googleMap,
            transport.route.name,
            transport.name,
            null
        )
        bindStopScheduleItem(schedule, selectedStopIndex)
    }

    /**
     * Each option goes through its own setter, so each changed flag triggers its own redraw.
     */
    override fun onOptionsChanged(
        showStationCallout: Boolean,
        showTransportCallout: Boolean,
        showTransports: Boolean,
        showLines: Boolean,
    ) {
        setShowTraffic(showTransportCallout)
        setShowStopLabels(showStationCallout)
        setShowBuses(showTransports)
        setShowRoutes(showLines)
    }

    private fun setShowBuses(value: Boolean) {
        if (googleMap != null && context != null && value != showBuses) {
            showBuses = value
            refreshMapOverlays()
        }
    }

    private fun setShowRoutes(value: Boolean) {
        if (googleMap != null && context != null && value != showRoutes) {
            showRoutes = value
            refreshMapOverlays()
        }
    }

    private fun setShowStopLabels(value: Boolean) {
        if (googleMap != null && context != null && value != showStopLabels) {
            showStopLabels = value
            refreshMapOverlays()
        }
    }

    override fun onRouteClick(route: MapRoute) {
        showSingleRoute(route)
    }

    override fun onStopClicked(transport: Transport) {
        showBusSchedule(transport)
    }

    /**
     * Selects a stop from a list: hides the previous stop's label and labels this stop with the
     * route name. When a vehicle schedule is given, the header is rebound to this stop's index. No
     * camera callback is passed, so overlays stay as they are.
     */
    override fun onItemClicked(
        stop: Stop,
        onRoute: MapRoute,
        schedule: TransportSchedule?,
        selectedStopIndex: Int,
    ) {
        if (stop != selectedStop) {
            selectedStop?.hideLabel(googleMap)
        }
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(stop.latLng, 15f),
            CAMERA_ANIM_MS, null
        )
        selectedStop = stop
        stop.setSelectedRoute(onRoute)
        stop.showLabel(requireContext(), googleMap, onRoute.name, null)
        if (schedule != null) {
            bindBusScheduleStop(schedule, selectedStopIndex)
        }
    }

    /**
     * Toggles a route in the filter, but only while the list adapter is AdapterRoutesStd and the
     * sheet is in a route-list mode. The camera then fits the filter, or all routes when it is
     * empty. Choosing A then B fits both; choosing both again empties the filter and fits every
     * route.
     */
    override fun onRouteChosen(route: MapRoute) {
        val routesAdapter = binding.sheetList.adapter as? AdapterRoutesStd ?: return
        if (mode == SheetMode.ROUTES || mode == SheetMode.STOP_ROUTES) {
            if (selectedRoutes.contains(route)) {
                selectedRoutes.remove(route)
            } else {
                selectedRoutes.add(route)
            }
            val filterRoutes = selectedRoutes.ifEmpty { routeManager.routes }
            val bounds = LatLngBounds.Builder()
            for (r in filterRoutes) {
                bounds.include(r.bounds.southwest)
                bounds.include(r.bounds.northeast)
            }
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds.build(),
                    BilletUtils.dpToPx(BilletApp.getContext(), BOUNDS_PADDING)
                ), 500, cameraCallback
            )
        }
    }

    /**
     * A route is selectable when it is in the filter or when no filter is set.
     */
    override fun isSelectable(route: MapRoute): Boolean {
        return selectedRoutes.contains(route) || selectedRoutes.isEmpty()
    }

    /**
     * Recomputes what the map shows from the mode, the selections and the flags. It then shows or
     * hides each route, stop and vehicle held by routeManager one by one, rather than clearing the
     * map.
     */
    private fun refreshMapOverlays() {
        val filterRoutes = mutableSetOf<MapRoute>()
        val filterStops = mutableSetOf<Stop>()
        val filterTransports = mutableSetOf<Transport>()

        when (mode) {
            // In the full list the filter wins. With no filter, all routes are drawn only if
            // showRoutes is on, while every stop is drawn either way.
            SheetMode.ROUTES -> {
                filterRoutes += selectedRoutes.ifEmpty {
                    if (showRoutes) routeManager.routes else emptyList()
                }
                if (selectedRoutes.isEmpty()) {
                    filterStops += routeManager.stops
                }
                for (r in filterRoutes) {
                    filterStops += r.stops
                    filterTransports += r.transports
                }
            }
            // Draws only the selected stop, its routes and their vehicles.
            SheetMode.STOP_ROUTES -> {
                if (selectedStop != null) {
                    filterRoutes += selectedStop!!.routes
                    filterStops += selectedStop!!
                }
                for (r in filterRoutes) {
                    filterTransports += r.transports
                }
            }
            SheetMode.ONE_ROUTE -> {
                if (selectedRoute != null) {
                    filterRoutes += selectedRoute!!
                    filterStops += selectedRoute!!.stops
                    filterTransports += selectedRoute!!.transports
                }
            }
            SheetMode.BUS_SCHEDULE -> {
                if (selectedTransport != null) {
                    filterRoutes += selectedTransport!!.route
                    filterStops += selectedTransport!!.route.stops
                    filterTransports += selectedTransport!!.route.transports
                }
            }
            // With no route chosen, the stop's first route is stored as selectedRoute. A stop
            // without routes adds nothing.
            SheetMode.STOP_SCHEDULE -> {
                if (selectedStop != null) {
                    if (selectedRoute == null) {
                        selectedRoute = selectedStop!!.routes.firstOrNull()
                    }
                    if (selectedRoute != null) {
                        filterRoutes += selectedRoute!!
                        filterStops += selectedStop!!
                        filterTransports += selectedRoute!!.transports
                    }
                }
            }
        }

        for (r in routeManager.routes) {
            if (r in filterRoutes) {
                r.onShow(googleMap)
            } else {
                r.onHide(googleMap)
            }
        }
        // Stops in the set get a circle, and a label only when showStopLabels is on. All other
        // stops lose their markers.
        for (s in routeManager.stops) {
            if (s in filterStops) {
                s.showCircle(googleMap)
                if (showStopLabels) {
                    s.showLabel(requireContext(), googleMap, null, null)
                } else {
                    s.hideLabel(googleMap)
                }
            } else {
                s.hideMarkers(googleMap)
            }
        }
        // Adds every filtered route's vehicles again, so any mode that draws a route also draws
        // that route's vehicles.
        for (r in filterRoutes) {
            filterTransports += r.transports
        }
        // Vehicles are drawn only when showBuses is on. With showTraffic on, each drawn vehicle
        // gets a label; with it off, labels are removed except on the selected vehicle.
        for (t in routeManager.transports) {
            if (t in filterTransports && showBuses) {
                t.addMarkers(googleMap)
                if (showTraffic) {
                    t.showLabel(
                        requireContext(),
                        googleMap,
                        t.route.name,
                        t.name,
                        null
                    )
                } else if (t != selectedTransport) {
                    t.removeLabel(googleMap)
                }
            } else {
                t.clearMarkers(googleMap)
            }
        }
    }

    /**
     * Applies fresh vehicle positions and restarts the poll timer. Vehicles of the selected route
     * are drawn even when showBuses is off; all others follow showBuses.
     */
    private fun updateBusPositions(transports: Set<Transport>?) {
        if (context == null) return
        if (view == null) return

        BilletUtils.setVisibility(binding.progressBar, View.INVISIBLE)
        if (transports != null) {
            for (t in transports) {
                if (selectedRoute != null && t.route == selectedRoute) {
                    t.addMarkers(googleMap)
                } else if (showBuses) {
                    t.addMarkers(googleMap)
                } else {
                    t.clearMarkers(googleMap)
                }
            }
        }

        // The first batch also schedules one overlay refresh after 100 ms. Later batches skip it
        // because busTimer is already set.
        if (busTimer == null) {
            BilletUtils.postDelayed(100L, ::onBusTimerTick)
        }

        busTimer?.cancel()
        // Five-second countdown with a tick every 500 ms. A tick after detaching cancels it.
        // Finishing while attached calls loadBuses, which comes back here and starts the next
        // countdown, and that forms the poll loop.
        val timer = object : CountDownTimer(BUS_TIMER_MILLIS, BUS_TIMER_MILLIS / 10) {
            override fun onTick(millisUntilFinished: Long) {
                if (context == null) {
                    busTimer?.cancel()
                }
            }

            override fun onFinish() {
                if (context != null) {
                    BilletUtils.runOnMainThread { loadBuses() }
                }
            }
        }
        timer.start()
        BilletUtils.logTrace("----- BUS TIMER FIRED")
        busTimer = timer
    }

    /**
     * Redraws overlays once routes and vehicles are in place. When app settings enable the route
     * list, it also opens the sheet half-way.
     */
    private fun onBusTimerTick() {
        if (view == null) return
        if (context == null) return

        refreshMapOverlays()
        if (AppSettings.getInstance().isShowRouteList) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    /**
     * Host contract: onContentAttached has an empty default, and the other three must be
     * implemented.
     */
    interface FromContentMapStd {
        fun onContentAttached(content: ContentMapStd) {}
        fun onCloseRequested()
        fun showError(text: String)
        fun showWarning(text: String)
    }

    /**
     * ROUTES is the full route list, ONE_ROUTE a route's stops, STOP_SCHEDULE the arrivals at a
     * stop on one route, BUS_SCHEDULE a vehicle's stops, and STOP_ROUTES the routes through a
     * stop.
     */
    private enum class SheetMode {
        ROUTES,
        ONE_ROUTE,
        STOP_SCHEDULE,
        BUS_SCHEDULE,
        STOP_ROUTES,
    }

    companion object {
        private const val LOCATION_KEY = "KEY_LOCATION"

        /**
         * Camera duration for the route-list fit and for list item taps; the other camera moves
         * use 500 ms.
         */
        private const val CAMERA_ANIM_MS = 300

        private const val DEFAULT_ZOOM = 12.7f
        /**
         * In dp, converted to pixels before bounds are fitted.
         */
        private const val BOUNDS_PADDING = 29

        /**
         * Poll period. The timer ticks every tenth of it.
         */
        private const val BUS_TIMER_MILLIS = 5000L

        fun newInstance(): ContentMapStd = ContentMapStd()
    }
}
