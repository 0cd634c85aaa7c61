/*
 * Shows a vertical list of points of interest for the city id held in the injected settings, and
 * hands user actions to a host that implements FromContentPoi. After the view is built, the host
 * is told this content is attached, and a coroutine tied to the view lifecycle loads the items.
 * Errors go to the host, while a successful result fills both the adapter and an id-keyed map.
 * That map backs findPoi, which DialogShowPoi calls, with this fragment as its parent, when the
 * info dialog is opened by id.
 */
package com.garratro.billet.clientv2.maps.poi

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.AppSettings
import app.data.UserPreferences
import places.Poi
import poi.PoiRepository
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.RecyclerTextBinding
import com.garratro.billet.commonlib.utils.setVisibilityAnimated
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ContentPoi : ContentPoiHiltFragment(), PoiAdapter.PoiListener, DialogShowPoi.FromDialogShowPoi {

	interface FromContentPoi {
		fun onContentAttached(content: ContentPoi) {}

		fun onRouteRequested(poi: Poi) {}
		fun onPoiSelected(poi: Poi) {}

		fun showError(error: String) {}
		fun showWarning(warning: String) {}
	}

	companion object {
		fun newInstance(): ContentPoi = ContentPoi()
	}

	@Inject
	lateinit var config: AppSettings

	@Inject
	lateinit var settings: UserPreferences

	@Inject
	lateinit var repoPoi: PoiRepository

	private lateinit var binding: RecyclerTextBinding
	private lateinit var adapter: PoiAdapter
	/**
	 * Rebuilt on each successful load, so a dialog opened by id finds the Poi from the list last
	 * shown; until then it is empty and findPoi returns null.
	 */
	private val poisById = mutableMapOf<Long, Poi>()

	private lateinit var listener: FromContentPoi
	/**
	 * The activity is checked first, so it wins over a parent fragment that also implements the
	 * interface; if neither does, attaching throws.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)

		if (context is FromContentPoi) {
			listener = context
		} else {
			if (parentFragment !is FromContentPoi) {
				throw RuntimeException("${ContentPoi::class.simpleName} can be attached only to ${FromContentPoi::class.simpleName} implementation.")
			}
			listener = parentFragment as FromContentPoi
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = RecyclerTextBinding.inflate(inflater, container, false)
		adapter = PoiAdapter(layoutInflater, this)

		binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
		binding.recyclerView.adapter = adapter

		return binding.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// listener was set in onAttach, which runs earlier, so it is initialized here.
		listener.onContentAttached(this)
		loadData()
	}

	/**
	 * The loading text stays visible when the result is null or an error, because only
	 * renderPoiList replaces it.
	 */
	private fun loadData() = viewLifecycleOwner.lifecycleScope.launch {
		setStatusMessage(getString(R.string.common_loading))

		val result = repoPoi.getPoiItems(cityIds = listOf(config.longSetting), withBinaries = true)
		when (result) {
			null -> return@launch

			is NetworkResult.ErrorResult -> {
				listener.showError(result.localize(requireContext()))
			}

			is NetworkResult.SuccessResult -> {
				renderPoiList(result.payload)
			}
		}
	}

	private fun renderPoiList(list: List<Poi>) {
		adapter.setItems(list)
		poisById.clear()
		// If two items share an id, the later one overwrites the earlier one in the map.
		poisById.putAll(list.map { it.id to it })

		if (list.isEmpty()) {
			setStatusMessage(getString(R.string.maps_poi_list_empty))
		} else {
			setStatusMessage(null)
		}
	}

	private fun setStatusMessage(s: String?) {
		// Null or blank hides the text as INVISIBLE, so the view keeps its layout space.
		if (s.isNullOrBlank()) {
			setVisibilityAnimated(binding.emptyText, View.INVISIBLE)

		} else {
			binding.emptyText.text = s
			setVisibilityAnimated(binding.emptyText, View.VISIBLE)
		}
	}

	override fun findPoi(id: Long): Poi? {
		return poisById[id]
	}

	override fun onRouteRequested(poi: Poi) {
		listener.onRouteRequested(poi)
	}

	/**
	 * Public entry point that forwards the same way as the onRouteRequested override.
	 */
	fun onRouteClicked(poi: Poi) {
		listener.onRouteRequested(poi)
	}

	override fun onInfoRequested(poi: Poi) {
		DialogShowPoi.showPoi(childFragmentManager, poi.id)
	}

	override fun onPoiSelected(poi: Poi) {
		listener.onPoiSelected(poi)
	}

	fun onPoiClicked(poi: Poi) {
		listener.onPoiSelected(poi)
	}
}
