/*
 * Checks the user's PIN on a four-digit hidden keypad and, on resume, can also check a
 * fingerprint; both routes end in completeAuthentication, which clears the stored check flags and
 * tells the host the PIN step is done. Each wrong PIN adds to a count kept in the companion
 * object. When lockout is enabled, failures from the second onward either lock the keypad for a
 * while or, once the retry limit is reached, log the user out. onAttach must resolve the AppView
 * host before any callback uses listener. Fingerprint scanning starts in onResume and its signal
 * is cancelled in onPause.
 */
package com.garratro.billet.commonlib.pin

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garratro.billet.commonlib.biometrics.BiometricException
import com.garratro.billet.commonlib.biometrics.BiometricUtils
import com.garratro.billet.commonlib.biometrics.FingerprintAuthenticator
import app.selection.AppView
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.control.PinKeypadNew
import com.garratro.billet.commonlib.databinding.FingerPinBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.UserPreferences
import dialogs.DialogCancelOk
import javax.crypto.Cipher
import javax.inject.Inject
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class PinCheckFragment : HiltPinCheckFragmentBase(), DialogCancelOk.Callback {

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings
    /**
     * Host that receives all results and messages; taken from the activity first, else from the
     * parent fragment.
     */
    private lateinit var listener: AppView
    private lateinit var binding: FingerPinBinding
    private lateinit var titleBar: HeaderEntrance
    /**
     * Signal for the running fingerprint scan, kept so onPause can cancel it; null when no scan
     * was started.
     */
    private var cancellationSignal: CancellationSignal? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = when {
            context is AppView -> context
            getParentFragment() is AppView -> getParentFragment() as AppView
            else -> throw RuntimeException("${PinCheckFragment::class.java.simpleName} can be attached only to ${AppView::class.java.simpleName} implementation.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FingerPinBinding.inflate(inflater)

        titleBar = HeaderEntrance(binding.headerEntrance.root, getString(R.string.pinCheckTitle), null)

        binding.pinKeypad.setOnReadyListener(pinReadyListener)
        binding.pinKeypad.setPinSize(4)
        binding.pinKeypad.setDisplay(PinKeypadNew.DisplayMode.HIDDEN)

        // A message left in the preferences is shown 500 ms after the view is built; showMessage
        // then clears it, so it appears only once.
        val initialMessage: String? = settings.pendingMessage

        if (initialMessage != null) {
            BilletUtils.postDelayed(500, Runnable { showMessageDelayed(initialMessage) })
        }

        BilletUtils.runOnMainThread(Runnable { showBannerDelayed() })

        BilletUtils.underlineText(binding.textRestore)
        binding.textRestore.setOnClickListener(View.OnClickListener { v: View? -> showHelpDialog() })

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()

        binding.fingerView.destroy()
    }

    /**
     * The only dialog this screen opens is the restore help dialog, so any confirmation resets the
     * failure count and logs the user out.
     */
    override fun fromDialogCancelOkClosed(dialogId: Int, canceled: Boolean, confirmed: Boolean, args: Bundle?) {
        if (confirmed) {
            failedAttempts = 0
            listener.fromFragmentLogoutUser(true)
        }
    }

    /**
     * Shared end point for a correct PIN and a recognised fingerprint. It returns early when
     * detached, because it can run from a delayed runnable or a biometric callback after the view
     * is gone.
     */
    fun completeAuthentication() {
        if (getContext() == null) {
            return
        }

        binding.fingerView.destroy()
        failedAttempts = 0


        // Both flags are cleared before notifying the host, so the next screen sees no pending
        // check or message.
        settings.pinCheckRequired = false
        settings.pendingMessage = null

        listener.clearMessages(null)
        listener.fromFragmentPinFinished(null, null)
    }

    private val pinReadyListener = PinKeypadNew.OnPinReadyListener { pin: String? -> onPinEntered(pin) }

    private fun onPinEntered(pin: String?) {
        val pinRegistered: String? = settings.pin

        // Plain string equality; a null stored PIN never matches the keypad's input, assuming the
        // keypad does not pass null.
        if (pinRegistered == pin) {
            // finish by success in delayed manner
            BilletUtils.postDelayed(400, Runnable { finishPinSuccess() })
        } else {
            failedAttempts++

            val lockoutEnabled: Boolean = config.isValidatePinTimeout

            // The first failure never locks, even with lockout enabled; it only shakes and clears
            // the keypad like the non-lockout path.
            if (lockoutEnabled && failedAttempts != 1) {
                // The limit is checked before any wait is chosen. With a limit of 3, the third
                // failure logs out at once, so only the 5 s wait after the second failure is ever
                // used.
                if (failedAttempts >= config.validatePinRetriesCount) {
                    val message: String = getString(R.string.pinAttemptsExhausted)
                    listener.showWarningSticky(message)
                    // Reset before logout so the next user on this process starts from zero.
                    failedAttempts = 0
                    listener.fromFragmentLogoutUser(true)
                } else {
                    binding.textBanner.setText(R.string.pinLockedBanner)

                    BilletUtils.setVisibilityAnimated(binding.containerBanner, View.VISIBLE)

                    binding.pinKeypad.setInputEnabled(false)

                    // Wait grows with the count: 2 failures give 5 s, 3 give 20 s, 4 give 60 s,
                    // and 5 or more give 5 minutes.
                    var interval =  when(failedAttempts)
                    {
                        2->{
                            5 * 1000L
                        }
                        3->{
                            20 * 1000L
                        }
                        4->{
                            60 * 1000L
                        }
                        else->{
                           5 * 60 * 1000L
                        }
                    }
                    BilletUtils.postDelayed(
                        interval, Runnable { onLockoutExpired() }
                    )
                }
            } else {
                binding.pinKeypad.shake()

                listener.showError(R.string.pinWrong)

                // finish by failure in delayed manner
                BilletUtils.postDelayed(400, Runnable { clearPin() })
            }
        }
    }

    private fun finishPinSuccess() {
        completeAuthentication()
    }

    private fun clearPin() {
        binding.pinKeypad.setPin("")
    }

    /**
     * Runs when the lockout delay ends. It returns if the fragment was detached in the meantime,
     * since the binding would no longer belong to a live view.
     */
    private fun onLockoutExpired() {
        if (getContext() == null) {
            return
        }

        binding.pinKeypad.shake()

        BilletUtils.setVisibilityAnimated(binding.containerBanner, View.INVISIBLE)
        binding.textBanner.setText(R.string.pinUnlockedBanner)


        // Example: a limit of 5 after 3 failures gives 5 - 3 = 2 attempts left in the sticky
        // error.
        val attemptsLeft =
            config.validatePinRetriesCount - failedAttempts

        val remainingMessage = getString(R.string.pinWrong) + " \n" + getString(R.string.pinAttemptsLeft, attemptsLeft)

        listener.showErrorSticky(remainingMessage)

        binding.pinKeypad.setPin("")

        // Input is re-enabled only after the keypad has been cleared, so stale digits cannot be
        // submitted.
        binding.pinKeypad.setInputEnabled(true)
    }

    private fun showMessage(message: String?) {
        if (getContext() != null) {
            // A null message is shown as an empty string, and the pending message is cleared only
            // when a context exists.
            listener.showMessageSticky(message ?: "")

            settings.pendingMessage = null
        }
    }

    private fun showMessageDelayed(message: String?) {
        showMessage(message)
    }

    private fun showBannerDelayed() {
        val text: String? = null
        listener.showFullBanner(text)
    }

    private fun showFingerprintAnimation(state: Boolean) {
        if (state) {
            binding.fingerView.visibility = View.VISIBLE
            binding.fingerView.startAnimation()
        } else {
            binding.fingerView.stopAnimation()
            binding.fingerView.visibility = View.INVISIBLE
        }
    }

    private val biometricCallback: FingerprintAuthenticator.AuthCallback = object : FingerprintAuthenticator.AuthCallback {

        override fun onFailure() {
            BilletUtils.logTrace("ERROR: FAIL")
            // A rejected finger only shows an error on the view; the scan stays active and no PIN
            // attempt is counted.
            binding.fingerView.showError()
        }

        override fun onHelp(helpCode: Int, msg: String) {
            // do nothing
        }

        override fun onError(errorCode: Int, errString: String) {
            BilletUtils.logTrace("ERROR: $errorCode $errString")
            binding.fingerView.showError()
        }

        override fun onSuccess() {
            completeAuthentication()
        }
    }

    @SuppressLint("MissingPermission")
    private fun startFingerprintAuth() {
        // Cleared first so that, after an early return, onPause does not cancel a signal from an
        // earlier scan.
        cancellationSignal = null

        // requires an attached context and available biometric hardware
        if (getContext() == null || getActivity() == null || !BiometricUtils.isBiometricAvailable()) {
            return
        }

        val fingerprintManager: FingerprintManager = requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager

        // Without enrolled fingerprints no scan is started, and the PIN keypad remains the only
        // way in.
        if (fingerprintManager.hasEnrolledFingerprints()) {
            try {
                val cipher: Cipher = BiometricUtils.createCipher()
                    ?: // error - cipher is not present
                    return

                // The cipher-backed CryptoObject ties the scan to a key from BiometricUtils; the
                // returned signal is kept for onPause.
                cancellationSignal = FingerprintAuthenticator(getActivity()).authenticate(fingerprintManager, FingerprintManager.CryptoObject(cipher), biometricCallback)

            } catch (e: BiometricException) {
                BilletUtils.logError(e)
            }

        } // if there are fingerprints configured
    }

    override fun onPause() {
        BilletUtils.logTrace("FRAGMENT PIN CHECK ON PAUSE")
        super.onPause()

        // Cancelling stops the sensor when the screen leaves the foreground; onResume starts a
        // fresh scan.
        if (cancellationSignal != null) {
            cancellationSignal!!.cancel()
        }
        showFingerprintAnimation(false)
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        // Fingerprint is offered only when the hardware is available and a biometric password has
        // been stored.
        if (BiometricUtils.isBiometricAvailable() && BiometricUtils.hasBioPassword()) {
            startFingerprintAuth()
            showFingerprintAnimation(true)
        }
    }

    private fun showHelpDialog() {
        val title: String = getString(R.string.restoreDialogTitle)
        val message: String = getString(R.string.restoreDialogMessage)

        // Dialog id 0 and the child fragment manager route the result back to
        // fromDialogCancelOkClosed.
        DialogCancelOk.show(childFragmentManager, 0, title, message, getString(R.string.restoreDialogOk), true, true, null)
    }

    companion object Factory {
        // Kept for the process, not by the screen: the activity builds a new PIN screen each time
        // it is recreated, so a count held by the screen would start again at 0.
        private var failedAttempts: Int = 0

        /**
         * Takes no arguments; all state comes from the injected settings and the shared failure
         * count.
         */
        fun newInstance(): PinCheckFragment {
            val instance = PinCheckFragment()

            return instance
        }
    }
}
