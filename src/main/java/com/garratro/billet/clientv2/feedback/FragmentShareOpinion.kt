/*
 * Shows a feedback screen with a header and one or two buttons that open links in a custom tab.
 * onAttach finds the host that implements ListenerFragmentMain, and onCreateView passes that host
 * to the header, so onAttach must run first. onCreateView also builds the view and wires the
 * buttons. Each button disables itself when clicked and is enabled again 2000 ms later through
 * BilletUtils.postDelayed. The binding is kept in a field so those delayed callbacks can reach the
 * buttons.
 */
package com.garratro.billet.clientv2.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ShadowButtonsBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FragmentShareOpinion : Hilt_FragmentShareOpinion() {

    @Inject lateinit var settings: UserPreferences

    @Inject lateinit var credsRepo: SearchHistory

    @Inject lateinit var config: AppSettings

    private lateinit var binding: ShadowButtonsBinding

    private lateinit var mListener: ListenerFragmentMain

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked before the parent fragment, so an activity that implements the
        // interface is used even when this fragment is nested; if neither implements it, attaching
        // throws a RuntimeException.
        mListener =
            when {
                context is ListenerFragmentMain -> context
                parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
                else ->
                    throw RuntimeException(
                        "${FragmentShareOpinion::class.simpleName} " +
                            "can be attached only to ${ListenerFragmentMain::class.simpleName} implementation.")
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ShadowButtonsBinding.inflate(inflater)
            .run {
                // Stored before the buttons are wired, because the click handlers and the delayed
                // re-enable callbacks read binding later.
                binding = this

                HeaderView(toolbar, getString(R.string.naif_title_opinion), mListener)

                secondShadowButton.clickDelay = 2000
                secondShadowButton.setOnClickListener { onShareClicked(it) }

                // The separator and the second button are only made visible when feedbackMoreUrl is set.
                // Otherwise they keep their layout visibility and get no click handler.
                config.feedbackMoreUrl?.let {
                    separator.visibility = View.VISIBLE
                    shadowButton.visibility = View.VISIBLE
                    shadowButton.clickDelay = 2000
                    // Inside this lambda, it is the non-null feedbackMoreUrl captured by let, so
                    // every click passes that URL to onMoreClicked.
                    shadowButton.setOnClickListener { v -> onMoreClicked(it, v) }
                }

                root
            }

    private fun onShareClicked(view: View?) {
        // The button is disabled for 2000 ms, matching its click delay, so repeated taps cannot
        // open several tabs. With a null shareOpinionLink nothing opens, but the button is still disabled
        // for that time.
        binding.secondShadowButton.isEnabled = false
        config.shareOpinionLink?.run {
            DrawableUtils.openInCustomTab(requireContext(), config, this)
        }
        BilletUtils.postDelayed(2000) { enableShareButton() }
    }

    private fun enableShareButton() {
        // The context check skips the update when the fragment is no longer attached once the 2000
        // ms delay ends.
        context?.let { binding.secondShadowButton.isEnabled = true }
    }

    private fun onMoreClicked(urlMore: String, view: View) {
        // Like the share button, this one stays disabled for 2000 ms to match its click delay.
        binding.shadowButton.isEnabled = false
        config.shareOpinionLink?.let { DrawableUtils.openInCustomTab(requireContext(), config, urlMore) }
        BilletUtils.postDelayed(2000) { enableMoreButton() }
    }

    private fun enableMoreButton() {
        // Same guard as enableShareButton, for the second button.
        context?.let { binding.shadowButton.isEnabled = true }
    }

    companion object {
        fun newInstance() = FragmentShareOpinion()
    }
}
