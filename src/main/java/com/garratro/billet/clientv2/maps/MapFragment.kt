/*
 * Hosts the trip-planning screen. On attach it finds a ListenerFragmentMain in the host activity
 * or parent fragment. It then builds the header from that listener, places ContentTripPlan in its
 * content frame, and passes the child's errors and warnings on to the same listener. onAttach must
 * run before onCreateView, because the header needs mListener.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.FragmentContainerBinding2

class MapFragment : Fragment(), ContentTripPlan.FromContentTripPlan {
    private lateinit var binding: FragmentContainerBinding2
    private lateinit var mListener: ListenerFragmentMain

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment. If neither implements the interface,
        // attaching fails with a RuntimeException.
        when {
            context is ListenerFragmentMain -> mListener = context
            parentFragment is ListenerFragmentMain -> mListener = parentFragment as ListenerFragmentMain
            else -> throw RuntimeException("${MapFragment::class.simpleName} can be " +
                    "attached only to ${ListenerFragmentMain::class.simpleName} implementation.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContainerBinding2.inflate(inflater)
        HeaderView(binding.includedView, getString(R.string.how_to_get_there), mListener)

        // Uses replace rather than add, so building the view again swaps out whatever fragment is
        // in the content frame instead of stacking another one on top.
        childFragmentManager.beginTransaction().apply {
            replace(binding.contentFrame.id, ContentTripPlan.newInstance())
            commit()
        }

        return binding.root
    }

    override fun showError(error: String) {
        mListener.showError(error)
    }

    override fun showWarning(warning: String) {
        mListener.showWarning(warning)
    }

    companion object {
        fun create() = MapFragment()
    }
}
