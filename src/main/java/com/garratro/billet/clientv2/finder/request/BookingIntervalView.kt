/*
 * Edits the time settings of a ServiceFindRequest: a start time, an end time and a wait length
 * picked on a seek bar. The constructor fills the controls from the request, and the two submit
 * buttons copy the values back into the same request object before handing it to the listener.
 * Shortcut links set the two times relative to the current moment, and tapping a time field opens
 * a picker that writes straight back into that field. Half a second after construction, a tooltip
 * is shown once unless BalloonHelp already holds this class's "help" key, which is saved when the
 * tooltip is dismissed.
 */
package com.garratro.billet.clientv2.finder.request

import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TimePicker
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TimeSettingsBinding
import com.garratro.billet.commonlib.control.CommonTimeField
import com.garratro.billet.commonlib.data.dto.BalloonHelp
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.hint.HelpTooltip
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.NonNullPair
import app.selection.ViewProvider
import java.util.Calendar
import java.util.Date

class BookingIntervalView(
    private val binding: TimeSettingsBinding,
    private val listener: Listener,
    private val request: ServiceFindRequest
) :
    ViewProvider {

    // Each seek bar step stands for five minutes, starting at five.
    private val seekBarListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        // Converts a step to minutes for the label, so progress 0 reads 5 and progress 11 reads
        // 60; both submit methods store waitMinutes with the same formula.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            binding.unitText.setText(getContext().getString(R.string.minutes_num, progress * 5 + 5))
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    private val timeClickListener = View.OnClickListener { view ->
        onPickTimeClick(view)
    }

    init {
        binding.endButton.setOnClickListener { onSubmitIntervalClick(it) }
        binding.startButton.setOnClickListener { onSubmitNowClick(it) }
        binding.endContainer.background =
            DrawableUtils.createStrokedDrawable(binding.root.context)
        val drawable = BilletUtils.getDrawableCompat(getContext(), R.drawable.hint_thumb)
        drawable!!.setTint(AppSettings.getInstance().accentColor)
        binding.seekBar.thumb = drawable
        // Twelve steps, 0 to 11, give waits from 5 to 60 minutes in 5-minute steps.
        binding.seekBar.max = 11
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)

        // Inverts the label formula with integer division and clamps the result to 0..11; for
        // example 32 minutes gives 32/5-1 = 5 (30 min), 0 gives -1 and clamps to 0, and 100 gives
        // 19 and clamps to 11.
        val progress = when {
            request.waitMinutes / 5 - 1 < 0 -> 0
            request.waitMinutes / 5 - 1 <= 11 -> request.waitMinutes / 5 - 1
            else -> 11
        }
        binding.seekBar.progress = progress
        // The listener is called by hand so the label is filled even when the progress stays at
        // its default 0, since an unchanged value does not notify the listener.
        seekBarListener.onProgressChanged(binding.seekBar, progress, false)

        // endTimeField holds the booking start and startTimeField the booking end; both submit
        // methods and setRangeFromNow keep this same mapping.
        binding.endTimeField.setDateValue(request.dateBookStart)
        binding.endTimeField.setOnClickListener(timeClickListener)

        binding.startTimeField.setDateValue(request.dateBookEnd)
        binding.startTimeField.setOnClickListener(timeClickListener)

        BilletUtils.underlineText(binding.titleText)
        BilletUtils.underlineText(binding.hintText)
        BilletUtils.underlineText(binding.valueText)
        binding.titleText.setOnClickListener { onShortRangeClick(it) }
        binding.hintText.setOnClickListener { onOneHourClick(it) }
        binding.valueText.setOnClickListener { onTwoHoursClick(it) }

        // The delay lets the view be attached first, because showHelpBalloon returns early while
        // the root has no parent.
        BilletUtils.postDelayed(DELAY) { showHelpIfRequested() }
    }

    private fun onSubmitIntervalClick(view: View) {
        submitInterval()
    }

    private fun onSubmitNowClick(view: View) {
        submitNow()
    }

    private fun onShortRangeClick(view: View) {
        setRangeFromNow(0, HALF_HOUR)
    }

    private fun onOneHourClick(view: View) {
        setRangeFromNow(1, 0)
    }

    private fun onTwoHoursClick(view: View) {
        setRangeFromNow(2, 0)
    }

    private fun showHelpIfRequested() {
        if (BalloonHelp.isAbsent(BookingIntervalView::class.simpleName!!, "help")) showHelpBalloon()
    }

    private fun submitNow() {
        val now = Date()
        // Unlike submitInterval, this path stores both dates without null or order checks and then
        // calls onBookNow.
        request.dateBookStart = binding.endTimeField.applyValueToDate(now)
        request.dateBookEnd = binding.startTimeField.applyValueToDate(now)
        request.waitMinutes = binding.seekBar.progress * 5 + 5
        listener.onBookNow(request)
    }

    private fun submitInterval() {
        val now = Date()
        // Both field values are applied to the same current Date. Missing start is reported before
        // missing end, and a failed check leaves the request untouched.
        val start: Date? = binding.endTimeField.applyValueToDate(now)
        val end: Date? = binding.startTimeField.applyValueToDate(now)

        if (start == null) {
            listener.showMessage("`Укажите начало интервала мойки")
            return
        }
        if (end == null) {
            listener.showMessage("Укажите окончание интервала мойки")
            return
        }
        // Equal start and end times pass this check; only a start strictly after the end is
        // rejected.
        if (start.time > end.time) {
            listener.showMessage("Время начала интервала должно быть меньше времени окончания")
            return
        }
        request.dateBookStart = start
        request.dateBookEnd = end

        request.waitMinutes = binding.seekBar.progress * 5 + 5
        listener.onBookInterval(request)
    }

    /**
     * Moves the start to now plus the given offset and puts the end 30 minutes later; for example,
     * at 14:10, setRangeFromNow(1, 0) gives 15:10 to 15:40.
     */
    private fun setRangeFromNow(hours: Int, minutes: Int) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR_OF_DAY, hours)
        calendar.add(Calendar.MINUTE, minutes)

        binding.endTimeField.setDateValue(calendar.time)
        calendar.add(Calendar.MINUTE, HALF_HOUR)
        binding.startTimeField.setDateValue(calendar.time)
    }

    private fun onPickTimeClick(view: View) {
        val listener = TimePickerDialog.OnTimeSetListener { timePicker, hour, minute ->
            this.onTimeSet(view, timePicker, hour, minute)
        }
        // The picker opens on the field's current value, or on 18:00 when the field is empty, and
        // uses a 24-hour clock.
        val timeRaw = (view as CommonTimeField).value
        TimePickerDialog(
            getContext(),
            listener,
            timeRaw?.first ?: 18,
            timeRaw?.second ?: 0,
            true
        ).show()
    }

    /**
     * Writes the chosen hour and minute back into the same field that opened the picker.
     */
    private fun onTimeSet(
        view: View,
        timePicker: TimePicker,
        hour: Int,
        minute: Int
    ) {
        (view as CommonTimeField).value = NonNullPair.of(hour, minute)
    }

    private fun showHelpBalloon() {
        // Skips the tooltip when the view has been detached or not yet attached by the time the
        // delayed call runs.
        if (binding.root.getParent() == null) {
            return
        }
        // Anchors below the start-time field; its dismiss listener saves the key that
        // showHelpIfRequested checks, so it is not shown again.
        val tooltip = HelpTooltip.Builder(getContext()).anchorView(binding.endTimeField)
            .text(
                "Нажмите на значок часов чтобы выбрать время"
            )
            .backgroundColor(AppSettings.getInstance().accentColor)
            .arrowColor(AppSettings.getInstance().accentColor)
            .textColor(Color.WHITE)
            .gravity(Gravity.BOTTOM)
            .margin(BilletUtils.dpToPxInt(getContext(), 8))
            .animated(true)
            .transparentOverlay(true)
            .onDismissListener { tooltip -> markHelpShown(tooltip) }
            .build()
        tooltip.show()

    }

    override fun getView(): View {
        return binding.root
    }

    private fun markHelpShown(tooltip: HelpTooltip) {
        BalloonHelp.saveIfAbsent(BookingIntervalView::class.simpleName!!, "help")
    }

    /**
     * Both this class's own code and the TimePickerDialog take their context from the start
     * button.
     */
    fun getContext(): Context {
        return binding.startButton.context
    }

    interface Listener {
        fun showMessage(message: String)
        fun onBookNow(request: ServiceFindRequest)

        fun onBookInterval(request: ServiceFindRequest)
    }

    companion object {
        /**
         * Milliseconds to wait before trying to show the help tooltip.
         */
        private const val DELAY = 500L
        private const val HALF_HOUR = 30


        fun create(
            inflater: LayoutInflater,
            listener: Listener,
            request: ServiceFindRequest
        ): ViewProvider {
            return BookingIntervalView(
                TimeSettingsBinding.inflate(inflater), listener, request
            )
        }
    }
}
