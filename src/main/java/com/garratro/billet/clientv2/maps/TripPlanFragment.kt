/*
 * Shows a ContentMapTrack child screen under a header and uses the header's badge to show loading
 * state and a count. onAttach sets the listener. onCreateView builds the HeaderView with it, keeps
 * the header in headerControl, and puts a new ContentMapTrack in the container. setLoading shows
 * or hides the badge container, and setCount updates the badge. Both do nothing until the header
 * exists. Errors go to the listener, and closing navigates to TRIP_PLAN.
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
import com.garratro.billet.clientv2.databinding.FragmentContainerBinding5
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import app.selection.LoadingView
import app.selection.StateCheck

class TripPlanFragment : Fragment(), StateCheck, LoadingView, ContentMapTrack.FromContentMapTrack {

    companion object {
        fun newInstance() = TripPlanFragment()
    }

    private lateinit var listener: ListenerFragmentMain
    private lateinit var binding: FragmentContainerBinding5
    /**
     * Null until onCreateView runs. Loading or count updates that arrive earlier are dropped by
     * the safe calls.
     */
    private var headerControl: HeaderView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context wins over the parent fragment when both implement ListenerFragmentMain. If neither
        // does, attaching throws.
        listener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(
                TripPlanFragment::class.simpleName + " can be attached only to " +
                        ListenerFragmentMain::class.java.simpleName + " implementation."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentContainerBinding5.inflate(inflater)
        // The header is kept in a field so the later badge updates can reach it. It needs the
        // lateinit listener set in onAttach.
        headerControl = HeaderView(binding.includedToolbar, getString(R.string.tab_way_finding), listener)
        childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, ContentMapTrack.newInstance())
            .commit()
        return binding.root
    }

    override fun onCloseClicked() {
        // Closing sends the user to TRIP_PLAN. The false flag is passed straight to navigate.
        listener.navigate(ItemType.TRIP_PLAN, false)
    }

    override fun isEnabled(): Boolean {
        // Always false, whatever the child or loading state is.
        return false
    }

    override fun setLoading(isLoading: Boolean) {
        headerControl?.setBadgeContainerVisible(isLoading)
    }

    override fun showError(error: String) {
        listener.showError(error)
    }

    override fun setCount(count: Int) {
        headerControl?.updateBadge(count)
    }
}
