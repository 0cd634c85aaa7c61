/*
 * Syncs the reference data for train ticket sales and runs trip searches. The data covers
 * TrainPerson, TStation, CoachSeatDirectoryDto and, optionally, train classes, along with a ticket
 * count and the server clock offset. It also keeps locked tickets in shared preferences.
 * loadDirectories calls the loaders one after another: each shows a banner in the state flow,
 * replaces its local store on success, and records a per-directory flag so a later call only
 * repeats what has not succeeded. searchTickets checks its input synchronously, then searches
 * outbound and optional return trips in viewModelScope. It filters them by departure window,
 * seating and return timing, and publishes them to searchResults or an error to messages.
 */
package com.garratro.billet.clientv2.bus

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.AppSettings

import appeal.AppealTimeApi
import appeal.NetworkResult.ErrorResult
import appeal.NetworkResult.SuccessResult

import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.CoachSeatDirectoryDto
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dto.TrainNumberAndClasses
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.support.DateRange
import com.garratro.billet.commonlib.trip.domain.intercity.CoachSeatRepository
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository
import com.garratro.billet.commonlib.trip.domain.intercity.StationRepository
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip
import com.garratro.billet.commonlib.trip.domain.intercity.TrainNumberRepository
import com.garratro.billet.commonlib.trip.domain.intercity.TrainPersonRepository
import com.garratro.billet.commonlib.trip.domain.intercity.TripSearchRepository
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.UiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import java.text.ParseException
import java.util.Date

import javax.inject.Inject

/**
 * The loaded flags and the time delta live in this instance, so they persist across repeated
 * loadDirectories calls but start over with a new ViewModel.
 */
@HiltViewModel
class ViewmodelTrainStore @Inject constructor(
    private val config: AppSettings,
    private val repoPersonsRemote: TrainPersonRepository,
    private val repoStationsRemote: StationRepository,
    private val repoCoachRemote: CoachSeatRepository,
    private val repoClassesRemote: TrainNumberRepository,
    private val repoTicketsRemote: NfcTicketRepository,
    private val repoSearch: TripSearchRepository,
    private val repoTime: AppealTimeApi,
) : ViewModel() {

    init {
        BilletUtils.logNotice("----- INIT ViewmodelTrainStore")
    }

    /**
     * Each flag becomes true only after a successful load; a false result from an ErrorResult is
     * stored too, so the next loadDirectories call tries that directory again.
     */
    private var personsLoaded = false
    private var stationsLoaded = false
    private var coachesLoaded = false
    /**
     * When train number search is off this starts true, so loadClasses is never called and the
     * classes step cannot make the overall result fail.
     */
    private var classesLoaded = !config.isTrainNumberSearch
    private var ticketsLoaded = false
    private var deltaLoaded = false

    /** Difference between local and server time, null if not loaded yet. */
    private var serverTimeDeltaMillis: Long? = null

    /** Current server time. */
    val serverNow: Date
        get() = Date(Date().time - (serverTimeDeltaMillis ?: 0L))

    /**
     * Every update copies the current value and changes only the named fields, so the banner,
     * isReadonly and the ticket count set by different methods coexist.
     */
    private val stateFlow = MutableStateFlow(TrainStoreUiState())
    val state: StateFlow<TrainStoreUiState> = stateFlow.asStateFlow()
    /**
     * Holds the latest user-facing error; nothing in this class resets it to null.
     */
    val messages: MutableStateFlow<UiError?> = MutableStateFlow(null)
    val searchResults: MutableStateFlow<SearchResults?> = MutableStateFlow(null)

    var directory: RouteSteps? = null
    var lockedTickets: List<LockedTicket>? = null

    fun clearLockedTickets(context: Context) {
        val prefs = context.getSharedPreferences("locked_tickets", Context.MODE_PRIVATE)
        // Blanking DATE is enough to make loadLockedTickets return null; the TICKETS JSON stays
        // stored but is no longer read.
        prefs.edit().putString("DATE", "").apply()
    }

    fun saveLockedTickets(context: Context, lockedTickets: List<LockedTicket>) {
        val prefs = context.getSharedPreferences("locked_tickets", Context.MODE_PRIVATE)
        // The expiry of the whole list is taken from the first ticket only; an empty list throws
        // IndexOutOfBoundsException before anything is written.
        val expiry = FormatHelper.formatIsoZoned(lockedTickets[0].expiryDateLocalValue)
        val g = Gson()
        val ticketsJson: String = g.toJson(lockedTickets)
        // DATE and TICKETS are written by two separate asynchronous edits rather than one.
        prefs.edit().putString("DATE", expiry).apply()
        prefs.edit().putString("TICKETS", ticketsJson).apply()
    }

    /**
     * A TypeToken subclass keeps the generic element type at runtime, so Gson builds LockedTicket
     * objects instead of untyped maps.
     */
    private class LockedTicketsTypeToken : TypeToken<List<LockedTicket>>()

    fun loadLockedTickets(context: Context): List<LockedTicket>? {
        val prefs = context.getSharedPreferences("locked_tickets", Context.MODE_PRIVATE)
        val dateStr = prefs.getString("DATE", "")
        /**
         * A blank or missing DATE means nothing valid is stored, and the method returns null.
         */
        if (!dateStr.isNullOrBlank()) {
            try {
                val expiry = FormatHelper.parseIsoDate(dateStr) ?: return null
                // tickets expiring within the next minute count as expired
                if (expiry.time - 60000 < Date().time) {
                    return null
                }
            } catch (e: ParseException) {
                // A malformed date is treated the same as an expired one.
                return null
            }

            // load json
            val g = Gson()
            val type = LockedTicketsTypeToken().type
            val tickets: List<LockedTicket> = g.fromJson(
                prefs.getString("TICKETS", ""),
                type
            )
            // An empty parsed list also falls through to null, so callers only ever receive a
            // non-empty list or null.
            if (!tickets.isNullOrEmpty()) {
                return tickets
            }
        }
        return null
    }

    /**
     * The loaders share a contract: null means the repository gave no result and stops
     * loadDirectories, true means the data was stored, and false means an ErrorResult.
     */
    private suspend fun loadPersons(): Boolean? {
        stateFlow.value = stateFlow.value.copy(banner = R.string.label_syncing_personnel)
        val result = repoPersonsRemote.getPersons() ?: return null
        return when (result) {
            is SuccessResult -> {
                // Clearing the box before putting the payload makes the local store mirror the
                // server list exactly, dropping records that the server no longer returns.
                BilletApp.getBoxStore().boxFor(TrainPerson::class.java).removeAll()
                BilletApp.getBoxStore().boxFor(TrainPerson::class.java).put(result.payload)
                true
            }

            is ErrorResult -> false
        }
    }

    private suspend fun loadStations(): Boolean? {
        stateFlow.value = stateFlow.value.copy(banner = R.string.label_syncing_stations)
        val result = repoStationsRemote.getStations() ?: return null
        return when (result) {
            is SuccessResult -> {
                BilletApp.getBoxStore().boxFor(TStation::class.java).removeAll()
                BilletApp.getBoxStore().boxFor(TStation::class.java).put(result.payload)
                true
            }

            is ErrorResult -> false
        }
    }

    private suspend fun loadCoaches(): Boolean? {
        stateFlow.value = stateFlow.value.copy(banner = R.string.label_syncing_coaches)
        val result = repoCoachRemote.getCoachDirectory() ?: return null
        return when (result) {
            is SuccessResult -> {
                BilletApp.getBoxStore().boxFor(CoachSeatDirectoryDto::class.java).removeAll()
                BilletApp.getBoxStore().boxFor(CoachSeatDirectoryDto::class.java).put(result.payload)
                true
            }

            is ErrorResult -> false
        }
    }

    private suspend fun loadClasses(): Boolean? {
        stateFlow.value = stateFlow.value.copy(banner = R.string.label_syncing_classes)
        val result = repoClassesRemote.getTrainNumberClasses() ?: return null
        return when (result) {
            is SuccessResult -> {
                // Classes are written through TrainNumberAndClasses rather than directly into a
                // box.
                TrainNumberAndClasses.replaceAllAsync(result.payload)
                true
            }

            is ErrorResult -> false
        }
    }

    /**
     * Loads every directory that is not loaded yet and publishes the overall result.
     */
    fun loadDirectories() = viewModelScope.launch {
        // configLoaded stays false for the whole run; a null from any loader returns early and
        // skips the final update, leaving the last banner in place.
        stateFlow.value = stateFlow.value.copy(configLoaded = false)
        // Each step runs only when its flag is false and stores the result. An error does not stop
        // the later steps; only a null result does.
        if (!personsLoaded) personsLoaded = loadPersons() ?: return@launch
        if (!stationsLoaded) stationsLoaded = loadStations() ?: return@launch
        if (!coachesLoaded) coachesLoaded = loadCoaches() ?: return@launch
        if (!classesLoaded) classesLoaded = loadClasses() ?: return@launch
        // Tickets are loaded before the time delta, so on the first run serverNow still falls back
        // to the local clock when tickets are filtered.
        if (!ticketsLoaded) ticketsLoaded = loadTickets() ?: return@launch
        if (!deltaLoaded) deltaLoaded = loadDeltaMillis() ?: return@launch

        // ticketsLoaded is not part of ok, so a failed ticket load does not set isErrorLoadConfig.
        val ok = personsLoaded && stationsLoaded && coachesLoaded && classesLoaded && deltaLoaded

        stateFlow.value = stateFlow.value.copy(
            banner = null,
            isReadonly = false,
            isErrorLoadConfig = !ok,
            configLoaded = ok
        )
    }

    /**
     * Loads tickets and publishes the count of those not started yet.
     */
    private suspend fun loadTickets(): Boolean? {
        // Only the count is kept; the ticket list itself is not stored.
        stateFlow.value = stateFlow.value.copy(banner = R.string.label_syncing_tickets)
        val result = repoTicketsRemote.getNfcTickets() ?: return null
        when (result) {
            is ErrorResult -> return false
            is SuccessResult -> {
                val now = serverNow.time
                // Example: with serverNow at 10:00, tickets starting at 09:30 and 11:00 give a
                // count of 1, because only the one starting strictly later counts.
                val activeTickets = result.payload.filter { it.timeStartDate.time > now }
                stateFlow.value = stateFlow.value.copy(
                    activeTicketCount = activeTickets.size
                )
            }
        }
        return true
    }

    private suspend fun loadDeltaMillis(): Boolean? {
        // time sync disabled
        if (!config.isAutoTimeDisabled) {
            serverTimeDeltaMillis = 0
            return true
        }

        stateFlow.value = stateFlow.value.copy(banner = R.string.label_syncing_time)
        val result = repoTime.fetchServerTime() ?: return null
        when (result) {
            is ErrorResult -> return false
            is SuccessResult -> {
                // Example: a local clock of 10,000 ms and a server time of 9,000 ms give a delta
                // of 1,000, so serverNow subtracts it and returns 9,000.
                serverTimeDeltaMillis = System.currentTimeMillis() - result.payload
            }
        }
        return true
    }

    fun searchTickets(
        fromStation: TStation?,
        toStation: TStation?,
        forwardDate: Date?,
        backDate: Date?,
        isStationary: Boolean,
        trainNumber: TrainNumberAndClasses?,
        trainNumberId: String?,
        searchMode: String,
        maxCount: String?,
        depBoundries: DateRange?,
        seatedFromTime: Date,
        unseatedUpToTime: Date,
        messageNotFound: Int,
    ): Boolean {
        // The checks run in order and only the first failure is reported; these are the only cases
        // that return false.
        if (fromStation == null) {
            messages.value = UiError(messageId = R.string.error_no_from_station)
            return false
        }
        if (toStation == null) {
            messages.value = UiError(messageId = R.string.error_no_to_station)
            return false
        }
        if (forwardDate == null) {
            messages.value = UiError(messageId = R.string.error_no_forward_date)
            return false
        }
        // Stations are compared by id, so two different objects for the same station are still
        // rejected.
        if (fromStation.id == toStation.id) {
            messages.value = UiError(messageId = R.string.error_same_stations)
            return false
        }
        // The search runs asynchronously, so true only means the input passed the checks; results
        // arrive later through searchResults or messages.
        viewModelScope.launch {
            stateFlow.value = stateFlow.value.copy(isReadonly = true)
            // Example: "0042" parses to 42 and is sent as "42", while null or non-numeric text
            // gives 0, which sends no train number filter.
            val clsId = trainNumberId?.toLongOrNull() ?: 0L
            val userId = config.cityHost
            val trainClasses = trainNumber?.name?.let { listOf(it) }
            val trainNumbers = if (clsId == 0L) null else listOf(clsId.toString())

            // The last flag pair is derived from isStationary and its negation, so exactly one of
            // the two is true.
            val resForward = repoSearch.searchTrips(
                userId,
                fromStation.id,
                toStation.id,
                forwardDate,
                false,
                isStationary,
                !isStationary,
                trainClasses,
                trainNumbers,
                searchMode,
                maxCount
            ) ?: return@launch

            // The elvis operator belongs to the else branch, so a null backDate gives a null
            // reverse result without ending the coroutine.
            val resultReverse = if (backDate == null) null else repoSearch.searchTrips(
                userId,
                toStation.id,
                fromStation.id,
                backDate,
                false,
                isStationary,
                !isStationary,
                trainClasses,
                trainNumbers,
                searchMode,
                maxCount
            ) ?: return@launch

            // Publishing needs the outbound search to succeed, and the return search to succeed
            // too when one was made.
            if (resForward is SuccessResult && (resultReverse == null || resultReverse is SuccessResult)) {
                // A null depBoundries keeps every outbound trip; otherwise a trip is kept only if
                // its startDate passes isValidOn.
                val forward = if (depBoundries == null) {
                    resForward.payload
                } else {
                    resForward.payload.filter { depBoundries.isValidOn(it.startDate) }
                }
                // Trips whose first step has allCoachesNormal must start after seatedFromTime; all
                // others, including trips with no steps, must start before unseatedUpToTime.
                // Example: with limits 08:00 and 20:00, a normal trip at 07:00 is dropped and
                // another trip at 07:00 is kept.
                val forward2 = forward.filter {
                    val firstStep = it.stepList.getOrNull(0)
                    val hasFreeSeats = firstStep?.allCoachesNormal() == true
                    if (hasFreeSeats) it.startDate.time > seatedFromTime.time else it.startDate.time < unseatedUpToTime.time
                }
                publishTicketGroups(
                    forward2,
                    (resultReverse as? SuccessResult)?.payload,
                    fromStation,
                    toStation,
                    forwardDate,
                    backDate,
                    messageNotFound
                )
            } else if (resForward is ErrorResult) {
                // An outbound error is reported in preference to a return error.
                messages.value = resForward.toErrorInfo()
            } else if (resultReverse is ErrorResult) {
                messages.value = resultReverse.toErrorInfo()
            }
            // Only the paths that reach this line re-enable input; the branches above all reach
            // it.
            stateFlow.value = stateFlow.value.copy(isReadonly = false)
        }
        return true
    }

    private fun publishTicketGroups(
        forward: List<TTrip>,
        backward: List<TTrip>?,
        fromStation: TStation?,
        toStation: TStation?,
        forwardDate: Date,
        backDate: Date?,
        messageNotFound: Int,
    ) {

        // clean results of forward trips, which roughly not match to back group
        // pick any back trip that starts AFTER this trip ends
        val forwardOk = forward.filter { forwardTrip ->
            backward == null || backward.any { backTrip -> backTrip.startDate.time > forwardTrip.finishDate.time }
        }

        // With no outbound trip left after pairing, the caller-supplied not-found message is shown
        // instead of results.
        if (forwardOk.isEmpty()) {
            messages.value = UiError(messageId = messageNotFound)
            return
        }

        // clean results of back trips, which roughly not match to forward group
        // pick only back trips that start AFTER any of forward trips ends
        val backwardOk = backward?.filter { backTrip ->
            forwardOk.any { forwardTrip -> forwardTrip.finishDate.time < backTrip.startDate.time }
        }
        if (backward != null && backward.isEmpty()) {
            messages.value = UiError(messageId = messageNotFound)
            return
        }

        // Example: outbound trips finishing at 10:00 and 14:00 and one return trip starting at
        // 12:00 keep only the 10:00 outbound trip and the 12:00 return trip.
        searchResults.value = (
            SearchResults(
                forwardTripsList = forwardOk,
                backTripsList = backwardOk,
                originStation = fromStation,
                destinationStation = toStation,
                forwardDateText = FormatHelper.formatDate(forwardDate),
                backDateText = backDate?.let { FormatHelper.formatDate(it) }
            )
        )
    }
}
