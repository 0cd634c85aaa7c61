package com.garratro.billet.clientv2.masaar.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.databinding.BannerRecyclerBinding
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.data.dto.EventEntry
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * List of the user's trips (events). A tap opens the trip in EventDetailsDialogFragment; the
 * banner shows when there is nothing to list and reloads on its refresh button.
 */
@AndroidEntryPoint
class FragmentActivitiesMasaar : BaseHiltSupportFragment(), EventAdapter.OnEventClickListener,
    EventDetailsDialogFragment.DialogListener {

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    private val viewModel: ViewmodelActivitiesMasaar by viewModels()

    private lateinit var binding: BannerRecyclerBinding

    private lateinit var mListener: ListenerFragmentMain

    private var adapter: EventAdapter? = null

    /**
     * The event last tapped; the details dialog reads it through DialogListener.
     */
    private var selectedEvent: EventEntry? = null

    override val event: EventEntry?
        get() = selectedEvent

    override val routeManager: RouteManager?
        get() = viewModel.routeState.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment; with neither, attaching throws.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(
                "${FragmentActivitiesMasaar::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BannerRecyclerBinding.inflate(inflater)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.swipeRefresh.setOnRefreshListener { viewModel.forceRefresh() }
        binding.bannerView.setOnClickListener { viewModel.forceRefresh() }
        binding.bannerView.setVisibleAnimated(false, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = null

        // The adapter needs the route data to name stops and routes, so it is made once routes
        // are loaded.
        viewModel.routeState.observe(viewLifecycleOwner) { routes ->
            if (routes != null && adapter == null) {
                adapter = EventAdapter(layoutInflater, this, routes, settings)
                binding.recyclerView.adapter = adapter
                adapter?.submitList(viewModel.events.value)
            }
        }
        viewModel.events.observe(viewLifecycleOwner) { events ->
            adapter?.submitList(events)
        }
        viewModel.refreshing.observe(viewLifecycleOwner) { refreshing ->
            binding.swipeRefresh.isRefreshing = refreshing == true
        }
        // loading is true when no events are held, so the banner stands in for the empty list.
        viewModel.loading.observe(viewLifecycleOwner) { empty ->
            binding.bannerView.setVisibleAnimated(empty == true, true)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                mListener.showError(error.getMessage(requireContext()))
                viewModel.errorMessage.value = null
            }
        }
    }

    override fun onEventClick(event: EventEntry) {
        selectedEvent = event
        EventDetailsDialogFragment.show(childFragmentManager)
    }

    companion object {
        fun newInstance(): FragmentActivitiesMasaar {
            return FragmentActivitiesMasaar()
        }
    }
}
