/*
 * Shows a pull-to-refresh list of trip events. Cached EventEntry rows from the ObjectBox store are
 * shown first, then events are fetched through repoEvents, saved, and the list is rebuilt from the
 * store. onAttach resolves the ListenerFragmentMain host, and onCreateView schedules setupViews,
 * which builds the adapter and then starts the cache display and the load. After a successful
 * load, service stops are replaced in the store when the last route update is old enough. Tapping
 * a row opens DialogEventLipa, and the dialog's selection is passed on to the host.
 */
package com.garratro.billet.clientv2.lipa

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.data.AppSettings as AppConfig
import app.data.UserPreferences
import app.selection.StateCheck
import app.storage.EventRepository
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.SwipeListBinding2
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.CommonButtonImage
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.EventEntryEntityInfo
import com.garratro.billet.commonlib.data.dto.ServiceStopRaw
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.gms.maps.MapsInitializer
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import io.objectbox.query.QueryBuilder
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.Date
import events.EventsRepository

@AndroidEntryPoint
class FragmentLipaTrips : HiltFragmentLipaTrips(), TripsAdapter.TripClickListener, StateCheck,
    DialogEventLipa.FromDialogEventDetailsLipa {

    /**
     * Set in onAttach from the activity or the parent fragment; view creation, loading and the
     * callbacks all use it.
     */
    private lateinit var mListener: ListenerFragmentMain
    /**
     * Null until setupViews runs, so showCachedEvents' safe call drops any update made before
     * setup.
     */
    private var adapter: TripsAdapter? = null

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config : AppConfig

    @Inject
    lateinit var repoEvents: EventsRepository

    /**
     * Assigned in onCreateView; setupViews and loadEvents rely on running after that.
     */
    private lateinit var binding: SwipeListBinding2


    private fun setupViews() {
        // setupViews runs from a delayed post, so the view may already be gone; returning keeps
        // binding untouched.
        if (view == null) return

        binding.refreshLayout.setColorSchemeColors(
            AppSettings.getInstance().textColor,
            AppSettings.getInstance().accentColor
        )
        binding.refreshLayout.setOnRefreshListener {
            loadEvents()
        }
        // Starts empty and is filled by showCachedEvents; passing this fragment as listener routes
        // taps to onTripClick.
        adapter = TripsAdapter(requireContext(), this, ArrayList(), settings.language)
        binding.listView.adapter = adapter
        binding.listView.emptyView = binding.emptyText
        // This button lives in the hosting activity's layout, so that layout must contain
        // st_button_start.
        requireActivity().findViewById<CommonButtonImage>(R.id.st_button_start).apply {
            setColorFore(AppSettings.getInstance().accentColor)
            setColorBg(Color.TRANSPARENT)
        }
        // The fragment can detach during this second delay, so activity and view are checked
        // again.
        BilletUtils.postDelayed(100, Runnable {
            if (activity == null)
                return@Runnable
            if (view == null)
                return@Runnable
            // The cache is shown only when at least one EventEntry is stored; loadEvents runs
            // either way.
            if (BilletApp.getBoxStore().boxFor(EventEntry::class.java)
                    .count() > 0
            ) {
                showCachedEvents()
            }
            loadEvents()
        })
    }

    private fun showCachedEvents() {
        if (activity == null)
            return
        if (view == null)
            return
        // Newest sortDate first, with null dates placed after all dated rows.
        val data = BilletApp.getBoxStore().boxFor(EventEntry::class.java)
            .query()
            .order(EventEntryEntityInfo.sortDateProperty, QueryBuilder.DESCENDING or QueryBuilder.NULLS_LAST)
            .build()
            .find()
        // In extended mode, any stored event with action TAP and status OPEN (case-insensitive)
        // adds a synthetic AUTHORIZATION entry flagged isOpenTapGroup at index 0, so three stored
        // events become four rows.
        if (AppSettings.getInstance().isExtendedEvents) {
            if (BilletApp.getBoxStore().boxFor(EventEntry::class.java)
                    .query()
                    .equal(
                        EventEntryEntityInfo.actionApiCodeProperty, EventEntry.EventAction.TAP.apiCode,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                    .and()
                    .equal(
                        EventEntryEntityInfo.statusApiCodeProperty, EventEntry.EventStatus.OPEN.apiCode,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                    .build().findFirst() != null
            ) {
                val objectWrapper = EventEntry()
                objectWrapper.isOpenTapGroup = true
                objectWrapper.action = EventEntry.EventAction.AUTHORIZATION
                data.add(
                    0,
                    objectWrapper
                )
            }
        }

        adapter?.updateItems(data)

        // emptyView displays this text whenever the adapter holds no rows.
        if (data.isEmpty()) {
            binding.emptyText.setText(R.string.nolipa)
        }
    }


    /**
     * Launched in the view lifecycle scope, so the coroutine is cancelled when the view is
     * destroyed.
     */
    private fun loadEvents()= viewLifecycleOwner.lifecycleScope.launch{
        if (!binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = true
        }
        // A null result only stops the spinner; the list keeps its current rows.
        val res = repoEvents.getEvents(null, null, null, 1000, null) ?: run {
            binding.refreshLayout.isRefreshing = false
            return@launch
        }
        if (res is NetworkResult.ErrorResult) {
            mListener.showError(res.localize(requireContext()))
        } else if (res is NetworkResult.SuccessResult) {
            // Saved before showCachedEvents so the rebuilt list includes the new events.
            EventRepository.saveAll(res.payload)
            showCachedEvents()
            // service stops are refreshed at most once every 3 days
            if (Date().time - settings.lastRoutesUpdate > 259200000L) {
                // A null result returns early without saving the timestamp, so the next successful
                // load tries again.
                val res2 =
                    repoRoutes.fetchServiceStops(listOf(config.longSetting))
                        ?: run {
                            binding.refreshLayout.isRefreshing = false
                            return@launch
                        }
                if (res2 is NetworkResult.SuccessResult) {
                    // Clearing and inserting in one transaction replaces the stop table as a
                    // whole; it runs asynchronously with no callback, so the timestamp below is
                    // saved without waiting for the write.
                    BilletApp.getBoxStore().runInTxAsync(Runnable {
                        BilletApp.getBoxStore().boxFor(ServiceStopRaw::class.java)
                            .removeAll()
                        BilletApp.getBoxStore().boxFor(ServiceStopRaw::class.java)
                            .put(res2.payload)
                    }, null)
                    settings.lastRoutesUpdate = Date().time
                }
            }
        }
        // Covers the error and success paths; the null paths reset the spinner themselves before
        // returning.
        binding.refreshLayout.isRefreshing = false
    }


    override fun onTripClick(event: EventEntry) {

        // The dialog is tagged with its class's canonical name.
        DialogEventLipa.newInstance(event.id, true).show(
            parentFragmentManager,
            DialogEventLipa::class.java.canonicalName
        )
    }



    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Called back by DialogEventLipa; the host opens the details for that id.
     */
    override fun onEventSelected(eventId: Long) {
        mListener.openEventDetails(eventId)
    }

    @Inject
    lateinit var repoRoutes: RouteDataSource
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried first, then the parent fragment; if neither implements
        // ListenerFragmentMain, attaching throws.
        if (context is ListenerFragmentMain) {
            mListener = context
        } else {
            if (parentFragment is ListenerFragmentMain) {
                mListener = parentFragment as ListenerFragmentMain
            } else {
                throw RuntimeException(
                    FragmentLipaTrips::class.simpleName + " can be attached only to " + ListenerFragmentMain::class.simpleName + " implementation."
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
        binding = SwipeListBinding2.inflate(inflater)
        // Tapping the header title asks the host to show the full banner.
        HeaderView(binding.toolbarBinding, getString(R.string.traveling), mListener).postToTitle {
            mListener.showFullBanner(null)
        }
        // With the 100 ms delay inside setupViews, the cache display and the first load start
        // about 400 ms after view creation.
        BilletUtils.postDelayedOnMain(Runnable {
            setupViews()
        }, 300)
        return binding.root
    }

    companion object FACTORY{
        fun newInstance(): FragmentLipaTrips {
            val fragment = FragmentLipaTrips()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
