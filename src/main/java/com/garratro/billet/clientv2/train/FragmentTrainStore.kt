/*
 * Train ticket search form. While the view is STARTED it collects the view model's state, search
 * results and messages: applyState applies only the state fields that changed, and populateForm
 * fills the form once the configuration is loaded. A search opens DialogTrainResult. The chosen
 * trips build viewModel.directory, then each route step asks for its passengers and seats, the
 * route's tickets are locked and reviewed, and they are paid in DialogWebPayment. onPaymentResult
 * checks the order afterwards. mListener must be set in onAttach before onCreateView runs, because
 * the header and every banner and error go through it.
 */
package com.garratro.billet.clientv2.train

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import app.selection.LoadingView
import app.selection.StateCheck
import appeal.NetworkResult
import com.garratro.billet.clientv2.DialogReviewTickets
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.bus.RouteSteps
import com.garratro.billet.clientv2.bus.SearchResults
import com.garratro.billet.clientv2.bus.TrainStoreUiState
import com.garratro.billet.clientv2.bus.ViewmodelTrainStore
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.SearchFormBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.DialogWebPayment
import com.garratro.billet.commonlib.calendar.DialogCalendar
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dto.TrainNumberAndClasses
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.support.DateRange
import com.garratro.billet.commonlib.data.support.TrainClass
import com.garratro.billet.commonlib.data.dto.TrainSavedSearch
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Train ticket store: stations, dates, class and train number, then the result lists, passengers,
 * coach and seat choice, review and payment. It shares its view model with the intercity bus
 * store.
 */
@AndroidEntryPoint
class FragmentTrainStore : TrainStoreFragmentBase(),
    StateCheck,
    LoadingView,
    DialogTrainResult.FromDialogTrainResult,
    TrainListDialog.Listener,
    DialogPassengers.FromDialogPassengers,
    DialogSeats.FromDialogSeats,
    DialogProfile.FromDialogProfile,
    DialogSearchHistoryTrain.FromDialogSearchHistoryTrain,
    DialogReviewTickets.FromDialogReviewTickets,
    DialogCalendar.FromDialogCalendar,
    DialogWebPayment.FromDialogWebPayment,
    DialogCancelOk.Callback {

    /**
     * Request code for the create-profile question, checked in fromDialogCancelOkClosed.
     */
    companion object {
        private const val MODE_CREATE_PROFILE = 1

        fun newInstance() = FragmentTrainStore()
    }

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var credsRepo: SearchHistory

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoTickets: NfcTicketRepository

    /**
     * Set in onAttach and used from onCreateView onward; a host that does not implement
     * ListenerFragmentMain makes attaching throw.
     */
    private lateinit var mListener: ListenerFragmentMain

    private lateinit var binding: SearchFormBinding

    private val viewModel: ViewmodelTrainStore by viewModels()

    private var headerView: HeaderView? = null

    /**
     * The state applied last. It is null until the first state arrives, so that first state
     * applies every field.
     */
    private var lastState: TrainStoreUiState? = null

    /**
     * Kept here because showSearchResults clears the view model's copy; the result dialogs read
     * the trip lists through getItems and getTrains.
     */
    private var searchResults: SearchResults? = null

    /**
     * Rebuilt by populateForm from the filtered station list. An id that the filter dropped looks
     * up as null in getStation and onHistorySearch.
     */
    private val stationsById: MutableMap<Long, TStation> = HashMap()

    /**
     * Length in days of the calendar window. It stays 15 until populateForm replaces it with
     * config.roundTripLimitValue.
     */
    private var periodDays = 15

    /**
     * The window runs from defaultDepartureDate() to (periodDays - 1) days later. With 15 that is
     * 14 * 86400000 ms, or 14 days. The field's id is passed as the code so that onDateSelected
     * knows which field to set.
     */
    private val dateClickListener = View.OnClickListener {
        val today = defaultDepartureDate()
        DialogCalendar.show(
            childFragmentManager,
            binding.dateDeparture.id,
            getString(R.string.calendar_pick_date),
            today,
            Date(today.time + (periodDays - 1) * 86400000L),
            binding.dateDeparture.requireValue()
        )
    }

    /**
     * The return window starts at the chosen departure but ends periodDays - 1 days after now, not
     * after the departure, so a later departure leaves fewer return days to pick from.
     */
    private val returnDateClickListener = View.OnClickListener {
        DialogCalendar.show(
            childFragmentManager,
            binding.dateReturn.id,
            getString(R.string.calendar_pick_date),
            binding.dateDeparture.requireValue(),
            Date(Date().time + (periodDays - 1) * 86400000L),
            binding.dateReturn.value
        )
    }

    /**
     * A round trip needs a return date; a one-way search clears it.
     */
    private val directionListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        if (checkedId == binding.radioRoundTrip.id) {
            // The return date starts out equal to the departure date.
            binding.dateReturn.value = binding.dateDeparture.value
            binding.dateReturn.isEnabled = true
            binding.dateReturn.setMandatory(true)
            binding.dateReturn.setOnClickListener(returnDateClickListener)
        } else {
            binding.dateReturn.value = null
            binding.dateReturn.isEnabled = false
            binding.dateReturn.setMandatory(false)
            binding.dateReturn.setOnClickListener(null)
        }
    }

    /**
     * The round-trip choice follows the configuration for the chosen coach kind (with seats or
     * without), and the class list is rebuilt for that kind.
     */
    private val classListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val roundTripAllowed = if (checkedId == binding.radioChild.id) config.isRoundTripCoachWithoutSeats else config.isRoundTripCoach
        if (roundTripAllowed) {
            BilletUtils.setVisibilityAnimated(binding.radioRoundTrip, View.VISIBLE)
        } else {
            BilletUtils.setVisibilityAnimated(binding.radioRoundTrip, View.INVISIBLE)
            // Forcing one-way also runs directionListener, which clears and disables the return
            // date.
            binding.radioOneWay.isChecked = true
        }
        updateTrainClasses()
    }

    /**
     * The radioChild button stands for the coach kind without seats. The class list, the minimal
     * departure date and the search flag all follow this choice.
     */
    private fun isWithoutSeats(): Boolean = binding.groupClass.checkedRadioButtonId == binding.radioChild.id

    private fun updateTrainClasses() {
        val classes: MutableList<TrainClass> = TrainClass.filterTrains(config, isWithoutSeats()).toMutableList()
        // The list is rebuilt whole on each change, with an entry built from "" placed ahead of
        // the filtered classes.
        classes.add(0, TrainClass(""))
        binding.spinnerPassengers.setItems(classes.toList())
    }

    /**
     * Now plus config.notSaleWithSeatPeriod minutes, whichever coach kind is checked. It serves as
     * the first departure value, as the calendar's lower bound and as the floor for dates taken
     * from the history.
     */
    private fun defaultDepartureDate(): Date {
        val result = Calendar.getInstance()
        result.add(Calendar.MINUTE, config.notSaleWithSeatPeriod)
        return result.time
    }

    /**
     * Uses the sale period of the checked kind. searchTickets compares by day, so with a
     * 120-minute period at 23:00 the minimum falls on the next day and today's date is refused.
     */
    private fun minimalDepartureDate(): Date =
        if (isWithoutSeats()) DateUtils.addPeriods(Date(), DateUtils.Period.MINUTE, config.notSaleWithoutSeatPeriod)
        else DateUtils.addPeriods(Date(), DateUtils.Period.MINUTE, config.notSaleWithSeatPeriod)

    /**
     * Starts from the configured maximum and, when the first flag of the availability is false,
     * caps it by the second value. For example, a maximum of 5 with (false, 2) gives 2, and with
     * (true, anything) it gives 5.
     */
    private fun maxPassengersFor(route: TStep): Int {
        var result = config.maxPassengerCount
        val availability = route.getAvailability()
        if (!availability.first) {
            result = result.coerceAtMost(availability.second)
        }
        return result
    }

    private fun applyState(state: TrainStoreUiState) {
        // A change of configLoaded either fills the form or asks the view model to load the
        // directories again.
        if (lastState == null || state.configLoaded != lastState!!.configLoaded) {
            if (state.configLoaded) populateForm() else viewModel.loadDirectories()
        }
        if (state.banner != lastState?.banner) {
            mListener.showFullBanner(state.banner?.let { getString(it) })
        }
        if (lastState == null || state.isReadonly != lastState!!.isReadonly) {
            setFormEnabled(!state.isReadonly)
        }
        if (lastState == null || state.isErrorLoadConfig != lastState!!.isErrorLoadConfig) {
            // On a configuration error the error container replaces the scrolling form.
            binding.container.visibility = if (state.isErrorLoadConfig) View.VISIBLE else View.GONE
            binding.scrollContent.visibility = if (state.isErrorLoadConfig) View.GONE else View.VISIBLE
        }
        if (lastState == null || state.activeTicketCount != lastState!!.activeTicketCount) {
            mListener.setItemBadge(ItemType.TICKETS_ACTIVE, state.activeTicketCount)
        }
        // Stored last, so every comparison above sees the previous state.
        lastState = state
    }

    private fun setFormEnabled(enabled: Boolean) {
        binding.buttonSwap.isEnabled = enabled
        // The search button also needs tickets to be allowed in the configuration, and the return
        // date needs round trip.
        binding.buttonRightIcon.isEnabled = enabled && config.isAllowTickets
        binding.groupDirection.isEnabled = enabled
        binding.groupClass.isEnabled = enabled
        binding.stationFrom.isEnabled = enabled
        binding.stationTo.isEnabled = enabled
        binding.dateDeparture.isEnabled = enabled
        binding.dateReturn.isEnabled = enabled && binding.radioRoundTrip.isChecked
    }

    private fun populateForm() {
        // Guard for calls that come from state updates or from onPersonSaved when no view or
        // context is present.
        if (context == null || view == null) return
        // Stations come from the local box store. When the flag is set only stations used in obs
        // are kept, and the list is sorted by display name in the user's language.
        val stations = BilletApp.getBoxStore().boxFor(TStation::class.java).all
            .filter { !config.isIntercityShowObsStationsOnly || it.usedInObs }
            .sortedBy { it.getDisplayName(requireContext(), settings.language) }
        stationsById.clear()
        stationsById.putAll(stations.map { it.id to it })
        binding.stationFrom.setItems(stations)
        binding.stationTo.setItems(stations)

        // Tickets are issued to stored passengers, so the first visit asks for a profile.
        if (BilletApp.getBoxStore().boxFor(TrainPerson::class.java).count() == 0L) {
            DialogCancelOk.show(
                childFragmentManager, MODE_CREATE_PROFILE,
                getString(R.string.caption_create_profile),
                getString(R.string.question_create_profile, getString(R.string.settings)),
                getString(R.string.settings),
                false, false, null
            )
            return
        }
        binding.dateDeparture.value = defaultDepartureDate()
        periodDays = config.roundTripLimitValue
        // The listeners are set before the radios are checked below, so those checks run
        // classListener and directionListener.
        binding.groupDirection.setOnCheckedChangeListener(directionListener)
        binding.groupClass.setOnCheckedChangeListener(classListener)
        // With both coach kinds enabled the class group is shown and the seated kind is chosen.
        // With only seatless coaches radioChild is chosen, and otherwise the seated kind is
        // chosen.
        if (config.isCoachWithoutSeats && config.isCoachTrainKinds) {
            binding.groupClass.visibility = View.VISIBLE
            binding.radioAdult.isChecked = true
        } else if (config.isCoachWithoutSeats) {
            binding.radioChild.isChecked = true
        } else {
            binding.radioAdult.isChecked = true
        }
        val dayPeriods: MutableList<DateRange> = config.dayPeriodRanges.sorted().toMutableList()
        // An unbounded range is put first, so size > 1 means there is at least one configured
        // range to show.
        dayPeriods.add(0, DateRange.createUnbounded(""))
        binding.dayPeriod.setItems(dayPeriods)
        if (config.isDayPeriod && dayPeriods.size > 1) {
            binding.dayPeriod.visibility = View.VISIBLE
        }
        val numbers: MutableList<TrainNumberAndClasses> = TrainNumberAndClasses.loadAll()
        numbers.sort()
        binding.trainNumber.setItems(numbers)
        // No extra entry is added here, so the field is shown only when there are at least two
        // train numbers.
        if (config.isTrainNumberSearch && numbers.size > 1) {
            binding.trainNumber.visibility = View.VISIBLE
        }
        // The form always ends in one-way mode.
        binding.radioOneWay.isChecked = true
    }

    private fun searchTickets() {
        // Compared by day against the minimum for the checked kind. The sticky warning's action
        // moves the departure to that minimum.
        if (DateUtils.comparePeriods(binding.dateDeparture.requireValue(), minimalDepartureDate(), DateUtils.Period.DAY) < 0) {
            mListener.showWarningActionSticky(
                getString(R.string.message_forbidden_departure_date, FormatHelper.formatDate(minimalDepartureDate()))
            ) { binding.dateDeparture.value = minimalDepartureDate() }
            return
        }
        if (binding.radioRoundTrip.isChecked &&
            DateUtils.comparePeriods(binding.dateReturn.requireValue(), binding.dateDeparture.requireValue(), DateUtils.Period.DAY) < 0
        ) {
            mListener.showError(R.string.message_return_before_departure_date)
            return
        }
        // Clears any earlier route, so the trips chosen from this search start a new one.
        viewModel.directory = null
        val from = binding.stationFrom.getItem()
        val to = binding.stationTo.getItem()
        val departure = binding.dateDeparture.value
        // A return date is sent only for a round trip.
        val back = if (binding.radioRoundTrip.isChecked) binding.dateReturn.value else null
        val started = viewModel.searchTickets(
            from,
            to,
            departure,
            back,
            isWithoutSeats(),
            binding.trainNumber.getItem(),
            binding.spinnerPassengers.getItem()?.id?.toString(),
            "WEB",
            "intercity_train",
            binding.dayPeriod.getItem() ?: DateRange.createUnbounded(""),
            defaultDepartureDate(),
            DateUtils.addPeriods(Date(), DateUtils.Period.HOUR, config.issuingTimeWithoutSeat),
            R.string.caption_search_tickets
        )
        // The search is saved to history only when it started and both stations and the departure
        // are set.
        if (started && from != null && to != null && departure != null) {
            TrainSavedSearch.replaceSearch(from.id, to.id, departure, back)
        }
    }

    private fun showSearchResults(results: SearchResults?) {
        // searchResults emits null after each reset, and those emissions are ignored.
        results ?: return
        searchResults = results
        DialogTrainResult.show(
            childFragmentManager, true,
            results.originStation?.name ?: "",
            results.forwardDateText,
            results.destinationStation?.name ?: ""
        )
        // Cleared after opening the dialog, so collecting again, for example on returning to
        // STARTED, does not reopen it.
        viewModel.searchResults.value = null
    }

    /**
     * Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed. The
     * banner is cleared after either result.
     */
    private fun lockTickets(routes: List<TStep>): Job = viewLifecycleOwner.lifecycleScope.launch {
        mListener.showFullBanner(getString(R.string.banner_application_validation))
        val tickets = repoTickets.getNfcTicketsForPurchase(routes, false)
        if (tickets is NetworkResult.ErrorResult) {
            mListener.showError(tickets.localize(requireContext()))
        } else if (tickets is NetworkResult.SuccessResult) {
            // The locked tickets are saved and the review is opened only if the view still exists
            // when the request returns.
            if (context != null && view != null) {
                viewModel.saveLockedTickets(requireContext(), tickets.payload)
                viewModel.lockedTickets = tickets.payload
                DialogReviewTickets.show(childFragmentManager)
            }
        }
        mListener.showFullBanner(null)
    }

    /**
     * The locked tickets are paid on the bank's page; the order number comes back in the transit
     * bundle of the payment result.
     */
    private fun payTickets(tickets: List<LockedTicket>): Job = viewLifecycleOwner.lifecycleScope.launch {
        mListener.showFullBanner(getString(R.string.banner_application_fast_processing))
        val res = repoTickets.getTicketStatuses(tickets)
        if (res is NetworkResult.ErrorResult) {
            mListener.showError(res.localize(requireContext()))
        } else if (res is NetworkResult.SuccessResult) {
            val result = res.payload
            // The payment form data is changed in place before being handed to the dialog; the
            // value depends only on whether the language is "ar".
            result.paymentParams["LanguageId"] = if (settings.language == "ar") "1" else "2"
            DialogWebPayment.show(
                childFragmentManager,
                result.url,
                title = getString(R.string.pay),
                formData = result.paymentParams,
                positiveUrl = result.urlSuccess,
                transit = Bundle().apply { putString("orderNumber", result.orderNumber) },
                httpMethod = result.urlMethod?.takeIf { it.isNotBlank() } ?: "POST"
            )
        }
        mListener.showFullBanner(null)
    }

    override fun isEnabled(): Boolean = false

    override fun setLoading(value: Boolean) {
        // The header exists only from onCreateView, so earlier calls are ignored.
        headerView?.setBadgeContainerVisible(value)
    }

    override fun setCount(value: Int) {
        headerView?.updateBadge(value)
    }

    // DialogTrainResult.FromDialogTrainResult

    override fun getStation(idStation: Long): TStation? = stationsById[idStation]

    /**
     * An empty list when there are no results or no return trips.
     */
    override fun getItems(forwardDir: Boolean): List<TTrip> =
        (if (forwardDir) searchResults?.forwardTripsList else searchResults?.backTripsList) ?: emptyList()

    /**
     * The outbound choice opens the return list when a return search ran; passengers are chosen
     * once the route is complete.
     */
    override fun onPricesLoaded(trip: TTrip, forwardDir: Boolean) {
        if (forwardDir) {
            // The outbound choice replaces the whole route with that trip's steps.
            viewModel.directory = RouteSteps(trip.stepList)
            val results = searchResults
            if (results?.backTripsList != null) {
                DialogTrainResult.show(
                    childFragmentManager, false,
                    results.destinationStation?.name ?: "",
                    results.backDateText ?: "",
                    results.originStation?.name ?: ""
                )
                // Passengers are asked for only after the return trip is chosen, which comes back
                // here with forwardDir false.
                return
            }
        } else {
            // With no outbound route nothing is appended and no passenger dialog opens.
            viewModel.directory?.appendTrip(trip)
        }
        viewModel.directory?.let {
            // The first passenger dialog is for step 0, with no one preselected and a limit taken
            // from the first step's availability.
            DialogPassengers.show(childFragmentManager, emptyList(), 0, maxPassengersFor(it.steps[0]))
        }
    }

    // TrainListDialog.Listener

    override fun getTrains(): List<TTrip>? = searchResults?.forwardTripsList

    // DialogPassengers.FromDialogPassengers and DialogSeats.FromDialogSeats

    override val route: RouteSteps?
        get() = viewModel.directory

    /**
     * With extend the passengers pick coach and seat; otherwise only the class is chosen.
     */
    override fun onPersonsSelected(persons: List<TrainPerson>, extend: Boolean, stepIndex: Int) {
        if (extend) {
            DialogSeats.show(childFragmentManager, stepIndex, persons)
        } else {
            SeatSelectDialog.newInstance(childFragmentManager, stepIndex, persons)
        }
    }

    /**
     * Steps are counted from 0: the next step asks for its passengers again, and after the last
     * step the tickets are locked.
     */
    override fun onPersonsSelected(selPersons: List<TrainPerson>, idx: Int, n: Boolean) {
        // For a two-step route, idx 0 opens the passenger dialog for step 1 with the ids just
        // chosen; idx 1 gives next == 2, the step count, so every step's tickets are locked.
        val route = viewModel.directory ?: return
        val next = idx + 1
        if (next == route.steps.size) {
            lockTickets(route.steps)
        } else {
            DialogPassengers.show(childFragmentManager, selPersons.map { it.id }, next, maxPersonsFor(route, next))
        }
    }

    private fun maxPersonsFor(route: RouteSteps, index: Int) = maxPassengersFor(route.steps[index])

    // DialogProfile.FromDialogProfile

    override fun onPersonSaved(person: TrainPerson, isNew: Boolean) {
        BilletApp.getBoxStore().boxFor(TrainPerson::class.java).put(person)
        // A count of 1 after put also covers editing the only stored person, so that edit rebuilds
        // the profile as well.
        if (BilletApp.getBoxStore().boxFor(TrainPerson::class.java).count() == 1L) {
            UserProfile.fromTrainPerson(person)
            mListener.refreshMenu()
        }
        // Running it again now passes the no-passenger check and finishes setting up the form.
        populateForm()
    }

    // DialogSearchHistoryTrain.FromDialogSearchHistoryTrain

    override val stations: Map<Long, TStation>
        get() = stationsById

    override fun onHistorySearch(depCityId: Long, arrCityId: Long, dep: Date, arr: Date?) {
        stationsById[depCityId]?.let { binding.stationFrom.setItem(it) }
        stationsById[arrCityId]?.let { binding.stationTo.setItem(it) }
        // History dates at or before the default departure are raised to it.
        binding.dateDeparture.value = if (dep.time <= defaultDepartureDate().time) defaultDepartureDate() else dep
        if (arr != null && config.isRoundTripCoach) {
            // The radio is checked before the return date is written, because the listener it runs
            // copies the departure into the return field.
            binding.radioRoundTrip.isChecked = true
            binding.dateReturn.value = if (arr.time <= defaultDepartureDate().time) defaultDepartureDate() else arr
        } else {
            binding.radioOneWay.isChecked = true
        }
    }

    // DialogReviewTickets.FromDialogReviewTickets

    override fun getLockedTickets(): List<LockedTicket>? = viewModel.lockedTickets

    override fun onContinue() {
        val tickets = viewModel.lockedTickets ?: return
        // The stored locked tickets are cleared before payment, and the list already read is what
        // gets paid.
        viewModel.clearLockedTickets(requireContext())
        payTickets(tickets)
    }

    // DialogCalendar.FromDialogCalendar

    override fun onDateSelected(code: Int, selectedDate: Date) {
        // The code is the id of the field that opened the calendar; any other code sets the return
        // date.
        if (code == binding.dateDeparture.id) {
            binding.dateDeparture.value = DateUtils.withDayBound(selectedDate, true)
            // A departure moved past the return date pulls the return date along to match it.
            if (binding.radioRoundTrip.isChecked &&
                binding.dateDeparture.requireValue().time > binding.dateReturn.requireValue().time
            ) {
                binding.dateReturn.value = binding.dateDeparture.value
            }
        } else {
            binding.dateReturn.value = DateUtils.withDayBound(selectedDate, true)
        }
    }

    // DialogWebPayment.FromDialogWebPayment

    override fun onPaymentResult(dialogId: Int, success: Boolean, transit: Bundle?) {
        // A result with no order number in the transit bundle is ignored.
        val orderNumber = transit?.getString("orderNumber") ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            mListener.showFullBanner(getString(R.string.banner_application_fast_processing))
            val res = repoTickets.isNfcTagValid(orderNumber)
            if (res is NetworkResult.ErrorResult) {
                mListener.showError(res.localize(requireContext()))
            } else if (res is NetworkResult.SuccessResult) {
                mListener.showMessage(R.string.message_nfc_tag_reg_success)
                // A valid order sets the active-tickets item to inactive.
                mListener.setItemActive(ItemType.TICKETS_ACTIVE, false)
            }
            mListener.showFullBanner(null)
        }
    }

    override fun onCancelled() {
        mListener.showFullBanner(null)
    }

    // DialogCancelOk.Callback

    override fun fromDialogCancelOkClosed(requestCode: Int, cancelled: Boolean, confirmed: Boolean, arguments: Bundle?) {
        // The profile dialog opens only for a confirmed create-profile question, with a new
        // TrainPerson.
        if (requestCode == MODE_CREATE_PROFILE && confirmed && context != null) {
            DialogProfile.show(childFragmentManager, TrainPerson(), true, null)
        }
    }

    override fun fromDialogCancelOkViewCreated(requestCode: Int, dialog: DialogFragment) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFormBinding.inflate(inflater)
        // mListener must already be set here, because the header is given it.
        headerView = HeaderView(binding.header, getString(R.string.caption_search_tickets), mListener)
        binding.buttonShadow.setOnClickListener { viewModel.loadDirectories() }
        // The departure gets its default before the configuration loads; populateForm sets it
        // again later.
        binding.dateDeparture.value = defaultDepartureDate()
        binding.dateDeparture.setOnClickListener(dateClickListener)
        binding.buttonSwap.setOnClickListener {
            val from = binding.stationFrom.getItem()
            binding.stationFrom.setItem(binding.stationTo.getItem())
            binding.stationTo.setItem(from)
        }
        binding.buttonRightIcon.setOnClickListener { searchTickets() }
        binding.buttonAccent.setOnClickListener { DialogSearchHistoryTrain.show(childFragmentManager) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values are reset before collecting, because the view model outlives the view and
        // would otherwise replay old results and errors.
        viewModel.searchResults.value = null
        viewModel.messages.value = null
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is STARTED and start again each time it
            // returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { applyState(it) } }
                launch { viewModel.searchResults.collect { showSearchResults(it) } }
                launch {
                    viewModel.messages.collect {
                        it?.let { error ->
                            mListener.showError(error.getMessage(requireContext()))
                            // Cleared after showing, so each error is shown once.
                            viewModel.messages.value = null
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = when {
            // The host activity is checked before the parent fragment.
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(
                FragmentTrainStore::class.java.simpleName + " can be attached only to " +
                    ListenerFragmentMain::class.java.simpleName + " implementation."
            )
        }
    }
}
