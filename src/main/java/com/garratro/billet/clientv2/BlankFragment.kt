/*
 * Shows an empty frame layout and tells the host it has been shown, about 300 ms after the view is
 * built. onAttach resolves the host listener from the context or the parent fragment and throws if
 * neither implements it. onCreateView schedules the delayed callback before it returns the
 * inflated view.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garratro.billet.clientv2.databinding.FrameLayoutBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.clientv2.contract.ListenerFragmentMain

/**
 * Empty placeholder fragment that notifies its listener shortly after its view is created.
 */
class BlankFragment : Fragment() {
    private lateinit var listener: ListenerFragmentMain

    private fun notifyListenerDelayed() {
        // The callback runs after a delay, so the fragment may have been detached by then. A null
        // context means it is no longer attached, and the listener is not called.
        if (context != null) {
            listener.onBlankFragmentShown()
        }
    }

    // region Interface

    companion object {
        fun newInstance() = BlankFragment()
    }

    // endregion

    //region Override
    // Life cycle

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = when {
            context is ListenerFragmentMain -> context

            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain

            else -> throw RuntimeException(
                "${BlankFragment::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation."
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        BilletUtils.postDelayed(DELAY_AUTO_SHOW) {
            notifyListenerDelayed()
        }
        return FrameLayoutBinding.inflate(inflater).root
    }

    //endregion

}

private const val DELAY_AUTO_SHOW = 300L
