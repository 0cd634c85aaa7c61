package com.garratro.billet.clientv2.bus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.TrainSearchFormBinding
import com.garratro.billet.clientv2.train.DialogProfile
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.DialogWebPayment
import com.garratro.billet.commonlib.calendar.DialogCalendar
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.SavedSearchBus
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dto.TrainNumberAndClasses
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.support.DateRange
import com.garratro.billet.commonlib.data.support.TrainClass
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository
import com.garratro.billet.commonlib.trip.domain.intercity.ResultCheck3Ds
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.DialogDirectory
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.NonNullPair
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data.AppSettings
import app.data.UserPreferences
import app.selection.ListItem
import app.selection.LoadingView
import app.selection.StateCheck
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Child dialogs opened through childFragmentManager report back through the interfaces listed
 * here, so the overrides below form the next step of each dialog flow.
 */
@AndroidEntryPoint
class FragmentBusStore : HiltFragmentBusStore(),
        StateCheck,
        LoadingView,
        ReviewTicketsBus.ReviewTicketsListener,
        DialogPassengersBus.FromDialogPassengersBus,
        DialogChooseSeatsBus.FromDialogChooseSeatsBus,
        DialogSearchResultBus.FromDialogSearchResultBus,
        DialogSearchHistoryBus.FromDialogSearchHistoryBus,
        DialogWebPayment.FromDialogWebPayment,
        DialogCalendar.FromDialogCalendar,
        DialogProfile.FromDialogProfile,
        DialogCancelOk.Callback,
        DialogDirectory.DialogListener {


    companion object {

        /**
         * Request code of the create-profile question, checked in fromDialogCancelOkClosed.
         */
        private const val MODE_FIRST = 1

        /**
         * Request code of the departure station picker; buildSummary, onSelectionConfirmed and
         * getSelectedEntities branch on it.
         */
        private const val MODE_SECOND = 2

        /**
         * Request code of the arrival station picker.
         */
        private const val MODE_THIRD = 3

        /**
         * Arabic gets language-aware formatting, and every other language gets the default date
         * format.
         */
        fun formatDateForLang(date: Date, appLang: String): String {
            return if ("ar" == appLang) {
                FormatHelper.formatDateForLanguage(date, appLang)
            } else {
                FormatHelper.formatDate(date)
            }
        }

        fun newInstance() = FragmentBusStore()
    }

    /**
     * Set in onAttach from the activity or the parent fragment; onCreateView already passes it to
     * HeaderView, so attach must come first.
     */
    private lateinit var mListener: ListenerFragmentMain

    /**
     * Remote configuration that decides which classes, periods, filters and date limits the form
     * offers.
     */
    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoTickets: NfcTicketRepository

    /**
     * Created in onCreateView; as a lateinit, any access before that throws.
     */
    private lateinit var binding: TrainSearchFormBinding

    /**
     * The last state passed to applyState; null means nothing has been applied yet, so the first
     * call applies every section.
     */
    private var lastState: TrainStoreUiState? = null

    /**
     * Stations by id, rebuilt by populateForm; it feeds the station picker and lets onSearch turn
     * stored ids back into stations.
     */
    private val stations: MutableMap<Long, TStation> = HashMap()

    /**
     * Length in days of the window the calendars allow; 15 until populateForm replaces it with
     * config.roundTripLimitValue.
     */
    private var periodDays = 15

    /**
     * Kept after the results flow is reset to null, so the results dialog can still read the
     * forward and back lists through getSearchResults.
     */
    private var searchResults: SearchResults? = null

    private val viewModel: ViewmodelTrainStore by viewModels()

    /**
     * Created in onCreateView; the safe calls make badge updates do nothing before then.
     */
    private var headerView: HeaderView? = null

    /**
     * The calendar's request code is the field's view id, which onDateSelected uses to tell the
     * two fields apart.
     */
    private val dateClickListener = View.OnClickListener {
        val today: Date = defaultDepartureDate()
        // The last allowed day is periodDays - 1 days after the earliest; with 15 days the
        // calendar spans 14 × 86,400,000 ms.
        val max: Date = Date(today.time + (periodDays - 1) * 86400000L)
        DialogCalendar.show(
            childFragmentManager,
            binding.dateField.id,
            getString(R.string.calendar_pick_date),
            today,
            max,
            binding.dateField.requireValue()
        )
    }

    /**
     * The minimum is the chosen departure, but the maximum is counted from now, so both calendars
     * end on the same day.
     */
    private val returnDateClickListener = View.OnClickListener {
        val min: Date = binding.dateField.requireValue()
        val max: Date = Date(Date().time + (periodDays - 1) * 86400000L)
        DialogCalendar.show(
            childFragmentManager,
            binding.returnDateField.id,
            getString(R.string.calendar_pick_date),
            min,
            max,
            binding.returnDateField.value
        )
    }

    /**
     * Round trip copies the departure date into the return field and makes it mandatory; any other
     * choice clears it and removes its click listener, so its calendar cannot open.
     */
    private val directionListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        if (checkedId == binding.secondRadio.id) {
            binding.returnDateField.value = binding.dateField.value
            binding.returnDateField.isEnabled = true
            binding.returnDateField.setMandatory(true)
            binding.returnDateField.setOnClickListener(returnDateClickListener)
        } else {
            binding.returnDateField.value = null
            binding.returnDateField.isEnabled = false
            binding.returnDateField.setMandatory(false)
            binding.returnDateField.setOnClickListener(null)
        }
    }

    /**
     * For each class, the round-trip option stays visible only if the config allows round trips
     * for that class; otherwise it is hidden and one-way is checked, which makes directionListener
     * clear the return date.
     */
    private val classListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        if (checkedId == binding.thirdRadio.id) {
            if (config.isRoundTripCoach) {
                BilletUtils.setVisibilityAnimated(binding.secondRadio, View.VISIBLE)
            } else {
                BilletUtils.setVisibilityAnimated(binding.secondRadio, View.INVISIBLE)
                binding.firstRadio.isChecked = true
            }
        } else if (checkedId == binding.fourthRadio.id) {
            if (config.isRoundTripCoachWithoutSeats) {
                BilletUtils.setVisibilityAnimated(binding.secondRadio, View.VISIBLE)
            } else {
                BilletUtils.setVisibilityAnimated(binding.secondRadio, View.INVISIBLE)
                binding.firstRadio.isChecked = true
            }
        }
        // The class list depends on whether the without-seats class is checked, so it is rebuilt
        // after every class change.
        updateTrainClasses()
    }

    /**
     * Locks tickets for every step of the route; the banner is cleared after either an error or a
     * success result.
     */
    private fun lockTickets(routes: List<TStep>): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            mListener.showFullBanner(getString(R.string.banner_application_validation))
            val tickets = repoTickets.getNfcTicketsForPurchase(routes, false)
            if (tickets is NetworkResult.ErrorResult) {
                mListener.showError(tickets.localize(requireContext()))
            } else if (tickets is NetworkResult.SuccessResult) {
                // By the time the result arrives the fragment may have lost its view, so storage
                // and the review dialog are touched only while context and view exist.
                BilletUtils.runOnMainThread(Runnable {
                    if (context != null && view != null) {
                        // Stored persistently so populateForm can offer a restore later; the
                        // in-memory copy set next is what the review dialog reads through
                        // getLockedTickets.
                        viewModel.saveLockedTickets(
                            requireContext(),
                            tickets.payload
                        )
                        viewModel.lockedTickets = tickets.payload
                        ReviewTicketsBus.show(childFragmentManager)
                    }
                })
            }
            mListener.showFullBanner(null)
        }
    }

    /**
     * Gets the payment parameters for the locked tickets and opens the web payment page.
     */
    private fun payByWebPayment(tickets: List<LockedTicket>): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            mListener.showFullBanner(getString(R.string.banner_application_fast_processing))
            val res = repoTickets.getTicketStatuses(tickets)
            if (res is NetworkResult.ErrorResult) {
                mListener.showError(res.localize(requireContext()))
            } else if (res is NetworkResult.SuccessResult) {
                val result: ResultCheck3Ds = res.payload // with PaymentParams and other info
                // The payment page gets language id "1" for Arabic and "2" for any other app
                // language.
                val language: String = if (settings.language == "ar") "1" else "2"
                result.paymentParams["LanguageId"] = language
                DialogWebPayment.show(
                    childFragmentManager,
                    result.url,
                    title = getString(R.string.pay),
                    formData = result.paymentParams,
                    positiveUrl = result.urlSuccess,
                    transit = Bundle().apply {
                        // The order number travels in the transit bundle so onPaymentResult can
                        // verify the order when the page reports back.
                        putString("orderNumber", result.orderNumber)
                    },
                    httpMethod = result.urlMethod
                        ?.takeIf { it.isNotBlank() } ?: "POST"
                )
            }
            mListener.showFullBanner(null)
        }
    }

    /**
     * Binds the locked tickets to the chosen NFC tag on the server.
     */
    private fun payWithTransportCard(
        tickets: List<LockedTicket>,
        tag: NfcTag
    ): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            mListener.showFullBanner(getString(R.string.banner_application_fast_processing))
            val res = repoTickets.findNfcTickets(tickets, tag)
            if (res is NetworkResult.ErrorResult) {
                mListener.showError(res.localize(requireContext()))
            } else if (res is NetworkResult.SuccessResult) {
                // The sticky message's action runs later, so it checks again that the fragment
                // still has a view before switching the active-tickets item.
                mListener.showMessageActionSticky(R.string.message_nfc_tag_reg_success, {
                    if (context == null || view == null) {
                        return@showMessageActionSticky
                    }
                    mListener.setItemActive(ItemType.TICKETS_ACTIVE_BUS, false)
                })
                // Stored tickets are cleared as soon as the server reports success, without
                // waiting for the message's action.
                viewModel.clearLockedTickets(requireContext())
            }
            mListener.showFullBanner(null)
        }
    }

    // Updates only the parts of the screen whose state changed since the last call
    private fun applyState(state: TrainStoreUiState) {
        // When the config becomes loaded the form is filled; on the first call, or when the config
        // is no longer loaded, directories are requested.
        if (lastState == null || state.configLoaded != lastState!!.configLoaded) {
            if (state.configLoaded) {
                populateForm()
            } else {
                viewModel.loadDirectories()
            }
        }
        val banner: Int? = state.banner
        // On the first call the previous banner counts as null, so an initial null banner triggers
        // no call; a non-null value is a string resource id.
        if (banner != if (lastState == null) null else lastState!!.banner) {
            if (banner == null) {
                mListener.showFullBanner(null)
            } else {
                mListener.showFullBanner(getString(banner.toInt()))
            }
        }
        if (lastState == null || state.isReadonly != lastState!!.isReadonly) {
            if (state.isReadonly) {
                disableForm()
            } else {
                enableForm()
            }
        }
        // A config load error swaps the form's scroll view for the error container; the directory
        // reload is wired to shadowButton in onCreateView.
        if (lastState == null || state.isErrorLoadConfig != lastState!!.isErrorLoadConfig) {
            val isError: Boolean = state.isErrorLoadConfig
            binding.container.setVisibility(if (isError) View.VISIBLE else View.GONE)
            binding.scrollView.setVisibility(if (isError) View.GONE else View.VISIBLE)
            binding.firstSection.setVisibility(if (!isError) View.VISIBLE else View.GONE)
        }
        if (lastState == null || state.activeTicketCount != lastState!!.activeTicketCount) {
            mListener.setItemBadge(ItemType.TICKETS_ACTIVE_BUS, state.activeTicketCount)
        }
        // Stored only after all sections are applied, so the next call compares against the full
        // previous state.
        lastState = state
    }

    /**
     * Read-only mode shows a progress indicator on the search button and locks every input.
     */
    private fun disableForm() {
        binding.cancelButton.setEnabled(false)
        binding.iconButton.showProgress()
        binding.directionGroup.isEnabled = false
        binding.classGroup.isEnabled = false
        binding.fromField.isEnabled = false
        binding.toField.isEnabled = false
        binding.dateField.setEnabled(false)
        binding.returnDateField.setEnabled(false)
    }

    private fun enableForm() {
        binding.cancelButton.setEnabled(true)
        binding.iconButton.hideProgress()
        binding.iconButton.setEnabled(true)
        binding.directionGroup.setEnabled(true)
        binding.classGroup.setEnabled(true)
        binding.fromField.setEnabled(true)
        binding.toField.setEnabled(true)
        binding.dateField.setEnabled(true)
        binding.returnDateField.setEnabled(true)
        // This later call overrides the one above, so the search button ends up enabled only when
        // config.isAllowTickets holds.
        binding.iconButton.setEnabled(config.isAllowTickets)
    }

    private fun updateTrainClasses() {
        // Filtered by the config and by whether the without-seats class is checked.
        val classes: MutableList<TrainClass> = TrainClass
            .filterTrains(config, binding.fourthRadio.isChecked).toMutableList()
        // An empty-named class at index 0 is the no-choice entry.
        classes.add(0, TrainClass(""))
        binding.nameSpinner.setItems(classes.toList())
    }

    /**
     * Fills the form from the config and stored data; it runs again after the first profile is
     * saved, so every step must be safe to repeat.
     */
    private fun populateForm() {
        if (context == null || view == null) {
            return
        }
        val clients: List<TStation> = TStation.getAll().sortedBy { it.id }
        stations.clear()
        // When the config asks for it, only stations with usedInObs are kept.
        stations.putAll(
            clients
                .filter { station -> !config.isIntercityShowObsStationsOnly || station.usedInObs }
                .map { it.id to it }
        )
        binding.fromField.setOnClickListener {
            DialogDirectory.show(
                childFragmentManager,
                MODE_SECOND,
                binding.fromField.label,
                false, null
            )
        }
        binding.fromField.currentLanguage = settings.language

        binding.toField.setOnClickListener {
            DialogDirectory.show(
                childFragmentManager,
                MODE_THIRD,
                binding.toField.label,
                false, null
            )
        }
        binding.toField.currentLanguage = settings.language


        // With no stored passenger the user is asked to create a profile, and the rest of the form
        // stays unfilled until onPersonSaved calls this method again.
        if (BilletApp.getBoxStore().boxFor(TrainPerson::class.java).count() == 0L) {
            DialogCancelOk.show(
                childFragmentManager, MODE_FIRST,
                getString(R.string.caption_create_profile),
                getString(R.string.question_create_profile, getString(R.string.settings)),
                getString(R.string.settings),
                false, false, null
            )
            return
        }
        // Detect if there is something in backup
        val savedTickets: List<LockedTicket>? = viewModel.loadLockedTickets(requireContext())
        // Tickets locked earlier but not paid are offered for restore; the action loads them back
        // into memory and reopens the review.
        savedTickets?.let {
            mListener.showMessageActionSticky(
                R.string.message_nfc_tag_ticket_restore,
                {

                    viewModel.lockedTickets = savedTickets
                    ReviewTicketsBus.show(childFragmentManager)
                })
        }

        binding.dateField.value = (defaultDepartureDate())
        // The calendar window follows the config from here on.
        periodDays = (config.roundTripLimitValue)

        // The listeners are attached before the radio buttons below are checked, so those checks
        // run the listeners.
        binding.directionGroup.setOnCheckedChangeListener(directionListener)
        binding.classGroup.setOnCheckedChangeListener(classListener)
        // Both without-seats and class-kind flags show the class group with the third class
        // checked; without-seats alone checks the fourth class; otherwise the third class is
        // checked.
        if (config.isCoachWithoutSeats && config.isCoachTrainKinds) {
            binding.classGroup.setVisibility(View.VISIBLE)
            binding.thirdRadio.isChecked = true
        } else if (config.isCoachWithoutSeats) {
            binding.fourthRadio.isChecked = true
        } else {
            binding.thirdRadio.isChecked = true
        }
        // Real ranges are sorted, and an unbounded empty range goes first as the no-choice entry.
        val dayPeriods: MutableList<DateRange> = config.dayPeriodRanges.toMutableList()
        dayPeriods.sort()
        dayPeriods.add(0, DateRange.createUnbounded(""))
        binding.dayPeriodSpinner.setItems(dayPeriods)
        // The size must exceed 1 because of the added entry; with no configured ranges the spinner
        // stays hidden.
        if (config.isDayPeriod && dayPeriods.size > 1) {
            binding.dayPeriodSpinner.setVisibility(View.VISIBLE)
        }
        if (!config.enrCoachClassesValue.isNullOrEmpty()) {
            binding.nameSpinner.setVisibility(View.VISIBLE)
        }
        // The !! throws if loadAll returns null; no placeholder is added, so the field needs at
        // least two numbers to appear.
        val numbers: MutableList<TrainNumberAndClasses> = TrainNumberAndClasses.loadAll()!!
        numbers.sort()
        binding.trainNumberField.setItems(numbers)
        if (config.isTrainNumberSearch && numbers.size > 1) {
            binding.trainNumberField.setVisibility(View.VISIBLE)
        }
        // The filter title shows when at least one optional filter is visible.
        if (binding.dayPeriodSpinner.getVisibility() == View.VISIBLE || binding.nameSpinner.getVisibility() == View.VISIBLE || binding.trainNumberField.getVisibility() == View.VISIBLE) {
            binding.titleText.setVisibility(View.VISIBLE)
        }
        // Finishes in one-way mode, whatever the class listener did above.
        binding.firstRadio.isChecked = true
    }

    override fun isEnabled(): Boolean = false

    override fun getStations(): Map<Long, TStation> {
        return stations
    }

    override fun findStation(id: Long): TStation? {
        return stations[id]
    }

    override fun getEntities(requestCode: Int, arguments: Bundle?): List<ListItem> {
        // Both pickers get the same list, ignoring the request code, sorted by display name in the
        // app's language.
        return stations.values.sortedBy { it.getDisplayName(requireContext(), settings.language) }
    }

    override fun buildSummary(
        requestCode: Int,
        arguments: Bundle?,
        items: List<ListItem>
    ): String? {
        // An empty selection gets a prompt: the departure text for MODE_SECOND and the arrival
        // text for any other code; a non-empty selection gets no summary.
        return if (items.isEmpty()) {
            if (requestCode == MODE_SECOND) getString(R.string.message_select_departure_parameters) else getString(
                R.string.message_select_arrival_parameters
            )
        } else {
            null
        }
    }

    override fun onSelectionConfirmed(
        requestCode: Int,
        arguments: Bundle?,
        items: List<ListItem>
    ) {
        // Any code other than MODE_SECOND writes to the arrival field.
        if (requestCode == MODE_SECOND) {
            binding.fromField.items = items
        } else {
            binding.toField.items = items
        }
    }

    override fun getSelectedEntities(requestCode: Int, arguments: Bundle?): List<ListItem> {
        // An unknown request code gets an empty selection.
        return when (requestCode) {
            MODE_SECOND -> binding.fromField.items
            MODE_THIRD -> binding.toField.items
            else -> emptyList()
        }
    }

    /**
     * Now plus notSaleWithSeatPeriod minutes, whatever the class; with 90 minutes that is an hour
     * and a half from now.
     */
    private fun defaultDepartureDate(): Date {
        val result: Calendar = Calendar.getInstance()
        result.add(Calendar.MINUTE, config.notSaleWithSeatPeriod)
        return result.getTime()
    }

    /**
     * Without seats the return bound is now plus issuingTimeWithoutSeat hours; otherwise it is now
     * plus roundTripLimitValue days.
     */
    private fun minimalReturnDate(): Date {
        return if (binding.fourthRadio.isChecked) {
            DateUtils.addPeriods(Date(), DateUtils.Period.HOUR, config.issuingTimeWithoutSeat)
        } else {
            DateUtils.addPeriods(Date(), DateUtils.Period.DAY, config.roundTripLimitValue)
        }
    }

    /**
     * Now plus the class-specific no-sale period in minutes.
     */
    private fun minimalDepartureDate(): Date {
        return if (binding.fourthRadio.isChecked) {
            DateUtils.addPeriods(Date(), DateUtils.Period.MINUTE, config.notSaleWithoutSeatPeriod)
        } else {
            DateUtils.addPeriods(Date(), DateUtils.Period.MINUTE, config.notSaleWithSeatPeriod)
        }
    }

    /**
     * Null until a forward trip is chosen, and reset to null by every new search.
     */
    override fun getJourney(): RouteSteps? = viewModel.directory

    /**
     * The config cap applies unless availability.first is false, in which case availability.second
     * caps it further: max 5 and availability (false, 3) give 3, while (true, 3) gives 5.
     */
    private fun maxPassengersFor(route: TStep): Int {
        var result: Int = config.maxPassengerCount
        val availability: NonNullPair<Boolean, Int> = route.getAvailability()
        if (!availability.first) {
            result = result.coerceAtMost(availability.second)
        }
        return result
    }

    private fun searchTickets() {
        // Comparisons are by day, so a departure earlier the same day as the minimum passes; an
        // earlier day gets a warning whose action moves the departure to the minimum.
        if (DateUtils.comparePeriods(
                binding.dateField.requireValue(),
                minimalDepartureDate(),
                DateUtils.Period.DAY
            ) < 0
        ) {
            mListener.showWarningActionSticky(
                getString(R.string.message_forbidden_departure_date, FormatHelper.formatDate(
                    minimalDepartureDate()
                )), Runnable {
                    binding.dateField.setValue(minimalDepartureDate())
                }
            )
            return
        }
        // A departure on a later day than minimalReturnDate is refused, and the warning's action
        // sets the departure field to that date.
        if (DateUtils.comparePeriods(
                minimalReturnDate(),
                binding.dateField.requireValue(),
                DateUtils.Period.DAY
            ) < 0
        ) {
            mListener.showWarningActionSticky(
                getString(R.string.message_forbidden_return_date, FormatHelper.formatDate(
                    minimalReturnDate()
                )), Runnable {
                    binding.dateField.setValue(minimalReturnDate())
                }
            )
            return
        }
        // A return on an earlier day than the departure is refused; the same day is allowed.
        if (binding.secondRadio.isChecked) {
            val arrival: Date = binding.returnDateField.requireValue()
            if (DateUtils.comparePeriods(arrival, binding.dateField.requireValue(), DateUtils.Period.DAY) < 0
            ) {
                mListener.showError(R.string.message_return_before_departure_date)
                return
            }
        }
        // Cleared so a route built from earlier results cannot be reused.
        viewModel.directory = null
        // Only the first selected station of each field is sent; with no selection, firstOrNull
        // gives null.
        val success: Boolean = viewModel.searchTickets(
            binding.fromField.items.firstOrNull() as TStation?,
            binding.toField.items.firstOrNull() as TStation?,
            binding.dateField.value,
            if (binding.secondRadio.isChecked()) binding.returnDateField.getValue() else null,
            binding.classGroup.getCheckedRadioButtonId() == R.id.fourth_radio,
            binding.trainNumberField.getItem(),
            binding.nameSpinner.getItem()?.id?.toString(),
            "WEB",
            "intercity_bus",
            binding.dayPeriodSpinner.getItem() ?: DateRange.createUnbounded(""),
            defaultDepartureDate(),
            minimalReturnDate(),
            R.string.caption_search_tickets
        )
        // When the view model rejects the search, nothing is saved to history.
        if (!success) {
            return
        }
        val fromId: Long = binding.fromField.items[0].id
        val toId: Long = binding.toField.items[0].id
        val dep: Date = binding.dateField.requireValue()
        // A return date is stored only for round trips.
        val ret: Date? = if (binding.secondRadio.isChecked) binding.returnDateField.getValue() else null
        SavedSearchBus.replaceByRoute(fromId, toId, dep, ret)
    }

    override fun onResultChosen(trip: TTrip, isForwardDirection: Boolean) {
        // A forward pick starts a new route; if back trips exist, the results dialog reopens for
        // the return leg with origin and destination swapped, and the passenger step waits for
        // that pick.
        if (isForwardDirection) {
            viewModel.directory = RouteSteps(trip.stepList)
            if (searchResults?.backTripsList != null) {
                val destination: String? = searchResults?.destinationStation?.name
                val backDate: String? = searchResults?.backDateText
                val origin: String? = searchResults?.originStation?.name
                // If any of the three labels is missing, no dialog opens and the flow stops here.
                if (destination != null && backDate != null && origin != null) {
                    DialogSearchResultBus.newInstance(
                        childFragmentManager, false,
                        destination,
                        backDate,
                        origin
                    )
                }
                return
            }
        } else {
            // The return pick is appended to the route built from the forward pick.
            viewModel.directory?.appendTrip(trip)
        }
        val route: RouteSteps? = viewModel.directory
        route?.let {
            // Passenger selection starts at step 0 with no preselected persons.
            DialogPassengersBus.newInstance(
                childFragmentManager, emptyList(), 0, maxPassengersFor(
                    it.steps[0]
                )
            )
        }
    }

    private fun showSearchResults(results: SearchResults?) {
        // The flow is reset to null after each delivery, so null values are skipped.
        results ?: return
        searchResults = results
        DialogSearchResultBus.newInstance(
            childFragmentManager, true,
            results.originStation?.name ?: "",
            results.forwardDateText,
            results.destinationStation?.name ?: ""
        )
        // Reset so the same results do not reopen the dialog when collection restarts.
        viewModel.searchResults.value = null
    }

    override fun onCancelled() {
        mListener.showFullBanner(null)
        mListener.showWarning(R.string.message_search_tickets_cancelled)
    }

    override fun onPassengersConfirmed(
        persons: List<TrainPerson>,
        stepNumber: Int
    ) {
        DialogChooseSeatsBus.show(childFragmentManager, stepNumber, persons)
    }

    override fun onPersonsConfirmed(
        persons: List<TrainPerson>,
        stepNumber: Int
    ) {
        // The step index moves on after seats are chosen. With a 2-step route, step 0 becomes 1
        // and passengers are chosen for step 1; step 1 becomes 2, which equals the step count, so
        // the tickets are locked.
        var stepNumber = stepNumber
        stepNumber++
        val route: RouteSteps = viewModel.directory ?: return
        if (stepNumber == route.steps.size) {
            lockTickets(route.steps)
        } else {
            // The next step starts with the same persons preselected and its own passenger cap.
            DialogPassengersBus.newInstance(
                childFragmentManager,
                persons.map { it.id },
                stepNumber,
                maxPassengersFor(route.steps[stepNumber])
            )
        }
    }

    override fun setCount(count: Int) {
        headerView?.updateBadge(count)
    }

    override fun getSearchResults(isForwardDirection: Boolean): List<TTrip> {
        // Empty when there are no results or no back trips.
        return (if (isForwardDirection) searchResults?.forwardTripsList else searchResults?.backTripsList)
            ?: emptyList()
    }

    override fun onSearch(
        fromId: Long,
        toId: Long,
        forwardDate: Date,
        backDate: Date?
    ) {
        // An id missing from the current station map leaves that field unchanged.
        var station: TStation? = stations[fromId]
        if (station != null) {
            binding.fromField.items = listOf(station)
        }
        station = stations[toId]
        if (station != null) {
            binding.toField.items = listOf(station)
        }
        // A stored date at or before the default departure is replaced by the default departure.
        binding.dateField.setValue(if (forwardDate.getTime() <= defaultDepartureDate().getTime()) defaultDepartureDate() else forwardDate)
        // The return date is restored only when the config allows round trips; checking round trip
        // first copies the departure through directionListener, and the stored date then
        // overwrites it.
        if (backDate != null && config.isRoundTripCoach) {
            binding.secondRadio.isChecked = true
            binding.returnDateField.setValue(if (backDate.getTime() <= defaultDepartureDate().getTime()) defaultDepartureDate() else backDate)
        } else {
            binding.firstRadio.isChecked = true
        }
    }

    override fun onTagSelected(tag: NfcTag?) {
        if (context == null || view == null) return
        // Payment works on the stored copy of the locked tickets, not the in-memory one.
        val savedTickets: List<LockedTicket>? = viewModel.loadLockedTickets(requireContext())
        if (savedTickets != null) {
            // With a tag, payment goes through the transport card; without one, it continues on
            // the web page. Either way the tickets are cleared only on success.
            if (tag != null) {
                payWithTransportCard(savedTickets, tag)
            } else {
                payByWebPayment(savedTickets)
            }
            return
        }
        // Reached only when no tickets are stored.
        mListener.showError(R.string.error_no_selected_ticket)
    }

    override fun fromDialogCancelOkClosed(
        requestCode: Int,
        cancelled: Boolean,
        confirmed: Boolean,
        arguments: Bundle?
    ) {
        // Confirming the create-profile question opens an empty profile editor.
        if (requestCode == MODE_FIRST && confirmed && context != null) {
            DialogProfile.show(childFragmentManager, TrainPerson(), true, null)
        }
    }

    override fun onPersonSaved(person: TrainPerson, attached: Boolean) {
        BilletApp.getBoxStore().boxFor(TrainPerson::class.java).put(person)
        // The first saved passenger also becomes the user profile, and the menu is refreshed.
        if (BilletApp.getBoxStore().boxFor(TrainPerson::class.java).count() == 1L) {
            UserProfile.fromTrainPerson(person)
            mListener.refreshMenu()
        }
        // The profile check in populateForm now passes, so the form is filled.
        populateForm()
    }

    override fun setLoading(isLoading: Boolean) {
        headerView?.setBadgeContainerVisible(isLoading)
    }

    override fun onPaymentResult(requestCode: Int, success: Boolean, params: Bundle?) {
        // Runs only when the bundle has the order number put in by payByWebPayment; the server
        // check, not the success flag, decides the outcome.
        params?.getString("orderNumber")?.let { orderNumber ->
            viewLifecycleOwner.lifecycleScope.launch {
                mListener.showFullBanner(getString(R.string.banner_application_fast_processing))
                val res = repoTickets.isNfcTagValid(orderNumber)
                if (res is NetworkResult.ErrorResult) {
                    mListener.showError(res.localize(requireContext()))
                } else if (res is NetworkResult.SuccessResult) {
                    mListener.showMessageActionSticky(R.string.message_nfc_tag_reg_success, {
                        if (context == null || view == null) {
                            return@showMessageActionSticky
                        }
                        mListener.setItemActive(ItemType.TICKETS_ACTIVE_BUS, false)
                    })
                    // The stored tickets are cleared only after the server confirms the order.
                    viewModel.clearLockedTickets(requireContext())
                }
                mListener.showFullBanner(null)
            }
        }
    }


    override fun getLockedTickets(): List<LockedTicket>? {
        return viewModel.lockedTickets
    }

    override fun onDateSelected(requestCode: Int, date: Date) {
        // The departure is normalized with withDayBound; on a round trip, a departure moved past
        // the return pulls the return up to the same date.
        if (requestCode == binding.dateField.id) {
            binding.dateField.value = (DateUtils.withDayBound(date, true))
            if (binding.secondRadio.isChecked) {
                if (binding.dateField.requireValue().getTime() > binding.returnDateField.requireValue().getTime()) {
                    binding.returnDateField.value = binding.dateField.value
                }
            }
        } else {
            binding.returnDateField.value = (DateUtils.withDayBound(date, true))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrainSearchFormBinding.inflate(inflater)

        // Needs mListener, so onAttach must already have run.
        headerView = HeaderView(binding.includedPeriod, getString(R.string.caption_period), mListener)
        binding.shadowButton.setOnClickListener { viewModel.loadDirectories() }
        // Gives the field a value before directories load and populateForm sets it again.
        binding.dateField.value = (defaultDepartureDate())
        binding.dateField.setOnClickListener(dateClickListener)
        // Swaps the selected origin and destination stations.
        binding.cancelButton.setOnClickListener {
            val toItems: List<ListItem> = binding.toField.items
            binding.toField.items = binding.fromField.items
            binding.fromField.items = toItems
        }
        binding.iconButton.setOnClickListener { searchTickets() }
        binding.addButton.setOnClickListener {
            DialogSearchHistoryBus.newInstance()
                .show(
                    childFragmentManager,
                    DialogSearchHistoryBus::class.simpleName
                )
        }
        return binding.root
    }

    /**
     * Pending results and messages are cleared before collecting, so values left from an earlier
     * view are not shown again.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewModel.searchResults.value = null
        viewModel.messages.value = null
        viewLifecycleOwner.lifecycleScope.launch {
            // Follow the view model's state while the fragment is started
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { applyState(it) } }
                launch { viewModel.searchResults.collect { showSearchResults(it) } }
                // Each message is shown once and then reset to null.
                launch { viewModel.messages.collect { it?.let { error -> mListener.showError(error.getMessage(requireContext())); viewModel.messages.value = null } } }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried first, then the parent fragment; if neither implements
        // ListenerFragmentMain, attaching fails with an exception.
        if (context is ListenerFragmentMain) {
            mListener = context
        } else if (parentFragment is ListenerFragmentMain) {
            mListener = parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(
                FragmentBusStore::class.java.simpleName + " can be attached only to " + ListenerFragmentMain::class.java.simpleName + " implementation."
            )
        }
    }

}
