/*
 * Runs a chain of dialogs for stops. Picking a POI opens DialogTripPlan for that POI's id. A route
 * request opens DialogMapTrack for the requested POI's id. Dismissing the track dialog opens
 * DialogTripPlan again, this time without an id. Each dialog is shown on childFragmentManager, so
 * it belongs to this fragment, not the activity. onAttach has to set the listener first, because
 * onCreateView builds the header with it before placing a new ContentPoi in the container.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.FragmentContainerBinding6
import com.garratro.billet.clientv2.maps.poi.ContentPoi
import com.garratro.billet.clientv2.profileedit.DialogMapTrack
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import places.Poi

/**
 * Hosts the POI content and turns its events into dialogs shown on the child fragment manager.
 * Errors and warnings are forwarded to the ListenerFragmentMain.
 */
class StopMapFragment : Fragment(), ContentPoi.FromContentPoi,
    DialogTripPlan.FromDialogTripPlan, DialogMapTrack.FromDialogMapTrack {

    companion object {
        fun newInstance() = StopMapFragment()
    }

    private lateinit var listener: ListenerFragmentMain
    private lateinit var binding: FragmentContainerBinding6
    /**
     * Set only through onContentAttached.
     */
    private var content: ContentPoi? = null

    override fun onContentAttached(content: ContentPoi) {
        this.content = content
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked first, then the parent fragment. Attaching throws when neither
        // implements ListenerFragmentMain.
        listener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(
                StopMapFragment::class.simpleName + " can be attached only to " +
                        ListenerFragmentMain::class.simpleName + " implementation."
            )
        }
    }

    override fun onPoiSelected(poi: Poi) {
        // Only poi.id goes to the dialog, not the whole Poi.
        DialogTripPlan.show(childFragmentManager, poi.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentContainerBinding6.inflate(inflater)
        // The header uses dialog_title_stop as its title and needs the lateinit listener from
        // onAttach.
        HeaderView(binding.includedForm, getString(R.string.dialog_title_stop), listener)
        childFragmentManager.beginTransaction()
            .replace(binding.container.id, ContentPoi.newInstance())
            .commit()
        return binding.root
    }

    override fun onTrackDismissed() {
        // No POI id is passed here, unlike onPoiSelected and onRouteRequested.
        DialogTripPlan.show(childFragmentManager)
    }

    override fun onRouteRequested(poi: Poi) {
        // The track dialog is keyed by the POI's id. Dismissing it comes back through
        // onTrackDismissed.
        DialogMapTrack.show(childFragmentManager, poi.id)
    }

    override fun showError(error: String) {
        listener.showError(error)
    }

    override fun showWarning(warning: String) {
        listener.showWarning(warning)
    }
}
