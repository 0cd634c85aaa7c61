/*
 * Full-screen subscriptions screen made of a toolbar header plus a ContentSubscriptions child,
 * with every callback from that child passed straight to a ListenerFragmentMain. The listener is
 * resolved in onAttach and the layout and header are built in onCreateView. The child is added in
 * onActivityCreated, once the container view exists.
 */
package com.garratro.billet.clientv2.subscriptions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.FrameToolbarBinding
import com.garratro.billet.clientv2.subscriptions.ContentSubscriptions.FromContentSubscriptions
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.settings.AppSettings

class SubscriptionsFragment : Fragment(), FromContentSubscriptions {
    /**
     * Set in onAttach; any forwarding call before attach throws because the field is lateinit.
     */
    private lateinit var mListener: ListenerFragmentMain
    private lateinit var binding: FrameToolbarBinding
    override fun showError(stringId: Int) {
        mListener.showError(stringId)
    }

    override fun showError(error: String) {
        mListener.showError(error)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried before the parent fragment; if neither implements
        // ListenerFragmentMain, attaching throws a RuntimeException.
        mListener = when {
            context is ListenerFragmentMain -> {
                context
            }
            parentFragment is ListenerFragmentMain -> {
                parentFragment as ListenerFragmentMain
            }
            else -> {
                throw RuntimeException(
                    SubscriptionsFragment::class.java.simpleName +
                            " can be attached only to " +
                            ListenerFragmentMain::class.java.simpleName +
                            " implementation."
                )
            }
        }
    }

    fun onItemSelected(item: ItemType, lock: Boolean) {
        mListener.onItemSelected(item, lock)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrameToolbarBinding.inflate(inflater)
        // The header receives the subscriptions title and the same host listener.
        HeaderView(binding.toolbar, getString(R.string.subscriptions), mListener)
        return binding.root
    }

    override fun checkConditionsAndShowInAppReview(pointId: Int) {
        mListener.checkConditionsAndShowInAppReview(pointId)
    }

    fun onTimeSelected(time: Long) {
        mListener.onTimeSelected(time)
    }

    /**
     * Item visibility is answered by the host's isItemEnabled.
     */
    override fun isItemVisible(item: ItemType): Boolean {
        return mListener.isItemEnabled(item)
    }

    override fun showFullBanner(text: String?) {
        mListener.showFullBanner(text)
    }

    override fun showMessage(stringId: Int) {
        mListener.showMessage(stringId)
    }

    override fun showWarning(stringId: Int) {
        mListener.showWarning(stringId)
    }

    /**
     * Runs after onCreateView, so binding is already set and binding.container has an id for the
     * transaction.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val transaction =
            childFragmentManager.beginTransaction()
        // The content is created with true only when ticketStoreMode is positive; zero or a
        // negative value passes false.
        transaction.replace(
            binding.container.id,
            ContentSubscriptions.newInstance(
                AppSettings.getInstance().ticketStoreMode > 0
            )
        )
        transaction.commit()
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads its settings at runtime rather than from a
         * bundle.
         */
        fun newInstance(): SubscriptionsFragment {
            return SubscriptionsFragment()
        }
    }

    /**
     * Enabling items is left to the host here, whereas the dialog version ignores it.
     */
    override fun setItemEnabled(item: ItemType, enabled: Boolean) {
        mListener.setItemEnabled(item, enabled)
    }

    override fun showEvent(eventId: Long) {
        mListener.showEvent(eventId)
    }
}
