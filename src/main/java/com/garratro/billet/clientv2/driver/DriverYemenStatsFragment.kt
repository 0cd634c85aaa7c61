/*
 * Shows driver event statistics: events fetched from the server are saved in the app's local box
 * store, then filtered by a from/to date range and grouped into rows that each hold a count and an
 * amount, plus a total row. onCreateView wires the buttons and date fields and schedules
 * reloadEvents 300 ms later. reloadEvents fetches events, stores them, sets the range to span them
 * and calls updateEventList. The range lives in the tags of the two date fields' edit texts:
 * setFromDate and setToDate write them and updateEventList reads them, so the list shows no rows
 * until both setters have run.
 */
package com.garratro.billet.clientv2.driver

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import app.data.AppSettings
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import events.EventsRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.LabeledFieldsBinding3
import com.garratro.billet.clientv2.databinding.ListDialogBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.CommonText
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DriverYemenStatsFragment : HiltFragmentDriverYemenStatsBase() {
    /**
     * Set in onAttach from the host activity or the parent fragment, used by the left button to
     * open the slider, and null after onDetach.
     */
    private var callbacks: ListenerFragmentMain? = null

    private var summaryLayout: LinearLayout? = null
    private var eventsList: ListView? = null
    private var fromDateText: CommonText? = null
    private var toDateText: CommonText? = null

    @Inject lateinit var config: AppSettings
    @Inject lateinit var repoEvents: EventsRepository

    /**
     * The activity is checked before the parent fragment; if neither implements
     * ListenerFragmentMain, attaching throws, so callbacks is non-null while the fragment is
     * attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val listenerFrag = if (context is ListenerFragmentMain) {
            context
        } else if (parentFragment is ListenerFragmentMain) {
            parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException("${DriverYemenStatsFragment::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
        }

        callbacks = listenerFrag
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ListDialogBinding.inflate(inflater)

        binding.leftButton.setOnClickListener {
            callbacks!!.openSlider()
        }
        binding.rightButton.setOnClickListener {
            showActionMenu(it)
        }

        eventsList = binding.itemList
        eventsList!!.emptyView = binding.titleText
        summaryLayout = binding.contentLayout

        // The binding's secondText is the from field and firstText is the to field; both are
        // read-only, so dates change only through the pickers or the range buttons.
        fromDateText = binding.secondText
        fromDateText!!.setReadonly(true)
        fromDateText!!.setText(null)
        fromDateText!!.setOnClickListener(fromDateClickListener)

        toDateText = binding.firstText
        toDateText!!.setReadonly(true)
        toDateText!!.setText(null)
        toDateText!!.setOnClickListener(toDateClickListener)

        binding.secondActionButton.text = binding.secondActionButton.text.toString().uppercase(Locale.ROOT)
        binding.secondActionButton.setOnClickListener {
            setFromDate(Date())
            setToDate(Date())
            updateEventList()
        }

        binding.thirdActionButton.text = binding.thirdActionButton.text.toString().uppercase(Locale.ROOT)
        binding.thirdActionButton.setOnClickListener {
            // Six days back plus today gives a seven-day range; 6*24*60*60*1000 = 518,400,000
            // still fits in an Int.
            setFromDate(Date(Date().time - 6 * 24 * 60 * 60 * 1000))
            setToDate(Date())
            updateEventList()
        }

        binding.firstActionButton.text = binding.firstActionButton.text.toString().uppercase(Locale.ROOT)
        binding.firstActionButton.setOnClickListener {
            // The L is needed: 29 days is 2,505,600,000 ms, which is above Int.MAX_VALUE
            // (2,147,483,647) and would overflow in Int arithmetic.
            setFromDate(Date(Date().time - 29L * 24 * 60 * 60 * 1000))
            setToDate(Date())
            updateEventList()
        }

        // The view check skips the reload if the view was destroyed during the 300 ms delay.
        BilletUtils.postDelayedOnMain({ if (view != null) reloadEvents() }, 300)
        
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared here, because onAttach sets it again only after a new attach.
        callbacks = null
    }

    /**
     * Hides the summary and empties the list at once, so stale rows are not shown while the
     * request runs; the coroutine is tied to the view lifecycle.
     */
    private fun reloadEvents() {
        BilletUtils.setVisibilityAnimated(summaryLayout, View.INVISIBLE)

        val eventsList = eventsList!!
        eventsList.adapter = EventStatsAdapter(requireContext(), ArrayList<EventSummary>())

        // Обновление данных с сервера
        viewLifecycleOwner.lifecycleScope.launch {
            val eventsResult = repoEvents.getEvents(
                null,
                null,
                null,
                100,
                null
            )

            // A null result, like any result that is not a success, leaves the summary hidden and
            // the list empty.
            if (eventsResult == null)
                return@launch

            if (eventsResult is NetworkResult.SuccessResult) {
                val eventsBox = BilletApp.getBoxStore().boxFor(EventEntry::class.java)
                // Saving first matters because updateEventList reads only from the box, not from
                // this payload.
                eventsBox.put(eventsResult.payload)

                // For events at times 1000 and 5000, minDate ends at 1000 and maxDate at 5000.
                var minDate = java.lang.Long.MAX_VALUE
                var maxDate = 0L

                for (event in eventsResult.payload) {
                    minDate = event.sortDate.time.coerceAtMost(minDate)
                    maxDate = event.sortDate.time.coerceAtLeast(maxDate)
                }

                // An empty payload leaves maxDate at 0 and minDate at Long.MAX_VALUE, so both are
                // reset to now.
                if (maxDate == 0L) {
                    minDate = Date().time
                    maxDate = minDate
                }

                setFromDate(Date(minDate))
                setToDate(Date(maxDate))

                BilletUtils.setVisibilityAnimated(summaryLayout, View.VISIBLE)

                BilletUtils.runOnMainThread { updateEventList() }
            }
        }
    }

    /**
     * The anchor view's tag holds the time of the last accepted tap and acts as a debounce. With a
     * tag of 10,000 and a tap at 11,000, 11,500 > 11,000, so the tap is ignored. A null tag counts
     * as 0, so the first tap always opens the menu.
     */
    private fun showActionMenu(view: View) {
        fun UpdateData() {
            BilletUtils.runOnMainThread {
                reloadEvents()
            }
        }

        fun getStartTime(view: View): Long {
            return (view.tag as Long?) ?: 0
        }

        val currentTime = Date().time
        val startTime = getStartTime(view)

        // Ignore repeated taps within 1.5 seconds
        if ((startTime + 1500) > currentTime)
            return

        view.tag = currentTime

        val refresh = getString(R.string.menu_s_update)

        val popupMenu = PopupMenu(context, view)
        // Item id 1 is the only entry, and it triggers a full reload from the server.
        popupMenu.menu.add(Menu.NONE, 1, 1, refresh)
        popupMenu.setOnMenuItemClickListener {
            if (it.itemId == 1) {
                UpdateData()
            }
            true
        }
        popupMenu.show()
    }

    /**
     * Calendar.getInstance starts at the current time of day; only the date parts are replaced,
     * and setFromDate then applies DateUtils.withDayBound. The picker's month and Calendar.MONTH
     * share the same zero-based numbering.
     */
    private val fromDateClickListener = View.OnClickListener {
        val datePicker = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val cal = Calendar.getInstance()
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, month)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            val fromDate = cal.time
            setFromDate(fromDate)

            // The list refresh is posted 100 ms later rather than run inside the picker callback.
            BilletUtils.postDelayedOnMain({
                updateEventList()
            }, 100)
        }

        if (activity != null) {
            BilletUtils.showDatePicker(activity, it.tag as Date?, datePicker)
        }
    }

    /**
     * Mirrors fromDateClickListener, but writes the to bound through setToDate.
     */
    private val toDateClickListener = View.OnClickListener {
        val datePicker = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val cal = Calendar.getInstance()
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, month)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            val toDate = cal.time
            setToDate(toDate)

            BilletUtils.postDelayedOnMain({
                updateEventList()
            }, 100)
        }

        if (activity != null) {
            BilletUtils.showDatePicker(activity, it.tag as Date?, datePicker)
        }
    }

    /**
     * The tag holds the Date that updateEventList uses as the bound; the text is only its
     * formatted display.
     */
    private fun setToDate(date: Date) {
        val to = DateUtils.withDayBound(date, false)
        toDateText!!.editText.tag = to
        toDateText!!.setText(FormatHelper.formatDate(to))
    }

    private fun setFromDate(date: Date) {
        val from = DateUtils.withDayBound(date, true)
        fromDateText!!.editText.tag = from
        fromDateText!!.setText(FormatHelper.formatDate(from))
    }

    /**
     * Returns early once the fragment is detached, because building the adapter needs a context.
     */
    private fun updateEventList() {
        if (context == null)
            return

        val box = BilletApp.getBoxStore().boxFor(EventEntry::class.java)
        // Reads every stored event, not only the last fetch, so events from earlier reloads are
        // counted too.
        val events = box.all
        // Both tags are null until setFromDate and setToDate have run; until then the list stays.
        val dateFrom = fromDateText!!.editText.tag as Date? ?: return
        val dateTo = toDateText!!.editText.tag as Date? ?: return
        val eventSummary = ArrayList(groupEventsByAction(events, dateFrom, dateTo))
        eventsList!!.adapter = EventStatsAdapter(requireContext(), eventSummary)
    }

    /**
     * Both range ends are inclusive. Rows are keyed by display title, so different actions that
     * resolve to the same title are merged into one row. Row order follows HashMap iteration and
     * is unspecified, and the total row comes last, only when at least one event is in range. For
     * example, two credit events of type 40 with amounts 10 and 5 plus one other event give a
     * credit row (2, 15), a row for the other action (1, its amount) and a total row with a count
     * of 3.
     */
    private fun groupEventsByAction(events: List<EventEntry>, dateFrom: Date, dateTo: Date) : List<EventSummary> {
        val list = ArrayList<EventSummary>()
        val actions = HashMap<String, EventSummary>()
        val summaryTotal = EventSummary(getString(R.string.evlog_total), false)

        for (event in events) {
            if (event.sortDate.time < dateFrom.time || event.sortDate.time > dateTo.time)
                continue

            summaryTotal.accumulate(event)

            var actionName: String
            var highlight: Boolean? = null

            // Only these two type and flag pairs get the fixed labels and a non-null highlight;
            // every other event gets null.
            if (event.isCredit && event.actionType == 40) {
                actionName = getString(R.string.evlog_credit)
                highlight = true
            } else if (event.isDebit && event.actionType == 6) {
                actionName = getString(R.string.evlog_debit)
                highlight = false
            } else {
                // A resource id of 0 falls back to the raw API code as the title.
                actionName = if (event.actionNameRes != 0)
                    getString(event.actionNameRes)
                else
                    event.actionApiCode
            }

            val summary = actions[actionName] ?: EventSummary(actionName, highlight).also{ actions[actionName] = it }
            summary.accumulate(event)
        }

        list.addAll(actions.values)
        if (summaryTotal.count > 0) list.add(summaryTotal)

        return list
    }

    /**
     * highlight is three-state: true for the credit row, false for the debit row and null for all
     * other rows, including the total.
     */
    private class EventSummary(val title: String, val highlight: Boolean?) {
        var count: Int = 0
        var amount: Double = 0.0

        fun accumulate(entry: EventEntry) {
            count++
            amount += entry.amount.toDouble()
        }
    }

    /**
     * A null summary list throws at construction. getView inflates a new binding on every call and
     * ignores convertView.
     */
    private inner class EventStatsAdapter(context: Context, summary: List<EventSummary>?)
        : ArrayAdapter<EventSummary>(context, android.R.layout.simple_list_item_1, summary!!) {

        private val inflater = LayoutInflater.from(context)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding = LabeledFieldsBinding3.inflate(inflater)
            val view = binding.root
            val item = getItem(position)!!

            // A true highlight gets its own fixed background and returns early, with the same
            // three fields filled as below.
            if (item.highlight != null) {
                if (item.highlight == true) {
                    binding.layoutContainer.setBackgroundColor(Color.parseColor("#FFF0FFF0"))
                    binding.textView.text = item.title
                    binding.labeledSecond.setText(item.count.toString())
                    binding.labeledFirst.setText(FormatHelper.formatCurrency(config.getPriceInfo(), item.amount))
                    return view
                }
            }

            // A true highlight has already returned, so non-null here means false. Null rows
            // alternate by position: position 3 gives 3 and 1 = 1, so the row is transparent,
            // while even positions get a fixed background.
            if (item.highlight != null) {
                binding.layoutContainer.setBackgroundColor(Color.parseColor("#FFFFF0F0"))
            } else if ((position and 1) == 1) {
                binding.layoutContainer.setBackgroundColor(0)
            } else {
                binding.layoutContainer.setBackgroundColor(Color.parseColor("#FFF8F8F8"))
            }

            binding.textView.text = item.title
            binding.labeledSecond.setText(item.count.toString())
            binding.labeledFirst.setText(FormatHelper.formatCurrency(config.getPriceInfo(), item.amount))

            return view
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DriverYemenStatsFragment {
            val args = Bundle()

            return DriverYemenStatsFragment().apply {
                arguments = args
            }
        } // end newInstance()
    } // end companion object
}
