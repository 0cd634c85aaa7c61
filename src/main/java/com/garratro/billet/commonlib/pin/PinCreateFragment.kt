package com.garratro.billet.commonlib.pin

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.biometrics.BiometricUtils
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.control.PinKeypadNew
import com.garratro.billet.commonlib.databinding.PinScreenBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.StringPair
import app.selection.AppView
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import javax.inject.Inject
import app.data.AppSettings
import app.data.UserPreferences

@AndroidEntryPoint
class PinCreateFragment : Hilt_PinCreateFragment(), DialogCancelOk.Callback {

    private lateinit var binding: PinScreenBinding

    private lateinit var backButton: HeaderEntrance

    private var showAnimator: AnimatorSet? = null

    private var hideAnimator: AnimatorSet? = null

    private var cancellationSignal: CancellationSignal? = null

    private var credentials: StringPair? = null

    private var tokens: StringPair? = null

    private var cameraDepth: Int = 0

    @Inject lateinit var config: AppSettings

    @Inject lateinit var settings: UserPreferences

    private lateinit var mListener: AppView

    private var stage: Int = 1

    private var firstPin: String = ""

    private val clearPinRunnable: Runnable = object : Runnable {
        override fun run() {
            firstPin = ""
            stage = 1
            binding.pinKeypad.setPin("")
            animatePinSwitch(1)
        }
    }

    private val pinReadyListener: PinKeypadNew.OnPinReadyListener = PinKeypadNew.OnPinReadyListener { pin -> onPinEntered(pin) }


    /**
     * Checks if the PIN is trivial: shorter than two digits, all digits equal,
     * or an ascending run such as "1234" or "7890".
     */
    private fun isTrivialPin(pin: String): Boolean {
        // Anything under two digits counts as trivial, so a zero- or one-digit PIN is always
        // rejected here.
        if (pin.length < 2) return true
        val chars = pin.toCharArray()
        val first = chars[0]
        if (chars.all { it == first }) return true
        // Check ascending sequence, where 9 may be followed by 0
        return chars.asList().zipWithNext().all { (a, b) ->
            (a == '9' && b == '0') || (b - a == 1)
        }
    }

    /**
     * Both keypads share this listener, so the stage, not the keypad, decides whether this is the
     * first entry or the repeat.
     */
    private fun onPinEntered(pin: String) {
        if (stage == 1) {
            // Only the first entry is checked for simplicity; the repeat only has to match it.
            if (config.isCreatePinCheck && isTrivialPin(pin)) {
                mListener.showError(R.string.pin_too_simple)
                binding.pinKeypad.shake()
                BilletUtils.postDelayed(300) { clearPinField() }
                return
            }
            firstPin = pin
            stage = 2
            // The mismatch reset clears only the first keypad, so the repeat keypad is cleared
            // here before it is shown again.
            binding.pinKeypadRepeat.setPin("")
            BilletUtils.postDelayed(500) { showConfirmStage() }

        } else {
            if (firstPin != pin) {
                binding.pinKeypadRepeat.shake()
                mListener.showError(R.string.pins_do_not_match)
                // The reset returns to stage 1 and flips back, so a mismatch restarts the flow
                // from the first entry.
                BilletUtils.postDelayedOnMain(clearPinRunnable, 700)

            } else {
                // The biometric flag is updated before the PIN is saved, and is cleared when
                // biometrics are unavailable.
                if (BiometricUtils.isBiometricAvailable()) {
                    BiometricUtils.markBioPassword()
                } else {
                    BiometricUtils.clearBioPassword()
                }
                settings.pin = pin

                BilletUtils.postDelayed(400) { completeAfterDelay() }

            }
        }
    }

    private fun completeAfterDelay() {
        completePinFlow()
    }

    private fun clearPinField() {
        binding.pinKeypad.setPin("")
    }

    private fun showConfirmStage() {
        if (getContext() == null) return
        animatePinSwitch(2)
    }

    private fun completePinFlow() {
        if (getContext() == null) return
        // Finishing the flow undoes an earlier skip and drops any warning that has not been shown
        // yet.
        settings.pinSkipped = false
        settings.pendingWarning = null

        mListener.clearMessages(null)

        mListener.fromFragmentPinFinished(credentials, tokens)
    }

    /**
     * Scheduled 500 ms after the view is created.
     */
    private fun showStickyWarningDelayed() {
        showStickyWarning()
    }

    private fun showBannerDelayed() {
        mListener.showFullBanner(null)
    }

    private fun onHelpClicked(view: View) {
        DialogCancelOk.show(
            childFragmentManager, 0,
            getString(R.string.skip_pin_title),
            getString(R.string.skip_pin_message),
            getString(R.string.skip_pin_button), true, true, null
        )
    }

    private fun showStickyWarning() {
        if (getContext() == null) {
            return
        }
        val warning: String? = settings.pendingWarning
        if (warning != null) {
            mListener.showWarningSticky(warning)
            // The pending warning is cleared after display, so it shows at most once.
            settings.pendingWarning = null
        }
    }

    private fun animatePinSwitch(newStage: Int) {
        val promptText = getString(if (newStage == 2) R.string.repeat_pin else R.string.create_pin)
        if (showAnimator == null) {
            showAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.flip_out) as AnimatorSet
        }
        if (hideAnimator == null) {
            hideAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.flip_in) as AnimatorSet
        }
        // Set only on the first switch; for example, a density of 2.0 gives a camera distance of
        // 8000 on both keypads.
        if (cameraDepth == 0) {
            cameraDepth = 4000
            val scale: Float = getResources().displayMetrics.density * cameraDepth
            binding.pinKeypad.cameraDistance = scale
            binding.pinKeypadRepeat.cameraDistance = scale
        }

        // The flip_out animator runs on showKeypad, which becomes invisible when it ends; flip_in
        // runs on hideKeypad, which becomes visible when it starts. For stage 2, pinKeypad flips
        // out and pinKeypadRepeat flips in.
        val showKeypad: PinKeypadNew = if (newStage == 2) binding.pinKeypad else binding.pinKeypadRepeat
        val hideKeypad: PinKeypadNew = if (newStage == 2) binding.pinKeypadRepeat else binding.pinKeypad
        showAnimator!!.setTarget(showKeypad)
        // The animators are reused across switches, so old listeners are removed to stop them
        // acting on the previously targeted keypads.
        showAnimator!!.removeAllListeners()
        showAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showKeypad.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animator) {
                // Input stays off on both keypads until flip_in ends or is cancelled, so no digits
                // are taken mid-flip.
                binding.pinKeypad.setInputEnabled(false)
                binding.pinKeypadRepeat.setInputEnabled(false)
            }
        })
        hideAnimator!!.setTarget(hideKeypad)
        hideAnimator!!.removeAllListeners()
        hideAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                onAnimationEnd(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.pinKeypad.setInputEnabled(true)
                binding.pinKeypadRepeat.setInputEnabled(true)
                // The prompt changes only after the flip, matching the keypad that is now visible.
                binding.prompt.text = promptText
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                hideKeypad.visibility = View.VISIBLE
            }
        })
        showAnimator!!.start()
        hideAnimator!!.start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is tried first, then getParentFragment(); if neither is an AppView,
        // attaching throws.
        mListener = when {
            context is AppView -> {
                context
            }

            getParentFragment() is AppView -> {
                getParentFragment() as AppView
            }

            else -> {
                throw RuntimeException(PinCreateFragment::class.java.simpleName + " can be attached only to " + AppView::class.java.simpleName + " implementation.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args: Bundle? = arguments
        if (args != null) {
            // API 33 added the typed getParcelable. The older form is cast with as?, so a value of
            // another type is read as null.
            if (Build.VERSION.SDK_INT >= 33) {
                tokens = args.getParcelable(TOKENS_KEY, StringPair::class.java) as StringPair?
                credentials = args.getParcelable(CREDENTIALS_KEY, StringPair::class.java) as StringPair?
            } else {
                tokens = args.getParcelable(TOKENS_KEY) as? StringPair
                credentials = args.getParcelable(CREDENTIALS_KEY) as? StringPair
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PinScreenBinding.inflate(inflater)
        val header: RelativeLayout = binding.header.root
        val backText = getString(R.string.pin_create_header)
        // The back action exists only when a PIN is optional; otherwise null is passed.
        backButton = HeaderEntrance(
            header,
            backText,
            if (config.isAllowSkipPin) Runnable { mListener.fromFragmentPinCreateBack(credentials, tokens) } else null
        )
        binding.pinKeypad.setOnReadyListener(pinReadyListener)
        // Both keypads use the same size, because the two entries are compared as whole strings.
        binding.pinKeypad.setPinSize(4)
        binding.pinKeypad.setDisplay(PinKeypadNew.DisplayMode.SHORT)
        binding.pinKeypadRepeat.setOnReadyListener(pinReadyListener)
        binding.pinKeypadRepeat.setPinSize(4)
        binding.pinKeypadRepeat.setDisplay(PinKeypadNew.DisplayMode.SHORT)
        BilletUtils.postDelayed(500) { showStickyWarningDelayed() }
        BilletUtils.runOnMainThread { showBannerDelayed() }
        if (config.isAllowSkipPin) {
            BilletUtils.underlineText(binding.skip)
            binding.skip.setOnClickListener { onHelpClicked(it) }
        } else {
            binding.skip.visibility = View.GONE
        }
        return binding.root
    }

    override fun fromDialogCancelOkClosed(requestCode: Int, cancelled: Boolean, confirmed: Boolean, extra: Bundle?) {
        if (confirmed) {
            // Confirming the skip records it, and a later finished PIN resets it to false.
            settings.pinSkipped = true
            mListener.fromFragmentChoosePinFinished(credentials, tokens)
        }
    }

    override fun fromDialogCancelOkViewCreated(requestCode: Int, dialog: DialogFragment) {
        super.fromDialogCancelOkViewCreated(requestCode, dialog)
    }

    override fun onPause() {
        BilletUtils.logTrace("FRAGMENT PIN ON PAUSE")
        super.onPause()
        if (cancellationSignal != null) {
            cancellationSignal!!.cancel()
        }
    }

    companion object {

        private const val TOKENS_KEY: String = "ARG_TOKENS"

        private const val CREDENTIALS_KEY: String = "ARG_CREDENTIALS"

        fun newInstance(credentials: StringPair?, tokens: StringPair?): PinCreateFragment {
            val args = Bundle()
            // Null tokens or credentials are allowed and are read back as null.
            args.putParcelable(TOKENS_KEY, tokens)
            args.putParcelable(CREDENTIALS_KEY, credentials)
            val fragment = PinCreateFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
