/*
 * Shows a dialog that lets the user pick a channel for receiving a one-time code for a phone
 * number, then reports the choice to the host. The companion factories pack the number, a profile
 * flag and optional captcha data into arguments, which onCreate unpacks. onCreateView builds one
 * tappable row per configured channel and highlights a default. If the cooldown since the last
 * code is still running, it dims the OTP_TO_LOGIN row and hands it to a countdown timer.
 * Confirming fires one of two listener callbacks, and any other dismissal fires
 * onTransportDismissed.
 */
package com.garratro.billet.commonlib.utils

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel
import com.garratro.billet.commonlib.databinding.DialogCodeBinding
import com.garratro.billet.commonlib.databinding.TimeoutMessageBinding
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.ContactChannel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import app.data.LocaleRegistry

@AndroidEntryPoint
class OtpTransportDialog : Hilt_OtpTransportDialog() {
    /**
     * Implemented by the hosting activity or parent fragment; every method has an empty default,
     * so a host overrides only the callbacks it needs.
     */
    interface TransportListener {
        fun onTransportSelected(number: String, transportType: ContactChannel) {}

        fun onTransportDataSelected(data: AuthorizationViewModel.CaptchaData) {}

        fun onTransportDismissed() {}
    }

    /**
     * Formatted form of number, shown inside the channel description text.
     */
    private lateinit var numberDisplay: String
    private lateinit var number: String
    /**
     * Set only by highlightTransport when a row tag maps to a known channel; while it is null,
     * confirming shows an error instead of closing.
     */
    private var selectedTransport: ContactChannel? = null
    private lateinit var binding: DialogCodeBinding

    @Inject
    lateinit var transportProvider: LocaleRegistry

    /**
     * Resolved in onAttach, and an implementing activity takes precedence over an implementing
     * parent fragment.
     */
    private lateinit var mListener: TransportListener

    private var disableProfile: Boolean = false
    /**
     * True only when built through showDialogWithData; it decides which listener callback confirm
     * fires.
     */
    private var useData: Boolean = false
    private lateinit var transportData: AuthorizationViewModel.CaptchaData

    /**
     * Text colour at alpha 70, used as the background of the selected row.
     */
    private val highlightColor =
        BilletUtils.withAlpha(AppSettings.getInstance().textColor, 70)

    private var timer: CountDownTimer? = null

    /**
     * Cleared by confirm so that the following onDismiss does not also report a plain dismissal.
     */
    private var notifyOnDismiss = true

    /**
     * Stays null when OTP_TO_LOGIN is not offered, which makes startOtpTimer return early.
     */
    private var otpToLoginContainer: ViewGroup? = null

    private fun onConfirmClick(v: View?) {
        val mode = selectedTransport
        if (mode == null) {
            binding.commonMsgError.setText(R.string.otp_transport_not_selected)
            return
        }
        // Must be cleared before dismiss(), because dismissing runs onDismiss, which reads this
        // flag.
        notifyOnDismiss = false
        dismiss()
        if (useData) {
            // The channel code is resolved through the injected registry and stored on the captcha
            // data before it goes to the listener.
            transportData.transport = transportProvider.findByCode(mode.code)
            mListener.onTransportDataSelected(transportData)
        } else {
            mListener.onTransportSelected(number, mode)
        }
    }

    /**
     * Bound to the cancel button; notifyOnDismiss is still true here, so the listener receives
     * onTransportDismissed.
     */
    private fun onNextClick(v: View?) {
        dismiss()
    }

    private fun onTransportClick(mode: ContactChannel, v: View?) {
        highlightTransport(mode.code)
    }

    /**
     * Walks every row and matches its tag against the code. The match gets the highlight, becomes
     * the selection and updates the description; all other rows turn transparent. If nothing
     * matches, every row is cleared but the previous selection stays.
     */
    private fun highlightTransport(transport: String) {
        for (child in binding.containerTransport.children) {
            if (child.tag == transport) {
                child.setBackgroundColor(highlightColor)
                val tag = child.tag
                if (tag is String) {
                    val mode = ContactChannel.fromCode(tag)
                    if (mode != null) {
                        selectedTransport = mode
                        binding.textDescription.text =
                            mode.fallbackLauncher(requireContext(), numberDisplay)
                    }
                }
            } else {
                child.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    private fun startOtpTimer() {
        // Cancelling first keeps a single countdown driving the row.
        timer?.cancel()

        val otpContainer = otpToLoginContainer ?: return
        // Remaining cooldown in ms, for example lastOtpTime 100000 plus 60 s of smsTimer minus now
        // 130000 gives 30000, shown as 0:30.
        val timeoutValue = SecureSettings.getLong(
            "lastOtpTime"
        ) + 1000L * AppSettings.getInstance().smsTimer - Date().time

        // Less than 2000 ms left leaves the row enabled, matching the threshold used by
        // isCooldownRunning.
        if (!isCooldownRunning()) {
            return
        }

        // Removing the listener makes the row untappable, and the 0.35 alpha shows it as disabled
        // until onFinish restores both.
        otpContainer.setOnClickListener(null)
        otpContainer.findViewById<ImageView>(R.id.icon).alpha = .35f
        otpContainer.findViewById<TextView>(R.id.message_text).alpha = .35f

        val timerView: TextView = otpContainer.findViewById(R.id.timer_text)
        timerView.visibility = View.VISIBLE

        val newTimer = OtpCountdownTimer(timeoutValue, this, timerView, otpContainer)
        newTimer.start()
        timer = newTimer
    }

    private fun createTransportView(mode: ContactChannel): ViewGroup {
        val binding = TimeoutMessageBinding.inflate(layoutInflater)
        // The tag holds the channel code that highlightTransport compares against.
        binding.root.tag = mode.code
        binding.root.setOnClickListener { onTransportClick(mode, it) }
        binding.icon.setImageResource(mode.titleRes)
        binding.messageText.setText(mode.descriptionRes)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when neither the context nor the parent fragment implements TransportListener, so
        // a host without the callbacks fails at attach time.
        mListener = when {
            context is TransportListener -> context
            parentFragment is TransportListener -> parentFragment as TransportListener
            else -> throw RuntimeException(
                OtpTransportDialog::class.java.simpleName +
                        " can be attached only to " + TransportListener::class.qualifiedName +
                        " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.OtpTransportDialogTheme)

        arguments?.let {
            useData = it.getBoolean(ARG_USE_DATA)
            number = it.getString(ARG_NUMBER) ?: ""
            // Falls back to the raw number when the formatter returns null.
            numberDisplay = BilletUtils.formatMobileDefault(number) ?: number
            disableProfile = it.getBoolean(ARG_DISABLE_PROFILE)
            // -1 marks a missing captcha timeout
            transportData = AuthorizationViewModel.CaptchaData(
                it.getString(ARG_CAPTCHA),
                it.getString(ARG_CAPTCHA_SESSION),
                it.getLong(ARG_CAPTCHA_TIMEOUT).takeIf { l -> l != -1L },
                null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogCodeBinding.inflate(inflater)

        var transports = getTransports(requireContext())
        // Applies the same EMAIL_IN_PROFILE filter as getSingleTransport, so both see the same
        // list.
        if (disableProfile) {
            transports = transports.filter { it != ContactChannel.EMAIL_IN_PROFILE }
        }

        transports.forEach {
            val v = createTransportView(it)
            binding.containerTransport.addView(v)
            if (it == ContactChannel.OTP_TO_LOGIN) {
                otpToLoginContainer = v
            }
        }

        // During cooldown the default selection skips OTP_TO_LOGIN when it comes first. For
        // example, with [OTP_TO_LOGIN, EMAIL_IN_PROFILE] the second row is highlighted and the
        // first is dimmed.
        if (isCooldownRunning()) {
            if (transports[0] != ContactChannel.OTP_TO_LOGIN) {
                highlightTransport(transports[0].code)
            } else {
                highlightTransport(transports[1].code)
            }
            startOtpTimer()
        } else {
            highlightTransport(transports[0].code)
        }

        binding.btnCancel.setOnClickListener { onNextClick(it) }
        binding.btnSendCode.setOnClickListener { onConfirmClick(it) }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from writing into views that no longer belong to a live dialog.
        timer?.cancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Skipped after confirm, so each showing produces one callback.
        if (notifyOnDismiss) {
            mListener.onTransportDismissed()
        }
    }

    /**
     * Ticks once per second, rewriting the label as m:ss, and re-enables the OTP_TO_LOGIN row when
     * it finishes.
     */
    class OtpCountdownTimer(
        millisInFuture: Long,
        private val dialog: OtpTransportDialog,
        private val timerView: TextView,
        private val container: ViewGroup,
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Once the dialog view is gone, it cancels whichever timer the dialog currently holds
            // and stops updating.
            if (dialog.view == null) {
                dialog.timer?.cancel()
                return
            }
            // For example, 95000 ms gives 95 s, which is 1 min 35 s, written as "1:35"; 65000 ms
            // gives "1:05" thanks to the zero padding.
            val seconds = (millisUntilFinished / 1000).toInt()
            val minutes = seconds / 60
            val sec = seconds - minutes * 60
            val ostr = minutes.toString() +
                    ":" + (if (sec > 9) "" else "0") +
                    sec.toString()
            timerView.text = ostr
        }

        override fun onFinish() {
            if (dialog.view == null) return
            timerView.visibility = View.GONE
            // Replaces the null listener set by startOtpTimer, so the row becomes selectable
            // again.
            container.setOnClickListener {
                onOtpToLoginClick(dialog, it)
            }

            container.findViewById<ImageView>(R.id.icon).alpha = 1f
            container.findViewById<TextView>(R.id.message_text).alpha = 1f
        }

        private fun onOtpToLoginClick(dialog: OtpTransportDialog, view: View) {
            // Selecting through highlightTransport also updates selectedTransport and the
            // description text.
            dialog.highlightTransport(ContactChannel.OTP_TO_LOGIN.code)
        }
    }

    private fun isCooldownRunning(): Boolean {
        val timeoutValue = SecureSettings.getLong("lastOtpTime") +
                1000L * AppSettings.getInstance().smsTimer - Date().time
        // Uses the same formula as startOtpTimer, counting as running only while at least 2000 ms
        // remain.
        return timeoutValue >= 2000
    }

    companion object {
        private const val ARG_NUMBER = "ARG_NUMBER"
        private const val ARG_DISABLE_PROFILE = "ARG_DISABLE_PROFILE"

        private const val ARG_CAPTCHA = "ARG_CAPTCHA"
        private const val ARG_CAPTCHA_SESSION = "ARG_CAPTCHA_SESSION"
        private const val ARG_CAPTCHA_TIMEOUT = "ARG_CAPTCHA_TIMEOUT"
        private const val ARG_USE_DATA = "ARG_USE_DATA"

        /**
         * Reads a comma-separated list of codes from settings. A blank value gives the defaults.
         * Otherwise duplicates collapse in first-seen order, unknown codes are dropped, and
         * unavailable channels are removed; if nothing is left, the defaults are used.
         */
        private fun getTransports(context: Context): List<ContactChannel> {
            val disableEmailValidation =
                AppSettings.getInstance().isDisableOtpTransportAppCheck
            val supportedTransports = AppSettings.getInstance().otpCodeProvider

            return if (supportedTransports.isNullOrBlank()) {
                ContactChannel.getDefaultChannels()
            } else {
                supportedTransports.split(",")
                    .distinct()
                    .filter { ContactChannel.isValidCode(it) }
                    .map { ContactChannel.fromCode(it)!! }
                    .filter { it.isAvailable(context, disableEmailValidation) }
                    .ifEmpty { ContactChannel.getDefaultChannels() }
            }
        }

        /**
         * Returns the channel only when exactly one remains after filtering, and null for several.
         */
        fun getSingleTransport(
            context: Context,
            disableProfile: Boolean = false,
        ): ContactChannel? {
            var transports = getTransports(context)
            if (disableProfile) {
                transports = transports.filter { it != ContactChannel.EMAIL_IN_PROFILE }
            }
            return if (transports.size == 1) transports[0] else null
        }

        /**
         * ARG_USE_DATA is absent, so useData reads false and the captcha data built in onCreate is
         * never sent.
         */
        fun showDialog(fm: FragmentManager, number: String, disableProfile: Boolean = false) {
            OtpTransportDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_NUMBER, number)
                    putBoolean(ARG_DISABLE_PROFILE, disableProfile)
                }
            }.show(fm, OtpTransportDialog::class.simpleName)
        }

        fun showDialogWithData(
            fm: FragmentManager,
            number: String,
            data: AuthorizationViewModel.CaptchaData,
            disableProfile: Boolean = false,
        ) {
            OtpTransportDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_NUMBER, number)
                    putBoolean(ARG_DISABLE_PROFILE, disableProfile)

                    putBoolean(ARG_USE_DATA, true)
                    putString(ARG_CAPTCHA, data.captchaText)
                    putString(ARG_CAPTCHA_SESSION, data.captchaSessionText)
                    // A null timeout is stored as -1, which onCreate turns back into null.
                    putLong(ARG_CAPTCHA_TIMEOUT, data.captchaTimeout ?: -1)
                }
            }.show(fm, OtpTransportDialog::class.simpleName)
        }
    }
}
