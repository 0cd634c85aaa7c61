/*
 * Shows a no-title dialog for narrowing trips by a start and end date, by route and by NFC tag.
 * The caller's filter travels through the fragment arguments and is loaded into this dialog's own
 * TripFilter in onCreate. Every date pick, date clear or checkbox toggle changes that object in
 * place and calls updateFilter, which refreshes both date fields and hands the same object to the
 * listener. The listener is resolved in onAttach and must exist before onCreateView, which reads
 * the route list from it. Route checkboxes come from the listener and tag checkboxes from
 * NfcTagRepository, each sorted by name, and an empty list hides its panel.
 */
package com.garratro.billet.clientv2.trips

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.RelativeFormBinding
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColor
import com.garratro.billet.commonlib.utils.getDimensionPixelSize
import com.garratro.billet.commonlib.utils.pxToDpInt
import app.storage.NfcTagRepository
import java.util.Calendar
import kotlin.comparisons.compareValues

class DialogEventFilterAjman : DialogFragment() {
    companion object {
        private const val ARG_FILTER_KEY = "ARG_FILTER"

        /**
         * The filter may be null. The tag is the class's qualified name, so every instance shown
         * this way shares that tag in the FragmentManager.
         */
        fun show(fm: FragmentManager, filter: TripFilter?) {
            val dialogFragment = DialogEventFilterAjman()

            val args = Bundle()
            args.putParcelable(ARG_FILTER_KEY, filter)
            dialogFragment.arguments = args

            dialogFragment.show(fm, DialogEventFilterAjman::class.qualifiedName)
        }
    }

    /**
     * Set in onAttach. Because the property is lateinit, reading it before then throws instead of
     * returning null.
     */
    private lateinit var mListener: FragmentTripsHelper.FromDialogEventFilter
    /**
     * Set in onCreateView. updateFilter writes to it, so the date and checkbox callbacks only work
     * once the view exists.
     */
    private lateinit var binding: RelativeFormBinding

    /**
     * The field is a val, so it is never replaced, only changed. The listener gets this same
     * instance on every change.
     */
    private val filter = TripFilter()

    private val startDateClickListener = View.OnClickListener { v: View -> showStartDatePicker(v) }
    private val endDateClickListener = View.OnClickListener { v: View -> showEndDatePicker(v) }

    private fun onEndDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The end is the end of the picked day. The month is zero-based, as the picker supplies it.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        filter.endDate = DateUtils.withDayBound(calendar.time, false)
        updateFilter()
    }

    private fun showStartDatePicker(v: View) {
        val listener = DatePickerDialog.OnDateSetListener { v: DatePicker?, y: Int, m: Int, d: Int ->
            onStartDateSet(v, y, m, d)
        }
        // If the fragment is not attached to an activity, no picker opens. The current start date
        // is passed in as the picker's initial value.
        activity?.let { BilletUtils.showDatePicker(it, filter.startDate, listener) }
    }

    private fun onStartDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        // The true flag selects the start bound of the day, while onEndDateSet passes false.
        filter.startDate = DateUtils.withDayBound(calendar.time, true)
        updateFilter()
    }

    /**
     * Bound to submitButton. It only dismisses, because every edit has already been sent through
     * updateFilter.
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * Bound to closeButton. It resets only the dates; route and tag selections stay as they are.
     */
    private fun onClearClick(v: View) {
        filter.startDate = null
        filter.endDate = null
        updateFilter()
    }

    /**
     * inputTwo holds the start date and inputOne holds the end date. The listener is told on every
     * single change, not once at close.
     */
    private fun updateFilter() {
        binding.inputTwo.editText.setText(filter.startDateText)
        binding.inputOne.editText.setText(filter.endDateText)
        mListener.onFilterChanged(filter)
    }

    private fun createCheckBox(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit): CheckBox {
        val checkbox = AppCompatCheckBox(requireContext())
        checkbox.text = text
        checkbox.isChecked = checked
        checkbox.gravity = Gravity.TOP

        checkbox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> onCheckedChange.invoke(isChecked) }

        val context = requireContext()
        val itemSize = context.getDimensionPixelSize(R.dimen.normal_text_size_large)
        // The pixel dimension goes back through pxToDpInt, and textSize reads the number as sp.
        checkbox.textSize = pxToDpInt(itemSize).toFloat()
        checkbox.setTextColor(getColor(context, R.color.color16))

        checkbox.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        checkbox.setPadding(0, dpToPxInt(8), 0, 0)

        // A ColorStateList uses the first state set that matches. The empty set matches every
        // state, so it must come last.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )

        // Both entries use the same accent color, so the tint does not change between checked and
        // unchecked.
        val colors = intArrayOf(
            AppSettings.getInstance().accentColor,  // Цвет, когда чекбокс включен
            AppSettings.getInstance().accentColor  // Цвет, когда чекбокс выключен
        )

        CompoundButtonCompat.setButtonTintList(checkbox, ColorStateList(states, colors))

        return checkbox
    }

    private fun showEndDatePicker(v: View) {
        val listener = DatePickerDialog.OnDateSetListener { v: DatePicker?, y: Int, m: Int, d: Int ->
            onEndDateSet(v, y, m, d)
        }
        // Same pattern as showStartDatePicker, seeded with the current end date.
        activity?.let { BilletUtils.showDatePicker(it, filter.endDate, listener)}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked first, then the parent fragment. If neither implements the
        // interface, attaching fails with an exception.
        mListener = if (context is FragmentTripsHelper.FromDialogEventFilter) {
            context
        } else if (parentFragment is FragmentTripsHelper.FromDialogEventFilter) {
            parentFragment as FragmentTripsHelper.FromDialogEventFilter
        } else {
            throw RuntimeException(
                String.format("%s can be attached only to %s implementation.",
                DialogEventFilterAjman::class.simpleName, FragmentTripsHelper.FromDialogEventFilter::class.simpleName))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press or an outside tap dismisses the dialog. This has the same effect as
        // submitButton, since no change is held back.
        this.isCancelable = true
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogStyle)

        val args = this.arguments
        // API 33 and above use the typed lookup. Older versions use the deprecated call with a
        // safe cast, so a stored value of another type becomes null.
        val filterArg = if (args == null) null else
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                args.getParcelable(ARG_FILTER_KEY, TripFilter::class.java)
            else @Suppress("DEPRECATION") args.getParcelable<Parcelable>(ARG_FILTER_KEY) as? TripFilter
        // The argument is applied to the existing val instance through copyFrom rather than by
        // replacing the field.
        this.filter.copyFrom(filterArg)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned root itself.
        binding = RelativeFormBinding.inflate(inflater, container, false)

        val context = requireContext()

        this.binding.root.background =
                DrawableUtils.createStrokedDrawable(context, 0, getColor(context, R.color.color18), 0, 50)

        binding.submitButton.setOnClickListener { v: View -> onCloseClick(v) }

        binding.panelTwo.background =
                DrawableUtils.createStrokedDrawable(context, 0, getColor(context, R.color.color19), 0, 32)
        // The fields cannot be typed into. Both the end icon and a tap on the field open the
        // matching picker.
        binding.inputTwo.readonly = true
        binding.inputTwo.binding.editLayout.setEndIconOnClickListener(this.startDateClickListener)
        binding.inputTwo.setOnClickListener(startDateClickListener)
        binding.inputOne.readonly = true
        binding.inputOne.binding.editLayout.setEndIconOnClickListener(this.endDateClickListener)
        binding.inputOne.setOnClickListener(endDateClickListener)
        binding.inputTwo.editText.setText(filter.startDateText)
        binding.inputOne.editText.setText(filter.endDateText)

        binding.closeButton.setOnClickListener { v: View -> this.onClearClick(v) }

        binding.panelFour.background =
                DrawableUtils.createStrokedDrawable(context, 0, getColor(context, R.color.color19), 0, 32)

        // Copying into a new ArrayList lets the sort reorder only this dialog's list, not the
        // listener's mapItems.
        val list: MutableList<MapRoute> = ArrayList(mListener.mapItems)
        // NameComparator uses !!, so every element must be non-null.
        list.sortWith(NameComparator())

        if (list.isEmpty()) {
            binding.panelFour.visibility = View.GONE
        } else {
            // Each box starts from filter.containsService. Toggling it adds or removes that route,
            // then sends the updated filter.
            for (item: MapRoute in list) {
                binding.panelFour.addView(
                        createCheckBox(item.name, filter.containsService(item),
                                { checked: Boolean ->

                                    if (checked) filter.addService(item) else filter.removeService(item)

                                    this.updateFilter()
                                })
                )
            }
        }

        binding.panelOne.background =
                DrawableUtils.createStrokedDrawable(context, 0, getColor(context, R.color.color19), 0, 32)

        // The repository result is copied and sorted again by name, so the panel order follows
        // NfcTagNameComparator.
        val tagList: MutableList<NfcTag> = ArrayList(NfcTagRepository.getSortedDisplayableTags())
        tagList.sortWith(NfcTagNameComparator())

        if (tagList.isEmpty()) {
            binding.panelOne.visibility = View.GONE
        } else {
            for (item: NfcTag in tagList) {
                binding.panelOne.addView(
                        createCheckBox(item.name, filter.containsTag(item),
                                { checked: Boolean ->

                                    if (checked) filter.addTag(item) else filter.removeTag(item)
                                    // The qualified this points to the same fragment as the plain
                                    // this used in the route loop.
                                    this@DialogEventFilterAjman.updateFilter()
                                })
                )
            }
        }

        return binding.root
    }

    // region Comparators
    private class NameComparator : Comparator<MapRoute?> {
        override fun compare(o1: MapRoute?, o2: MapRoute?): Int {
            // compareValues on the names uses String.compareTo, which is case-sensitive, so "Zeta"
            // sorts before "alpha".
            return compareValues(o1!!.name, o2!!.name)
        }
    }

    private class NfcTagNameComparator : Comparator<NfcTag> {
        override fun compare(o1: NfcTag, o2: NfcTag): Int {
            // Same case-sensitive name ordering as NameComparator, but for non-null NfcTag
            // elements.
            return compareValues(o1.getName(), o2.getName())
        }
    }
    // endregion
}
