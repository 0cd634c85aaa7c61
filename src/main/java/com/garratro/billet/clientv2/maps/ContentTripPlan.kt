/*
 * Lets the user choose a start and an end point, searches transit routes between them and shows
 * the best one. After the view state is restored, the fragment loads route data into the shared
 * RouteManager and only then wires up the two stop fields. A point can come from typed
 * suggestions, the map picker dialog, the device location, recent, home or work places, or a Poi.
 * Searching runs RouteFinder over every candidate start and end pair on a background thread. The
 * RoutePlanner it builds is handed to the main thread, and routeResults and routes are what the
 * base map class reads.
 */
package com.garratro.billet.clientv2.maps


import appeal.NetworkResult
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.PathStopEditBinding
import com.garratro.billet.clientv2.maps.impl.RoutePlanner
import com.garratro.billet.clientv2.maps.model.PathStep
import com.garratro.billet.clientv2.maps.model.RouteFinder
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.RecentPlace
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import app.data.UserPreferences
import places.Poi
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The host activity or parent fragment must implement FromContentTripPlan, or onAttach throws.
 */
@AndroidEntryPoint
class ContentTripPlan : BaseRouteMapFragment(),
    DialogLocationMap.FromDialogLocationMap,
    DialogTripMap.FromDialogTripMap,
    RecentPlacesAdapter.RecentPlacesListener {

    @Inject
    lateinit var repoRoutes: RouteDataSource

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Assigned in onAttach from the context or the parent fragment, so any use before attach fails
     * as an uninitialized lateinit.
     */
    private lateinit var mListener: FromContentTripPlan
    /**
     * One store shared by the stop fields, the nearest-stop search, id lookups and RouteFinder;
     * loadRoutes fills it.
     */
    private val tripStore: RouteManager = RouteManager.create()
    /**
     * routeResults is set in showRouteResults and routes in displayRouteList; isMapReady needs
     * both to be set.
     */
    private var routeResults: RoutePlanner? = null
    private var routes: List<PathStep>? = null
    /**
     * Holds a free-form start point whose id is -1, so it can be prepended to every path; null
     * when a real stop was chosen.
     */
    private var startStop: Stop? = null
    private var endStop: Stop? = null
    private lateinit var binding: PathStopEditBinding
    /**
     * Time of the last opened trip-map dialog, used for a 2000 ms throttle.
     */
    private var lastInfoClickTime = 0L

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts; once granted, it fills a stop with the current coordinates, as the location
     * button does.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            setStopFromPlace(
                getCurrentOrDefaultLatLng(),
                null,
                getString(R.string.my_coordinates)
            )
        }
    }

    /**
     * Интерфейс взаимодействия с активити
     */
    interface FromContentTripPlan {
        fun showError(message: String)
        fun showWarning(message: String)
        fun attachScreen(content: ContentTripPlan) {}
    }

    /**
     * Shows the container while fetching, then hides it after either an error or a success.
     */
    private fun loadRoutes() {
        if (activity == null) return
        if (view == null) return

        BilletUtils.setVisibilityAnimated(binding.container, View.VISIBLE)
        viewLifecycleOwner.lifecycleScope.launch {
            val response = repoRoutes.fetchRoutes(listOf(AppSettings.getInstance().targetId)) ?: return@launch
            when (response) {
                is NetworkResult.ErrorResult -> mListener.showError(response.localize(requireContext()))
                is NetworkResult.SuccessResult -> {
                    // The coroutine scope is passed so route processing can run inside it.
                    tripStore.processRoutesRaw(this, response.payload, settings.language)
                    // setupViews enables the pick buttons, so stops can only be entered after the
                    // route data is loaded.
                    BilletUtils.runOnMainThread {
                        setupViews()
                    }
                }
            }
            BilletUtils.setVisibilityAnimated(binding.container, View.INVISIBLE)
        }
    }

    /**
     * view.tag keeps the last open time as a Long; with tag 10 000 and now 11 500, 12 000 > 11 500
     * and the call is dropped. A missing or non-Long tag counts as 0.
     */
    private fun showPlacePicker(view: View, source: Int, title: String, latLng: LatLng?, id: Long) {
        val time = Date().time
        if ((view.tag as? Long ?: 0L) + 2000 > time) return
        view.tag = time
        DialogLocationMap.show(childFragmentManager, source, title, latLng, id)
    }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            BilletApp.getContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * The free-form endpoints are attached before dropLongWalks runs, so that filter works on the
     * full paths.
     */
    @MainThread
    private fun showRouteResults(routePlanner: RoutePlanner) {
        if (activity == null) return
        binding.contentLayout.removeAllViews()
        this.routeResults = routePlanner
        startStop?.let { routePlanner.prependStartStop(it) }
        endStop?.let { routePlanner.appendEndStop(it) }
        routePlanner.dropLongWalks()
        // With nothing left it warns and re-enables the search button.
        if (routePlanner.paths.isEmpty()) {
            mListener.showWarning(getString(R.string.no_routes_found))
            binding.buttonPd.isEnabled = true
        } else {
            val paths = routePlanner.getBestDurationPaths()
            // When walking directions are allowed, displaying waits for fetchWalkingAsync to run
            // the callback, which switches back to the main thread and checks that the fragment is
            // still attached.
            if (AppSettings.getInstance().isAllowWalkDirections) {
                val startTask = Runnable {
                    if (activity == null) return@Runnable
                    BilletUtils.runOnMainThread {
                        displayRouteList(paths)
                    }
                }
                routePlanner.fetchWalkingAsync(paths, startTask)
            } else {
                displayRouteList(paths)
            }
        }
    }

    /**
     * Builds a new adapter on each call, so deleted or added places show up, and tells the host
     * about this screen.
     */
    private fun setupStopsList() {
        if (activity == null) return
        if (view == null) return

        binding.stopList.adapter = RecentPlacesAdapter(requireContext(), this, layoutInflater)
        mListener.attachScreen(this)
    }

    /**
     * Only the first path list is shown, so an empty routeList would throw here.
     */
    private fun displayRouteList(routeList: List<List<PathStep>>) {
        if (activity == null) return
        binding.buttonPd.isEnabled = true
        BilletUtils.setVisibilityAnimated(binding.stopList, View.INVISIBLE)
        routes = routeList[0]
        // The card's info action opens the trip map at most once per 2000 ms, using
        // lastInfoClickTime.
        val routeCard = routeResults!!.inflateView(layoutInflater, routes!!, binding.contentLayout) {
            if (lastInfoClickTime + 2000 < Date().time) {
                lastInfoClickTime = Date().time
                DialogTripMap.show(
                    childFragmentManager,
                    AppSettings.getInstance().coordinates
                )
            }
        }
        // The old card is cleared before the new root is added, so only one route card is shown.
        binding.contentLayout.removeAllViews()
        binding.contentLayout.addView(routeCard.root)
    }

    /**
     * An id above zero is looked up in tripStore, and an unknown id ends the call; a null or
     * non-positive id makes a free-form Stop from the coordinates and name.
     */
    private fun setStopFromPlace(latLng: LatLng, id: Long?, name: String) {
        val stop =
            if (id?.let { it > 0 } == true) tripStore.getStopById(id) else Stop.create(latLng, name)
        if (stop == null) return

        // The start field fills first, then the end field; after that each new point replaces the
        // end field, unless it has the same coordinates as the current end.
        if (binding.stopEditTo.stop == null) {
            binding.stopEditTo.stop = stop
        } else if (binding.stopEditFrom.stop == null) {
            binding.stopEditFrom.stop = stop
        } else {
            if (binding.stopEditFrom.stop!!.latLng != stop.latLng)
                binding.stopEditFrom.stop = stop
        }
        // Search is enabled only when both fields hold a stop.
        binding.buttonPd.isEnabled =
            binding.stopEditTo.stop != null && binding.stopEditFrom.stop != null
    }

    /**
     * Both stop fields get the same store, listeners and threshold; the recent-places list is
     * built 200 ms later.
     */
    private fun setupViews() {
        if (activity == null) return
        if (view == null) return

        binding.buttonFirst.isEnabled = true
        binding.buttonSecond.isEnabled = true
        binding.buttonPd.isEnabled = false

        binding.stopEditTo.setValues(tripStore)
        binding.stopEditTo.setOnEditListener(stopEditListener)
        binding.stopEditTo.textView.setOnClickListener(dropDownClickListener)
        binding.stopEditTo.textView.onFocusChangeListener = focusChangeListener
        binding.stopEditTo.setThreshold(1)

        binding.stopEditFrom.setValues(tripStore)
        binding.stopEditFrom.setOnEditListener(stopEditListener)
        binding.stopEditFrom.textView.setOnClickListener(dropDownClickListener)
        binding.stopEditFrom.textView.onFocusChangeListener = focusChangeListener
        binding.stopEditFrom.setThreshold(1)

        binding.stopList.divider = null

        BilletUtils.postDelayedOnMain({ setupStopsList() }, 200L)
    }

    /**
     * Only free-form points (id -1) are saved as recent places, and a point whose localized name
     * equals the my_location string is skipped.
     */
    private fun saveRecentPlaces(startStop: Stop, endStop: Stop) {
        if (startStop.id == -1L &&
            getString(R.string.my_location) != startStop.getLocalizedName(
                settings.language
            )
        )
            RecentPlace.addRecentPlace(
                startStop.getLocalizedName(settings.language),
                startStop.latLng,
                0
            )
        if (endStop.id == -1L &&
            getString(R.string.my_location) != endStop.getLocalizedName(settings.language)
        )
            RecentPlace.addRecentPlace(endStop.getLocalizedName(settings.language), endStop.latLng, 0)
    }

    /**
     * Uses the last GPS fix when the permission is granted and one exists; otherwise it falls back
     * to the configured coordinates.
     */
    private fun getCurrentOrDefaultLatLng(): LatLng {
        if (activity != null && hasLocationPermission()) {
            val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val myLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (myLocation != null) return LatLng(myLocation.latitude, myLocation.longitude)
        }
        return AppSettings.getInstance().coordinates
    }

    /**
     * Tapping a suggestion field toggles its drop-down.
     */
    private val dropDownClickListener = View.OnClickListener { view ->
        if (view !is AutoCompleteTextView) return@OnClickListener

        if (!view.isPopupShowing)
            view.showDropDown()
        else
            view.dismissDropDown()
    }

    /**
     * Фокус на поле выбора остановки
     */
    private val focusChangeListener = View.OnFocusChangeListener { view: View, isFocus: Boolean ->
        if (view !is AutoCompleteTextView) return@OnFocusChangeListener

        // Gaining focus opens the suggestions, and losing it closes them.
        if (isFocus && !view.isPopupShowing)
            view.showDropDown()

        if (!isFocus && view.isPopupShowing)
            view.dismissDropDown()
    }

    /**
     * Callback для ввода остановки
     */
    private val stopEditListener: PathStopEditEx.StopEditListener = object : PathStopEditEx.StopEditListener {
        // Selecting a stop re-checks whether both fields are filled.
        override fun onStopSelected(stop: Stop) {
            binding.buttonPd.isEnabled =
                binding.stopEditTo.stop != null && binding.stopEditFrom.stop != null
        }

        // Clearing either field disables search at once.
        override fun onTextCleared() {
            binding.buttonPd.isEnabled = false
        }
    }

    private val locationClickListener = View.OnClickListener {
        // Without the permission, the launcher asks for it and fills the stop after a grant.
        if (hasLocationPermission()) {
            setStopFromPlace(
                getCurrentOrDefaultLatLng(),
                null,
                getString(R.string.my_coordinates)
            )
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Reads the start from stopEditTo and the end from stopEditFrom.
     */
    private val searchRoutesClickListener = View.OnClickListener {
        val start = binding.stopEditTo.stop
        val end = binding.stopEditFrom.stop
        if (start != null && end != null) {
            saveRecentPlaces(start, end)
            val startStops = java.util.ArrayList<Stop>()
            val endStops = java.util.ArrayList<Stop>()
            // For a free-form point, up to five nearest stops become candidates; the growing list
            // is passed to each lookup, and a null result adds nothing. A real stop is the only
            // candidate, and startStop is reset so that no point is prepended.
            if (start.id == -1L) {
                startStop = start
                for (i in 0..4) {
                    val nearest = tripStore.findNearestStop(start.latLng, startStops)
                    if (nearest != null) startStops.add(nearest)
                }
            } else {
                startStop = null
                startStops.add(start)
            }
            if (end.id == -1L) {
                endStop = end
                for (i in 0..4) {
                    val nearest = tripStore.findNearestStop(end.latLng, endStops)
                    if (nearest != null) endStops.add(nearest)
                }
            } else {
                endStop = null
                endStops.add(end)
            }
            // With no candidate on either side, no search runs.
            if (startStops.isNotEmpty() && endStops.isNotEmpty()) {
                // For example, 5 start and 5 end candidates give 25 findPath calls, minus any
                // pairs where both are the same stop.
                Thread(Runnable {
                    try {
                        val routeFinder = RouteFinder(tripStore, settings.language)
                        val results = RoutePlanner(languageCode = settings.language)
                        for (routeStart in startStops) {
                            for (routeEnd in endStops) {
                                // Interruption is checked before each pair and again before
                                // posting results, so an interrupted thread posts nothing.
                                if (Thread.interrupted()) return@Runnable
                                if (routeStart == routeEnd) continue
                                val routes = routeFinder.findPath(routeStart, routeEnd)
                                // Each pair that yields a non-empty path is added to the same
                                // planner that showRouteResults receives.
                                if (routes.isNotEmpty()) results.addPath(routes)
                            }
                        }
                        if (!Thread.interrupted()) BilletUtils.runOnMainThread { showRouteResults(results) }
                    } catch (ignored: InterruptedException) {
                    }
                }).start()
            }
        }
    }

    /**
     * Выбор остановки на карте
     */
    private fun onPickStopClick(view: View) {
        // The tag stores a Date, and taps within 1500 ms of the last one are ignored.
        val date = view.tag as? Date
        if (date != null && date.time + 1500 > Date().time) {
            return
        }
        view.tag = Date()

        // The dialog title and start position follow the fill order: an empty start field, then an
        // empty end field, then replacing the end centred on its current point with its id.
        if (binding.stopEditTo.stop == null) {
            DialogLocationMap.show(
                childFragmentManager,
                SOURCE_MAP_PICK,
                getString(R.string.pick_stop_from),
                null,
                0L
            )
        } else if (binding.stopEditFrom.stop == null) {
            val stop = binding.stopEditTo.stop!!
            DialogLocationMap.show(
                childFragmentManager,
                SOURCE_MAP_PICK,
                getString(R.string.pick_stop_to),
                stop.latLng,
                0L
            )
        } else {
            val stop = binding.stopEditFrom.stop!!
            DialogLocationMap.show(
                childFragmentManager,
                SOURCE_MAP_PICK,
                getString(R.string.pick_stop_to),
                stop.latLng,
                stop.id
            )
        }
    }

    /**
     * Меняем местами пункты отправления и прибытия
     */
    private fun swapStops() {
        // Both fields are cleared before the swapped stops are set, and the end field's
        // suggestions are hidden afterwards.
        val stop1 = binding.stopEditTo.stop
        val stop2 = binding.stopEditFrom.stop

        binding.stopEditTo.stop = null
        binding.stopEditFrom.stop = null

        binding.stopEditTo.stop = stop2
        binding.stopEditFrom.stop = stop1
        binding.stopEditFrom.hideSuggestions()
    }

    /**
     * The map is ready only after a search result has been displayed.
     */
    override val isMapReady: Boolean get() = this.routeResults != null && this.routes != null

    override fun onLocationPicked(
        mapSource: Int,
        selectedLocation: LatLng,
        placeName: String,
        id: Long?
    ) {
        // Map picks fill the stop fields; home and recent picks store the place and rebuild the
        // list, and any other source is ignored.
        when (mapSource) {
            SOURCE_MAP_PICK -> setStopFromPlace(selectedLocation, id, placeName)
            SOURCE_HOME_PICK, SOURCE_RECENT_PICK -> {
                // A non-null id is looked up in the store, and if nothing is found the pick is
                // dropped; otherwise a free-form stop is created.
                val pickedStop: Stop = (
                        if (id != null) {
                            tripStore.getStopById(id)
                        } else {
                            Stop.create(selectedLocation, placeName)
                        }) ?: return
                val language = settings.language
                // A pick from the recent header is saved as the work place, and a pick from the
                // home header as the home place, with id 0 when there is no stop.
                if (mapSource == SOURCE_RECENT_PICK)
                    RecentPlace.setWorkPlace(
                        pickedStop.getLocalizedName(language),
                        pickedStop.latLng,
                        id ?: 0L
                    )
                else
                    RecentPlace.setHomePlace(
                        pickedStop.getLocalizedName(language),
                        pickedStop.latLng,
                        id ?: 0L
                    )
                setupStopsList()
            }
            else -> {}
        }
    }

    /**
     * Puts the Poi straight into the end field, with HTML stripped from its title, or an empty
     * name if parsing returns null.
     */
    fun setStopFromPoi(poi: Poi) {
        val latLng = LatLng(poi.latitude, poi.longitude)
        val fromHtml = DrawableUtils.fromHtml(poi.title)
        val stop = Stop.create(latLng, fromHtml?.toString() ?: "")
        binding.stopEditFrom.stop = stop
    }

    override val stops: List<PathStep>? get() = this.routes
    override val routePlanner: RoutePlanner? get() = this.routeResults
    override val stopRepository: RouteManager get() = this.tripStore

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is preferred, and the parent fragment is the fallback.
        if (context is FromContentTripPlan) {
            mListener = context
        } else {
            if (parentFragment is FromContentTripPlan) {
                mListener = parentFragment as FromContentTripPlan
            } else {
                throw RuntimeException(
                    "${ContentTripPlan::class.simpleName} can be attached only to " +
                            "${FromContentTripPlan::class.simpleName} implementation."
                )
            }
        }
    }

    /**
     * Opens the picker for the home place, starting from any saved one.
     */
    override fun onSecondHeaderClick(view: View) {
        val pickedPlace = RecentPlace.getHomePlace()
        showPlacePicker(
            view,
            SOURCE_HOME_PICK,
            getString(R.string.home_place),
            pickedPlace?.latLng,
            pickedPlace?.stopId ?: 0L
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every button starts disabled until setupViews runs after the data loads.
        binding = PathStopEditBinding.inflate(inflater, container, false)
        binding.dotEnd.setColor(AppSettings.getInstance().accentColor)
        binding.dotStart.setColor(AppSettings.getInstance().accentColor)
        binding.buttonFirst.setOnClickListener { view -> onPickStopClick(view) }
        binding.buttonFirst.isEnabled = false
        binding.buttonSecond.setOnClickListener(locationClickListener)
        binding.buttonSecond.isEnabled = false
        binding.buttonPd.setOnClickListener(searchRoutesClickListener)
        binding.buttonPd.isEnabled = false
        binding.buttonAccent.setOnClickListener { swapStops() }
        return binding.root
    }

    /**
     * A tapped recent place goes through the same fill order as a map pick.
     */
    override fun onPlaceSelected(name: String, latLng: LatLng, id: Long) {
        setStopFromPlace(latLng, id, name)
    }

    /**
     * Opens the picker for the work place, starting from any saved one.
     */
    override fun onFirstHeaderClick(view: View) {
        val pickedPlace = RecentPlace.getWorkPlace()
        showPlacePicker(
            view,
            SOURCE_RECENT_PICK,
            getString(R.string.recent_place),
            pickedPlace?.latLng,
            pickedPlace?.stopId ?: 0L
        )
    }

    /**
     * Ids of 0 or less are ignored; otherwise the place is removed from the ObjectBox store and
     * the list is rebuilt after 200 ms.
     */
    override fun onPlaceDeleted(id: Long) {
        if (id <= 0) return
        BilletApp.getBoxStore().boxFor(RecentPlace::class.java).remove(id)
        BilletUtils.postDelayedOnMain({ setupStopsList() }, 200L)
    }

    /**
     * Route loading runs 300 ms after each state restore, so it repeats whenever the view is
     * recreated.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        BilletUtils.postDelayed(300L) { loadRoutes() }
    }

    companion object {
        /**
         * Source codes passed to DialogLocationMap and returned in onLocationPicked to tell the
         * picks apart.
         */
        private const val SOURCE_MAP_PICK = 1
        private const val SOURCE_RECENT_PICK = 2
        private const val SOURCE_HOME_PICK = 3
        private const val SOURCE_FAVORITE_PICK = 4
        fun newInstance(): ContentTripPlan {
            return ContentTripPlan()
        }
    }
}
