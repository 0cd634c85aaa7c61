/*
 * Collects a new booking request in a dialog: the user picks a service point through child
 * dialogs, ticks at least one of four work switches, and chooses a date and a time through
 * platform pickers. The point callbacks write the point's name and formatted price into the form
 * and keep its id in pointId, which submitRequest later copies into executorId. On submit, failed
 * validation writes an error string to errorLine and stops. Otherwise the date and time are merged
 * into one Date, the buttons switch to a busy state, and the request is passed through
 * BilletUtils.runOnUiThread(800) to sendRequest. sendRequest dismisses the dialog and hands the
 * request to the host resolved in onAttach.
 */
package com.garratro.billet.clientv2.finder.book

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogFooterFormBinding
import com.garratro.billet.clientv2.finder.DialogMapService
import com.garratro.billet.clientv2.finder.ServiceOffersDialog
import com.garratro.billet.clientv2.finder.ServicePoint
import com.garratro.billet.commonlib.control.CommonDateField
import com.garratro.billet.commonlib.control.CommonTimeField
import com.garratro.billet.commonlib.data.dto.ServiceBookRequest
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.NonNullPair
import app.data.AppSettings as AppConfig
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class DialogNewBookRequest : Hilt_DialogNewBookRequest(), DialogMapService.FromDialogMapService,
    ServiceOffersDialog.OffersListener {

    /**
     * Resolved in onAttach from the host; being lateinit, any use before attach throws.
     */
    private lateinit var listener: FromDialogNewBookRequest
    /**
     * Assigned in onCreateView; the point callbacks and picker callbacks all write through it, so
     * they depend on the view already existing.
     */
    private lateinit var binding: DialogFooterFormBinding
    /**
     * Stays 0 until a point is chosen, and is copied unchanged into the request's executorId.
     */
    private var pointId: Long = 0

    @Inject
    lateinit var config: AppConfig

    private val onDateClick = View.OnClickListener { openDatePicker(it) }
    private val onTimeClick = View.OnClickListener { openTimePicker(it) }
    private val onSubmitClick = View.OnClickListener { submitRequest(it) }

    private fun closeDialog(view: View) {
        dismiss()
    }

    private fun openCarSelector(view: View) {
        // Shown on childFragmentManager, which makes this fragment the child dialog's parent
        // fragment.
        val dialog = DialogMapService.newInstance(0L, 0L)
        dialog.show(childFragmentManager, DialogMapService::class.simpleName)
    }

    private fun openPointSelector(view: View) {
        val dialog = ServiceOffersDialog.newInstance(0L)
        dialog.show(childFragmentManager, ServiceOffersDialog::class.simpleName)
    }

    override fun onServicePointDetails(point: ServicePoint) {
        TODO("Not yet implemented")
    }

    /**
     * The position argument is ignored; only the point's name, price and id are used.
     */
    override fun onServicePointSelected(position: Long, point: ServicePoint) {
        binding.lbGroupText.text = point.name
        binding.lbGroup2.text = FormatHelper.formatCurrency(config.getPriceInfo(), point.price)
        pointId = point.id
    }

    /**
     * Does nothing; only onPointAccepted and onServicePointSelected change the chosen point.
     */
    override fun onPointSelected(offer: ServicePoint) {
    }

    override fun onPointMapRequested(offer: ServicePoint) {
    }

    /**
     * The offer accepted in the point selector becomes the request's point.
     */
    override fun onPointAccepted(offer: ServicePoint) = onServicePointSelected(0L, offer)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host Context is tried before the parent fragment; if neither implements the
        // interface, attaching fails at once with a RuntimeException.
        listener = context as? FromDialogNewBookRequest
            ?: parentFragment as? FromDialogNewBookRequest
                    ?: throw RuntimeException(
                DialogNewBookRequest::class.java.simpleName + " can be attached only to " +
                        FromDialogNewBookRequest::class.java.simpleName + " implementation."
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132017531)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the returned root becomes the dialog's content.
        binding = DialogFooterFormBinding.inflate(inflater)

        binding.formLinear2.background = DrawableUtils.createStrokedDrawable(requireContext())
        binding.formForGroup2.background = DrawableUtils.createStrokedDrawable(requireContext())

        // закрыть диалог
        binding.btnOkAccent.setOnClickListener { closeDialog(it) }

        // создание заявки если все ок
        binding.btnOk.setOnClickListener(onSubmitClick)

        binding.btnSwitch.setColorFore(AppSettings.getInstance().textColor)
        binding.btnSwitch.setOnClickListener { openCarSelector(it) }

        binding.btnUndo.setColorFore(AppSettings.getInstance().textColor)
        binding.btnUndo.setOnClickListener { openPointSelector(it) }

        // дата и время
        binding.formViewDate.setOnClickListener(onDateClick)
        binding.formViewTime.setOnClickListener(onTimeClick)

        return binding.root
    }

    /**
     * A new request always starts with id 0 and state 0; the remaining fields come from the form.
     */
    private fun submitRequest(view: View) {
        val request = ServiceBookRequest()
        request.id = 0
        request.state = 0
        request.executorId = pointId
        request.carInterior = binding.groupSwitch3.isChecked
        request.carExterior = binding.groupSwitch2.isChecked
        request.carTrunk = binding.groupSwitch4.isChecked
        request.carEngine = binding.groupSwitch.isChecked

        // At least one of the four switches must be on; otherwise the error text is shown and the
        // buttons stay usable for another try.
        if (!request.carInterior && !request.carExterior &&
            !request.carTrunk && !request.carEngine) {
                binding.errorLine.setText(R.string.empty_wash_modes)
                return
            }

        // Both the date and the time must be set before the request is built.
        if (null == binding.formViewDate.value || null == binding.formViewTime.value) {
            binding.errorLine.setText(R.string.empty_request_time)
            return
        }

        // The date supplies the day and the time pair supplies the hour and minute. For example, a
        // date of 15 March with time (9, 30) gives 15 March 09:30. Seconds and milliseconds keep
        // whatever the date value had.
        val calendar = Calendar.getInstance()
        calendar.time = binding.formViewDate.requireValue()
        val time = binding.formViewTime.requireValue()
        calendar.set(Calendar.HOUR_OF_DAY, time.first)
        calendar.set(Calendar.MINUTE, time.second)
        request.dateBook = calendar.time

        // The close button is disabled and the submit button shows loading, so neither can be used
        // while the send is pending. The dialog is then dismissed, so they are not restored.
        binding.btnOkAccent.isEnabled = false
        binding.btnOk.showLoading()
        BilletUtils.runOnUiThread(800) {
            sendRequest(request)
        }
    }

    private fun sendRequest(request: ServiceBookRequest) {
        // If the fragment has detached before this deferred call runs, context is null and nothing
        // is dismissed or delivered. Otherwise the dialog is dismissed before the host is
        // notified.
        if (null == context) return
        dismiss()
        listener.onRequestCreated(request)
    }

    private fun openDatePicker(view: View) {
        val onDateSetListener = DatePickerDialog.OnDateSetListener(
            { dt, y, m, d -> onDateSet(view, dt, y, m, d) })

        val hostActivity = activity
        // Without a host activity no picker opens. The field's current value, possibly null, is
        // passed in as the picker's starting value.
        if (null != hostActivity) BilletUtils.showDatePicker(hostActivity, (view as CommonDateField).value, onDateSetListener)
    }

    private fun onDateSet(
        view: View, picker: DatePicker,
        year: Int, month: Int, dayOfMonth: Int
    ) {
        // The Calendar starts at the current moment, and only the year, month and day are
        // replaced. The month is zero-based from DatePicker, which matches Calendar.MONTH.
        // DateUtils.withDayBound(..., true) then moves the result to a day boundary.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        (view as CommonDateField).value = DateUtils.withDayBound(calendar.time, true)
    }

    private fun openTimePicker(view: View) {
        val onTimeSetListener = TimePickerDialog.OnTimeSetListener(
            { dt, h, m -> onTimeSet(dt, h, m) })

        val value = (view as CommonTimeField).value
        // An empty field opens the picker at 18:00, and the picker is in 24-hour mode.
        val hours = value?.first ?: 18
        val minutes = value?.second ?: 0

        val dialog = TimePickerDialog(requireContext(), onTimeSetListener, hours, minutes, true)
        dialog.show()
    }

    private fun onTimeSet(picker: TimePicker, hourOfDay: Int, minute: Int) {
        // Writes to formViewTime directly; it is the only view wired to onTimeClick, so it is the
        // clicked field.
        binding.formViewTime.value = NonNullPair.of(hourOfDay, minute)
    }

    /**
     * The default empty body lets a host implement the interface without overriding the callback.
     */
    interface FromDialogNewBookRequest {
        /**
         * Создали новую заявку
         */
        fun onRequestCreated(request: ServiceBookRequest) {}
    }

    companion object {
        /**
         * The arguments Bundle is empty; the dialog needs no input to start.
         */
        fun newInstance(): DialogNewBookRequest {
            val args = Bundle()
            val fragment = DialogNewBookRequest()
            fragment.setArguments(args)
            return fragment
        }
    }
}
