/*
 * Shows a dialog where the user picks a delivery option for a one-time code, then hands the choice
 * back to its host. showDialog packs the number, register flag and captcha data into arguments,
 * and onCreate unpacks them. onCreateView builds one row per LocaleOption, tagged with its code,
 * and preselects one row. selectTransport matches those tags to highlight a row and set
 * selectedItem, and submit copies that option onto the captcha data for the listener found in
 * onAttach. A CountDownTimer keeps the row of an isRtl option disabled until the cooldown stored
 * under lastOtpTime has passed.
 */
package com.garratro.billet.commonlib.utils

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel
import com.garratro.billet.commonlib.databinding.DialogCodeBinding
import com.garratro.billet.commonlib.databinding.TimeoutMessageBinding
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import app.data.LocaleOption
import app.data.LocaleRegistry
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class DialogOtpTransport : DialogOtpBaseFragment() {

    private lateinit var binding: DialogCodeBinding
    private lateinit var mListener: FromDialogOtpTransport
    private lateinit var number: String
    private lateinit var numberDisplay: String
    /**
     * Set only through selectTransport, from the transport found by the matching row's tag; null
     * makes submit show an error instead of dismissing.
     */
    private var selectedItem: LocaleOption? = null
    /**
     * Kept so that a restart, onDestroyView or a tick with no activity can cancel the running
     * countdown.
     */
    private var timer: CountDownTimer? = null
    /**
     * The row of the last isRtl option in the list, or null if there is none, in which case no
     * countdown is started.
     */
    private var resendContainer: ViewGroup? = null
    private var isRegister: Boolean = false
    private lateinit var transportData: AuthorizationViewModel.CaptchaData
    /**
     * Background for the selected row; every other row is reset to transparent.
     */
    private val highlightColor: Int = BilletUtils.withAlpha(AppSettings.getInstance().textColor, 70)

    @Inject
    lateinit var transportProvider: LocaleRegistry

    companion object {

        private const val ARG_NUMBER_KEY = "ARG_NUMBER"
        private const val ARG_IS_REGISTER_KEY = "ARG_IS_REGISTER"
        private const val ARG_CAPTCHA_KEY = "ARG_CAPTCHA"
        private const val ARG_CAPTCHA_SESSION_KEY = "ARG_CAPTCHA_SESSION"
        private const val ARG_CAPTCHA_TIMEOUT_KEY = "ARG_CAPTCHA_TIMEOUT"

        fun showDialog(
            fm: FragmentManager,
            number: String,
            data: AuthorizationViewModel.CaptchaData,
            isRegister: Boolean
        ) {
            DialogOtpTransport().apply {
                arguments = Bundle().apply {
                    putString(ARG_NUMBER_KEY, number)
                    putBoolean(ARG_IS_REGISTER_KEY, isRegister)
                    putString(ARG_CAPTCHA_KEY, data.captchaText)
                    putString(ARG_CAPTCHA_SESSION_KEY, data.captchaSessionText)
                    // A null captcha timeout is stored as -1, because a Bundle long cannot be
                    // null; onCreate turns -1 back into null.
                    putLong(ARG_CAPTCHA_TIMEOUT_KEY, data.captchaTimeout ?: -1L)
                }
            }.show(fm, DialogOtpTransport::class.simpleName)
        }
    }

    interface FromDialogOtpTransport {
        fun onTransportSelected(data: AuthorizationViewModel.CaptchaData) = Unit
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first, then the parent fragment; a host that implements
        // neither fails attachment with an exception.
        mListener = if (context is FromDialogOtpTransport) context
        else {
            if (parentFragment is FromDialogOtpTransport) {
                parentFragment as FromDialogOtpTransport
            } else {
                throw RuntimeException(
                    DialogOtpTransport::class.java.simpleName +
                            " can be attached only to " + FromDialogOtpTransport::class.qualifiedName + " implementation."
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogTheme)
        arguments?.also { bundle ->
            number = bundle.getString(ARG_NUMBER_KEY, "")
            numberDisplay = BilletUtils.formatMobileDefault(number) ?: number
            isRegister = bundle.getBoolean(ARG_IS_REGISTER_KEY)
            transportData = AuthorizationViewModel.CaptchaData(
                bundle.getString(ARG_CAPTCHA_KEY),
                bundle.getString(ARG_CAPTCHA_SESSION_KEY),
                bundle.getLong(ARG_CAPTCHA_TIMEOUT_KEY).let {
                    // Undoes the -1 sentinel written by showDialog, so a missing timeout
                    // round-trips as null.
                    if (it == -1L) null
                    else it
                },
                null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCodeBinding.inflate(inflater)
        // Registration offers only the supported options; otherwise every option from the registry
        // is listed.
        val transportList: List<LocaleOption> = if (isRegister) {
            transportProvider.supported
        } else {
            transportProvider.all
        }
        transportList.forEach {
            createTransportView(it).also { view ->
                binding.containerTransport.addView(view)
                if (it.isRtl) resendContainer = view
            }
        }

        // With under two seconds of cooldown left, the first option is selected. Otherwise the
        // first non-isRtl option among the first two is chosen and the countdown starts. Indexing
        // needs at least one option, and a second one when the first is isRtl.
        if (!canResend()) {
            selectTransport(transportList[0])
        } else {
            selectTransport(
                if (!transportList[0].isRtl) transportList[0] else transportList[1]
            )
            startResendTimer()
        }

        binding.btnCancel.setOnClickListener(this::onContinueClick)
        binding.btnSendCode.setOnClickListener(this::onSubmitClick)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks that would otherwise write into views of a destroyed layout.
        timer?.cancel()
    }

    private fun onContinueClick(view: View?) {
        dismiss()
    }

    private fun onSubmitClick(view: View?) {
        val selected = selectedItem
        if (selected == null) {
            binding.commonMsgError.setText(R.string.transportNotSelected)
            return
        }
        // The dialog is dismissed before the listener is called, so the host receives the choice
        // after the dialog is already gone.
        dismiss()
        transportData.transport = transportProvider.findByCode(selected.code)
        mListener.onTransportSelected(transportData)
    }

    private fun selectTransport(option: LocaleOption) {
        // Compares each row tag with the option code, so a code missing from the rows highlights
        // nothing and leaves selectedItem unchanged.
        binding.containerTransport.children.forEach { v ->
            if (v.tag == option.code) {
                v.setBackgroundColor(highlightColor)
                val key: String? = v.tag as? String
                if (key != null) {
                    transportProvider.findByCode(key)?.also { found ->
                        selectedItem = found
                        // The found option's sortOrder is passed to getString as a string resource
                        // id, formatted with the display number.
                        binding.textDescription.text = getString(found.sortOrder, numberDisplay)
                    }
                }
            } else {
                v.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    private fun onTransportClick(option: LocaleOption, view: View) {
        selectTransport(option)
    }

    private fun startResendTimer() {
        timer?.cancel()
        // Any earlier countdown is cancelled first, so at most one timer runs.
        val container = resendContainer ?: return
        // Milliseconds left of the cooldown. Example: smsTimer 60 and a last code sent 15000 ms
        // ago give 60000 − 15000 = 45000.
        val leftInMilis =
            SecureSettings.getLong("lastOtpTime") + AppSettings.getInstance().smsTimer * 1000L - Date().time
        if (!canResend()) return

        // While counting down, the row has no click handler and its icon and label are dimmed to
        // 0.35 alpha.
        container.setOnClickListener(null)
        container.findViewById<ImageView>(R.id.icon).alpha = 0.35f
        container.findViewById<TextView>(R.id.messageText).alpha = 0.35f
        val tvTimer = container.findViewById<TextView>(R.id.timerText)
        tvTimer.visibility = View.VISIBLE
        val newTimer = object : CountDownTimer(leftInMilis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (activity == null) {
                    timer?.cancel()
                    return
                }
                val totalSec = (millisUntilFinished / 1000).toInt()
                val minute = totalSec / 60
                val secondOfMinute = totalSec - minute * 60
                val timeText = "$minute:" + (if (secondOfMinute > 9) "" else "0") + secondOfMinute
                tvTimer.text = timeText
            }

            override fun onFinish() {
                if (activity == null) return

                tvTimer.visibility = View.GONE
                // On finish, this replaces the row's own option click handler with onResendClick
                // and restores full opacity.
                container.setOnClickListener(this@DialogOtpTransport::onResendClick)
                container.findViewById<ImageView>(R.id.icon).alpha = 1f
                container.findViewById<TextView>(R.id.messageText).alpha = 1f
            }
        }
        newTimer.start()
        timer = newTimer
    }

    private fun onResendClick(view: View) {
        // After the cooldown, clicking the resend row selects the registry's default option, not
        // the option that row was built from.
        selectTransport(transportProvider.default)
    }

    private fun createTransportView(option: LocaleOption): LinearLayout {
        val transportBinding = TimeoutMessageBinding.inflate(layoutInflater)
        return transportBinding.root.apply {
            // The tag carries the option code that selectTransport later uses for matching and
            // lookup.
            tag = option.code
            setOnClickListener {
                onTransportClick(
                    option = option,
                    view = it
                )
            }
            transportBinding.icon.setImageResource(option.flagResId)
            transportBinding.messageText.setText(option.nameResId)
        }
    }

    // True while at least two seconds of the OTP resend cooldown remain
    private fun canResend(): Boolean =
        SecureSettings.getLong("lastOtpTime") + AppSettings.getInstance().smsTimer * 1000L - Date().time >= 2000L
}
