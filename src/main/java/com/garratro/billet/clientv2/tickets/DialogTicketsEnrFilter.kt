/*
 * Shows a full-screen filter dialog for a ticket list, with criteria for ticket status,
 * passengers, departure and purchase date ranges, and departure and destination stations.
 * newInstance puts the current TicketFilterParams into the arguments, and onCreate reads them
 * back. onCreateView then builds the checkboxes, the four date fields and the two station pickers,
 * and preselects them from those params. Each chosen Date is kept in a view tag, and the search
 * path reads the tags and checkbox states into a new TicketFilterParams. The result goes to the
 * FromDialogTicketsEnrFilter receiver, which is found in onAttach and dropped in onDetach.
 */
package com.garratro.billet.clientv2.tickets

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.StationFormBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.FormatHelper.formatDate
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class DialogTicketsEnrFilter : HiltTicketsActivity() {

    /**
     * Set only in onCreateView, so collectFilterParams and the date handlers depend on the view
     * having been created.
     */
    private lateinit var binding: StationFormBinding
    /**
     * Cleared in onDetach, so any result sent after detaching is silently dropped by the safe
     * call.
     */
    private var filterListener: FromDialogTicketsEnrFilter? = null
    /**
     * Empty unless onCreate finds a parcelled filter. It only preselects the views and is never
     * changed here; search builds a fresh instance.
     */
    private var filterParams = TicketFilterParams()

    @Inject
    lateinit var config: AppSettings

    /**
     * One listener is shared by all four date fields. It passes on the clicked view, so each
     * picker writes back to the field that opened it.
     */
    private val dateFieldClickListener = View.OnClickListener {
        showDatePicker(it)
    }

    /**
     * Preselects the picker with the Date held in the clicked view's tag, or with no date when the
     * tag is null. Nothing is shown while no activity is attached.
     */
    private fun showDatePicker(dateView: View) {
        val listener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            setDateToView(dateView, view, year, monthOfYear, dayOfMonth)
        }
        val selectedDate = dateView.tag as Date?
        activity?.let {
            BilletUtils.showDatePicker(
                it,
                selectedDate,
                listener
            )
        }
    }

    /**
     * The picker's month is zero-based, like Calendar.MONTH, so it is set without adjustment:
     * month 0 is January. The result of DateUtils.withDayBound becomes both the shown text and the
     * tag that search reads.
     */
    private fun setDateToView(
        it: View,
        datePicker: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        val selectedDate = Calendar.getInstance()
        selectedDate.set(Calendar.YEAR, year)
        selectedDate.set(Calendar.MONTH, monthOfYear)
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val resultDate = DateUtils.withDayBound(selectedDate.time, true)
        (it as EditText).setText(formatDate(resultDate), TextView.BufferType.NORMAL)
        it.tag = resultDate
    }

    /**
     * An empty TicketFilterParams is sent, which clears every criterion. The listener is still set
     * at this point because onDetach has not yet run.
     */
    private fun onResetClick(view: View) {
        dismissAllowingStateLoss()
        filterListener?.onFilterApplied(TicketFilterParams())
    }

    /**
     * Collection runs on the main thread 300 ms after the tap, not at once.
     */
    private fun onSearchClick(view: View) {
        BilletUtils.postDelayedOnMain({
            collectFilterParams()
        }, 300)
    }

    // Builds a new filter from the checked boxes, the date fields and the chosen stations
    private fun collectFilterParams() {
        val newFilterParams = TicketFilterParams()
        // rowTwo must hold only CheckBoxes tagged with Int status indices. Any other child or tag
        // type throws ClassCastException.
        for (i in 0 until binding.rowTwo.childCount) {
            val child = binding.rowTwo.getChildAt(i) as CheckBox
            if (child.isChecked) {
                newFilterParams.addTicketStatusIndex(child.tag as Int)
            }
        }

        // rowOne's checkboxes carry Long passenger ids as tags, as set in createPersonCheckBox.
        for (i in 0 until binding.rowOne.childCount) {
            val child = binding.rowOne.getChildAt(i) as CheckBox
            if (child.isChecked) {
                newFilterParams.addPassengerId(child.tag as Long)
            }
        }
        // title2 and title1 give the departure range, and titleWhen and title3 the purchase range.
        // A null tag leaves that bound unset.
        binding.title2.editText.getTag()?.let {
            newFilterParams.departureStartDate = it as Date
        }
        binding.title1.editText.getTag()?.let {
            newFilterParams.departureEndDate = it as Date
        }
        binding.titleWhen.editText.getTag()?.let {
            newFilterParams.purchaseStartDate = it as Date
        }
        binding.title3.editText.getTag()?.let {
            newFilterParams.purchaseEndDate = it as Date
        }
        // A station picker with no item selected leaves its station id unset.
        binding.autoOrigin.item?.let {
            newFilterParams.departureStationId = it.id
        }
        binding.auto_where.item?.let {
            newFilterParams.destinationStationId = it.id
        }
        dismissAllowingStateLoss()
        filterListener?.onFilterApplied(newFilterParams)
    }

    /**
     * Builds one full-width row per passenger. It is pre-checked when the current filter already
     * holds that passenger's id.
     */
    private fun createPersonCheckBox(person: TrainPerson): View {
        val cb = CheckBox(requireContext())
        cb.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        cb.text = person.fullName
        val id = person.id
        cb.tag = id
        cb.isChecked = filterParams.containsPassengerId(id)
        cb.buttonTintList = ColorStateList.valueOf(config.accentColor)
        return cb
    }

    /**
     * The index is both the status stored in the tag and the position in
     * tickets_type_filter_caption, so it must lie inside that array.
     */
    private fun createClassCheckBox(index: Int): View {
        val cb = CheckBox(requireContext())
        cb.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        cb.tag = index
        cb.isChecked = filterParams.containsTicketStatus(index)
        cb.text = resources.getStringArray(R.array.tickets_type_filter_caption)[index]
        cb.buttonTintList = ColorStateList.valueOf(config.accentColor)
        return cb
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context is checked first, then the parent fragment. With neither
        // implementing the interface, attaching throws, so the dialog cannot be shown without a
        // receiver.
        filterListener = if (context is FromDialogTicketsEnrFilter) {
            context
        } else if (parentFragment is FromDialogTicketsEnrFilter) {
            parentFragment as FromDialogTicketsEnrFilter
        } else {
            throw RuntimeException(
                DialogTicketsEnrFilter::class.java.simpleName +
                        " can be attached only to " +
                        FromDialogTicketsEnrFilter::class.java.simpleName + " implementation."
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the view and dialog are created.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
        // API 33 and above use the typed getParcelable. Older versions cast, and a value of the
        // wrong type becomes null, leaving filterParams empty.
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33)
                args.getParcelable(ARG_FILTER, TicketFilterParams::class.java)
            else
                @Suppress("deprecation")
                args.getParcelable<Parcelable>(ARG_FILTER) as? TicketFilterParams
        }?.let {
            filterParams = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StationFormBinding.inflate(inflater)

        // Gives the content container a white rectangle with 12 dp rounded corners.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(requireContext(), R.color.white))
        drawable.cornerRadius =
            BilletUtils.dpToPxInt(requireContext(), 12).toFloat()
        binding.containerD.background = drawable

        // Only status indices 4 and 5 are offered.
        binding.rowTwo.addView(createClassCheckBox(4))
        binding.rowTwo.addView(createClassCheckBox(5))

        // Adds one checkbox for each TrainPerson in the ObjectBox store, read in full on the main
        // thread.
        for (person in BilletApp.getBoxStore().boxFor(
            TrainPerson::class.java
        ).all) {
            binding.rowOne.addView(createPersonCheckBox(person))
        }

        // Each date field is read-only and opens a picker. Its tag is seeded with the existing
        // value, so an untouched field returns its original date on search.
        binding.title2.readonly = true
        filterParams.departureStartDateValue?.let {
            binding.title2.setText(formatDate(it))
        }
        binding.title2.setOnClickListener(dateFieldClickListener)
        binding.title2.editText.tag = filterParams.departureStartDateValue

        binding.title1.readonly = true
        filterParams.departureEndDateValue?.let {
            binding.title1.setText(formatDate(it))
        }
        binding.title1.setOnClickListener(dateFieldClickListener)
        binding.title1.editText.tag = filterParams.departureEndDateValue

        binding.titleWhen.readonly = true
        filterParams.purchaseStartDate?.let {
            binding.titleWhen.setText(formatDate(it))
        }
        binding.titleWhen.setOnClickListener(dateFieldClickListener)
        binding.titleWhen.editText.tag = filterParams.purchaseStartDate

        binding.title3.readonly = true
        filterParams.purchaseEndDate?.let {
            binding.title3.setText(formatDate(it))
        }
        binding.title3.setOnClickListener(dateFieldClickListener)
        binding.title3.editText.tag = filterParams.purchaseEndDate

        // Both station pickers share this single list loaded from the store.
        val stations = BilletApp.getBoxStore().boxFor(
            TStation::class.java
        ).all.toMutableList()

        binding.autoOrigin.items = stations
        // Preselects a station only when the filter holds an id for it.
        filterParams.readDepartureStationId()?.let {
            binding.autoOrigin.item = TStation.getById(it)
        }

        binding.auto_where.items = stations
        filterParams.readDestinationStationId()?.let {
            binding.auto_where.item = TStation.getById(it)
        }

        // The right button resets and the left button searches.
        binding.buttonStationRight.setOnClickListener {
            onResetClick(it)
        }
        binding.buttonStationLeft.setOnClickListener {
            onSearchClick(it)
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        filterListener = null
    }

    /**
     * Receiver of the finished filter; it must be implemented by the host activity or the parent
     * fragment.
     */
    interface FromDialogTicketsEnrFilter {
        fun onFilterApplied(filterParams: TicketFilterParams)
    }

    companion object {
        private const val ARG_FILTER = "argFilter"
        /**
         * Use this instead of the constructor so that the current filter survives recreation
         * through the arguments.
         */
        fun newInstance(filterParams: TicketFilterParams): DialogTicketsEnrFilter {
            return DialogTicketsEnrFilter().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_FILTER, filterParams)
                }
            }
        }
    }
}
