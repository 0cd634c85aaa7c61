/*
 * Shows a ContentMapStd child screen under a header and passes the child's errors, warnings and
 * close request on to ListenerFragmentMain. onAttach must set the listener before onCreateView
 * runs, because the header is built with it. onCreateView then puts a new ContentMapStd into the
 * container. The child reference comes only from onContentAttached, and isEnabled asks that child,
 * so the answer depends on whether the child has been stored yet.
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
import com.garratro.billet.clientv2.databinding.FragmentContainerBinding4
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import app.selection.StateCheck

class RoutePlanFragment : Fragment(), StateCheck, ContentMapStd.FromContentMapStd {

    companion object {
        fun newInstance() = RoutePlanFragment()
    }

    private lateinit var listener: ListenerFragmentMain
    private lateinit var binding: FragmentContainerBinding4
    /**
     * Stays null until onContentAttached stores it. While it is null, isEnabled returns false.
     */
    private var content: ContentMapStd? = null

    override fun onContentAttached(content: ContentMapStd) {
        this.content = content
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked before the parent fragment, so if both implement ListenerFragmentMain the
        // activity is used. If neither does, attaching fails with an exception.
        listener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(
                RoutePlanFragment::class.simpleName + " can be attached only to " +
                        ListenerFragmentMain::class.simpleName + " implementation."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentContainerBinding4.inflate(inflater)
        // listener is lateinit, so this line relies on onAttach having already run. Otherwise
        // reading it throws.
        HeaderView(binding.contentBinding, getString(R.string.tab_way_finding), listener)
        // replace swaps out whatever fragment is already in the container. Recreating the view
        // therefore leaves one ContentMapStd there, not a stack of them.
        childFragmentManager.beginTransaction()
            .replace(binding.container.id, ContentMapStd.newInstance())
            .commit()
        return binding.root
    }

    override fun onCloseRequested() {
        // Closing sends the user to TRIP_PLAN. The false flag is passed straight to navigate.
        listener.navigate(ItemType.TRIP_PLAN, false)
    }

    override fun isEnabled(): Boolean {
        // Until the child has been attached, this reports not enabled.
        return content?.isEnabled() ?: false
    }

    override fun showError(error: String) {
        listener.showError(error)
    }

    override fun showWarning(warning: String) {
        listener.showWarning(warning)
    }
}
