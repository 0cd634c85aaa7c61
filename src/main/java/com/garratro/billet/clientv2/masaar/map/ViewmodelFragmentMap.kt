/*
 * Holds the state of the transit map screen: it loads routes and stops in the background, turns
 * the stops into a distance-sorted list flagged as saved, recent or trip, and exposes LiveData
 * values that the layout and fragment observe. Picking a stop fills either the start or the end
 * field, depending on whether search mode is on. confirmLocation then searches paths between those
 * stops and publishes them to routeList. Panel modes pass through setMode into
 * applyModeVisibility, which sets several visibilities together, and observers registered in init
 * link the two text fields to list filtering until onCleared removes them.
 */
package com.garratro.billet.clientv2.masaar.map

import accounts.AccountsRepository
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AppSettings
import app.data.UserPreferences
import appeal.AppealPrefs
import appeal.NetworkResult
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.path.PathItem
import com.garratro.billet.clientv2.maps.path.PathSearch
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource
import com.garratro.billet.commonlib.dd.domain.routes.StopAttributes
import com.garratro.billet.commonlib.dd.domain.routes.StopAttributesDao
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.UiError
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt injects the stores this class reads and writes: preferences and settings, accounts for the
 * balance, the remote route source, the stop attribute table, and a message holder that is set
 * around each path search.
 */
@HiltViewModel
class ViewmodelFragmentMap @Inject constructor(
    private val settings: UserPreferences,
    private val config: AppSettings,
    private val repoAccounts: AccountsRepository,
    private val repoRoutesRemote: RouteDataSource,
    private val repoAttributes: StopAttributesDao,
    private val messageBus: AppealPrefs,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    /**
     * The default start-field text. setSelectedStart(null) puts it back, and filterStopsByQuery
     * treats this exact text like an empty query, so the full list shows while the field still
     * holds it.
     */
    var query: String = ""

    val configValue: AppSettings
        get() = config

    private val messageState = MutableLiveData<UiError?>(null)
    val messageStateValue: MutableLiveData<UiError?>
        get() = messageState

    /**
     * Starts at the configured position with zoom 12. loadRoutes measures stop distances from
     * whatever value is here at load time, and selectStop keeps its zoom when it moves the camera.
     */
    private val cameraState = MutableLiveData<MapLocation>(MapLocation(config.getLatLng(), 12f))
    val cameraStateValue: MutableLiveData<MapLocation>
        get() = cameraState

    private val locationPromptFlag = MutableLiveData<Boolean>(false)
    val locationPromptFlagValue: MutableLiveData<Boolean>
        get() = locationPromptFlag

    /**
     * Exposed as footerVisibility. Mode 4 shows it, while modes 3 and 6 hide it.
     */
    private val loadingVisibility = MutableLiveData<Int>(View.VISIBLE)
    val loadingVisibilityValue: MutableLiveData<Int>
        get() = loadingVisibility

    /**
     * Shows a zero sum in the configured currency until refreshBalance gets a successful response.
     */
    private val balanceText = MutableLiveData<String?>(null)
    val balanceTextValue: MutableLiveData<String?>
        get() = balanceText

    // bottom sheet state, starts collapsed (4)
    private val panelState = MutableLiveData<Int>(4)
    val panelStateValue: MutableLiveData<Int>
        get() = panelState

    private val labelVisibility = MutableLiveData<Int>(View.INVISIBLE)
    val labelVisibilityValue: MutableLiveData<Int>
        get() = labelVisibility

    private val progressVisibility = MutableLiveData<Int>(View.VISIBLE)
    val progressVisibilityValue: MutableLiveData<Int>
        get() = progressVisibility

    /**
     * Only mode 3 shows it. Modes 4 and 6 set it back to GONE.
     */
    private val fabVisibility = MutableLiveData<Int>(View.GONE)
    val fabVisibilityValue: MutableLiveData<Int>
        get() = fabVisibility

    // string resource id of the hint
    private val hintResId = MutableLiveData<Int>(2131953436)
    val hintResIdValue: MutableLiveData<Int>
        get() = hintResId

    /**
     * Exposed as topExpanded. It is true in modes 3 and 6 and false in mode 4.
     */
    private val mapStateVisible = MutableLiveData<Boolean>(false)
    val mapStateVisibleValue: MutableLiveData<Boolean>
        get() = mapStateVisible

    /**
     * True only while an end stop is selected. setSelectedEnd(null) clears it.
     */
    private val endSelected = MutableLiveData<Boolean>(false)
    val endSelectedValue: MutableLiveData<Boolean>
        get() = endSelected

    /**
     * Holds a visibility despite its name. routeListObserver shows it when routeList is null and
     * hides it when routes exist.
     */
    private val stopCount = MutableLiveData<Int>(View.VISIBLE)
    val stopCountValue: MutableLiveData<Int>
        get() = stopCount

    private val stopListType = MutableLiveData<MapTab>(MapTab.NONE)
    val stopListTypeValue: MutableLiveData<MapTab>
        get() = stopListType

    /**
     * Null until something asks for the sheet. The code here only ever sets it to true.
     */
    private val bottomSheetVisible = MutableLiveData<Boolean?>(null)
    val bottomSheetVisibleValue: MutableLiveData<Boolean?>
        get() = bottomSheetVisible

    private val stopList = MutableLiveData<List<StopDisplay>?>(null)
    val stopListValue: MutableLiveData<List<StopDisplay>?>
        get() = stopList

    /**
     * Each inner list holds one found path's steps as built by buildSteps. Null means no paths are
     * shown.
     */
    private val routeList = MutableLiveData<List<List<PathItem>>?>(null)
    val routeListValue: MutableLiveData<List<List<PathItem>>?>
        get() = routeList

    private val fromText = MutableLiveData<String>("")
    val fromTextValue: MutableLiveData<String>
        get() = fromText

    private val toText = MutableLiveData<String>("")
    val toTextValue: MutableLiveData<String>
        get() = toText

    /**
     * Set to 1 when a start stop is picked and to 2 when an end stop is picked. Clearing a
     * selection does not lower it.
     */
    private val stepCount = MutableLiveData<Int>(0)
    val stepCountValue: MutableLiveData<Int>
        get() = stepCount

    private val dataLoaded = MutableLiveData<Boolean>(false)
    val dataLoadedValue: MutableLiveData<Boolean>
        get() = dataLoaded

    private val bookmarkStop = MutableLiveData<StopDisplay?>(null)
    val bookmarkStopValue: MutableLiveData<StopDisplay?>
        get() = bookmarkStop

    private val routeStep = MutableLiveData<Int>(View.INVISIBLE)
    val routeStepValue: MutableLiveData<Int>
        get() = routeStep

    /**
     * Owns the parsed routes and stops. loadRoutes fills it, and renderRoutes, selectStop, marker
     * clicks and path search read it.
     */
    private val mapManager = RouteManager.create(config)
    /**
     * The master copy of every stop in distance order. Every tab and text filter starts from this
     * list, so changing it changes all lists shown.
     */
    private val allStops = mutableListOf<StopDisplay>()

    /**
     * Null until the first setRouteMode call, so that first call always applies its mode.
     */
    private var lastMode: Int? = null
    private var stopFilter = MapTab.NONE
    /**
     * Decides whether selectStop fills the start or the end.
     */
    private var searchActive: Boolean = false
    private var routeMode: Boolean = false

    private var selectedStart: StopDisplay? = null
    private var selectedEnd: StopDisplay? = null
    private var mapReady = false

    /**
     * These are kept as fields so that onCleared removes the same instances that init registered.
     */
    private val fromTextObserver: (String?) -> Unit = { filterStopsByQuery(it) }
    private val toTextObserver: (String?) -> Unit = { filterStopsByName(it) }
    /**
     * Swaps the paths view and the stop list. With routes, routeStep becomes VISIBLE and stopCount
     * INVISIBLE; with null, the reverse.
     */
    private val routeListObserver: (List<List<PathItem>>?) -> Unit = { routes ->
        routeStep.value = if (routes == null) View.INVISIBLE else View.VISIBLE
        stopCount.value = if (routes != null) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Checked on each read, so it reflects a grant made after this view model was created.
     */
    val hasLocationPermission: Boolean
        get() = PermissionChecker.checkSelfPermission(
            BilletApp.getAppContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    val settingsValue: UserPreferences
        get() = settings

    // The names the map layout's data binding (fragment_map_masaar) reads, each the state above
    // that drives that view: the hint, the two stop fields, the balance, the close button, the
    // found paths' scroll view against the stop list, and the panel parts each mode shows.
    val titleTextRes: MutableLiveData<Int> get() = hintResId
    val startText: MutableLiveData<String> get() = fromText
    val endText: MutableLiveData<String> get() = toText
    val statusText: MutableLiveData<String?> get() = balanceText
    val roundButtonVisibility: MutableLiveData<Int> get() = fabVisibility
    val scrollVisibility: MutableLiveData<Int> get() = routeStep
    val bottomVisibility: MutableLiveData<Int> get() = stopCount
    val footerVisibility: MutableLiveData<Int> get() = loadingVisibility
    val firstFrameVisibility: MutableLiveData<Int> get() = labelVisibility
    val secondFrameVisibility: MutableLiveData<Int> get() = progressVisibility
    val topExpanded: MutableLiveData<Boolean> get() = mapStateVisible
    val bottomExpanded: MutableLiveData<Boolean> get() = endSelected

    /**
     * The LiveData holders already have values, so each observeForever call fires at once. With
     * allStops still empty, both text observers set stopList to an empty list, and
     * routeListObserver shows the stop list. loadRoutes runs on the IO dispatcher.
     */
    init {
        balanceText.value = FormatHelper.formatSumForCurrency(config.getPriceInfo(), 0.0)
        refreshBalance()
        viewModelScope.launch(Dispatchers.IO) { loadRoutes() }
        fromText.observeForever(fromTextObserver)
        toText.observeForever(toTextObserver)
        routeList.observeForever(routeListObserver)
    }

    /**
     * Modes other than 1, 3, 4 and 6 change nothing. Mode 1 only hides the label and progress
     * views and leaves the rest as they were.
     */
    private fun applyModeVisibility(mode: Int) {
        when (mode) {
            1 -> {
                labelVisibility.value = View.INVISIBLE
                progressVisibility.value = View.INVISIBLE
            }
            3 -> {
                loadingVisibility.value = View.INVISIBLE
                labelVisibility.value = View.INVISIBLE
                progressVisibility.value = View.INVISIBLE
                fabVisibility.value = View.VISIBLE
                hintResId.value = 2131953334
                mapStateVisible.value = true
            }
            4 -> {
                labelVisibility.value = View.INVISIBLE
                loadingVisibility.value = View.VISIBLE
                progressVisibility.value = View.VISIBLE
                fabVisibility.value = View.GONE
                hintResId.value = 2131953436
                mapStateVisible.value = false
            }
            6 -> {
                loadingVisibility.value = View.INVISIBLE
                labelVisibility.value = View.VISIBLE
                progressVisibility.value = View.VISIBLE
                fabVisibility.value = View.GONE
                hintResId.value = 2131953436
                mapStateVisible.value = true
            }
        }
    }

    /**
     * panelState is written before the visibilities, so its observers see the new mode first.
     */
    private fun setMode(mode: Int) {
        panelState.value = mode
        applyModeVisibility(mode)
    }

    /**
     * Applies the current tab only. Text filtering is layered on top by the two filter methods.
     */
    private fun getFilteredStops(): List<StopDisplay> {
        val predicate: (StopDisplay) -> Boolean = when (stopFilter) {
            MapTab.SAVED -> StopDisplay::isSaved
            MapTab.RECENT -> StopDisplay::isRecent
            MapTab.TRIPS -> StopDisplay::isTrips
            // With no tab chosen there is no filter: every stop is listed.
            MapTab.NONE -> { _ -> true }
        }
        return allStops.filter(predicate)
    }

    /**
     * A failed fetch or a null attribute list returns early, leaving allStops empty and dataLoaded
     * false, so onMapReady draws nothing. For the distance, a distanceBetween result of 1500
     * becomes distanceKm 1.5.
     */
    private suspend fun loadRoutes() {
        val response = repoRoutesRemote.fetchRoutes(listOf(config.longSetting))
        if (response !is NetworkResult.SuccessResult) return
        val routes = response.payload
        mapManager.processRoutesRaw(viewModelScope, routes, settings.language)
        val userLocation = cameraState.value?.latLng ?: config.getLatLng()
        val stopIds = mapManager.stops.map(Stop::id)
        // A stop with no stored attribute row gets all three flags false. Route names are cut
        // after three, so routes A, B, C and D read "A, B, C, ...".
        val attributes = repoAttributes.getAttributesList(stopIds) ?: return
        val newItems = mapManager.stops.map { stop ->
            StopDisplay(
                id = stop.id,
                isRecent = attributes.any { it.stopId == stop.id && it.isRecent },
                isSaved = attributes.any { it.stopId == stop.id && it.isSaved },
                isTrips = attributes.any { it.stopId == stop.id && it.isTrip },
                name = stop.getLocalizedName(settings.language),
                routeNames = stop.routes.joinToString(", ", limit = 3) { it.description },
                distanceKm = mapManager.distanceBetween(userLocation, stop.latLng) / 1000,
            )
        }.sortedBy { it.distanceKm }
        // postValue is needed because this runs on the IO dispatcher, not the main thread.
        allStops.clear()
        allStops += newItems
        stopList.postValue(allStops)
        dataLoaded.postValue(true)
    }

    /**
     * Matching is a case-insensitive substring test: "cent" matches "Central". An empty field or
     * the default query lists the whole tab.
     */
    private fun filterStopsByQuery(query: String?) {
        val q = query.orEmpty()
        val showAll = q.isEmpty() || q == this.query
        stopList.value = getFilteredStops().filter {
            showAll || it.name.lowercase().contains(q.lowercase())
        }
    }

    /**
     * A null or blank end text lists every stop in the current tab.
     */
    private fun filterStopsByName(name: String?) {
        stopList.value = getFilteredStops().filter {
            name.isNullOrBlank() || it.name.lowercase().contains(name.lowercase())
        }
    }

    /**
     * Draws every route first, then a circle for each stop at alpha 0.2.
     */
    private fun renderRoutes(map: GoogleMap): Job =
        viewModelScope.launch {
            for (r in mapManager.routes) {
                r.onShow(map)
            }
            for (stop in mapManager.stops) {
                stop.alpha = .2f
                stop.showCircle(map)
            }
        }

    /**
     * On API 30 and later, one GPS fix goes to onLocationResolved on the main executor. Older
     * versions take a single update, and a disabled provider posts an error message. A
     * SecurityException is caught, so the camera stays where it was.
     */
    private fun requestCurrentLocation(zoom: Float) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                manager.getCurrentLocation(
                    LocationManager.GPS_PROVIDER,
                    null,
                    ContextCompat.getMainExecutor(context)
                ) { onLocationResolved(zoom, it) }
            } else
                manager.requestSingleUpdate(
                    LocationManager.GPS_PROVIDER,
                    object : LocationListener {
                        override fun onLocationChanged(location: Location) {
                            cameraState.value = MapLocation(
                                latLng = LatLng(
                                    location.latitude,
                                    location.longitude
                                ), zoom = zoom
                            )
                        }

                        @Deprecated("Deprecated in Java")
                        override fun onStatusChanged(
                            provider: String?,
                            status: Int,
                            extras: Bundle?,
                        ) {
                        }

                        override fun onProviderDisabled(provider: String) {
                            messageState.value = UiError(messageId = 2131952520)
                        }
                    },
                    null
                )
        } catch (e: SecurityException) {
            // location permission is missing: nothing to do
        }
    }

    /**
     * A null fix falls back to the configured position, keeping the requested zoom.
     */
    private fun onLocationResolved(zoom: Float, location: Location?) {
        cameraState.value = location
            ?.let { MapLocation(LatLng(it.latitude, it.longitude), zoom) }
            ?: MapLocation(config.getLatLng(), zoom)
    }

    /**
     * With permission, it asks for a fix. Without permission, prompt=true raises the permission
     * flag, and prompt=false moves the camera to the configured position.
     */
    fun locateUser(prompt: Boolean, zoom: Float) {
        if (hasLocationPermission) requestCurrentLocation(zoom)
        else if (prompt) locationPromptFlag.value = true
        else cameraState.value = MapLocation(config.getLatLng(), zoom)
    }

    /**
     * Turning search on first resets the start, which writes query into fromText; the next check
     * then sees query and blanks the field for typing. Turning search off with an empty field
     * restores query.
     */
    fun setSearchMode(active: Boolean) {
        if (active) setSelectedStart(null)
        if (active && fromText.value == query) fromText.value = ""
        else if (!active && fromText.value == "") fromText.value = query
        searchActive = active
    }

    /**
     * Opens the panel in mode 3 and lists the chosen tab's stops without any text filter.
     */
    fun setStopFilter(type: MapTab) {
        setMode(3)
        stopFilter = type
        stopListType.value = type
        stopList.value = getFilteredStops()
    }

    /**
     * Moves to mode 3 only from mode 4, treating a missing value as 4. Activating it also clears
     * the end stop.
     */
    fun setRouteActive(active: Boolean) {
        if (active && (panelState.value ?: 4) == 4)
            setMode(3)
        routeMode = active
        if (active) setSelectedEnd(null)
    }

    /**
     * A repeated mode is ignored. Calling with 4 twice sets bottomSheetVisible only on the first
     * call.
     */
    fun setRouteMode(mode: Int) {
        if (lastMode == null || mode != lastMode) {
            lastMode = mode
            setMode(mode)
            if (mode == 4)
                bottomSheetVisible.value = true
        }
    }

    /**
     * A null stop only restores the default text. stepCount and the sheet are left alone.
     */
    private fun setSelectedStart(stop: StopDisplay?) {
        selectedStart = stop
        fromText.value = stop?.name ?: query
        if (stop != null) {
            stepCount.value = 1
            bottomSheetVisible.value = true
        }
    }

    private fun setSelectedEnd(stop: StopDisplay?) {
        selectedEnd = stop
        toText.value = stop?.name.orEmpty()
        if (stop != null) {
            endSelected.value = true
            stepCount.value = 2
            bottomSheetVisible.value = true
        } else
            endSelected.value = false
    }

    /**
     * Marks the stop recent and stores its flags before moving the camera to its map position at
     * the current zoom, or 12 if none is set.
     */
    fun selectStop(stop: StopDisplay): Job = viewModelScope.launch {
        stop.isRecent = true
        if (searchActive) setSelectedStart(stop) else setSelectedEnd(stop)
        repoAttributes.saveAttributes(StopAttributes(stop.id, stop.isRecent, stop.isSaved, stop.isTrips))
        viewModelScope.launch {
            val scope = mapManager.getStopById(stop.id)
            val zoom = cameraState.value?.zoom ?: 12f
            scope?.let { cameraState.value = MapLocation(it.latLng, zoom) }
        }
    }

    /**
     * Toggles the saved flag, animates the row and stores the flags in the background. Unsaving a
     * stop while the saved tab is open publishes it through bookmarkStop.
     */
    fun stopListClickBookmark(stop: StopDisplay, holder: StopHolder) {
        stop.isSaved = !stop.isSaved
        holder.setSelectedAnimated(stop.isSaved)
        viewModelScope.launch {
            repoAttributes.saveAttributes(
                StopAttributes(
                    stop.id,
                    stop.isRecent,
                    stop.isSaved,
                    stop.isTrips
                )
            )
        }
        if (!stop.isSaved && stopFilter == MapTab.SAVED) {
            bookmarkStop.value = stop
        }
    }

    /**
     * Collapses to mode 4 and clears routeList, which makes routeListObserver show the stop list
     * again.
     */
    fun resetRoute() {
        setMode(4)
        bottomSheetVisible.value = true
        routeList.value = null
    }

    /**
     * Without a chosen start, it uses the single nearest stop within 50000 of the camera or
     * configured position. Without an end, no search runs, but the message holder is still cleared
     * at the end.
     */
    fun confirmLocation(): Job = viewModelScope.launch {
        messageBus.setCount(2131951752)
        val search = PathSearch(mapManager, settings, 200)
        val startScope = mapManager.getStopById(selectedStart?.id)
            ?: search.nearestStops(cameraState.value?.latLng ?: config.getLatLng(), 1, 50_000f).firstOrNull()
        val endScope = mapManager.getStopById(selectedEnd?.id)
        if (startScope != null && endScope != null) {
            // The cost of a path is its number of steps.
            val paths = search.searchPaths(listOf(startScope), listOf(endScope)) { it.size.toFloat() }
            BilletUtils.logNotice(paths.size.toString())
            val pathsPosition = paths
                .map { it.steps }
                .map {
                    // The camera position is passed to buildSteps only when no start stop was
                    // explicitly chosen.
                    val start = mapManager.getStopById(selectedStart?.id) == null
                    val pos = if (start) cameraState.value?.latLng else null
                    search.buildSteps(it, pos, null)
                }
            if (pathsPosition.isEmpty()) {
                messageState.value = UiError(messageId = 2131952663)
            } else {
                routeList.value = pathsPosition
                // This sets panelState directly, so applyModeVisibility is not run for this
                // change.
                panelState.value = 3
            }
        }
        messageBus.setCount(null)
    }

    /**
     * Routes are drawn only if loadRoutes has already finished. Otherwise this call draws nothing.
     */
    fun onMapReady(map: GoogleMap) {
        mapReady = true
        if ((dataLoaded.value == true))
            renderRoutes(map)
    }

    /**
     * Returns false for markers whose tag is not a Stop, leaving them to the map's default
     * handling. Returns true to consume Stop markers.
     */
    fun onMapMarkerClick(map: GoogleMap, marker: Marker): Boolean {
        val stop = marker.tag as? Stop
        if (stop == null) return false
        viewModelScope.launch {
            allStops.firstOrNull { it.id == stop.id }?.let { selectStop(it) }
        }
        return true
    }

    /**
     * Sums the balance of every account. A failed response keeps the previous text.
     */
    fun refreshBalance(): Job = viewModelScope.launch {
        val response = repoAccounts.getAccounts()
        if (response is NetworkResult.SuccessResult) {
            val total = response.payload.sumOf { it.balance }
            balanceText.value = FormatHelper.formatSumForCurrency(config.getPriceInfo(), total)
        }
    }

    /**
     * These observers were added with observeForever, so they are removed here by the same
     * instances.
     */
    override fun onCleared() {
        super.onCleared()
        fromText.removeObserver(fromTextObserver)
        toText.removeObserver(toTextObserver)
        routeList.removeObserver(routeListObserver)
    }
}
