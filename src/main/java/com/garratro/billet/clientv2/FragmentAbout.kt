/*
 * Shows a screen whose only content is a header titled with the about string, built over an
 * inflated container layout. onAttach must run before onCreateView, because it sets the listener
 * that is handed to the header. Either the host activity or the parent fragment must implement
 * ListenerFragmentMain, or attaching throws. newInstance attaches an empty argument bundle.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.FragmentContainerBinding
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.clientv2.contract.ListenerFragmentMain

class FragmentAbout : Fragment() {
    private lateinit var mListener : ListenerFragmentMain
    /**
     * The activity is checked first, so if both the activity and the parent fragment implement the
     * interface, the activity is used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListenerFragmentMain) {
            mListener = context
        } else if (parentFragment is ListenerFragmentMain) {
            mListener = parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(
                FragmentAbout::class.java.simpleName + " can be attached only to "
                        + ListenerFragmentMain::class.java.simpleName + " implementation."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentContainerBinding.inflate(inflater)
        val headerAdapter = HeaderView(binding.includedLayout, getString(R.string.about), mListener)
        // The logo slot gets a blank view sized 1dp by 1dp rather than an image.
        headerAdapter.setLogoView(
            View(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(1.dpToPxInt(),1.dpToPxInt())
        })
        return binding.root
    }

    companion object {
        fun newInstance() : FragmentAbout {
            val fragment =  FragmentAbout()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
