/*
 * Shows the driver's checklists for a date range, sorted on demand, and opens a detail dialog for
 * the one tapped. Each load reads the current start and end dates and asks the injected repository
 * for checklists. It then replaces the local list and pushes a sorted copy into the adapter. Date
 * edits and swipe-to-refresh each start a new load. Tapping a row stores it as the selected
 * checklist, fetches its items and only then shows the dialog, which calls back into
 * onDialogAttached to receive that stored checklist.
 */
package com.garratro.billet.clientv2.masaar.checklist

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import checklist.Checklist
import checklist.ChecklistRepo
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ToolbarRecyclerScreenBinding
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.SortMenu
import com.garratro.billet.commonlib.utils.getColorCompat
import com.garratro.billet.commonlib.utils.setVisibilityAnimated
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import appeal.NetworkResult
import app.data.AppSettings

@AndroidEntryPoint
class FragmentDriverChecklist : HiltChecklistBaseDialogFragment(),
    EditTextMasaar.EventListener,
    SortMenu.OnSortChangedListener<Checklist>,
    AdapterChecklists.ChecklistSelectListener,
    DialogDriverChecklist.FromDialogDriverChecklist {

    /**
     * Assigned in onCreateView; every load and callback reads it, so none of them may run before
     * the view exists.
     */
    private lateinit var binding: ToolbarRecyclerScreenBinding
    private lateinit var adapterChecklists: AdapterChecklists
    private lateinit var mListener: ListenerFragmentMain
    private lateinit var sorter : SortMenu<Checklist>

    /**
     * Set on tap and read later by onDialogAttached, which is how the dialog learns which
     * checklist to show.
     */
    private var selectedChecklist : Checklist? = null;

    /**
     * Default range runs from now to seven days later; startDate is shown in searchField and
     * endDate in filterField.
     */
    private var startDate: Date = Date()
    private var endDate: Date = DateUtils.addPeriods(startDate, DateUtils.Period.DAY, 7)

    /**
     * Holds the last successful load in the order the repository returned it; the adapter only
     * ever receives sorted copies.
     */
    private val checklists = mutableListOf<Checklist>()

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoChecklists: ChecklistRepo

    companion object {
        fun newInstance(): FragmentDriverChecklist {
            return FragmentDriverChecklist()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ListenerFragmentMain) {
            mListener = context
        } else {
            // When the context does not implement the listener, getParentFragment() must, or attaching fails
            // here.
            if (getParentFragment() !is ListenerFragmentMain) {
                throw RuntimeException(
                    "${FragmentDriverChecklist::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation."
                )
            } else {
                mListener = getParentFragment() as ListenerFragmentMain
            }
        }
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)

        // Runs each time the view state is restored, so a recreated view fetches the current range
        // again.
        loadChecklists()
    }

    private fun loadChecklists(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            // Dates are locked while a request runs; its result, error or success, re-enables them.
            binding.filterField.setEnabled(false)
            binding.searchField.setEnabled(false)

            // The guard avoids restarting the indicator when a swipe gesture has already turned it
            // on.
            if (!binding.swipeRefreshLayout.isRefreshing)
                binding.swipeRefreshLayout.setRefreshing(true)
            binding.statusText.setText(R.string.loading)

            val result = (repoChecklists.getChecklists(startDate, endDate))
            result?.let {
                if (result is NetworkResult.ErrorResult) {
                    mListener.showError(result.localize(requireContext()))
                } else if (result is NetworkResult.SuccessResult) {
                    // A success replaces the list wholesale, so checklists outside the new range
                    // disappear rather than linger.
                    checklists.clear()
                    checklists.addAll(result.payload)
                    refreshChecklists()
                }

                binding.filterField.setEnabled(true)
                binding.searchField.setEnabled(true)
                binding.swipeRefreshLayout.setRefreshing(false)
                // Only the text is set here; whether it is visible is decided in
                // refreshChecklists, so after an error it keeps the visibility from the last
                // success.
                binding.statusText.setText(R.string.empty_checklists)
            }
        }
    }

    private fun refreshChecklists() {
        // sortedWith returns a new list, leaving checklists in load order for the next re-sort.
        adapterChecklists.setChecklists(checklists.sortedWith(sorter.getCurrentComparator()))
        binding.statusText.visibility = if (checklists.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDateChanged(editText: EditTextMasaar, newDate: Date) {
        // Only searchField moves the start date; any other sender is treated as the end field.
        // Each change reloads the whole range.
        if (editText.id == binding.searchField.id) {
            startDate = newDate
        } else {
            endDate = newDate
        }

        loadChecklists()
    }

    override fun onChecklistSelected(checklist: Checklist) {
        // Must be stored before the dialog is shown, because the dialog reads it back through
        // onDialogAttached.
        selectedChecklist = checklist;

        viewLifecycleOwner.lifecycleScope.launch {
            // The frame stays visible while the items are fetched and is hidden once a result
            // arrives.
            binding.contentFrame.setVisibilityAnimated(View.VISIBLE)
            val result = repoChecklists.getChecklistItems(checklist.id)

            result?.let {
                if (result is NetworkResult.ErrorResult) {
                    mListener.showError(result.localize(requireContext()))
                } else if (result is NetworkResult.SuccessResult) {
                    // Items are written onto the same object held in selectedChecklist, so the
                    // dialog bound later sees them.
                    checklist.items = result.payload
                    DialogDriverChecklist.show(childFragmentManager)
                }

                binding.contentFrame.setVisibilityAnimated(View.INVISIBLE)
            }
        }
    }

    override fun onChecklistSaved(checklist: Checklist) {
        // Only the adapter row changes; a later sort or load rebuilds the rows from checklists.
        adapterChecklists.updateChecklist(checklist)
    }

    override fun onChecklistConfirmed(checklist: Checklist) {
        adapterChecklists.updateChecklist(checklist)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarRecyclerScreenBinding.inflate(inflater)

        val headerView = HeaderView(binding.includedLayout, getString(R.string.label_checklist), mListener)

        headerView.getHeaderLogo().isClickable = true
        headerView.getHeaderLogo().setOnClickListener {
            // Flips the repository between mock and live data; the list on screen changes only at
            // the next load.
            repoChecklists.useMockData = !repoChecklists.useMockData
            DrawableUtils.showToast("Use mock data: ${repoChecklists.useMockData}")
        }

        binding.imageView.setColorFilter(config.accentColor)

        binding.controlsLayout.background =
            DrawableUtils.createRoundedDrawable(requireContext().getColorCompat(R.color.CT06), 12f)
        binding.progressBar.progressTintList = ColorStateList.valueOf(requireContext().getColorCompat(R.color.CL02))

        binding.filterField.setDateValue(endDate)
        binding.filterField.setEventListener(this)

        binding.searchField.setDateValue(startDate)
        binding.searchField.setEventListener(this)

        binding.swipeRefreshLayout.setOnRefreshListener { loadChecklists() }
        binding.swipeRefreshLayout.setColorSchemeColors(
            *intArrayOf(
                requireContext().getColorCompat(R.color.CL02),
                config.primaryColor,
                config.accentColor
            )
        )

        binding.contentLayout.setBackgroundColor(config.primaryColor)

        adapterChecklists = AdapterChecklists(layoutInflater, this)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapterChecklists

        sorter = SortMenu(this, binding.filterButton, R.drawable.icon_sort_off, R.drawable.icon_sort_on);
        // Missing dates count as 0, so undated checklists come first in ascending order: dates
        // null, 1000 and 500 sort as null, 500, 1000.
        sorter.addSorter("By date")
        { a: Checklist, b: Checklist -> (a.date?.time ?: 0L).compareTo(b.date?.time ?: 0L) };
        binding.filterButton.setOnClickListener(sorter.getClickListener());

        return binding.root
    }

    override fun getMenuFragmentManager(): FragmentManager? {
        // Returns null when the fragment is not attached to an activity.
        return activity?.supportFragmentManager
    }

    override fun onDialogAttached(dialog: DialogDriverChecklist) {
        // With no selection, the dialog is left without a checklist and without a title.
        selectedChecklist?.let {
            dialog.bindChecklist(it)
            val details = ChecklistDetails(it)
            dialog.setTitleText("${details.title} / ${details.subtitle}\n${details.description} ${details.descriptionExtra}")
        }
    }

    override fun onSortChanged(comparator: Comparator<Checklist>, order: Int, reverse: Boolean) {
        // The dot is hidden only for the default state, order 0 and not reversed; order 0 with
        // reverse true still shows it.
        binding.filterButton.setDotVisible(!(order == 0 && !reverse))
        refreshChecklists()
    }

}
