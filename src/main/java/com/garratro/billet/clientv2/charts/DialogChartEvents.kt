package com.garratro.billet.clientv2.charts

import android.app.DatePickerDialog
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.util.Predicate
import androidx.fragment.app.DialogFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DateRangeChartBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.charts_new.ChartAxis
import com.garratro.billet.commonlib.charts_new.ChartData
import com.garratro.billet.commonlib.charts_new.ChartType
import com.garratro.billet.commonlib.charts_new.ChartElements
import com.garratro.billet.commonlib.charts_new.ColorFactory
import com.garratro.billet.commonlib.control.CommonDateField
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.EventEntryEntityInfo
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import app.data.UserPreferences
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.stream.Collectors
import javax.inject.Inject

@AndroidEntryPoint
class DialogChartEvents : DialogFragment(), ChartElements.ChartElementListener {

    private lateinit var binding: DateRangeChartBinding

    @Inject
    lateinit var settings: UserPreferences

    private lateinit var colorFactory: ColorFactory

    private lateinit var dateFormat: SimpleDateFormat

    override fun onChartElementClick(element: ChartAxis) {
        //ignore
    }


    private val openDatePickerListener = View.OnClickListener { v: View ->
        this.onFieldClicked(v)
    }


    private fun buildCardChart(): ChartData {
        // Only events with a non-empty tag name reach the card chart, so the "not card" fallback
        // does not apply here.
        val cardEvents = queryEvents { it.idTagName?.isNotEmpty() == true }
        val cardKeys = collectCardNames(cardEvents)

        val chartData = ChartData(cardKeys, colorFactory)
        // Filler days are added before the real events, and both use the same day key.
        fillEmptyDays(chartData, cardKeys)

        for (event in cardEvents) {
            chartData.addValue(
                toDayKey(event.sortDate),
                formatDayLabel(event.sortDate),
                cardLabel(event),
                event.amount,
                1
            )
        }

        return chartData
    }

    // Month is zero-based here; the key only has to be unique and ordered per day
    private fun toDayKey(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        // Month is zero-based, so 18 Nov 2024 gives 2024*10000 + 10*100 + 18 = 20241018. Every
        // event or filler on the same calendar day gets the same key.
        return year * 10_000 + month * 100 + day
    }

    private fun formatDayLabel(date: Date): String {
        return dateFormat.format(date) // например "18.11"
    }

    private fun cardLabel(event: EventEntry): String =
        if (event.idTagName.isNullOrEmpty()) "not card" else event.idTagName!!

    private fun collectCardNames(events: List<EventEntry>): Set<String> =
        events.mapTo(HashSet()) { cardLabel(it) }

    private fun buildTagChart(): ChartData {
        // Only events with a non-blank fare name for the configured key are charted here, so the
        // "other" label does not apply.
        val settingEvents = queryEvents { !it.getFareName(settings.language).isNullOrBlank() }
        val tagKeys = collectTagNames(settingEvents)

        val chartData = ChartData(tagKeys, colorFactory)
        fillEmptyDays(chartData, tagKeys)

        settingEvents.forEach { event ->
            chartData.addValue(
                toDayKey(event.sortDate),
                formatDayLabel(event.sortDate),
                tagLabel(event),
                event.amount,
                1
            )
        }

        return chartData
    }

    private fun tagLabel(event: EventEntry): String {
        val name = event.getFareName(settings.language)
        return if (name.isNullOrBlank()) getString(R.string.lc_chart_other_tag) else name
    }

    private fun collectTagNames(events: List<EventEntry>): Set<String> =
        events.mapTo(HashSet()) { tagLabel(it) }

    private fun buildTypeChart(): ChartData {
        val typeEvents = queryEvents(null)
        val typeKeys = collectTypeLabels(typeEvents)

        val chartData = ChartData(typeKeys, colorFactory)
        fillEmptyDays(chartData, typeKeys)

        typeEvents.forEach { event ->
            chartData.addValue(
                toDayKey(event.sortDate),
                formatDayLabel(event.sortDate),
                typeLabel(event),
                event.amount,
                1
            )
        }

        return chartData
    }

    private fun typeLabel(event: EventEntry): String = getString(event.actionNameRes)

    private fun collectTypeLabels(events: List<EventEntry>): Set<String> =
        events.mapTo(HashSet()) { typeLabel(it) }


    private fun queryEvents(filter: Predicate<EventEntry>?): List<EventEntry> {
        // The upper bound comes from the end field and the lower bound from the start field, each
        // widened to the day bound.
        val dateMax = DateUtils.withDayBound(binding.endDateField.requireValue(), true)
        val dateMin = DateUtils.withDayBound(binding.startDateField.requireValue(), false)


        val box = BilletApp.getBoxStore()
            .boxFor(EventEntry::class.java)
            .query()
        return box
            .less(EventEntryEntityInfo.sortDateProperty, dateMax)
            .greater(EventEntryEntityInfo.sortDateProperty, dateMin)
            .build()
            .find()
            .stream()
            .filter { e -> filter?.test(e) ?: true }
            .collect(Collectors.toList())
    }

    private fun onFieldClicked(view: View) {
        // Only date fields open the picker, and the cast in onDatePicked depends on this check.
        if (view !is CommonDateField) {
            return
        }
        val listener = DatePickerDialog.OnDateSetListener { picker, year, month, dayOfMonth ->
            onDatePicked(view, picker, year, month, dayOfMonth)
        }
        // No picker is shown when the fragment is not attached to an activity.
        activity?.let { BilletUtils.showDatePicker(it, view.value, listener) }
    }

    private fun onDatePicked(
        w: View,
        picker: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // Only the date fields are replaced, so the current time of day stays on the new date.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        val newDate = calendar.time
        val field = w as CommonDateField
        // The comparison is by day only, so picking the same day again neither stores a value nor
        // refreshes.
        val hasChanges = DateUtils.comparePeriods(
            newDate,
            field.requireValue(),
            DateUtils.Period.DAY
        ) != 0
        if (hasChanges) {
            field.setValue(calendar.time)
            BilletUtils.runOnMainThread {
                onDateChangedRefresh()
            }
        }
    }


    private fun onDateChangedRefresh() {
        refreshCharts()
    }


    private fun onActionClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132017532)
        colorFactory = ColorFactory()
        val settings = SecureSettings
            .getString("locale")
        // The day labels use the locale tag stored under "locale".
        dateFormat = SimpleDateFormat("dd.MM", Locale.forLanguageTag(settings))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DateRangeChartBinding.inflate(inflater)
        binding.startDateField.setButtonColor(AppSettings.getInstance().textColor)
        binding.startDateField.value = Date()
        binding.startDateField.setOnClickListener(this.openDatePickerListener)

        binding.endDateField.setButtonColor(AppSettings.getInstance().textColor)
        // 60 days back
        val endTime = binding.startDateField.requireValue().time - 5_184_000_000L
        binding.endDateField.value = Date(endTime)
        binding.endDateField.setOnClickListener(this.openDatePickerListener)

        binding.iconButton.setOnClickListener { view: View ->
            this.onActionClicked(view)
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chartThree.setChartType(ChartType.BAR)
        binding.chartOne.setChartType(ChartType.BAR)
        binding.chartTwo.setChartType(ChartType.LINE)
        // The first fill of the charts is posted 300 ms after the view is created.
        BilletUtils.postDelayedOnMain({ refreshLater() }, 300L)

    }

    private fun refreshLater() {
        refreshCharts()
    }

    private fun refreshCharts() {
        // This skips the rebuild when the fragment has no context, because the chart builders call
        // getString.
        if (context == null) {
            return
        }
        binding.chartThree.setData(buildTypeChart(), this)
        binding.chartOne.setData(buildCardChart(), this)
        binding.chartTwo.setData(buildTagChart(), this)
    }

    private fun fillEmptyDays(chartData: ChartData, labels: Set<String>) {
        val days = LinkedHashSet<Date>()
        var max = DateUtils.withDayBound(binding.endDateField.requireValue(), true)
        var min = DateUtils.withDayBound(binding.startDateField.requireValue(), false)
        var current = max
        // This walks one 86,400,000 ms step at a time from the end field's day bound up to the
        // start field's day bound. If the end field is not earlier than the start field, no filler
        // days are added.
        while (current.time < min.time) {
            days.add(current)
            current = Date(current.time + 1000 * 60 * 60 * 24)
        }
        days.forEach { day ->
            labels.forEach { label ->
                chartData.addValue(toDayKey(day), formatDayLabel(day), label, 0.0, 0)

            }

        }
    }

    companion object {
        private const val DEFAULT_RANGE_DAYS = 61L

        fun newInstance(): DialogChartEvents {
            return DialogChartEvents()
        }

    }
}
