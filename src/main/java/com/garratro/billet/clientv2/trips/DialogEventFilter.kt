/*
 * Bottom sheet that edits a TripFilter for the event list. show() packs the starting filter into
 * the arguments, onAttach finds the callback, and onCreate copies the filter into a private
 * instance. onCreateView then wires date fields, an action spinner, an NFC tag spinner and
 * quick-range buttons to that instance. Every change mutates the one instance and goes through
 * refreshViews, which redraws the date fields and pushes the filter to the listener at once, so
 * the host sees each edit as it happens. The reset button pushes an empty filter before closing.
 */
package com.garratro.billet.clientv2.trips

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.storage.NfcTagRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.RightIconButtonFormBinding
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import java.util.Date

/**
 * BottomSheet создания фильтра для списка событий
 */
class DialogEventFilter: BottomSheetDialogFragment() {

    /**
     * Set in onAttach; refreshViews reports every filter change to it.
     */
    private lateinit var mListener: FragmentTripsHelper.FromDialogEventFilter

    companion object {
        private const val ARG_FILTER_KEY = "ARG_FILTER"

        /**
         * The filter may be null; it is stored under ARG_FILTER_KEY, and the fragment is tagged
         * with this class's qualified name.
         */
        fun show(fm: FragmentManager, filter: TripFilter?) {
            val f = DialogEventFilter()
            val bundle = Bundle()
            bundle.putParcelable(ARG_FILTER_KEY, filter)
            f.arguments = bundle
            f.show(fm, DialogEventFilter::class.qualifiedName)
        }
    }
    /**
     * Single working copy shared by every control; it starts as a fresh TripFilter and is filled
     * from the arguments in onCreate.
     */
    private val filter = TripFilter()
    private lateinit var binding: RightIconButtonFormBinding
    private lateinit var allActionsName: String

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context is checked first, then getParentFragment(). If neither implements the callback,
        // attaching fails with an exception.
        mListener = when {
            context is FragmentTripsHelper.FromDialogEventFilter -> context
            getParentFragment() is FragmentTripsHelper.FromDialogEventFilter -> getParentFragment() as FragmentTripsHelper.FromDialogEventFilter
            else -> throw RuntimeException("${DialogEventFilter::class.simpleName} can be attached only to ${FragmentTripsHelper.FromDialogEventFilter::class.java.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setStyle(STYLE_NO_TITLE, R.style.DialogFilter)

        // the typed getParcelable is only available from API 33
        filter.copyFrom(arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(ARG_FILTER_KEY, TripFilter::class.java)
            } else {
                args.getParcelable<Parcelable>(ARG_FILTER_KEY) as? TripFilter
            }
        })
        // Read in onCreate, where the fragment is attached; onCreateView uses it both as the first
        // spinner label and to recognise that label when it is picked.
        allActionsName = getString(R.string.filter_all_actions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RightIconButtonFormBinding.inflate(inflater)

        // Rounded 12dp footer background in the second_background color.
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(requireContext(), R.color.second_background))
            cornerRadius = BilletUtils.dpToPx(requireContext(), 12).toFloat()
            binding.footerLayout.background = this
        }

        // The end field shows and picks the start bound, and the start field handles the end
        // bound; refreshViews keeps the same pairing.
        binding.endDateField.setOnClickListener(fromDateClickListener)
        binding.endDateField.setValue(filter.startDate)

        binding.startDateField.setOnClickListener(toDateClickListener)
        binding.startDateField.setValue(filter.endDate)

        // Items are the localized action names except OTHER, sorted alphabetically, with the
        // all-actions label inserted at position 0.
        with(EventEntry.EventAction.entries.filterNot { it == EventEntry.EventAction.OTHER }.map { getString(it.nameRes) }.sorted().toMutableList()) {
            add(0, allActionsName)
            binding.stringSpinner.setItems(this)

            // Preselects the first action, in enum order, that the filter contains; if it contains
            // none, no item is selected here.
            for (action in EventEntry.EventAction.entries) {
                if (filter.containsAction(action)) {
                    binding.stringSpinner.selectItem(getString(action.nameRes))
                    break
                }
            }

            binding.stringSpinner.setOnSelectListener {
                // A selection replaces the action set: the chosen label is matched back to the
                // first entry with that name, while the all-actions label or null leaves the set
                // empty.
                filter.clearActions()
                if (it != allActionsName && it != null) {
                    for (action in EventEntry.EventAction.entries) {
                        if (it == getString(action.nameRes)) {
                            filter.addAction(action)
                            break
                        }
                    }
                }
                refreshViews()
            }
        }

        val nfcTagList = NfcTagRepository.getSortedDisplayableTags()
        // Id 0 marks the all-NFC choice, which the select listener below treats as clearing the
        // tags.
        val allNfc = NfcTag().apply {
            id = 0
            name = getString(R.string.all_nfc)
        }
        nfcTagList.add(0, allNfc)
        binding.nfcTagSpinner.setItems(nfcTagList)

        for (tag in nfcTagList) {
            if (filter.containsTag(tag)) {
                binding.nfcTagSpinner.selectItem(tag)
                break
            }
        }

        binding.nfcTagSpinner.setOnSelectListener {
            filter.clearTags()
            if (it != null && it.id != 0L) {
                filter.addTag(it)
            }
            refreshViews()
        }

        // Quick ranges; the second button closes without changing the filter.
        binding.fourthButton.setOnClickListener { setToday() }
        binding.fifthButton.setOnClickListener { setThisWeek() }
        binding.thirdButton.setOnClickListener { setThisMonth() }
        binding.secondButton.setOnClickListener { dismiss() }

        // Resets to a fresh TripFilter and notifies the listener before dismiss().
        binding.firstButton.setOnClickListener {
            filter.copyFrom(TripFilter())
            refreshViews()
            dismiss()
        }
        return binding.root
    }

    private val fromDateClickListener = View.OnClickListener { v: View? ->
        if (getActivity() != null) {
            BilletUtils.showDatePicker(getActivity(), filter.startDate,
                DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                    val c = Calendar.getInstance()
                    // The DatePickerDialog month is zero-based like Calendar.MONTH, so it is set
                    // unchanged; the time of day comes from now and is then passed to withDayBound
                    // with true, the flag used for start bounds.
                    c[Calendar.YEAR] = year
                    c[Calendar.MONTH] = month
                    c[Calendar.DAY_OF_MONTH] = day
                    val valueDate = DateUtils.withDayBound(c.time, true)

                    filter.startDate = valueDate
                    refreshViews()
                })
        }
    }
    private val toDateClickListener = View.OnClickListener {
        if (getActivity() != null) {
            BilletUtils.showDatePicker(getActivity(), filter.endDate,
                DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                    val c = Calendar.getInstance()
                    c[Calendar.YEAR] = year
                    c[Calendar.MONTH] = month
                    c[Calendar.DAY_OF_MONTH] = day
                    // false is the flag used for end bounds, as in setToday.
                    val valueDate = DateUtils.withDayBound(c.time, false)
                    filter.endDate = valueDate
                    refreshViews()
                })
        }
    }

    private fun refreshViews() {
        binding.endDateField.setValue(filter.startDate)
        binding.startDateField.setValue(filter.endDate)

        // Passes the dialog's own filter object, not a copy, so the listener holds the same
        // instance that later edits change.
        mListener.onFilterChanged(filter)
    }

    /**
     * Both bounds are the current day, with day bounds applied.
     */
    private fun setToday() {
        filter.startDate = DateUtils.withDayBound(Date(), true)
        filter.endDate = DateUtils.withDayBound(Date(), false)
        refreshViews()
    }

    private fun setThisWeek() {
        val c = Calendar.getInstance()
        // The end bound is the current moment, without withDayBound.
        filter.endDate = c.time

        // Days since Monday: DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Thursday (5) gives
        // 3, and Sunday (1) gives -1, which is remapped to 6 so the week starts on Monday.
        var dayOfWeek = c[Calendar.DAY_OF_WEEK] - Calendar.MONDAY
        if (dayOfWeek == -1) {
            dayOfWeek = 6
        }

        c.add(Calendar.DAY_OF_MONTH, -dayOfWeek)
        filter.startDate = DateUtils.withDayBound(c.time, true)
        refreshViews()
    }

    private fun setThisMonth() {
        val c = Calendar.getInstance()
        filter.endDate = c.time
        val dayOfMonth = c[Calendar.DAY_OF_MONTH]
        // Steps back to day 1; on the 17th that is 16 days back, from the start of that day.
        c.add(Calendar.DAY_OF_MONTH, -(dayOfMonth - 1))
        filter.startDate = DateUtils.withDayBound(c.time, true)
        refreshViews()
    }
}
