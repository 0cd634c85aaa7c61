/*
 * Shows a driver's shifts, grouped by day, for a date range picked with two date inputs, fetched
 * from DriverSummaryRepo into a RecyclerView. onCreateView wires the inputs, the swipe refresh and
 * the sort menu. The first load, each date change and each pull-to-refresh all go through
 * loadShifts, which locks the inputs, awaits the repo and, on success, replaces the shared shifts
 * list and calls renderShifts. renderShifts sorts a copy with the sorter's current comparator and
 * hands it to the adapter, so a sort change re-renders without fetching again. The companion
 * helpers turn a day or a shift into display text and colours.
 */
package com.garratro.billet.clientv2.masaar

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ItemTicketStatusBinding
import com.garratro.billet.clientv2.databinding.TicketSearchBinding
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.SortMenu
import com.garratro.billet.commonlib.utils.getColor
import app.data.AppSettings
import app.shift.DriverShiftsContainer
import app.shift.DriverSummaryRepo
import app.shift.ShiftProject
import app.shift.ShiftProject.Status2 as Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.Comparator
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentDriverSummary(): DriverSummaryHiltFragment(), EditTextMasaar.EventListener, SortMenu.OnSortChangedListener<DriverShiftsContainer.DayShifts> {

    @Inject
    lateinit var repoSummary: DriverSummaryRepo
    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: TicketSearchBinding
    /**
     * Set in onAttach and used for the header and for error messages, so onAttach must run before
     * onCreateView.
     */
    private lateinit var listener: ListenerFragmentMain
    private lateinit var adapter: ShiftsAdapter
    private lateinit var sorter: SortMenu<DriverShiftsContainer.DayShifts>

    /**
     * Both bounds are fixed when the fragment is constructed: the range starts at that moment and
     * ends seven DAY periods later.
     */
    private var startDate = Date()
    private var endDate: Date = DateUtils.addPeriods(startDate, DateUtils.Period.DAY, 7)
    /**
     * Keeps the last successful fetch in repo order; renderShifts sorts a copy, so changing the
     * sort never reorders this list.
     */
    private val shifts = mutableListOf<DriverShiftsContainer.DayShifts>()

    /**
     * Looks for the listener on the host activity first, then on the parent fragment, and throws
     * if neither implements it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is ListenerFragmentMain) {
            context
        } else if (parentFragment is ListenerFragmentMain) {
            parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(FragmentDriverSummary::class.simpleName + " can be attached only to " +
                    ListenerFragmentMain::class.simpleName + " implementation.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TicketSearchBinding.inflate(inflater)

        HeaderView(binding.includedInfo, getString(R.string.nav_ticket_statuses), listener)
        binding.logoImage.setColorFilter(config.accentColor)

        // inputDisPatch holds the end date and inputDestination holds the start date;
        // onDateChanged relies on this pairing through the view ids.
        binding.inputDisPatch.setDateValue(endDate)
        binding.inputDisPatch.setEventListener(this)
        binding.inputDestination.setDateValue(startDate)
        binding.inputDestination.setEventListener(this)

        binding.ticketSearchRefresh.setOnRefreshListener{
            loadShifts()
        }
        binding.ticketSearchRefresh.setColorSchemeColors(getColor(requireContext(), R.color.statusText),
            config.primaryColor, config.accentColor)
        binding.footerLayout.setBackgroundColor(config.primaryColor)
        adapter = ShiftsAdapter(layoutInflater)
        binding.recyclerTicketSearch.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerTicketSearch.adapter = adapter

        // Passes this fragment as the OnSortChangedListener, so picking a sort calls
        // onSortChanged.
        sorter = SortMenu(this, binding.dotButton, R.drawable.ic_shifts_group, R.drawable.ic_shifts_group_today)
        // The only sorter, at index 0, compares epoch milliseconds, so days within the same
        // millisecond tie.
        sorter.addSorter("By date") { o1, o2 -> o1.date.time.compareTo(o2.date.time) }
        binding.dotButton.setOnClickListener(sorter.getClickListener())

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The first load runs here because loadShifts needs viewLifecycleOwner and binding, which
        // exist only after onCreateView.
        loadShifts()
    }

    override fun onDateChanged(editText: EditTextMasaar, newDate: Date) {
        // Any input other than inputDestination is treated as the end date, and every change
        // triggers a full reload.
        if (editText.id == binding.inputDestination.id) {
            startDate = newDate
        } else {
            endDate = newDate
        }

        loadShifts()
    }

    /**
     * Runs in the view's lifecycle scope, so the job is cancelled when the view is destroyed.
     */
    private fun loadShifts(): Job = viewLifecycleOwner.lifecycleScope.launch {
        binding.inputDisPatch.isEnabled = false
        binding.inputDestination.isEnabled = false
        // A pull gesture has already turned the spinner on, so it is only switched on when the
        // load starts some other way.
        if (! binding.ticketSearchRefresh.isRefreshing) {
            binding.ticketSearchRefresh.isRefreshing = true
        }
        binding.txtTicketSearchHide.setText(R.string.empty_loading)

        // On a null result the coroutine returns at once and skips the reset steps below, so the
        // inputs stay disabled and the spinner keeps running.
        val result = repoSummary.getDriverSummaries(startDate, endDate) ?: return@launch

        // An error keeps the previous shifts on screen. A result that is neither error nor success
        // changes no data and only resets the controls.
        if (result is NetworkResult.ErrorResult) {
            listener.showError(result.localize(requireContext()))
        } else if (result is NetworkResult.SuccessResult<*>) {
            shifts.clear()
            shifts.addAll((result.payload as DriverShiftsContainer).getDays())
            renderShifts()
        }

        // Runs after both error and success, unlocking the inputs and swapping the loading text
        // for the empty-state text.
        binding.inputDisPatch.isEnabled = true
        binding.inputDestination.isEnabled = true
        binding.ticketSearchRefresh.isRefreshing = false
        binding.txtTicketSearchHide.setText(R.string.empty_ticket_statuses)
    }

    private fun renderShifts() {
        val displayData = shifts.sortedWith(sorter.getCurrentComparator())
        adapter.submitItems(displayData)
        // The empty-state text is shown only when there are no days to display.
        binding.txtTicketSearchHide.visibility = if (displayData.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onFocusChanged(masaar: EditTextMasaar, hasFocus: Boolean) {
        super.onFocusChanged(masaar, hasFocus)
    }

    override fun onSortChanged(
        comparator: Comparator<DriverShiftsContainer.DayShifts>,
        index: Int,
        order: Boolean
    ) {
        // The dot marks a sort other than the default. For example, index 0 with order false hides
        // it, while index 0 with order true shows it.
        binding.dotButton.setDotVisible(index != 0 || order)
        renderShifts()
    }

    /**
     * Supplies the child fragment manager when SortMenu asks for one.
     */
    override fun getMenuFragmentManager(): FragmentManager? = childFragmentManager

    private class ShiftsAdapter(private val inflater: LayoutInflater) : RecyclerView.Adapter<ShiftDayViewHolder>() {

        private val items = mutableListOf<DriverShiftsContainer.DayShifts>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftDayViewHolder {
            return ShiftDayViewHolder(ItemTicketStatusBinding.inflate(inflater, parent, false),
                inflater)
        }

        override fun onBindViewHolder(holder: ShiftDayViewHolder, position: Int) {
            holder.bind(items[position])
        }

        /**
         * Replaces every item and redraws the whole list, with no item-level change animations.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun submitItems(newItems: List<DriverShiftsContainer.DayShifts>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        fun newInstance() = FragmentDriverSummary()

        /**
         * Compares by DAY period: 0 means the date falls on today and gets activeColor, and any
         * other result gets textHighlightColor.
         */
        fun getDateColor(context: Context, date: Date): Int = DateUtils.comparePeriods(date, Date(),
            DateUtils.Period.DAY).let {
            if (it == 0) getColor(context, R.color.activeColor)
            else getColor(context, R.color.textHighlightColor)
        }

        // The fade factor depends on how the date compares to today by day.
        fun withDateAlpha(color: Int, date: Date): Int = DateUtils.comparePeriods(date, Date(),
            DateUtils.Period.DAY).let {
            // A result of -1 gets factor 1.0, the same day (0) gets 0.0, and any other result gets
            // 0.48.
            ImageUtils.desaturate(color,
                when (it) {
                    -1 -> 1.0f
                    0 -> 0.0f
                    else -> 0.48f
                }
            )
        }

        /**
         * ACTIVE and READY show the start time, DRAFT and OTHER show the shift name, and
         * NOT_AVAILABLE shows the status label. Because the when has no else, a new status value
         * will not compile until it is handled here.
         */
        fun getStatusText(shift: ShiftProject): String = when (shift.status) {
            Status.ACTIVE -> shift.getDisplayStartTime()
            Status.READY -> shift.getDisplayStartTime()
            Status.DRAFT -> shift.shiftName
            Status.OTHER -> shift.shiftName
            Status.NOT_AVAILABLE -> shift.status.label
        }

        /**
         * Only NOT_AVAILABLE shifts use expiredText; every other status uses activeColor.
         */
        fun getStatusColor(context: Context, shift: ShiftProject): Int = when (shift.status) {
            Status.NOT_AVAILABLE -> getColor(context, R.color.expiredText)
            else -> getColor(context, R.color.activeColor)
        }
    }
}
