/*
 * Shows a pull-to-refresh list of events fetched from the server for the current and previous
 * month, with a header whose badge reflects loading state and counts. The host listener is
 * resolved in onAttach and is needed by onCreateView, which builds the header and posts setupViews
 * 300 ms later. setupViews installs an empty adapter and empty view, then posts the first load 100
 * ms after that. Both the first load and a swipe refresh call loadEvents, whose callback
 * onEventsLoaded stops the spinner and either reports a failure through the listener or hands the
 * converted entries to the adapter.
 */
package com.garratro.billet.clientv2.trips

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ListFragmentBinding
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.rest.tron.Response_Events
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.google.android.gms.maps.MapsInitializer
import app.selection.LoadingView
import app.selection.StateCheck
import java.util.Date

class TripsFragment : Fragment(), EventListAdapter.EventClickListener, StateCheck, LoadingView {

    /**
     * Assigned in onAttach from the context or the parent fragment; reading it before attach
     * throws because it is lateinit.
     */
    private lateinit var mListener: ListenerFragmentMain

    private var headerControl: HeaderView? = null

    private var adapter: EventListAdapter? = null
    private var swipeRefresh: SwipeRefreshLayout? = null

    override fun onEventClick(event: EventEntry) {
    }

    /**
     * Shows the header's badge container while loading and hides it afterwards; does nothing until
     * onCreateView has created the header.
     */
    override fun setLoading(loading: Boolean) {
        headerControl?.setBadgeContainerVisible(loading)
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun setCount(count: Int) {
        headerControl?.updateBadge(count)
    }

    private fun setupViews() {
        // Returns early when the fragment is not attached; otherwise requireView relies on the
        // view from onCreateView, which exists because this method is posted after it returns.
        if (context == null) return
        swipeRefresh = requireView().findViewById(R.id.eventsRefresh)
        swipeRefresh!!.setColorSchemeColors(
            AppSettings.getInstance().getTextColor(),
            AppSettings.getInstance().getAccentColor()
        )
        swipeRefresh!!.setOnRefreshListener { this.onSwipeRefresh() }

        // Starts with an empty list so the empty view with the no-events text shows until the
        // first response arrives.
        val events: List<EventEntry> = ArrayList()
        val eventsList = requireView().findViewById<ListView>(R.id.eventsList)
        adapter = EventListAdapter(eventsList.context, this, events)
        eventsList.adapter = adapter
        val empty = requireView().findViewById<TextView>(R.id.eventsListEmpty)
        empty.setText(R.string.trips_list_no_events)
        empty.visibility = View.VISIBLE
        eventsList.emptyView = empty
        val loadData = Runnable { this.refreshOnStart() }
        // The first load runs 100 ms after the views are set up, and the banner is requested
        // through the listener on the main thread.
        BilletUtils.postDelayed(100) { this.runDeferred(loadData) }
        BilletUtils.runOnMainThread { this.showBanner() }
    }

    private fun onSwipeRefresh() {
        loadEvents()
    }

    private fun refreshOnStart() {
        if (activity == null) return
        // The spinner is switched on by hand for the startup load, since only a user swipe sets it
        // automatically.
        swipeRefresh!!.isRefreshing = true
        loadEvents()
    }

    private fun runDeferred(loadData: Runnable) {
        loadData.run()
    }


    private fun showBanner() {
        mListener.showFullBanner(null)
    }

    // Загружает события с начала предыдущего месяца до конца текущего
    private fun loadEvents() {
        // If today is in March, endDate is the end of March and startDate is March 1. One
        // millisecond before that falls in February, so prevDate is February 1. In January the
        // step back reaches December of the prior year.
        val endDate = DateUtils.endOfMonth(Date())
        val startDate = DateUtils.startOfMonth(endDate)
        val prevDate = DateUtils.startOfMonth(Date(startDate.time - 1))

        ApiClient.getInstance().fetchExtEvents(prevDate, endDate,50,
            ApiClient.ResultCallback<Response_Events> { response: Response_Events?, error: RequestException? ->
                this.onEventsLoaded(
                    response,
                    error
                )
            })
    }


    private fun onEventsLoaded(response: Response_Events?, error: RequestException?) {
        // Responses that arrive after the fragment has lost its activity are ignored.
        if (activity == null) return
        val refresh = swipeRefresh
        // The spinner is stopped before the error checks, so it ends on success and on failure
        // alike.
        if (refresh != null && refresh.isRefreshing) swipeRefresh!!.isRefreshing = false
        if (error != null) {
            mListener.showError(error.getDisplayMessage(requireContext()))
            return
        }
        // A missing body or data list is reported as an error. The text is a generic string when
        // the server sent no message, otherwise "message (code)" with 0 for a missing code, e.g.
        // "Denied (0)".
        if (response == null || response.data == null) {
            var err: String =
                if (response == null || TextUtils.isEmpty(response.message)
                ) getString(R.string.authorization_error_request) else String.format(
                    "%s (%s)",
                    response.message,
                    if (response.code == null) "0" else response.code
                )
            mListener.showError(err)
            return
        }
        val eventsList: MutableList<EventEntry> = ArrayList()
        for (event in response.data) {
            val entry = EventEntry.fromExternalEvent(event!!)
            // Events that fromExternalEvent turns into null are left out of the list passed to the
            // adapter.
            if (entry != null) {
                eventsList.add(entry)
            }
        }
        adapter!!.setItems(eventsList)
    }

    private fun setupViewsDeferred() {
        setupViews()
    }

    /**
     * Uses the hosting context as the listener first, falls back to the parent fragment, and
     * otherwise throws, so the fragment never runs without a listener; the Maps SDK is then
     * initialised with the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListenerFragmentMain) {
            mListener = context
        } else {
            if (parentFragment is ListenerFragmentMain) {
                mListener = parentFragment as ListenerFragmentMain
            } else {
                throw RuntimeException(
                    TripsFragment::class.java.simpleName + " can be attached only to " +
                            ListenerFragmentMain::class.java.simpleName + " implementation."
                )
            }
        }

        MapsInitializer.initialize(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The header is built on the binding's emptyLayout and given the listener; view setup is
        // posted for 300 ms later so that it runs after this view has been returned.
        val listBinding = ListFragmentBinding.inflate(inflater)
        val header = HeaderView(
            listBinding.emptyLayout,
            getString(R.string.trips_title),
            mListener,
        )
        headerControl = header
        BilletUtils.postDelayed(300) { this.setupViewsDeferred() }
        return listBinding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): TripsFragment {
            // The arguments bundle is empty; no parameters are passed in.
            val fragment = TripsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
