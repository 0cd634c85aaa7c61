/*
 * A date-picker dialog that shows one month as a Monday-first grid of 42 day cells, lets the user
 * tap a day that falls inside an optional valid period, and reports the choice through a callback.
 * The companion show() packs the code, title, period bounds and initial date into arguments.
 * onCreate reads them back and clamps the selected date into the period. onCreateView builds the
 * header and buttons and posts the first grid fill. refreshCalendar computes the cells for
 * currentMonth and hands them to GridAdapterDates, whose holders share selectedDate and
 * selectedHolder so that a tap can clear the previous highlight.
 */
package com.garratro.billet.commonlib.calendar

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.commonlib.databinding.CalendarDialogBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColorCompat
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class DialogCalendar : HiltDialogCalendarBase() {
    /**
     * The host receives the same code that was passed to show(), so one host can tell several
     * calendar requests apart; it is called only when OK is pressed.
     */
    interface FromDialogCalendar {
        fun onDateSelected(
            code: Int,
            selectedDate: Date,
        )
    }

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Assigned in onAttach from either the host context or the parent fragment, whichever
     * implements the callback.
     */
    private lateinit var mListener: FromDialogCalendar
    private lateinit var binding: CalendarDialogBinding
    private var code: Int = 0

    /**
     * 0L and Long.MAX_VALUE mean no lower or upper bound; a stored end of 0L is treated as absent
     * and leaves MAX_VALUE in place.
     */
    private var validPeriodStart: Long = 0L
    private var validPeriodEnd: Long = Long.MAX_VALUE

    /**
     * The in-range holder last drawn as selected; a tap on another day calls its onUnselected
     * before highlighting the new cell.
     */
    private var selectedHolder: HolderDateAbstract? = null
    private var selectedDate: Date = Date()
    private var currentMonth = Date() // нужно для смены месяцев
    private var title = ""

    /**
     * shift is a number of months and may be negative; the grid is rebuilt from the new month.
     */
    private fun shiftMonth(shift: Int) {
        currentMonth = DateUtils.addPeriods(currentMonth, DateUtils.Period.MONTH, shift)
        refreshCalendar()
    }

    private fun refreshCalendar() {
        // "LLLL" gives the stand-alone month name in the default locale.
        val monthFormat = SimpleDateFormat("LLLL, yyyy", Locale.getDefault())
        binding.textCurrentMonth.text = monthFormat.format(currentMonth)

        val currentRange = DateUtils.getCurrentRange(DateUtils.Period.MONTH, currentMonth)

        val calendar = Calendar.getInstance()
        calendar.time = currentRange.first
        // Weeks start on Monday: step back to the Monday on or before the first day of the month
        val leftShift = if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            6
        } else {
            calendar.get(Calendar.DAY_OF_WEEK) - 2
        }

        // Calendar numbers SUNDAY as 1 and MONDAY as 2, so a month starting on Wednesday (4) steps
        // back 2 days to Monday, and a Sunday start steps back 6.
        calendar.add(Calendar.DAY_OF_MONTH, -leftShift)

        val items = mutableListOf<Date>()

        // Six full weeks of cells
        while (items.size < 42) {
            val date = calendar.time
            items.add(date)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        (binding.grid.adapter as GridAdapterDates).updateItems(items)
    }

    /**
     * Attaching to a host that implements neither path throws at once instead of failing later on
     * OK.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener =
            if (context is FromDialogCalendar) {
                context
            } else if (parentFragment is FromDialogCalendar) {
                parentFragment as FromDialogCalendar
            } else {
                throw RuntimeException(
                    "${DialogCalendar::class.simpleName} can be attached only to " +
                        "${FromDialogCalendar::class.simpleName} implementation.",
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogLight)

        // Without arguments the defaults stay: code 0, today's date, and no period bounds.
        arguments?.let {
            code = it.getInt(ARG_CODE)
            title = it.getString(ARG_TITLE, "")
            validPeriodStart = it.getLong(ARG_VALID_PERIOD_START)
            val end = it.getLong(ARG_VALID_PERIOD_END)
            if (end != 0L) {
                validPeriodEnd = end
            }
            selectedDate = Date(it.getLong(ARG_SELECTED_DATE))
            // Example: with a start of 10 March and a selected date of 1 March, the selection
            // moves to 10 March. The end check runs second, so it wins if both apply.
            if (validPeriodStart > 0 && validPeriodStart > selectedDate.time) {
                selectedDate = DateUtils.withDayBound(Date(validPeriodStart), true)
            }
            if (validPeriodEnd < Long.MAX_VALUE && validPeriodEnd < selectedDate.time) {
                selectedDate = DateUtils.withDayBound(Date(validPeriodEnd), true)
            }
            // The shown month starts at the selected date but is kept as a separate Date instance,
            // so paging months does not move the selection.
            currentMonth = Date(selectedDate.time)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CalendarDialogBinding.inflate(layoutInflater)

        binding.dialogHeader.text = title

        val weekdayFormat = SimpleDateFormat("EEE", Locale.getDefault())
        // Setting DAY_OF_WEEK on a calendar for the current week yields a real date for each
        // weekday, which the "EEE" pattern turns into a localized short name.
        val dummyCalendar = Calendar.getInstance()

        dummyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        binding.textWeeldayMon.text = weekdayFormat.format(dummyCalendar.time)
        dummyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY)
        binding.textWeeldayTue.text = weekdayFormat.format(dummyCalendar.time)
        dummyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY)
        binding.textWeeldayWed.text = weekdayFormat.format(dummyCalendar.time)
        dummyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY)
        binding.textWeeldayThu.text = weekdayFormat.format(dummyCalendar.time)
        dummyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)
        binding.textWeeldayFri.text = weekdayFormat.format(dummyCalendar.time)
        dummyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
        binding.textWeeldaySat.text = weekdayFormat.format(dummyCalendar.time)
        dummyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        binding.textWeeldaySun.text = weekdayFormat.format(dummyCalendar.time)

        binding.btnPrev.setOnClickListener { shiftMonth(-1) }
        binding.btnPrev.setClickDelayMillis(0L)
        binding.btnNext.setOnClickListener { shiftMonth(1) }
        binding.btnNext.setClickDelayMillis(0L)

        binding.btnCancel.setOnClickListener { dismiss() }
        // The dialog is dismissed before the listener is told, and selectedDate is whatever the
        // last tap or the initial argument set.
        binding.btnOk.setOnClickListener {
            dismiss()
            mListener.onDateSelected(code, selectedDate)
        }

        // This writes the selected-date label before the grid exists; the grid's highlight is
        // drawn later by the holders' bind.
        setSelectedDate(selectedDate)
        binding.grid.adapter = GridAdapterDates()

        // The first fill is posted to the main thread, and the context check skips it if the
        // fragment has been detached by the time it runs.
        BilletUtils.runOnMainThread {
            if (context != null) {
                refreshCalendar()
            }
        }

        return binding.root
    }

    private fun setSelectedDate(date: Date) {
        selectedDate = date
        binding.textSelectedDate.text =
            FormatHelper.formatDateForLanguage(selectedDate, settings.language)
    }

    /**
     * One holder lives in each cell view's tag; bind is called again every time the adapter reuses
     * that view for another date.
     */
    private abstract inner class HolderDateAbstract(
        private val textView: TextView,
    ) {
        protected fun formatDay(date: Date): String {
            val calendar = Calendar.getInstance()
            calendar.time = date
            return calendar.get(Calendar.DAY_OF_MONTH).toString()
        }

        open fun getTextView(): TextView {
            return textView
        }

        abstract fun bind(date: Date)

        open fun onSelected() {}

        open fun onUnselected() {}
    }

    private inner class HolderDateInRange(
        private val textView: TextView,
    ) : HolderDateAbstract(textView) {
        override fun bind(date: Date) {
            getTextView().text = formatDay(date)

            // Only the day is compared, so a selected date at any time of that day highlights this
            // cell.
            if (DateUtils.comparePeriods(date, selectedDate, DateUtils.Period.DAY) == 0) {
                onSelected()
            } else {
                onUnselected()
            }

            // The listener is replaced on every bind, so a recycled cell always selects the date
            // it currently shows.
            getTextView().setOnClickListener {
                selectedHolder?.onUnselected()

                setSelectedDate(date)
                onSelected()
            }
        }

        override fun onSelected() {
            getTextView().background =
                DrawableUtils.createStrokedDrawable(
                    requireContext(),
                    strokeColor = config.accentColor,
                    backgroundColor = config.accentColor,
                    cornerRadiusDp = 4,
                )
            getTextView().setTextColor(Color.WHITE)
            selectedHolder = this
        }

        override fun onUnselected() {
            // A cell without a background was never highlighted, so its colours are left alone.
            if (getTextView().background != null) {
                getTextView().setTextColor(requireContext().getColorCompat(R.color.text_primary))
                getTextView().background = null
            }
        }

        override fun getTextView(): TextView {
            return textView
        }
    }

    /**
     * Days outside the shown month or the valid period get no click listener and no highlight.
     */
    private inner class HolderDateDisabled(
        private val textView: TextView,
    ) : HolderDateAbstract(textView) {
        override fun getTextView(): TextView {
            return textView
        }

        override fun bind(date: Date) {
            getTextView().text = formatDay(date)
        }
    }

    /**
     * Cells have two view types, so the grid only hands a recycled view to getView for a position
     * of the same type, which keeps the holder in its tag matching that type.
     */
    private inner class GridAdapterDates : ArrayAdapter<Date>(
        requireContext(),
        android.R.layout.simple_list_item_1,
    ) {
        private val items = mutableListOf<Date>()

        private fun createActiveTextView(): TextView {
            return TextView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    48.dpToPxInt(),
                )
                gravity = Gravity.CENTER
                textSize = 18f
                setTextColor(requireContext().getColorCompat(R.color.text_primary))
            }
        }

        private fun createInactiveTextView(): TextView {
            return TextView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    48.dpToPxInt(),
                )
                gravity = Gravity.CENTER
                textSize = 14f
                setTextColor(requireContext().getColorCompat(R.color.text_secondary))
            }
        }

        fun updateItems(newItems: List<Date>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getCount() = items.size

        override fun getViewTypeCount() = 2

        /**
         * Type 1 needs all three checks; for example, a day of the shown month that is earlier
         * than validPeriodStart is type 0. A position past the list end also falls back to 0.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items.getOrNull(position) ?: return 0

            return if (DateUtils.comparePeriods(item, currentMonth, DateUtils.Period.MONTH) == 0 &&
                item.time >= validPeriodStart &&
                item.time <= validPeriodEnd
            ) {
                1
            } else {
                0
            }
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup,
        ): View {
            val holder: HolderDateAbstract
            val view: View

            // New views create a holder that matches the position's type; reused views keep the
            // holder stored in their tag.
            if (convertView == null) {
                val textView: TextView
                when (getItemViewType(position)) {
                    1 -> {
                        textView = createActiveTextView()
                        holder = HolderDateInRange(textView)
                    }
                    else -> {
                        textView = createInactiveTextView()
                        holder = HolderDateDisabled(textView)
                    }
                }

                view = holder.getTextView()
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as HolderDateAbstract
            }

            // A position outside the list leaves the view as it was.
            items.getOrNull(position)?.let(holder::bind)

            return view
        }
    }

    companion object {
        private const val ARG_CODE = "ARG_CODE"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_VALID_PERIOD_START = "ARG_VALID_PERIOD_START"
        private const val ARG_VALID_PERIOD_END = "ARG_VALID_PERIOD_END"
        private const val ARG_SELECTED_DATE = "ARG_SELECTED_DATE"

        /**
         * A null bound is stored as 0L, meaning none; a null selectedDate falls back to the
         * current time. The start date and the selected date go through DateUtils.withDayBound
         * with true, and the end date with false.
         */
        fun show(
            fm: FragmentManager,
            code: Int,
            title: String?,
            validPeriodStart: Date?,
            validPeriodEnd: Date?,
            selectedDate: Date?,
        ) {
            val dialog =
                DialogCalendar().apply {
                    arguments =
                        Bundle().apply {
                            putInt(ARG_CODE, code)
                            putString(ARG_TITLE, title)
                            putLong(
                                ARG_VALID_PERIOD_START,
                                validPeriodStart?.let { DateUtils.withDayBound(it, true) }?.time ?: 0L,
                            )
                            putLong(
                                ARG_VALID_PERIOD_END,
                                validPeriodEnd?.let { DateUtils.withDayBound(it, false) }?.time ?: 0L,
                            )
                            putLong(
                                ARG_SELECTED_DATE,
                                DateUtils.withDayBound(selectedDate ?: Date(), true).time,
                            )
                        }
                }
            // The class name serves as the fragment tag.
            dialog.show(fm, DialogCalendar::class.java.name)
        }
    }
}
