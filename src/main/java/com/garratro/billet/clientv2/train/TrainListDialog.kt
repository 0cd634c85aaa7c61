/*
 * Shows a full-screen dialog that lists trips supplied by its host, sorted by a comparator the
 * user picks. The host activity or parent fragment must implement Listener, which onAttach
 * captures. newInstance puts the origin name, date and destination into the arguments. onCreate
 * reads them back, and onCreateView shows them in the header fields. onCreateView also builds the
 * SortMenu and schedules the first list fill, and every later sort change refills the list through
 * populateList.
 */
package com.garratro.billet.clientv2.train

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogListBinding6
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.SortMenu
import com.google.android.material.color.MaterialColors
import java.util.Comparator

class TrainListDialog : DialogFragment(), SortMenu.OnSortChangedListener<TTrip> {
    private lateinit var listener: Listener
    private lateinit var sorter: SortMenu<TTrip>
    private lateinit var binding: DialogListBinding6

    private var fromName: String? = null
    private var fromDate: String? = null
    private var destName: String? = null

    interface Listener {
        fun getTrains(): List<TTrip>?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment. If neither implements Listener,
        // attaching throws IllegalStateException.
        listener = when (context) {
            is Listener -> context
            else -> when (parentFragment) {
                is Listener -> parentFragment as Listener
                else -> throw IllegalStateException(
                    "${TrainListDialog::class.java.simpleName} must be attached to ${Listener::class.java.simpleName}"
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
        // Arguments are null only when the dialog is built without newInstance; the three fields
        // then stay null and the header shows no text.
        arguments?.let {
            fromName = it.getString(FROM_NAME_KEY)
            fromDate = it.getString(FROM_DATE_KEY)
            destName = it.getString(DEST_NAME_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogListBinding6.inflate(inflater)
        // With the feature enabled, the theme attribute textColor is resolved, and the AppSettings
        // text colour is used if the theme lacks it. Otherwise the AppSettings colour is used
        // directly.
        binding.listContainer.setBackgroundColor(if (SecureSettings.isFeatureEnabled(inflater.context)) {
            MaterialColors.getColor(requireContext(), R.attr.textColor,
                AppSettings.getInstance().textColor)
        } else AppSettings.getInstance().textColor)

        binding.firstField.setText(fromName)
        binding.firstField.setLabel(fromDate)
        binding.secondField.setText(destName)
        binding.secondField.setLabel("")

        val sortButton = binding.closeButton
        // sorter must be assigned here before any populateList call, because populateList reads
        // its current comparator.
        sorter = SortMenu(this, sortButton, R.drawable.ic_sort, R.drawable.ic_close_24)
        // The order of addSorter calls fixes the indexes: start time is index 0, which
        // onSortChanged treats as the default.
        with(TTrip.Companion) {
            sorter.addSorter(getString(R.string.sort_starttime), startTimeComparator())
            sorter.addSorter(getString(R.string.sort_duration), durationComparator())
            sorter.addSorter(getString(R.string.sort_price), priceComparator())
        }
        // A click on closeButton opens the sort menu rather than closing the dialog; confirmButton
        // is what dismisses it.
        binding.closeButton.setOnClickListener(sorter.getClickListener())

        binding.emptyText.setBackgroundColor(
            BilletUtils.withAlpha(
                ResourcesCompat.getColor(
                    resources,
                    R.color.emptyTextColor, null
                ), 224
            )
        )
        binding.confirmButton.setOnClickListener(::onCloseClick)
        // The first fill runs 200 ms later, after onCreateView has returned with binding and
        // sorter assigned.
        BilletUtils.postDelayed(200) {
            refreshListLater()
        }
        return binding.root
    }

    override fun onSortChanged(comparator: Comparator<TTrip>, index: Int, descending: Boolean) {
        // The dot is hidden only for index 0 in ascending order. For example, start time
        // descending, or any other sorter, shows the dot.
        binding.closeButton.isDotVisible = !(index == 0 && !descending)
        BilletUtils.runOnMainThread {
            refreshListDeferred()
        }
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }

    private fun refreshListLater() {
        populateList()
    }

    private fun refreshListDeferred() {
        populateList()
    }


    private fun populateList() {
        // When getTrains returns null, the previous adapter and list stay in place. sortedWith
        // builds a new list, so the host's list keeps its order.
        listener.getTrains()?.let {
            binding.list.adapter = AdapterDisplayTrain(requireContext(),
                it.sortedWith(sorter.getCurrentComparator()))
        }
    }

    companion object {
        private const val FROM_NAME_KEY = "ARG_FROM_NAME"
        private const val FROM_DATE_KEY = "ARG_FROM_DATE"
        private const val DEST_NAME_KEY = "ARG_DEST_NAME"

        /**
         * This both creates and shows the dialog, using the class's simple name as the fragment
         * tag, and returns nothing.
         */
        fun newInstance(fm: FragmentManager, fromName: String,
            fromDate: String, destName: String) {
            val args = Bundle().apply {
                putString(FROM_NAME_KEY, fromName)
                putString(FROM_DATE_KEY, fromDate)
                putString(DEST_NAME_KEY, destName)
            }

            TrainListDialog().also {
                it.arguments = args
            }.show(fm, TrainListDialog::class.java.simpleName)
        }
    }
}
