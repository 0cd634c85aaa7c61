/*
 * Shows a PIN-entry screen with an on-screen keypad and optional fingerprint unlock, and reports
 * the outcome to the host AppView, which is either the activity or the parent fragment. Keypad
 * input goes to checkPin, which compares it with the PIN stored in UserPreferences. A match leads
 * to finishPinSuccess. A miss raises a counter kept in the companion object and, when timeout
 * validation is on, blocks entry for growing delays. Fingerprint scanning starts in onResume and
 * is cancelled in onPause through the kept CancellationSignal. Error dialogs open in the child
 * fragment manager, and when one pauses, ChildFragmentCallbacks either logs the user out after
 * lockout or brings the keypad back.
 */
package com.garratro.billet.commonlib.pin

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.biometrics.BiometricException
import com.garratro.billet.commonlib.biometrics.BiometricUtils
import com.garratro.billet.commonlib.biometrics.FingerprintAuthenticator
import app.selection.AppView
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.control.pin1.PinSystemKeyboard
import com.garratro.billet.commonlib.databinding.PinLoginBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import javax.inject.Inject
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class PinFragment : Hilt_PinFragment(), MessageDialog.DialogListener {
    /**
     * Assigned in onCreateView; every later use of binding, including delayed tasks and callbacks,
     * needs that call to have run.
     */
    private lateinit var binding: PinLoginBinding

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var credsRepo: SearchHistory

    /**
     * Set only when the retry limit is reached. ChildFragmentCallbacks reads it so that closing
     * the lockout dialog logs the user out instead of restoring the keypad.
     */
    private var isLocked = false
    private lateinit var mListener: AppView

    private var cancelSignal: CancellationSignal? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first and a parent fragment implementing AppView second; any
        // other host fails at attach time rather than on first use.
        mListener = when {
            context is AppView -> context
            parentFragment is AppView -> parentFragment as AppView
            else -> throw RuntimeException(
                "${PinFragment::class.java.simpleName} can be attached only to ${AppView::class.java.simpleName} implementation."
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun startBiometricAuth() {
        // Cleared first, so that any early return below leaves onPause nothing to cancel.
        cancelSignal = null
        if (view == null || activity == null) return
        // With no biometric support or no enrolled fingerprints, scanning is skipped silently and
        // the keypad stays the only way in.
        if (!BiometricUtils.isBiometricAvailable()) return
        val fingerprintManager =
            requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        if (!fingerprintManager.hasEnrolledFingerprints()) return
        try {
            // A null cipher ends the attempt without scanning; a BiometricException is only
            // logged.
            val cipher = BiometricUtils.createCipher() ?: return
            cancelSignal = FingerprintAuthenticator(requireActivity()).authenticate(
                fingerprintManager, FingerprintManager.CryptoObject(cipher), biometricCallback
            )
        } catch (e: BiometricException) {
            BilletUtils.logError(e)
        }
    }

    /**
     * Errors and failed matches only flash the finger view, while success takes the same path as a
     * correct PIN.
     */
    private val biometricCallback = object : FingerprintAuthenticator.AuthCallback {
        override fun onHelp(helpCode: Int, helpString: String) {
        }

        override fun onError(errorCode: Int, errorString: String) {
            BilletUtils.logTrace("ERROR: $errorCode $errorString")
            binding.fingerView.showError()
        }

        override fun onFailure() {
            BilletUtils.logTrace("ERROR: FAIL")
            binding.fingerView.showError()
        }

        override fun onSuccess() {
            finishPinSuccess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false argument limits watching to direct children, which here are the MessageDialog
        // instances added by showError.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            ChildFragmentCallbacks(), false
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PinLoginBinding.inflate(inflater)

        // Key size is the screen width minus a 64 dp margin, split across four keys, converted
        // with pxToSpScaled and capped at 74. For example, a 1080 px width with dpToPxInt(64)
        // returning 192 gives (1080 - 192) / 4 = 222 px before conversion.
        val maxKeyboardWidth = resources.displayMetrics.widthPixels - dpToPxInt(64)
        val keySize = minOf(BilletUtils.pxToSpScaled(
            this@PinFragment.requireContext(),
            maxKeyboardWidth / 4
        ), 74)
        binding.pinKeypad.sizeDp = keySize
        binding.pinKeypad.distanceDp = 8


        // All three key states pass keySize / 2 as the last argument and differ only in the two
        // colours and the 0 or 3 width argument.
        binding.pinKeypad.backgroundEmpty = (
            DrawableUtils.createStrokedDrawable(
                requireContext(),
                Color.TRANSPARENT,
                BilletUtils.getColorValue(requireContext(), R.color.pin_key_background),
                0,
                keySize / 2
            )
        )
        binding.pinKeypad.backgroundActive = (
            DrawableUtils.createStrokedDrawable(
                requireContext(),
                BilletUtils.getColorValue(requireContext(), R.color.pin_key_accent),
                BilletUtils.getColorValue(requireContext(), R.color.pin_key_background),
                3,
                keySize / 2
            )
        )

        binding.pinKeypad.backgroundFilled = (
            DrawableUtils.createStrokedDrawable(
                requireContext(),
                BilletUtils.getColorValue(requireContext(), R.color.pin_key_accent),
                BilletUtils.getColorValue(requireContext(), R.color.pin_key_accent),
                0,
                keySize / 2
            )
        )

        binding.pinKeypad.textColor = BilletUtils.getColorValue(requireContext(), R.color.pin_key_text)
        // The text size resource is read in pixels and converted with pxToSpScaled, the same
        // conversion used for the key size.
        binding.pinKeypad.textSizeSp = (
            BilletUtils.pxToSpScaled(requireContext(),
                requireContext().resources.getDimensionPixelSize(R.dimen.pin_key_text_size)
            )
        )

        binding.pinKeypad.pinEnterListener = object : PinSystemKeyboard.PinEnterListener {
            override fun onPinEntered(pin: String) {
                onPinSubmitted(pin)
            }
        }

        binding.forgotPasswordText.setOnClickListener { onLogoutClicked(it) }

        // The pending message is shown after 500 ms and cleared by showStickyMessage, so it
        // appears once. If the view is gone by then, it stays pending.
        val flags = settings.pendingMessage
        if (flags != null) {
            BilletUtils.postDelayed(500, { showMessageDelayed(flags) })
        }
        // Posting runs the banner request after onCreateView has returned.
        BilletUtils.runOnMainThread({ showBannerDelayed() })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.fingerView.destroy()
    }

    private fun onSuccessDelayed() {
        finishPinSuccess()
    }

    // Watches the error dialogs shown in the child fragment manager
    inner class ChildFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        /**
         * Only showError adds child fragments in this class, so this runs as an error dialog
         * leaves the foreground.
         */
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            if (isLocked) {
                // The counter is process-wide, so it is reset before logout for the next PIN
                // screen to start at 0.
                failedAttempts = 0
                mListener.fromFragmentLogoutUser(true)
            } else {
                // Without lockout, the keypad is shown again 500 ms later.
                scheduleBannerCheck()
            }
        }
    }

    fun scheduleBannerCheck() {
        BilletUtils.postDelayed(500, { resetKeyboardDelayed() })
    }

    /**
     * With timeout validation on and validatePinRetriesCount of 5, the first miss shows an error
     * and clears the entry after 400 ms. Misses 2 to 4 hide the keyboard, show the banner and wait
     * 5 s, 20 s and 60 s. The fifth miss locks the screen. The first-miss branch is tested before
     * the limit branch. With validation off, every miss shows the error and clears the entry.
     */
    private fun checkPin(pin: String) {
        if (settings.pin == pin) {
            // Success is reported 400 ms after the match.
            BilletUtils.runDelayed(400, { onSuccessDelayed() })
        } else {
            failedAttempts++
            if (config.isValidatePinTimeout && failedAttempts == 1) {
                showError(R.string.err_wrong_pin)
                BilletUtils.postDelayed(400, { resetPinEntry() })
            } else if (config.isValidatePinTimeout && failedAttempts >= config.validatePinRetriesCount) {
                showError(getString(R.string.err_exceeded_pin_tries))
                isLocked = true
            } else if (config.isValidatePinTimeout) {
                // Block keyboard and increase delay (5s, 20s, 60s...)
                BilletUtils.hideKeyboard(binding.root)
                BilletUtils.setVisibilityAnimated(binding.bannerContainer, View.VISIBLE)

                // Any count from 5 up waits 300000 ms, which is five minutes; this is reached only
                // when the retry limit is above 5.
                val delay = when (failedAttempts) {
                    2 -> 5000L
                    3 -> 20000L
                    4 -> 60000L
                    else -> 300000L
                }
                BilletUtils.postDelayed(delay, {
                    unlockAfterDelay()
                })
            } else {
                showError(R.string.err_wrong_pin)
                BilletUtils.postDelayed(400, { resetPinEntry() })
            }
        }
    }

    private fun resetPinEntry() {
        binding.pinKeypad.clearPin()
    }

    private fun unlockAfterDelay() {
        // The delay can outlast the view, so the task stops here if the view is gone.
        if (view == null) return
        BilletUtils.setVisibilityAnimated(binding.bannerContainer, View.INVISIBLE)

        // Attempts left is the limit minus the failures, for example 5 - 3 = 2 after the third
        // miss.
        val msg = getString(R.string.pin_attempts_left, config.validatePinRetriesCount - failedAttempts)
        showError(getString(R.string.err_wrong_pin) + " \n" + msg)
        binding.pinKeypad.clearPin()
    }

    private fun onPinSubmitted(pin: String) {
        checkPin(pin)

    }

    private fun onLogoutClicked(view: View) {
        // Reset before logout because the counter outlives this screen.
        failedAttempts = 0
        mListener.fromFragmentLogoutUser(false)
    }

    private fun showError(id: Int) {
        showError(getString(id))
    }

    /**
     * The dialog goes to childFragmentManager so that ChildFragmentCallbacks sees it pause.
     */
    private fun showError(message: String) {
        MessageDialog.show(
            this@PinFragment.childFragmentManager,
            0,
            getString(R.string.title_error_text),
            message
        )
    }

    private fun showMessageDelayed(
        msg: String
    ) {
        showStickyMessage(msg)
    }

    private fun showStickyMessage(message: String) {
        if (view == null) return
        mListener.showMessageSticky(message)
        // Cleared only after the message has been handed to the host.
        settings.pendingMessage = null
    }

    private fun showBannerDelayed() {
        mListener.showFullBanner(null)
    }

    private fun resetKeyboardDelayed() {
        binding.pinKeypad.showKeyboard()
    }

    /**
     * The finger view is visible only while its animation runs, and it is hidden when the
     * animation stops.
     */
    private fun updateBiometricAnimation(animate: Boolean) {
        if (animate) {
            binding.fingerView.visibility = View.VISIBLE
            binding.fingerView.startAnimation()
        } else {
            binding.fingerView.stopAnimation()
            binding.fingerView.visibility = View.INVISIBLE
        }
    }

    /**
     * Shared by the PIN path and the fingerprint callback. State is cleared before the host is
     * told, and the method does nothing once the view is gone.
     */
    fun finishPinSuccess() {
        if (view == null) return
        failedAttempts = 0
        binding.fingerView.destroy()
        settings.pinCheckRequired = false
        settings.pendingMessage = null
        BilletUtils.hideKeyboard(binding.headerLargeText)
        mListener.clearMessages(null)
        mListener.fromFragmentPinFinished(null, null)
    }

    override fun onConfirm() {
    }

    override fun onStart() {
        super.onStart()
        // Each start schedules the keypad to be shown 500 ms later.
        scheduleBannerCheck()
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()

        // Scanning starts only when biometrics are available and a bio password is stored.
        if (BiometricUtils.isBiometricAvailable() && BiometricUtils.hasBioPassword()) {
            startBiometricAuth()
            updateBiometricAnimation(true)
        }
    }

    override fun onPause() {
        BilletUtils.logTrace("FRAGMENT PIN CHECK ON PAUSE")
        super.onPause()
        // Stops any scan in progress; onResume starts a new one through startBiometricAuth.
        if (cancelSignal != null) cancelSignal!!.cancel()
        updateBiometricAnimation(false)
    }

    companion object {
        // Kept for the process, not by the screen: the activity builds a new PIN screen each time
        // it is recreated, so a count held by the screen would start again at 0.
        private var failedAttempts = 0

        fun newInstance(): PinFragment {
            return PinFragment()
        }
    }
}
