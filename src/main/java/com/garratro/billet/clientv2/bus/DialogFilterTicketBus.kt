/*
 * Shows a full-screen dialog for editing a ticket filter. On create it reads a TicketFilter from
 * the arguments. It then fills ticket-type and passenger checkboxes, four read-only date fields
 * and two station pickers from that filter. On apply it rebuilds a new TicketFilter from the
 * widget state and hands it to the host through FromDialogFilterTicketBus. Each date field keeps
 * its chosen Date in a view tag, which the date-picker callbacks write and applyFilter reads. The
 * host must implement the interface, or attaching fails.
 */
package com.garratro.billet.clientv2.bus

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TrainRouteBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import java.util.Calendar
import java.util.Date

class DialogFilterTicketBus : DialogFragment() {
  private lateinit var binding: TrainRouteBinding
  /**
   * Starts empty and is replaced in onCreate when the arguments carry a filter; it only seeds the
   * widgets, since applyFilter builds a fresh filter.
   */
  private var filterParams = TicketFilter()
  private var listener: FromDialogFilterTicketBus? = null

  /**
   * One listener serves all four date fields; the clicked view itself carries the date, so no
   * per-field state is needed.
   */
  private val clickListener = View.OnClickListener { v -> onDateFieldClick(this@DialogFilterTicketBus, v) }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The hosting context is checked before the parent fragment, so an implementing activity wins
    // over an implementing parent fragment.
    listener = when {
      context is FromDialogFilterTicketBus -> context
      parentFragment is FromDialogFilterTicketBus -> parentFragment as FromDialogFilterTicketBus
      else -> throw RuntimeException(
        "%s can be attached only to %s implementation.".format(
          DialogFilterTicketBus::class.java.simpleName,
          FromDialogFilterTicketBus::class.java.simpleName
        )
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.Theme_Client_FullScreenDialog)

    arguments?.let {
      // From API 33 the typed overload is used; a missing or wrongly typed value yields null and
      // keeps the empty default filter.
      val filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getParcelable(argFilterKey, TicketFilter::class.java)
      } else {
        @Suppress("DEPRECATION")
        it.getParcelable(argFilterKey) as? TicketFilter
      }
      filter?.let { f -> filterParams = f }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = TrainRouteBinding.inflate(inflater)

    // Builds a white rectangle with 12 dp rounded corners for the date/time button area.
    val drawableBackground = GradientDrawable().apply {
      shape = GradientDrawable.RECTANGLE
      setColor(ContextCompat.getColor(requireContext(), R.color.background_white))
      cornerRadius = BilletUtils.dpToPx(requireContext(), 12).toFloat()
    }
    binding.dateTimeBtnsLayout.background = drawableBackground

    // Ticket type options
    binding.numericButtonsLayout.addView(createOptionBox(4))
    // Indices 4 and 5 select titles from the ticket type string array, which therefore needs at
    // least six entries; each index also becomes the box tag read back in applyFilter.
    binding.numericButtonsLayout.addView(createOptionBox(5))

    // Passengers
    BilletApp.getBoxStore().boxFor(TrainPerson::class.java).all.forEach {
      // Adds one checkbox per stored TrainPerson, in the order the box returns them.
      binding.tillLayout.addView(createPersonBox(it))
    }

    // Dates
    binding.tvTitleTo.isReadonly = true
    // The fields map as tvTitleTo to secondDateFrom, tvTitleFrom to secondDateTo, valueTime to
    // dateFrom and valueDate to dateTo; applyFilter uses the same mapping.
    filterParams.secondDateFrom?.let {
      binding.tvTitleTo.setText(FormatHelper.formatDate(it))
    }
    binding.tvTitleTo.setOnClickListener(clickListener)
    // The tag, not the displayed text, is what applyFilter turns back into a Date; null means no
    // date.
    binding.tvTitleTo.editText.tag = filterParams.secondDateFrom

    binding.tvTitleFrom.isReadonly = true
    filterParams.secondDateTo?.let {
      binding.tvTitleFrom.setText(FormatHelper.formatDate(it))
    }
    binding.tvTitleFrom.setOnClickListener(clickListener)
    binding.tvTitleFrom.editText.tag = filterParams.secondDateTo

    binding.valueTime.isReadonly = true
    filterParams.dateFrom?.let {
      binding.valueTime.setText(FormatHelper.formatDate(it))
    }
    binding.valueTime.setOnClickListener(clickListener)
    binding.valueTime.editText.tag = filterParams.dateFrom

    binding.valueDate.isReadonly = true
    filterParams.dateTo?.let {
      binding.valueDate.setText(FormatHelper.formatDate(it))
    }
    binding.valueDate.setOnClickListener(clickListener)
    binding.valueDate.editText.tag = filterParams.dateTo

    // Stations
    val stations = BilletApp.getBoxStore().boxFor(TStation::class.java).all.toMutableList()
    // Both pickers share one station list.
    binding.valueTrainStationFrom.setItems(stations)
    filterParams.originId?.let {
      binding.valueTrainStationFrom.item = TStation.getById(it)
    }

    binding.valueTrainStationTo.setItems(stations)
    filterParams.destinationId?.let {
      binding.valueTrainStationTo.item = TStation.getById(it)
    }

    // Buttons
    binding.btnDate.setOnClickListener { v -> onResetClick(this@DialogFilterTicketBus, v) }
    // btnDate resets the filter and btnTime applies it.
    binding.btnTime.setOnClickListener { v -> onApplyClick(this@DialogFilterTicketBus, v) }

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // After this, reset and apply still dismiss, but no host is notified.
    listener = null
  }

  private fun createPersonBox(person: TrainPerson): View {
    val view = CheckBox(requireContext())
    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    view.text = person.fullName
    view.tag = person.id
    // The person id is stored as the tag so applyFilter can collect checked ids.
    view.isChecked = filterParams.containsTicketId(person.id)
    view.buttonTintList = ColorStateList.valueOf(AppSettings.getInstance().getAccentColor())

    return view
  }

  private fun createOptionBox(boxIndex: Int): View {
    val view = CheckBox(requireContext())
    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    view.tag = boxIndex
    view.isChecked = filterParams.containsTypeId(boxIndex)

    val titles = resources.getStringArray(R.array.client_ticket_filter_ticket_types_titles)
    view.text = titles[boxIndex]
    view.buttonTintList = ColorStateList.valueOf(AppSettings.getInstance().getAccentColor())
    return view
  }

  private fun applyFilter() {
    val filter = TicketFilter()

    // Every child is cast to CheckBox, so only checkboxes may be added to these layouts.
    for (i in 0 until binding.numericButtonsLayout.childCount) {
      val c = binding.numericButtonsLayout.getChildAt(i) as CheckBox
      if (c.isChecked) {
        filter.addTypeId(c.tag as Int)
      }
    }

    for (i in 0 until binding.tillLayout.childCount) {
      val c = binding.tillLayout.getChildAt(i) as CheckBox
      if (c.isChecked) {
        // The tag was set from person.id and must unbox as Long here.
        filter.addTicketId(c.tag as Long)
      }
    }

    if (binding.tvTitleTo.editText.tag != null) {
      filter.secondDateFrom = binding.tvTitleTo.editText.tag as Date
    }
    if (binding.tvTitleFrom.editText.tag != null) {
      filter.secondDateTo = binding.tvTitleFrom.editText.tag as Date
    }
    if (binding.valueTime.editText.tag != null) {
      filter.dateFrom = binding.valueTime.editText.tag as Date
    }
    if (binding.valueDate.editText.tag != null) {
      filter.dateTo = binding.valueDate.editText.tag as Date
    }

    if (binding.valueTrainStationFrom.item != null) {
      filter.originId = (binding.valueTrainStationFrom.item as TStation).id
    }
    if (binding.valueTrainStationTo.item != null) {
      filter.destinationId = (binding.valueTrainStationTo.item as TStation).id
    }

    // Dismisses first, then delivers the new filter; unchecked boxes and empty fields simply leave
    // the new filter's fields unset.
    this.dismiss()
    listener?.onFilterChanged(filter)
  }

  interface FromDialogFilterTicketBus {
    fun onFilterChanged(params: TicketFilter)
  }

  companion object {
    private const val argFilterKey = "argFilter"

    /**
     * Passing the filter through arguments lets onCreate restore it when the fragment is
     * recreated.
     */
    fun newInstance(params: TicketFilter): DialogFilterTicketBus {
      return DialogFilterTicketBus().apply {
        arguments = Bundle().apply {
          putParcelable(argFilterKey, params)
        }
      }
    }

    @JvmStatic
    private fun onDateFieldClick(dialog: DialogFilterTicketBus, v: View) {
      val dateSetListener = DatePickerDialog.OnDateSetListener { picker, year, month, day ->
        onDateSelected(v, picker, year, month, day)
      }
      // The tag is null when no date has been chosen yet, and that null is passed to the picker.
      val date = v.tag as Date?
      if (dialog.activity != null) {
        BilletUtils.showDatePicker(dialog.activity, date, dateSetListener)
      }
    }

    @JvmStatic
    private fun onDateSelected(v: View, datePicker: DatePicker, year: Int, month: Int, day: Int) {
      // Calendar.getInstance keeps the current time of day, and only the date parts are
      // overwritten. For example, picking 5 March gives month 2, since DatePicker and Calendar
      // both count months from zero.
      val calendar = Calendar.getInstance()
      calendar.set(Calendar.YEAR, year)
      calendar.set(Calendar.MONTH, month)
      calendar.set(Calendar.DAY_OF_MONTH, day)

      // The clicked view is cast to EditText, so it must be one. The bounded date is written both
      // as text and as the tag that applyFilter reads.
      val date = DateUtils.withDayBound(calendar.time, true)
      (v as EditText).setText(FormatHelper.formatDate(date), TextView.BufferType.NORMAL)
      v.tag = date
    }

    @JvmStatic
    private fun onResetClick(dialog: DialogFilterTicketBus, v: View) {
      dialog.dismiss()
      // Reset sends an empty TicketFilter rather than clearing the widgets.
      dialog.listener?.onFilterChanged(TicketFilter())
    }

    @JvmStatic
    private fun onApplyClick(dialog: DialogFilterTicketBus, v: View) {
      // The filter is built 300 ms later on the main thread, from whatever the widgets hold at
      // that moment.
      BilletUtils.postDelayedOnMain({ dialog.applyFilter() }, 300)
    }
  }
}
