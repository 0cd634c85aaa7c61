/*
 * Shows a feedback screen with three rating bars, turns the chosen star counts into a feedback
 * message and sends it through AppealApi. A click on the send button goes to onSendClick, which
 * checks each rating and builds the body, then to sendAppeal, which runs the request in the view's
 * lifecycle scope. The host found in onAttach shows warnings, errors and success messages, and
 * handles back navigation. A successful send stores a year-month key and a timestamp in
 * SecureSettings.
 */
package com.garratro.billet.clientv2.profileedit

import com.garratro.billet.commonlib.BilletApp
import javax.inject.Inject
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import appeal.AppealApi
import appeal.NetworkResult
import app.data.SearchHistory
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.RatingFeedbackBinding
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentFeedbackSa : HiltSupportFragmentBase() {

    /**
     * Set in onCreateView; every handler reads views through it, so they only work once the view
     * exists.
     */
    private lateinit var binding: RatingFeedbackBinding

    @Inject
    lateinit var credsRepo: SearchHistory

    @Inject
    lateinit var remoteUtils: AppealApi

    /**
     * Assigned in onAttach before any view callback can fire; all user feedback and navigation go
     * through it.
     */
    private lateinit var mListener: ListenerFragmentMain

    private val sendClickListener = View.OnClickListener { view ->
        onSendClick(view)
    }

    // Current year and zero-based month packed as year * 100 + month
    private fun computeYearMonthKey(): Int {
        val c: Calendar = Calendar.getInstance()

        val year: Int = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH)

        // Since the month runs 0 to 11, the last two digits of the key stay within 00..11; for
        // March the key ends in 02.
        return year * 100 + month
    }

    private fun onSendClick(view: View) {
        // Returns quietly when the fragment is detached, since getString and the host calls below
        // need a context.
        context ?: return
        val rating1: Float = binding.ratingBar.rating
        // A bar with no stars reads 0, so anything under 0.001 counts as unset; the first unset
        // bar stops the send with a warning.
        if (rating1.toDouble() < 0.001) {
            mListener.showWarning(R.string.field_not_valid)
            return
        }
        // toInt truncates, so a rating of 3.5 stars becomes "3" in the message.
        val rating1Str = if (rating1.toDouble() < 0.001) getString(R.string.na) else "" + rating1.toInt()

        val rating2 = binding.ratingBarSecond.rating
        if (rating2.toDouble() < 0.001) {
            mListener.showWarning(R.string.field_not_valid)
            return
        }
        val rating2Str = if (rating2.toDouble() < 0.001) getString(R.string.na) else "" + rating2.toInt()
        val rating3 = binding.ratingBarThird.rating
        if (rating3.toDouble() < 0.001) {
            mListener.showWarning(R.string.field_not_valid)
            return
        }
        val rating3Str = if (rating3.toDouble() < 0.001) getString(R.string.na) else "" + rating3.toInt()
        // The template receives, in order, the app's short name, the stored query and the three
        // rating strings.
        val body: String = getString(R.string.message_tameplate, getString(R.string.app_short_name), credsRepo.query, rating1Str, rating2Str, rating3Str)
        val subject = getString(R.string.app_feedback)
        sendAppeal(subject, body)
    }

    private fun onCancelClick(view: View) {
        mListener.navigateBack(true)
    }

    private fun onRatingFocusChange(view: View, hasFocus: Boolean) {
        // Focused gives a 2dp stroke in the theme text color, unfocused a 1dp stroke in the
        // divider color, both with 8dp corners.
        view.setBackground(
            DrawableUtils.createStrokedDrawable(
                requireContext(),
                if (hasFocus) AppSettings.getInstance().textColor else ResourcesCompat.getColor(requireContext().getResources(), R.color.divider_color, null),
                strokeWidthDp = if (hasFocus) 2 else 1,
                cornerRadiusDp = 8
            )
        )
    }

    /**
     * Runs in the view lifecycle scope, so the request is cancelled when the view is destroyed and
     * the binding it touches still belongs to a live view.
     */
    private fun sendAppeal(
        subject: String,
        body: String
    ) = viewLifecycleOwner.lifecycleScope.launch {
            // Disabled before the request so repeated taps cannot start a second send while one is
            // running.
            binding.iconButton.isEnabled = false
            // The sender email falls back to a fixed placeholder when the profile email is null or
            // blank; the support address from AppSettings is passed along with the body and
            // subject.
            val answer = remoteUtils.sendAppeal(
                UserProfile.getCurrent().fullName,
                credsRepo.query,
                if (UserProfile.getCurrent().email.isNullOrBlank()) "userwithoutemail@mail.example" else UserProfile.getCurrent().email, body, subject, AppSettings.getInstance().supportEmail, true
            )
                ?: return@launch
            when (answer) {
                is NetworkResult.ErrorResult -> {
                    mListener.showError(answer.localize(requireContext()));
                    // Only the error path re-enables the button, which lets the user retry; after
                    // a success it stays disabled.
                    binding.iconButton.isEnabled = true
                }

                is NetworkResult.SuccessResult -> {
                    mListener.showMessage(R.string.success);
                    // Records when feedback was last sent, both as the year-month key from
                    // computeYearMonthKey and as epoch milliseconds.
                    SecureSettings.setInt(BilletApp.KEY_FEEDBACK_SENT_MONTH, computeYearMonthKey())
                    SecureSettings.setLong(BilletApp.KEY_FEEDBACK_SENT_TIME, Date().time)
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is tried first, then the parent fragment; if neither implements
        // ListenerFragmentMain, attaching throws.
        if (context is ListenerFragmentMain) mListener = context
        else if (parentFragment is ListenerFragmentMain) mListener = parentFragment as ListenerFragmentMain
        else throw RuntimeException(
            FragmentFeedbackSa::class.simpleName.toString() + " can be attached only to " +
                    ListenerFragmentMain::class.simpleName.toString() + " implementation."
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RatingFeedbackBinding.inflate(inflater)
        binding.backButton.setColor(AppSettings.getInstance().textColor)
        binding.backButton.setOnClickListener { view ->
            onCancelClick(view)
        }
        // The feature flag decides how all three rating bars are tinted.
        val featureEnabled = SecureSettings.isFeatureEnabled(requireContext())
        DrawableUtils.tintRatingBar(binding.ratingBar, featureEnabled)
        DrawableUtils.tintRatingBar(binding.ratingBarSecond, featureEnabled)
        DrawableUtils.tintRatingBar(binding.ratingBarThird, featureEnabled)
        binding.commentInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onRatingFocusChange(view, hasFocus)
        }
        // Applies the unfocused look up front so the field matches onRatingFocusChange before it
        // ever gains focus.
        binding.commentInput.setBackground(
            DrawableUtils.createStrokedDrawable(
                requireContext(),
                ResourcesCompat.getColor(requireContext().getResources(), R.color.divider_color, null),
                strokeWidthDp = 1,
                cornerRadiusDp = 8
            )
        )
        binding.iconButton.setOnClickListener(sendClickListener)
        return binding.root
    }

    companion object {
        fun newInstance(): FragmentFeedbackSa {
            val ret = FragmentFeedbackSa()
            val args = Bundle()
            // Arguments are an empty Bundle; the fragment reads nothing from them.
            ret.setArguments(args)
            return ret
        }
    }
}
