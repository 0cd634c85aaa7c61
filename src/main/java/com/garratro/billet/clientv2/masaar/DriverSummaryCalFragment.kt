/*
 * Shows one month of a driver's shifts as a seven-column calendar grid that starts on Monday.
 * loadShifts fetches the summaries for the month that contains currentDate and stores them in
 * shifts, then renderCalendar builds 42 cell dates for DateGridAdapter. The adapter picks a holder
 * type per cell by checking shifts, and each holder styles its cell, with a thicker border on
 * today. Tapping a day that has shifts saves the date and its shifts in selectedDate and
 * selectedDayShifts before the dialog is shown, and onSummaryDialogClosed later reads them back.
 * onAttach must set mListener before onCreateView hands it to HeaderView.
 */
package com.garratro.billet.clientv2.masaar

import android.content.Context
import android.graphics.Color
import android.icu.text.DateFormatSymbols
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.data.AppSettings
import app.shift.DriverShiftsContainer
import app.shift.DriverSummaryRepo
import app.shift.ShiftProject
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ButtonFrameBinding
import com.garratro.billet.clientv2.databinding.ButtonTextBinding
import com.garratro.billet.clientv2.databinding.ButtonTextBinding3
import com.garratro.billet.clientv2.databinding.SwipeGridBinding
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.getColor
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DriverSummaryCalFragment : DriverSummaryCalHiltFragment(), DialogDriverSummaryDay.DialogDriverSummaryDayListener {

    companion object {
        fun createFragment(): DriverSummaryCalFragment {
            return DriverSummaryCalFragment()
        }
    }

    /**
     * Assigned in onCreateView; loadShifts, renderCalendar and the adapter all read it, so they
     * may only run once the view exists.
     */
    private lateinit var binding: SwipeGridBinding
    private lateinit var mListener: ListenerFragmentMain
    /**
     * Any day inside the month on screen; shiftMonth moves it, and loadShifts and renderCalendar
     * derive the month range from it.
     */
    private var currentDate: Date = Date()
    /**
     * Stays null until the first successful load and is replaced only on success, so an error
     * leaves the previous payload in place.
     */
    private var shifts: DriverShiftsContainer? = null
    /**
     * Written by openDayDialog and read when the dialog calls onSummaryDialogClosed.
     */
    private var selectedDate: Date? = null
    private var selectedDayShifts: DriverShiftsContainer.DayShifts? = null

    @Inject
    lateinit var repoSummary: DriverSummaryRepo
    @Inject
    lateinit var config: AppSettings

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first, then the parent fragment; if neither implements
        // ListenerFragmentMain, attaching fails with an exception.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> {
                throw RuntimeException("${DriverSummaryCalFragment::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation.")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwipeGridBinding.inflate(inflater)
        val header = getString(R.string.calendar_title)
        HeaderView(binding.includedLayout, header, mListener)

        binding.refreshLayout.setOnRefreshListener {
            loadShifts()
        }

        binding.buttonSecondary.setOnClickListener {
            shiftMonth(-1)
        }

        binding.buttonPrimary.setOnClickListener {
            shiftMonth(+1)
        }

        // The field only shows the month title that renderCalendar writes.
        binding.searchInput.readonly = true

        // shortWeekdays is indexed by the Calendar constants (SUNDAY is 1, SATURDAY is 7), so each
        // label gets its locale name, with Monday first and Sunday last to match the grid.
        val weekdays = DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays
        binding.labelOne.text = weekdays[Calendar.MONDAY]
        binding.labelTwo.text = weekdays[Calendar.TUESDAY]
        binding.labelThree.text = weekdays[Calendar.WEDNESDAY]
        binding.labelFour.text = weekdays[Calendar.THURSDAY]
        binding.labelFive.text = weekdays[Calendar.FRIDAY]
        binding.labelSix.text = weekdays[Calendar.SATURDAY]
        binding.titleView.text = weekdays[Calendar.SUNDAY]
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first load happens here, after the view and binding exist.
        loadShifts()
    }

    private fun loadShifts() {
        // A swipe has already turned the spinner on, but a first load or a month change has not,
        // so it is switched on here.
        if (!binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = true
        }
        val range = DateUtils.getCurrentRange(DateUtils.Period.MONTH, currentDate)
        // The view lifecycle scope cancels the request if the view is destroyed, so the binding is
        // not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            // The month buttons stay disabled while the request runs, so currentDate cannot change
            // before the result is rendered.
            binding.buttonPrimary.isEnabled = false
            binding.buttonSecondary.isEnabled = false
            val result = repoSummary.getDriverSummaries(range.first, range.second)
            when (result) {
                // A null result shows nothing and only resets the spinner and the buttons below.
                null -> Unit
                is NetworkResult.ErrorResult -> {
                    val error = result.localize(requireContext())
                    mListener.showError(error)
                }
                is NetworkResult.SuccessResult -> {
                    shifts = result.payload
                    renderCalendar()
                }
            }
            // Runs after every branch, so the spinner and the buttons always recover.
            binding.refreshLayout.isRefreshing = false
            binding.buttonPrimary.isEnabled = true
            binding.buttonSecondary.isEnabled = true
        }
    }

    private fun shiftMonth(displacement: Int) {
        val currentCalendar = Calendar.getInstance()
        currentCalendar.time = currentDate
        // Calendar clamps the day to the target month, so a day 31 moved one month forward lands
        // on the last day of February.
        currentCalendar.add(Calendar.MONTH, displacement)
        currentDate = currentCalendar.time
        loadShifts()
    }

    private fun renderCalendar() {
        // LLLL gives the stand-alone month name, followed by a comma and the four-digit year.
        val sdf = SimpleDateFormat("LLLL, yyyy", Locale.getDefault())
        val dateText = sdf.format(currentDate)
        binding.searchInput.text = dateText
        val range = DateUtils.getCurrentRange(
            DateUtils.Period.MONTH,
            currentDate
        )
        val dateList = ArrayList<Date>()
        val currentCalendar = Calendar.getInstance()
        currentCalendar.time = range.first
        // Step back to the Monday that opens the first grid row
        var i = if (currentCalendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
            6
        } else {
            currentCalendar[Calendar.DAY_OF_WEEK] - 2
        }
        currentCalendar.add(Calendar.DATE, -i)
        // Six full weeks of cells
        while (dateList.size < 42) {
            dateList.add(currentCalendar.time)
            currentCalendar.add(Calendar.DATE, 1)
        }
        // A new adapter is created on each render, so the view types are recomputed against the
        // new currentDate and shifts.
        val adapter = DateGridAdapter(dateList)
        binding.gridView.adapter = adapter
    }

    private inner class DateGridAdapter(dates: List<Date>) :
        ArrayAdapter<Date>(requireContext(), R.layout.item_fare, dates) {
        override fun getViewTypeCount(): Int {
            // Three types match the values 0 to 2 from getItemViewType; the list view uses this
            // count to hand back only a recycled view of the same type.
            return 3
        }

        // 0: outside the shown month, 1: day without shifts, 2: day with shifts
        override fun getItemViewType(position: Int): Int {
            val date = getItem(position) ?: return 0
            val actualPeriodDiff = DateUtils.comparePeriods(
                date,
                currentDate,
                DateUtils.Period.MONTH
            )
            // A nonzero result from comparePeriods means the cell lies in a neighbouring month.
            if (actualPeriodDiff != 0) {
                return 0
            }
            // Each cell scans every day in shifts. A null container gives null, which falls
            // through to type 1.
            val isDayShiftExists = shifts?.getDays()?.any { item ->
                DateUtils.comparePeriods(item.date, date, DateUtils.Period.DAY) == 0
            }
            return if (isDayShiftExists == true) {
                2
            } else {
                1
            }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: DateHolder
            if (convertView == null) {
                // The type is only read when a new view is inflated; a recycled convertView
                // already carries a holder of the matching type in its tag.
                val type = getItemViewType(position)
                holder = when (type) {
                    // Type 1 (a day of the month without shifts) uses the frame layout, and type 0
                    // (outside the month) uses ButtonTextBinding3.
                    1 -> SingleShiftDayHolder(
                        ButtonFrameBinding.inflate(
                            layoutInflater,
                            binding.gridView,
                            false
                        )
                    )
                    2 -> DayShiftsHolder(
                        ButtonTextBinding.inflate(
                            layoutInflater,
                            binding.gridView,
                            false
                        )
                    )
                    else -> EmptyDayHolder(
                        ButtonTextBinding3.inflate(
                            layoutInflater,
                            binding.gridView,
                            false
                        )
                    )
                }
                view = holder.binding.root
                // The holder is stored on the view so a recycled view can be rebound without
                // inflating again.
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as DateHolder
            }
            getItem(position)?.let { date ->
                holder.bind(date)
            }
            return view
        }
    }

    /**
     * Base class for the grid cell holders. bind gives today a 4dp border and every other day 1dp
     * through the subclasses' style methods.
     */
    private abstract class DateHolder(open val binding: ViewBinding) {
        abstract fun setUnselectedStyle()
        abstract fun setSelectedStyle()

        protected fun formatDayNumber(date: Date): String {
            val calendar = Calendar.getInstance()
            calendar.time = date
            return calendar[Calendar.DAY_OF_MONTH].toString()
        }

        /**
         * Subclasses must call this so the border width is reset on each bind, since views are
         * recycled.
         */
        @CallSuper
        open fun bind(date: Date) {
            if (DateUtils.comparePeriods(
                    Date(),
                    date,
                    DateUtils.Period.DAY
                ) == 0
            ) {
                setSelectedStyle()
            } else {
                setUnselectedStyle()
            }
        }
    }

    private class EmptyDayHolder(override val binding: ButtonTextBinding3) :
        DateHolder(binding) {

        override fun bind(date: Date) {
            super.bind(date)
            binding.labelText.text = formatDayNumber(date)
            // A transparent ripple gives no touch feedback on cells outside the month.
            binding.buttonLayout.setRippleColor(Color.TRANSPARENT)
        }

        override fun setUnselectedStyle() {
            binding.buttonLayout.setBorderWidthDp(1f)
        }

        override fun setSelectedStyle() {
            binding.buttonLayout.setBorderWidthDp(4f)
        }
    }

    private inner class SingleShiftDayHolder(override val binding: ButtonFrameBinding) :
        DateHolder(binding) {

        override fun bind(date: Date) {
            super.bind(date)
            binding.label.text = formatDayNumber(date)
            binding.buttonFrame.setRippleColor(Color.TRANSPARENT)
        }

        override fun setUnselectedStyle() {
            binding.buttonFrame.setBorderWidthDp(1f)
        }

        override fun setSelectedStyle() {
            binding.buttonFrame.setBorderWidthDp(4f)
        }
    }

    private inner class DayShiftsHolder(override val binding: ButtonTextBinding) : DateHolder(binding) {
        override fun bind(date: Date) {
            super.bind(date)
            // If no day entry matches the date, the method returns before any text is set.
            val dayShifts = shifts?.getDays()?.firstOrNull { dayShifts ->
                DateUtils.comparePeriods(dayShifts.date, date, DateUtils.Period.DAY) == 0
            } ?: return
            binding.setPageIndex(FragmentDriverSummary.getDateColor(requireContext(), date))
            binding.titleText.text = formatDayNumber(date)
            // Takes the primary project of each shift and skips shifts that have none. The result
            // is mutable because retainAll below may shrink it.
            val projects = dayShifts.getShifts().mapNotNull { shift -> shift.projects.getPrimary() }.toMutableList()
            if (projects.isEmpty()) {
                return
            }
            // A set drops repeated colours, so two projects of one status and one of another
            // average as two colours, not three.
            val colorsSet = mutableSetOf<Int>()
            val statuses = mutableSetOf<ShiftProject.Status2>()
            for (proj in projects) {
                colorsSet.add(
                    FragmentDriverSummary.withDateAlpha(
                        getColor(requireContext(), proj.getStatusStringRes()),
                        date
                    )
                )
                statuses.add(proj.status)
            }
            binding.backButton.setBackgroundColor(ImageUtils.averageColor(colorsSet.toList()))

            // Only unavailable projects: show just the first one
            if (statuses.size == 1 && statuses.first() == ShiftProject.Status2.NOT_AVAILABLE) {
                projects.retainAll(listOf(projects[0]))
            }

            binding.subtitleText.text = FragmentDriverSummary.getStatusText(projects[0])
            binding.subtitleText.setBackgroundColor(
                FragmentDriverSummary.withDateAlpha(
                    getColor(
                        requireContext(),
                        projects[0].getStatusStringRes()
                    ), date
                )
            )
            // On today's date the text takes the project's status colour; on other days it takes
            // the date colour.
            if (DateUtils.comparePeriods(projects[0].date, Date(), DateUtils.Period.DAY) == 0) {
                binding.subtitleText.setTextColor(FragmentDriverSummary.getStatusColor(requireContext(), projects[0]))
            } else {
                binding.subtitleText.setTextColor(FragmentDriverSummary.getDateColor(requireContext(), projects[0].date))
            }
            // With two or more projects, the subtitle shrinks to one line and the footer shows the
            // second project. Projects after the second are not shown.
            if (projects.size > 1) {
                if (DateUtils.comparePeriods(projects[0].date, Date(), DateUtils.Period.DAY) == 0) {
                    binding.footerText.setTextColor(FragmentDriverSummary.getStatusColor(requireContext(), projects[1]))
                } else {
                    binding.footerText.setTextColor(FragmentDriverSummary.getDateColor(requireContext(), projects[0].date))
                }
                binding.footerText.text = FragmentDriverSummary.getStatusText(projects[1])
                binding.footerText.setBackgroundColor(
                    FragmentDriverSummary.withDateAlpha(
                        getColor(requireContext(), projects[1].getStatusStringRes()),
                        date
                    )
                )
                binding.subtitleText.setLines(1)
                binding.divider.visibility = View.VISIBLE
            } else {
                // The footer is cleared so a recycled cell does not keep a second project from
                // another day.
                binding.footerText.text = null
                binding.footerText.setBackgroundColor(Color.TRANSPARENT)
                binding.subtitleText.setLines(2)
                binding.divider.visibility = View.INVISIBLE
            }
            // The listener is only attached once the day has at least one project, because of the
            // early returns above.
            binding.backButton.setOnClickListener {
                openDayDialog(date, dayShifts)
            }
        }

        override fun setUnselectedStyle() {
            binding.backButton.setBorderWidthDp(1f)
        }

        override fun setSelectedStyle() {
            binding.backButton.setBorderWidthDp(4f)
        }
    }

    private fun openDayDialog(date: Date, dayShifts: DriverShiftsContainer.DayShifts) {
        // The selection is saved before the dialog is shown, because the dialog reads it back
        // through onSummaryDialogClosed.
        selectedDate = date
        selectedDayShifts = dayShifts
        DialogDriverSummaryDay.show(childFragmentManager, false, false)
    }

    /**
     * Fills the dialog with the saved date and day shifts. Whichever of them is still null leaves
     * that part of the dialog unchanged.
     */
    override fun onSummaryDialogClosed(dialog: DialogDriverSummaryDay) {
        selectedDate?.let { date ->
            dialog.inputText = FormatHelper.formatDate(date)
        }
        selectedDayShifts?.let { dayShifts ->
            dialog.showSummaries(listOf(dayShifts))
        }
    }
}
