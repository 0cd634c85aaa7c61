/*
 * Drives a two-step PIN creation screen: the user types a new PIN on one keypad, then repeats it
 * on a second keypad, and the matching PIN is saved to user preferences before the host is told
 * setup is finished. Both keypads feed the same listener, and the pinStep field, not the keypad,
 * decides whether an entry is a first or a confirming one. Visibility animations swap the two
 * keypads and headers, and a finished animation, a resume or a paused child fragment reschedules
 * the keyboard for the current step. Credentials and tokens arrive through fragment arguments and
 * are handed back unchanged to the host.
 */
package com.garratro.billet.commonlib.pin

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.biometrics.BiometricUtils
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.control.PinKeypadNew
import com.garratro.billet.commonlib.control.pin1.PinSystemKeyboard
import com.garratro.billet.commonlib.databinding.PinEntryBinding
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.StringPair
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import app.selection.AppView
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import javax.inject.Inject
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class PinSetupFragment : Hilt_PinSetupFragment(), DialogCancelOk.Callback {
    companion object {
        /**
         * Builds a fragment instance with optional credentials and tokens.
         */
        fun newInstance(credentials: StringPair?, token: StringPair?): PinSetupFragment {
            val fragment = PinSetupFragment()
            val args = Bundle()

            // Either value may be null; keeping them in the arguments bundle lets onCreate read
            // them again after the fragment is recreated.
            args.putParcelable(ARG_TOKENS_KEY, token)
            args.putParcelable(ARG_CREDENTIALS_KEY, credentials)

            fragment.arguments = args


            return fragment
        }

        /**
         * onCreate reads back these same keys, so changing one side alone would leave the fields
         * null.
         */
        private const val ARG_TOKENS_KEY = "ARG_TOKENS"
        private const val ARG_CREDENTIALS_KEY = "ARG_CREDENTIALS"
    }

    private lateinit var binding: PinEntryBinding
    private var tokens: StringPair? = null
    private var credentials: StringPair? = null
    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings
    /**
     * Set in onAttach from the hosting activity or parent fragment; used for completion, back
     * navigation and sticky messages.
     */
    private lateinit var listener: AppView

    /**
     * 1 while the first PIN is typed, 2 while it is confirmed; only resetPinEntry sets it back to
     * 1.
     */
    private var pinStep = 1
    /**
     * Holds the first entry between the two steps so the second can be compared against it.
     */
    private var firstPin = ""

    private fun showError(resId: Int) {
        showError(getString(resId))
    }

    private fun showError(message: String) {
        MessageDialog.show(childFragmentManager, 0, getString(R.string.errorTitle), message)
    }

    /**
     * Treats a PIN as too simple when it has fewer than two characters, repeats one digit, or
     * every neighbouring pair rises by exactly one, with 9 followed by 0 counted as a rise; 1234
     * and 7890 are rejected, while 1357 fails at the first pair and is accepted.
     */
    private fun isTrivialPin(pin: String): Boolean {
        if (pin.length < 2) return true
        val digits = pin.toCharArray()
        if (digits.all { it == digits[0] }) return true
        var ascending = true
        for (i in 1 until digits.size) {
            val prev = digits[i - 1]
            // A pair keeps the run ascending only if it is the wrap 9 then 0, or if it is not 0
            // then 9 and the character codes differ by exactly 1; tracing 8901: 8 then 9 differ by
            // 1, 9 then 0 wraps, 0 then 1 differ by 1, so the PIN counts as trivial.
            if (!(prev == '9' && digits[i] == '0') &&
                (prev == '0' && digits[i] == '9' ||
                digits[i] - prev != 1)
            ) {
                // The loop does not break, so later pairs are still checked but can never set the
                // flag back to true.
                ascending = false
            }
        }
        return ascending
    }

    /**
     * Single entry point shared by both keypads, so the step logic lives only in handlePinEntered.
     */
    private val pinListener = PinKeypadNew.OnPinReadyListener { pin -> handlePinEntered(pin) }

    /**
     * Handles a completed PIN: the first entry is stored, the second must match it before the PIN is saved.
     */
    private fun handlePinEntered(pin: String) {
        if (pinStep == 1) {
            // The simplicity check runs only when the app settings ask for it; a rejected first
            // PIN leaves pinStep at 1 and clears just the first keypad after 300 ms.
            if (config.isCreatePinCheck && isTrivialPin(pin)) {
                showError(R.string.pinTooSimple)
                BilletUtils.postDelayed(300) { resetFirstPinInput() }
                return
            }
            firstPin = pin
            pinStep = 2
            // The repeat keypad is cleared before it is revealed so digits from an earlier
            // confirmation attempt do not show.
            binding.pinKeypadRepeat.clearPin()
            switchPinStep(2)
        } else {
            if (firstPin != pin) {
                showError(R.string.pinsDoNotMatch)
                // A mismatch restarts the whole flow from step 1 after 700 ms, discarding
                // firstPin, rather than only clearing the repeat keypad.
                BilletUtils.postDelayedOnMain(resetRunnable, 700)
                return
            }

            // Whether biometric unlock is marked or cleared follows the current biometric
            // availability and is settled before the PIN is stored.
            if (BiometricUtils.isBiometricAvailable()) {
                BiometricUtils.markBioPassword()
            } else {
                BiometricUtils.clearBioPassword()
            }
            settings.pin = pin
            BilletUtils.postDelayed(400) { proceedAfterConfirm() }
        }
    }

   
    private fun resetFirstPinInput() {
        binding.pinKeypad.clearPin()
    }

    /**
     * Confirms successful PIN creation and notifies the host activity.
     */
    private fun proceedAfterConfirm() {
        completePinSetup()
    }

    /**
     * Returns early if the fragment is no longer attached, since the delayed post may fire later;
     * otherwise clears the pending flag and stored message, pops this fragment and hands
     * credentials and tokens to the host.
     */
    private fun completePinSetup() {
        activity ?: return
        settings.pinSetupPending = false
        SecureSettings.setString(BilletApp.KEY_PIN_SCREEN_MESSAGE, "")
        BilletUtils.hideKeyboard(binding.textHeaderLarge1)
        parentFragmentManager.popBackStack()
        listener.fromFragmentPinFinished(credentials, tokens)
    }

   
    /**
     * The back button does not pop the stack; it asks the host to open the choose-PIN screen with
     * the same credentials and tokens.
     */
    private fun openChoosePin(v: View?) {
        BilletUtils.hideKeyboard(binding.textHeaderLarge1)
        listener.openFragmentChoosePin(credentials, tokens, false)
    }

    /**
     * Both forwarding chains end in the same pinListener call, so which keypad produced a PIN does
     * not matter; pinStep decides how it is treated.
     */
    private fun forwardFirstPin(pin: String) {
        forwardFirstPinEntry(pin)
    }

    private fun forwardConfirmPin(pin: String) {
        forwardConfirmPinEntry(pin)
    }

    private fun showStoredMessage(message: String) {
        showStickyMessage(message)
    }

    private fun forwardFirstPinEntry(pin: String) {
        pinListener.onPinComplete(pin)
    }

    private fun forwardConfirmPinEntry(pin: String) {
        pinListener.onPinComplete(pin)
    }

    private fun showFirstKeypad() {
        binding.pinKeypad.showKeyboard()
    }

    private fun showConfirmKeypad() {
        binding.pinKeypadRepeat.showKeyboard()
    }

    /**
     * Runs only while attached to an activity; the stored message is cleared right after it is
     * shown so it appears once.
     */
    private fun showStickyMessage(message: String) {
        if (activity != null) {
            listener.showMessageSticky(message)

            SecureSettings.setString(BilletApp.KEY_PIN_SCREEN_MESSAGE, "")
        }
    }

    /**
     * Drops the first PIN, clears both keypads and animates back to the first step.
     */
    private fun resetPinEntry() {
        firstPin = ""
        pinStep = 1
        binding.pinKeypad.clearPin()
        binding.pinKeypadRepeat.clearPin()
        switchPinStep(step = 1)
    }

    /**
     * Only the keypad becoming visible gets an end callback, which schedules its keyboard once the
     * animation finishes.
     */
    private fun switchPinStep(step: Int) {
        if (step == 2) {
            BilletUtils.setVisibilityAnimated(binding.pinKeypad, View.INVISIBLE)
            BilletUtils.setVisibilityAnimated(binding.textHeaderLarge1, View.INVISIBLE)
            BilletUtils.setVisibilityAnimated(binding.textHeaderLarge2, View.VISIBLE)

            BilletUtils.setVisibilityAnimatedWithEnd(binding.pinKeypadRepeat, View.VISIBLE) { onConfirmViewShown() }
        } else {
            BilletUtils.setVisibilityAnimated(binding.pinKeypadRepeat, View.INVISIBLE)
            BilletUtils.setVisibilityAnimated(binding.textHeaderLarge2, View.INVISIBLE)
            BilletUtils.setVisibilityAnimated(binding.textHeaderLarge1, View.VISIBLE)
            BilletUtils.setVisibilityAnimatedWithEnd(binding.pinKeypad, View.VISIBLE) { onFirstViewShown() }
        }
    }

    /**
     * Kept as a field so the same Runnable instance is posted on the main thread after each
     * mismatch.
     */
    private val resetRunnable = Runnable { resetPinEntry() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host other than an AppView activity or parent fragment fails at attach time with a
        // RuntimeException.
        listener = when {
            context is AppView -> context
            getParentFragment() is AppView -> getParentFragment() as AppView
            else -> throw RuntimeException(
                PinSetupFragment::class.java.simpleName + " can be attached only to " +
                    AppView::class.java.simpleName + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            val BILLET_TOKEN_KEY = ARG_TOKENS_KEY
            // From API 33 the typed getParcelable overload is used; older releases cast with as?,
            // so a value of another type yields null instead of an exception.
            tokens =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.getParcelable(BILLET_TOKEN_KEY, StringPair::class.java)
                } else {
                    this.getParcelable<Parcelable>(BILLET_TOKEN_KEY) as? StringPair
                }

            credentials =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.getParcelable(ARG_CREDENTIALS_KEY, StringPair::class.java)
                } else {
                    this.getParcelable<Parcelable>(ARG_CREDENTIALS_KEY) as? StringPair
                }
        }


        // Watches child fragments non-recursively; when one pauses, the keyboard for the current
        // step is scheduled again.
        childFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifecycleCallback(), false)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = PinEntryBinding.inflate(layoutInflater)

        binding.btnBack.setOnClickListener { v -> openChoosePin(v) }

        // Stored screen width minus 64 dp, split into four cells; with 1000 px of space each cell
        // gets 250 px before conversion, and any converted size above 74 is clamped to 74.
        val requiredSpaceX = SecureSettings.getInt(BilletApp.KEY_SCREEN_WIDTH) - BilletUtils.dpToPxInt(requireContext(), 64)

        val horizontalGeneratedPinWidthDp = BilletUtils.pxToSpScaled(requireContext(), requiredSpaceX / 4).coerceAtMost(74)

        // Empty, focused and filled cell backgrounds, each taking half the cell size as the last
        // argument, assigned to both keypads.
        val emptyBackground = DrawableUtils.createStrokedDrawable(requireContext(), 0,
            BilletUtils.getColorValue(requireContext(), R.color.pinEmptyColor), 0,
            horizontalGeneratedPinWidthDp / 2)

        val focusedBackground =
            DrawableUtils.createStrokedDrawable(requireContext(),
                BilletUtils.getColorValue(requireContext(), R.color.pinFilledColor),
                BilletUtils.getColorValue(requireContext(), R.color.pinEmptyColor), 3,
                horizontalGeneratedPinWidthDp / 2)

        val filledBackground = DrawableUtils.createStrokedDrawable(requireContext(),
            BilletUtils.getColorValue(requireContext(), R.color.pinFilledColor),
            BilletUtils.getColorValue(requireContext(), R.color.pinFilledColor),
            0, horizontalGeneratedPinWidthDp / 2)

        binding.pinKeypad.run {
            sizeDp = horizontalGeneratedPinWidthDp
            distanceDp = 8


            backgroundEmpty = emptyBackground
            backgroundActive = focusedBackground
            backgroundFilled = filledBackground

            textColor = BilletUtils.getColorValue(requireContext(), R.color.pinTextColor)
            textSizeSp = BilletUtils.pxToSpScaled(requireContext(),
                requireContext().resources.getDimensionPixelSize(R.dimen.pinTextSize))

            pinEnterListener = (object : PinSystemKeyboard.PinEnterListener {
                override fun onPinEntered(str: String) {
                    forwardFirstPin(str)
                }
            })
        }

        binding.pinKeypadRepeat.run {
            sizeDp = horizontalGeneratedPinWidthDp
            distanceDp = 8


            backgroundEmpty = emptyBackground
            backgroundActive = focusedBackground
            backgroundFilled = filledBackground

            textColor = BilletUtils.getColorValue(requireContext(), R.color.pinTextColor)
            textSizeSp = BilletUtils.pxToSpScaled(requireContext(),
                requireContext().resources.getDimensionPixelSize(R.dimen.pinTextSize))

            pinEnterListener = (object : PinSystemKeyboard.PinEnterListener {
                override fun onPinEntered(str: String) {
                    forwardConfirmPin(str)
                }
            })
        }

        // A message left under the pin screen key is shown 500 ms after the view is built.
        val message: String = SecureSettings.getString(BilletApp.KEY_PIN_SCREEN_MESSAGE)
        if (!TextUtils.isEmpty(message)) {
            BilletUtils.postDelayed(500) { showStoredMessage(message) }
        }

        return binding.root
    }

    override fun onPause() {
        BilletUtils.logTrace("FRAGMENT PIN ON PAUSE")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        scheduleKeypadShow()
    }

    /**
     * Shows the keyboard matching pinStep after 500 ms; resume, step animations and paused child
     * fragments all call it, so it can run several times per step.
     */
    fun scheduleKeypadShow() {
        if (pinStep == 1) {
            BilletUtils.postDelayed(500) { showFirstKeypad() }
        } else {
            BilletUtils.postDelayed(500) { showConfirmKeypad() }
        }
    }

    private fun onFirstViewShown() {
        scheduleKeypadShow()
    }

    private fun onConfirmViewShown() {
        scheduleKeypadShow()
    }

    override fun fromDialogCancelOkClosed(requestCode: Int, isClosedAtomatically: Boolean, isOk: Boolean, args: Bundle?) {
    }

    inner class FragmentLifecycleCallback : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            scheduleKeypadShow()
        }
    }

}
