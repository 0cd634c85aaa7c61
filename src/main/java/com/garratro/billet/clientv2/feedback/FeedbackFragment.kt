/*
 * Shows a feedback screen with three rating bars, builds a message from the ratings and the stored
 * query, and sends it through AppealApi. The host activity or parent fragment must implement
 * ListenerFragmentMain; onAttach resolves it before onCreateView and the click handlers use it.
 * After a successful send, the current month key and send time go into SecureSettings. While that
 * month key matches, the send button starts disabled, and checkLastTrip re-enables it once the
 * newest event is dated after the stored send time.
 */
package com.garratro.billet.clientv2.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import appeal.AppealApi
import appeal.NetworkResult
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import com.garratro.billet.commonlib.BilletApp
import events.EventsRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.RatingBarsBinding
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FeedbackFragment : Hilt_FragmentFeedback() {

    private lateinit var binding: RatingBarsBinding
    @Inject
    lateinit var settings: UserPreferences
    @Inject
    lateinit var credsRepo: SearchHistory
    @Inject
    lateinit var config: AppSettings
    @Inject
    lateinit var repoEvents: EventsRepository
    @Inject
    lateinit var remoteUtils: AppealApi

    // Year * 100 + month, used to allow one appeal per month
    private val currentMonthKey: Int get() {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so January gives year*100+0 and December year*100+11;
        // since the month stays below 100, each year and month pair maps to a distinct key.
        return calendar[Calendar.YEAR] * 100 + calendar[Calendar.MONTH]
    }

    private val sendClickListener = View.OnClickListener { onSendClicked(it) }

    private lateinit var listener: ListenerFragmentMain

    private fun checkLastTrip() {
        // A zero send time means nothing is recorded, so there is nothing to compare and the
        // button stays disabled.
        if (SecureSettings.getLong(BilletApp.KEY_FEEDBACK_SENT_TIME) == 0L) {
            return
        }

        // The view lifecycle scope cancels this request when the view is destroyed, so the binding
        // writes below cannot run against a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Of the returned payload, only the first item is read.
            val last = repoEvents.getEvents(null, null, null, 1, null)
            if (last is NetworkResult.SuccessResult
                && last.payload.isNotEmpty()
            ) {
                val date = last.payload.first().sortDate
                // Timestamps are compared as epoch milliseconds; an event with a null sortDate, or
                // one no later than the send, keeps the button disabled.
                if (date != null && date.time > SecureSettings.getLong(BilletApp.KEY_FEEDBACK_SENT_TIME)) {
                    binding.rightIconButton.isEnabled = true
                    BilletUtils.setVisibilityAnimated(binding.text, View.INVISIBLE)
                }
            }
        }
    }

    private fun onSendClicked(view: View) {
        if (context == null) {
            // we cannot create anything in absence of context
            return
        }

        val ratingInt: String
        val score = binding.ratingBar.rating.toDouble()
        // Any rating below 0.001, meaning the bar was left empty, warns the user and aborts before
        // anything is sent.
        if (score < 0.001) {
            listener.showWarning(R.string.feedback_rating_warning)
            return
        } else {
            // Fractional ratings are truncated, so 3.5 stars becomes "3".
            ratingInt = if (score < 0.001) getString(R.string.dash) else "" + score.toInt()
        }
        val ratingPreference = ratingInt

        val ratingSpeedInt: String
        val score1 = binding.ratingBarMiddle.rating.toDouble()
        // The middle bar gets the same check; the first unrated bar stops the send with the same
        // warning.
        if (score1 < 0.001) {
            listener.showWarning(R.string.feedback_rating_warning)
            return
        } else {
            ratingSpeedInt = if (score1 < 0.001) getString(R.string.dash) else "" + score1.toInt()
        }
        val ratingSpeed = ratingSpeedInt
        val ratingComfortInt: String
        val score2 = binding.ratingBarLast.rating.toDouble()
        // The last bar is checked the same way, so a send needs all three bars rated.
        if (score2 < 0.001) {
            listener.showWarning(R.string.feedback_rating_warning)
            return
        } else {
            ratingComfortInt = if (score2 < 0.001) getString(R.string.dash) else "" + score2.toInt()
        }
        val ratingComfort = ratingComfortInt
        val route = credsRepo.query

        // Template arguments go in order: sender label, route from credsRepo.query, then the three
        // ratings.
        val message = getString(
            R.string.feedback_message_template,
            getString(R.string.message_sender),
            route,
            ratingPreference,
            ratingSpeed,
            ratingComfort)

        val subject = getString(R.string.app_name)
        sendAppeal(subject, message)
    }

    private fun onOpenLinkClicked(view: View) {
        val openAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse(config.customLink))
        // The link is only clickable when config.customLink is non-null, because the click
        // listener is attached only in that case.
        try {
            view.context.startActivity(openAppIntent)
        } catch (e: Exception) {
            listener.showError(R.string.no_suitable_application)
            // if user has no suitable app installed it will crash otherwise
        }
    }

    private fun sendAppeal(title: String, message: String): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            // The button is disabled before the request so repeated taps cannot queue duplicate
            // appeals.
            binding.rightIconButton.isEnabled = false
            val login: String? = UserProfile.getCurrent().fullName
            val phone: String? = credsRepo.query
            // A null or blank profile email is replaced by a fixed placeholder address.
            val email = if (UserProfile.getCurrent().email?.isNotBlank() == true) UserProfile.getCurrent().email else "userwithoutemail@mail.example"
            val result = remoteUtils.sendAppeal(
                login,
                phone,
                email,
                message,
                title,
                merchantEmail = config.supportEmailValue,
                skipDefault = true)

            if (result == null) {
                // A null result returns with the button still disabled.
                return@launch
            } else if (result is NetworkResult.ErrorResult) {
                listener.showError(result.localize(requireContext()))
                // On failure the button is re-enabled so the user can retry.
                binding.rightIconButton.isEnabled = true
            } else if (result is NetworkResult.SuccessResult) {
                listener.showMessage(R.string.feedback_success_message)
                // On success the button stays disabled, and the stored month key disables it again
                // whenever the view is recreated this month.
                SecureSettings.setInt(BilletApp.KEY_FEEDBACK_SENT_MONTH, currentMonthKey)
                SecureSettings.setLong(BilletApp.KEY_FEEDBACK_SENT_TIME, Date().time)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked before the parent fragment; if neither implements the contract,
        // attaching throws, so listener is set before any other method uses it.
        listener = if (context is ListenerFragmentMain) {
            context
        } else if (parentFragment is ListenerFragmentMain) {
            parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(FeedbackFragment::class.simpleName + " can be attached only to " + ListenerFragmentMain::class.simpleName + " implementation.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RatingBarsBinding.inflate(inflater)

        HeaderView(binding.includedLayout, getString(R.string.feedback_title), listener)

        // All three bars are tinted with the same SecureSettings feature flag.
        DrawableUtils.tintRatingBar(binding.ratingBar, SecureSettings.isFeatureEnabled(requireContext()))
        DrawableUtils.tintRatingBar(binding.ratingBarMiddle, SecureSettings.isFeatureEnabled(requireContext()))
        DrawableUtils.tintRatingBar(binding.ratingBarLast, SecureSettings.isFeatureEnabled(requireContext()))

        binding.rightIconButton.setOnClickListener(sendClickListener)

        // A matching month key means an appeal was already sent this month, so sending is blocked
        // and the notice text is shown until checkLastTrip finds a newer event.
        if (SecureSettings.getInt(BilletApp.KEY_FEEDBACK_SENT_MONTH) == currentMonthKey) {
            binding.rightIconButton.isEnabled = false
            BilletUtils.setVisibilityAnimated(binding.text, View.VISIBLE)
            checkLastTrip()
        }

        // The link text is shown only when a custom link is configured; otherwise it keeps its
        // layout visibility.
        if (config.customLink != null) {
            binding.accentText.visibility = View.VISIBLE
            BilletUtils.underlineText(binding.accentText)
            binding.accentText.setOnClickListener { onOpenLinkClicked(it) }
        }

        return binding.root
    }

    companion object {

        fun newInstance(): FeedbackFragment {
            return FeedbackFragment()
        }
    }
}
