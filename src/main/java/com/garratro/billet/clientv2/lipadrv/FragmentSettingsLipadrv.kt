/*
 * A settings screen that loads stored preferences (text size, refresh period, beep, vibrate, SMS,
 * push and keep-screen-on) from SecureSettings into its controls and writes each change back under
 * fixed string keys. onCreateView fills every control from storage, saving defaults when a value
 * is empty, then attaches the save listeners after short posted delays. The biometric switch
 * starts or cancels a fingerprint authentication, and a successful scan marks a bio password
 * through BiometricUtils. The host activity or parent fragment must implement
 * ListenerFragmentMain, which supplies the header and receives the request to disable the
 * password.
 */
package com.garratro.billet.clientv2.lipadrv

import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.SettingsFragmentBinding
import com.garratro.billet.commonlib.biometrics.BiometricException
import com.garratro.billet.commonlib.biometrics.BiometricUtils
import com.garratro.billet.commonlib.biometrics.FingerprintAuthenticator
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.control.SpinnerString
import com.garratro.billet.commonlib.control.SwitchAccent
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils

class FragmentSettingsLipadrv : Fragment() {

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle; no code in this class reads those
         * arguments.
         */
        fun newInstance(): FragmentSettingsLipadrv {
            val f = FragmentSettingsLipadrv()
            f.setArguments(Bundle())
            return f
        }
    }

    /**
     * Handle for the pending fingerprint authentication; null when none is running, and reassigned
     * on every startFingerprintAuth call.
     */
    private var cancelSignal: CancellationSignal? = null
    /**
     * Only onSuccess changes state, by marking the bio password; errors are only logged, and help
     * and failure events are ignored.
     */
    private val authCallback: FingerprintAuthenticator.AuthCallback = FingerprintCallback()
    private val textSizeListener: LabeledSpinner.SelectListener<String> = LabeledSpinner.SelectListener { item -> saveTextSize(item) }


    private val refreshPeriodListener: LabeledSpinner.SelectListener<String> = LabeledSpinner.SelectListener { item -> saveRefreshPeriod(item) }


    /**
     * One listener is shared by the five settings switches; onSettingChanged tells them apart by
     * view id.
     */
    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onSettingChanged(buttonView, isChecked) }
    /**
     * Set in onAttach and cleared in onDetach; onCreateView dereferences it with !!, so it must be
     * set before the view is created.
     */
    private var listener: ListenerFragmentMain? = null
    private var pushSwitch: SwitchAccent? = null
    private var screenActiveSwitch: SwitchAccent? = null
    private var textSizeSpinner: SpinnerString? = null
    private var refreshPeriodSpinner: SpinnerString? = null
    private var vibrateSwitch: SwitchAccent? = null
    private var beepSwitch: SwitchAccent? = null
    private var smsSwitch: SwitchAccent? = null

    /**
     * Declared as a nested class, not an inner one, so it holds no reference to the fragment and
     * only calls static utilities.
     */
    class FingerprintCallback : FingerprintAuthenticator.AuthCallback {
        override fun onError(errMsgId: Int, errString: String) {
            BilletUtils.logTrace("ERROR: $errMsgId $errString")
        }

        override fun onHelp(helpMsgId: Int, helpString: String) {}

        override fun onSuccess() {
            BiometricUtils.markBioPassword()
        }

        override fun onFailure() {}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to parentFragment. Attaching throws when neither implements ListenerFragmentMain.
        if (context is ListenerFragmentMain) {
            listener = context
        } else if (parentFragment is ListenerFragmentMain) {
            listener = parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(FragmentSettingsLipadrv::class.java.simpleName + " can be attached only to " + ListenerFragmentMain::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    ///----- FINGERPRINT------///

    private fun onBiometricToggled(enabled: Boolean) {
        // The pending scan is cancelled before the stored bio password is cleared, so it cannot
        // later reach onSuccess and mark the password again after the clear.
        if (!enabled) {
            stopFingerprintListening()
            BiometricUtils.clearBioPassword()
        } else {
            startFingerprintAuth()
        }
    }

    /**
     * Maps each switch id to its SecureSettings key, and ignores ids that are not listed. For the
     * keep-screen-on switch it also adds or clears FLAG_KEEP_SCREEN_ON on the host window, so the
     * setting applies to the current screen at once.
     */
    private fun onSettingChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == R.id.switch_five) {
            SecureSettings.setBoolean("lipaSignalVibrate", isChecked)
        } else if (buttonView.id == R.id.switch_four) {
            SecureSettings.setBoolean("lipaSignalBeep", isChecked)
        } else if (buttonView.id == R.id.switch_three) {
            SecureSettings.setBoolean("lipaNoTicketSms", isChecked)
        } else if (buttonView.id == R.id.switch_six) {
            SecureSettings.setBoolean("lipaScreenActive", isChecked)
            if (isChecked) {
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } else if (buttonView.id == R.id.switch_two) {
            SecureSettings.setBoolean("lipaShowPush", isChecked)
        }
    }

    /**
     * A null or empty selection is skipped, so the stored text size keeps its previous value.
     */
    private fun saveTextSize(item: String?) {
        if (!TextUtils.isEmpty(item)) {
            SecureSettings.setString("lipaTextSize", item)
        }
    }

    /**
     * Same rule as saveTextSize: an empty selection leaves the stored refresh period unchanged.
     */
    private fun saveRefreshPeriod(item: String?) {
        if (!TextUtils.isEmpty(item)) {
            SecureSettings.setString("lipaRefreshPeriod", item)
        }
    }

    private fun startFingerprintAuth() {
        // cancelSignal is reset first, so every early return below leaves no signal for
        // stopFingerprintListening to cancel.
        cancelSignal = null
        // Returns without starting a scan when the fragment is detached, biometrics are
        // unavailable or no fingerprints are enrolled; the switch stays as the user set it.
        if (context == null || activity == null || !BiometricUtils.isBiometricAvailable())
            return
        val fingerprintManager =
            requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        if (!fingerprintManager.hasEnrolledFingerprints())
            return
        try {
            // A null cipher also ends the method without a scan. A BiometricException from
            // creating the cipher or from authenticate is logged and not rethrown.
            val cipher = BiometricUtils.createCipher()
            if (cipher == null) {
                return
            }
            cancelSignal = FingerprintAuthenticator(activity).authenticate(
                fingerprintManager,
                FingerprintManager.CryptoObject(cipher),
                authCallback
            )
        } catch (ex: BiometricException) {
            BilletUtils.logError(ex)
        }
    }

    private fun stopFingerprintListening() {
        // Does nothing when no authentication is pending; after cancelling, the field is cleared,
        // so a second call does nothing.
        if (cancelSignal != null) {
            cancelSignal!!.cancel()
            cancelSignal = null
        }
    }

    ///----- DIALOG------///
    private fun showConfirmDialog() {
        // Only the positive button runs disableFromDialog; the cancel action is null, so
        // cancelling just closes the dialog.
        BilletUtils.showConfirmDialogWithCancel(
            activity,
            getString(R.string.app_name),
            getString(R.string.lipadrv_message_pass_count_0),
            getString(android.R.string.yes),
            R.drawable.bg_button_red,
            Runnable { disableFromDialog() },
            null
        )
    }

    /**
     * After onDetach the listener is null, and then this call does nothing.
     */
    private fun disableFromDialog() {
        listener?.setPasswordEnabled(false)
    }


    ///----- ONCREATE------///

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = SettingsFragmentBinding
            .inflate(inflater)

        // The !! fails if onAttach did not set the listener.
        HeaderView(binding.includedBinding, getString(R.string.lipadrv_header), listener!!)

        textSizeSpinner = binding.secondSpinner


        // Splitting "small,normal,large" gives three items; dropLastWhile would drop empty strings
        // left by a trailing comma, and there are none here.
        textSizeSpinner!!.setItems(listOf(*"small,normal,large".split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))

        // A missing text size becomes "normal" and is saved at once, so later reads of the key
        // return the same default.
        var textSize: String = SecureSettings.getString("lipaTextSize")
        if (TextUtils.isEmpty(textSize)) {
            textSize = "normal"
            SecureSettings.setString("lipaTextSize", textSize)
        }
        textSizeSpinner!!.selectItem(textSize)


        refreshPeriodSpinner = binding.firstSpinner

        // The choices are the strings "5", "15", "30" and "60"; when nothing is stored, "60" is
        // selected and saved.
        refreshPeriodSpinner!!.setItems(listOf(*"5,15,30,60".split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))


        var refreshPeriod: String =
            SecureSettings.getString("lipaRefreshPeriod")
        if (TextUtils.isEmpty(refreshPeriod)) {
            refreshPeriod = "60"
            SecureSettings.setString("lipaRefreshPeriod", refreshPeriod)
        }
        refreshPeriodSpinner!!.selectItem(refreshPeriod)


        // The switch is disabled when biometrics are unavailable. Its checked state shows whether
        // a bio password is stored, and the title asks the user to enable biometry only when it is
        // available but not yet set.
        binding.switchOne.isEnabled = BiometricUtils.isBiometricAvailable()
        binding.switchOne.isChecked = BiometricUtils.hasBioPassword()
        if (binding.switchOne.isEnabled &&
            !binding.switchOne.isChecked
        ) {
            binding.titleView.setText(R.string.settings_enable_biometry)
        }
        // This listener is attached after isChecked is set, so filling in the initial state does
        // not start authentication.
        binding.switchOne.setOnCheckedChangeListener { buttonView, isChecked ->
            onBioSwitchChanged(
                buttonView,
                isChecked
            )
        }
        beepSwitch = binding.switchFour
        beepSwitch!!.isChecked = SecureSettings.getBoolean("lipaSignalBeep")


        vibrateSwitch = binding.switchFive
        vibrateSwitch!!.isChecked =
            SecureSettings.getBoolean("lipaSignalVibrate")

        smsSwitch = binding.switchThree
        smsSwitch!!.isChecked = SecureSettings.getBoolean("lipaNoTicketSms")

        screenActiveSwitch = binding.switchSix
        screenActiveSwitch!!.isChecked =
            SecureSettings.getBoolean("lipaScreenActive")

        pushSwitch = binding.switchTwo
        pushSwitch!!.isChecked = SecureSettings.getBoolean("lipaShowPush")

        binding.confirmButton.setOnClickListener { view -> onPasswordClick(view) }


        // The save listeners are attached through the title view's handler after 200 ms for the
        // spinners and 100 ms for the switches. Any selection or check change made before then is
        // not written to SecureSettings.
        binding.titleView.postDelayed({ bindTextSizeSpinner() }, 200L)
        binding.titleView.postDelayed({ bindRefreshSpinner() }, 200L)

        binding.titleView.postDelayed({ bindBeepSwitch() }, 100L)
        binding.titleView.postDelayed({ bindVibrateSwitch() }, 100L)
        binding.titleView.postDelayed({ bindSmsSwitch() }, 100L)
        binding.titleView.postDelayed({ bindScreenSwitch() }, 100L)
        binding.titleView.postDelayed({ bindPushSwitch() }, 100L)

        return binding.root
    }

    private fun bindTextSizeSpinner() {
        // The !! relies on onCreateView having assigned the spinner before this delayed call runs.
        textSizeSpinner!!.setOnSelectListener(textSizeListener)
    }


    private fun bindRefreshSpinner() {
        refreshPeriodSpinner!!.setOnSelectListener(refreshPeriodListener)
    }


    private fun bindBeepSwitch() {
        beepSwitch!!.setOnCheckedChangeListener(checkedChangeListener)
    }

    private fun bindVibrateSwitch() {
        vibrateSwitch!!.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener stops disableFromDialog from calling into a host that is no longer
        // attached.
        listener = null
    }


    private fun bindSmsSwitch() {
        smsSwitch!!.setOnCheckedChangeListener(checkedChangeListener)
    }

    private fun bindScreenSwitch() {
        screenActiveSwitch!!.setOnCheckedChangeListener(checkedChangeListener)
    }

    private fun bindPushSwitch() {
        pushSwitch!!.setOnCheckedChangeListener(checkedChangeListener)
    }


    ///----- ONCLICK------///

    private fun onPasswordClick(view: View) {
        // The password is disabled only when the user confirms in the dialog, through
        // disableFromDialog.
        showConfirmDialog()
    }

    private fun onBioSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Forwards only the new checked state; onBiometricToggled decides whether to start or
        // cancel authentication.
        onBiometricToggled(isChecked)
    }


}
