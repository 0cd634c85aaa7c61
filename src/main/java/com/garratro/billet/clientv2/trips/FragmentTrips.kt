/*
 * Shows the user's trip events as a sortable, filterable list with pull-to-refresh, and loads map
 * routes alongside. onAttach resolves the host listener, then onCreateView builds the list
 * adapter, the sort menu and a FragmentTripsHelper that combines the sorter with any preselected
 * ids. About 100 ms later it shows cached events and starts loadEvents, which stores fetched
 * events in EventRepository and redraws through updateList. updateList reads
 * helper.filteredEvents, so it must not run before onCreateView has created the helper. loadRoutes
 * fills mapModel separately, and mapItems exposes its routes.
 */
package com.garratro.billet.clientv2.trips

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.charts.DialogChartEvents
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderBinder
import com.garratro.billet.clientv2.databinding.ToolbarListBinding
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.ServiceStopRaw
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.SortMenu
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.gms.maps.MapsInitializer
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.UserPreferences
import events.EventsRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.selection.StateCheck
import app.storage.EventRepository

@AndroidEntryPoint
class FragmentTrips : FragmentTripsHiltFragment(), StateCheck, EventListAdapter.EventClickListener,
        DialogEventDetails.FromDialogEventDetails, EventListDialog.EventSelectionListener, FragmentTripsHelper.FromDialogEventFilter,
        SortMenu.OnSortChangedListener<EventEntry> {

    private lateinit var mListener: ListenerFragmentMain
    private lateinit var mTripsAdapter: EventRecyclerAdapter
    private lateinit var mSorter: SortMenu<EventEntry>
    private lateinit var helper: FragmentTripsHelper
    /**
     * Set once the first successful fetch has attempted a sync, so the sync runs at most once per
     * fragment instance.
     */
    private var eventsLoaded = false

    @Inject
    lateinit var repoRoutes: RouteDataSource

    @Inject
    lateinit var repoEvents: EventsRepository

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: ToolbarListBinding
    private var selectedIds: Set<Long> = LinkedHashSet()
    private val mapModel: RouteManager = RouteManager.create()

    private fun loadEvents(): Job = viewLifecycleOwner.lifecycleScope.launch {
        // A null result ends the job early, and the spinner has to be stopped here because the
        // reset at the end of the job is skipped.
        val eventsResult = repoEvents.getEvents(null, null, null, 1000, null) ?: run { binding.swipeRefresh.isRefreshing = false; return@launch }
        when (eventsResult) {
            is NetworkResult.ErrorResult -> mListener.showError(eventsResult.localize(requireContext()))
            is NetworkResult.SuccessResult -> {
                // Results are saved first because updateList reads them back from EventRepository
                // through the helper, not from this payload.
                EventRepository.saveAll(eventsResult.payload)
                updateList()
                // eventsLoaded becomes true even when the sync result is an error, but not when it
                // is null, because the null case returns before the assignment.
                if (!eventsLoaded && !BilletApp.isOffline) {
                    val syncResult = repoEvents.syncEvents(1) ?: run { binding.swipeRefresh.isRefreshing = false; return@launch }
                    if (syncResult is NetworkResult.SuccessResult && !syncResult.payload.isEmpty())
                        mListener.showWarningActionSticky(R.string.data_synced) { mListener.onSyncWarningAction() }

                    eventsLoaded = true
                }
                // service stops are refreshed at most every three days
                if (Date().time - settings.lastRoutesUpdate > 259200000L) {
                    // The threshold 259200000 ms is 3 × 24 × 3600 × 1000. The request passes a
                    // one-element list built from config.longSetting.
                    val result = repoRoutes.fetchServiceStops(listOf(config.longSetting)) ?: run { binding.swipeRefresh.isRefreshing = false; return@launch }
                    if (result is NetworkResult.SuccessResult) {
                        // The stored stops are replaced as a whole inside one transaction. The
                        // timestamp below is written once the transaction is queued, without
                        // waiting for it to finish.
                        BilletApp.getBoxStore().runInTxAsync({
                            BilletApp.getBoxStore().boxFor(ServiceStopRaw::class.java).removeAll()
                            BilletApp.getBoxStore().boxFor(ServiceStopRaw::class.java).put(result.payload)
                        }, null)
                        settings.lastRoutesUpdate = Date().time
                    }
                }
            }
        }
        // This runs after both the error and the success branches, so the spinner stops either
        // way.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun loadRoutes(): Job = viewLifecycleOwner.lifecycleScope.launch {
        val targetId = com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().targetId
        // A null or failed result leaves mapModel untouched and the left button hidden.
        val result = repoRoutes.fetchRoutes(listOf(targetId)) ?: return@launch
        if (result !is NetworkResult.SuccessResult)
            return@launch

        mapModel.processRoutesRaw(this, result.payload, settings.language)
        // The filter button appears only after the routes have been processed into mapModel.
        BilletUtils.setVisibilityAnimated(binding.dotButtonLeft, View.VISIBLE)
    }

    override val mapItems: List<MapRoute>
        get() = mapModel.routes

    private fun updateList() {
        // A coroutine or a posted call can finish after the fragment has lost its context or view,
        // so the update is skipped then.
        if (context == null || view == null) return

        val filtered = helper.filteredEvents

        // Only the empty message changes here; the adapter still receives the list, even when it
        // is empty.
        if (filtered.isEmpty()) {
            if (helper.hasActiveFilter)
                binding.emptyText.setText(R.string.empty_filtered_trips)
            else
                binding.emptyText.setText(R.string.empty_all_trips)
        }

        mTripsAdapter.setEvents(filtered)
    }

    private fun openSettings(){
        DialogChartEvents.newInstance().show(childFragmentManager, DialogChartEvents::class.java.canonicalName)
    }

    /**
     * Handles filter changes: updates indicator and refreshes list.
     */
    override fun onFilterChanged(selected: TripFilter) {
        // The filter is applied first so that hasActiveFilter and filteredEvents below reflect the
        // new choice.
        helper.setFilter(selected)
        // Update indicator dot visibility
        binding.dotButtonLeft.setDotVisible(helper.hasActiveFilter)

        // Update the trips list
        BilletUtils.runOnMainThread { updateList() }
    }

    override fun onShowEvent(id: Long) {
        mListener.showEvent(id)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context is checked before the parent fragment, so an activity that
        // implements the interface wins over a parent that does too.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException("${FragmentTrips::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
        }

        MapsInitializer.initialize(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarListBinding.inflate(inflater)
        val title = this.getString(R.string.nav_trips)
        HeaderBinder(binding, title) { mListener.showAddForm(true) }

        binding.swipeRefresh.setColorSchemeColors(com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().textColor, com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().accentColor)
        binding.swipeRefresh.setOnRefreshListener { loadEvents() }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mTripsAdapter = EventRecyclerAdapter(layoutInflater, SecureSettings.isFeatureEnabled(requireContext()), this, settings.language, true)
        binding.recyclerView.adapter = mTripsAdapter

        // The stored id is used once and then reset to 0. Zero and negative values mean nothing is
        // preselected.
        if (SecureSettings.getLong(BilletApp.KEY_TRIPS_SELECTED_ID) > 0) {
            selectedIds = mutableSetOf(SecureSettings.getLong(BilletApp.KEY_TRIPS_SELECTED_ID))
            SecureSettings.setLong(BilletApp.KEY_TRIPS_SELECTED_ID, 0)
        }

        binding.dotButtonLeft.setOnClickListener { helper.saveFilter(childFragmentManager) }
        // At first the dot reflects the preselected ids; onFilterChanged later switches it to
        // helper.hasActiveFilter.
        binding.dotButtonLeft.setDotVisible(selectedIds.isNotEmpty())

        if (!com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().isHideTripChart) {
            binding.accentButton.visibility = View.VISIBLE
            binding.accentButton.setOnClickListener { openSettings() }
        }

        // Date sorting can be reversed and sum sorting cannot. Sort changes come back to
        // onSortChanged on this fragment.
        mSorter = SortMenu(this, binding.dotButtonRight, R.drawable.ic_sort_asc, R.drawable.ic_sort_desc)
        mSorter.addReversibleSorter(getString(R.string.sort_date), EventEntry.dateComparator())
        mSorter.addSorter(getString(R.string.sort_sum), EventEntry.amountComparator())
        binding.dotButtonRight.setOnClickListener(mSorter.getClickListener())

        // The helper takes the sorter and the selected ids, so it must be built after both of them
        // and before the delayed load below.
        helper = FragmentTripsHelper(mSorter, selectedIds)

        // Show loading and fetch data
        BilletUtils.postDelayed(100L) {
            // The posted block can run after the fragment has been detached, in which case nothing
            // is loaded.
            if (context == null) return@postDelayed
            if (EventRepository.getAll().size > 0)
                updateList()
            // The spinner is shown by hand because a programmatic load does not go through the
            // refresh listener.
            binding.swipeRefresh.isRefreshing = true
            loadEvents()
        }

        mListener.showFullBanner(null)
        loadRoutes()
        return binding.root
    }

    /**
     * Always reports false for StateCheck.
     */
    override fun isEnabled(): Boolean = false

    override fun onEventClick(event: EventEntry) {
        // The bound that DateUtils.withDayBound returns for the current date limits the grouped
        // events to those at or after it.
        val start = DateUtils.withDayBound(Date(), true)

        // A grouped open-tap entry opens a list of the matching event ids: status OPEN, action
        // TAP, and a sort date not before that bound. Other entries open their details with the
        // flag set to true.
        if (event.isOpenTapGroup) {
            val ids = EventRepository.getAll().filter {
                it.status == EventEntry.EventStatus.OPEN && it.action == EventEntry.EventAction.TAP &&
                        it.sortDate.time >= start.time
            }.map { it.id }
            EventListDialog.newInstance(ids, true)
                    .show(childFragmentManager, EventListDialog::class.java.canonicalName)
        } else DialogEventDetails.show(childFragmentManager, event.id, true)
    }

    /**
     * Selecting an event from the list dialog takes the same route as showing it directly.
     */
    override fun onEventIdSelected(eventId: Long) = onShowEvent(eventId)

    override fun onSortChanged(item: Comparator<EventEntry>, menuPosition: Int, reverse: Boolean) {
        // The dot marks a sort other than the default. For example, position 0 reversed gives true
        // and shows the dot, while position 0 not reversed hides it.
        binding.dotButtonRight.setDotVisible(menuPosition != 0 || reverse)
        updateList()
    }

    override fun onEventAction(eventId: Long, isMerchant: Boolean) {
        // Unlike onEventClick, this passes the caller's isMerchant value through instead of true.
        DialogEventDetails.show(childFragmentManager, eventId, isMerchant)
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads its state from settings and injected
         * repositories.
         */
        fun newInstance() = FragmentTrips()
    }
}
