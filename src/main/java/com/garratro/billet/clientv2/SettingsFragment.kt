/*
 * Builds the settings screen and writes each control's changes into user preferences or secure
 * storage. onAttach resolves the host listener first. onCreateView then fills the night-mode,
 * locale, biometric, hints and QR-location controls from stored values before wiring their
 * listeners. Turning the biometric switch on cancels any running fingerprint scan and starts a new
 * one whose success marks the biometric password, while turning it off clears it. A locale change
 * asks for confirmation and restarts the activity, and the remove-account dialog reaches the host
 * listener through the dialog interface this fragment implements.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.util.Consumer
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.SpinnerSwitchBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.StartupHelper
import com.garratro.billet.commonlib.biometrics.BiometricException
import com.garratro.billet.commonlib.biometrics.BiometricUtils
import com.garratro.billet.commonlib.biometrics.FingerprintAuthenticator
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import app.data.UserPreferences
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment :
        Hilt_SettingsFragment(),
        DialogRemoveAccount.FromDialogRemoveAccount {

    @Inject
    lateinit var settings: UserPreferences

    private lateinit var listener: ListenerFragmentMain
    /**
     * Holds the signal returned by the running fingerprint scan so that cancelFingerprint can stop
     * it. It is null when no scan was started or setup bailed out.
     */
    private var cancellationSignal: CancellationSignal? = null

    /**
     * The biometric password is marked only after a successful scan. Failures and help messages
     * are ignored, so the user can simply retry on the sensor, and errors are only logged.
     */
    private val biometricCallback: FingerprintAuthenticator.AuthCallback =
            object : FingerprintAuthenticator.AuthCallback {
                override fun onSuccess() {
                    BiometricUtils.markBioPassword()
                }

                override fun onFailure() {}
                override fun onError(code: Int, error: String) {
                    BilletUtils.logTrace("ERROR: $code $error")
                }

                override fun onHelp(code: Int, help: String) {}
            }
    /**
     * Position in this list is the value persisted under QR_PAYMENT_LOCATION_INDEX, so entries
     * must stay at 0 beginning, 1 middle, 2 end.
     */
    private val qrLocationItems = ArrayList<String>()

    private lateinit var binding: SpinnerSwitchBinding

    /**
     * A null selection becomes an empty string, which onCodeSelected ignores.
     */
    private val codeSelectListener = LabeledSpinner.SelectListener<String> { selectedName -> onCodeSelected(selectedName ?: "") }
    private val dialogClickListener = View.OnClickListener { v -> openDialog(v) }


    /**
     * Enabling always restarts authentication: any scan in progress is cancelled before a fresh
     * one begins.
     */
    private fun cancelFingerprint() {
        cancellationSignal?.cancel()
        startFingerprintAuth()
    }

    private fun onCodeSelected(selectedName: String) {
        if (TextUtils.isEmpty(selectedName)) {
            return
        }

        // A name with no matching locale code is ignored.
        val target = FormatHelper.getLocaleCodeByName(selectedName) ?: return

        val header = getString(R.string.confirm)
        val text = getString(R.string.change_locale_template, selectedName)
        val ok = getString(R.string.yes)
        // Confirming saves the code and restarts the activity. Cancelling reselects the stored
        // locale, so the spinner does not keep showing an unapplied choice.
        BilletUtils.showConfirmDialogWithCancel(activity, header, text, ok, R.drawable.ic_dialog_info, { applyCodeAndRestart(target) }, { showSelectedCode() })
    }

    private fun applyCodeAndRestart(target: String) {
        // The code is saved before the restart. The host activity must be an ActivitySplash, or
        // the cast throws ClassCastException.
        settings.setLocaleCode(target)
        val activity = activity
        if (activity != null) {
            (activity as ActivitySplash).restartActivity(activity)
        }
    }

    private fun showSelectedCode() {
        val name = FormatHelper.getLocaleNameByCode(settings.getLocaleCode())
        if (name != null) {
            binding.spinnerOne.selectItem(name)
        }
    }

    private fun openDialog(v: View) {
        if (context == null) {
            return
        }

        // Shown through the child fragment manager, and only while the fragment is attached.
        DialogRemoveAccount.create()
                .show(getChildFragmentManager(), DialogRemoveAccount::class.java.simpleName)
    }

    /**
     * Turning the switch off clears the stored biometric password at once. Turning it on only
     * starts a scan, and the password is marked later in biometricCallback.onSuccess.
     */
    private fun setBiometricEnabled(enabled: Boolean) {
        if (!enabled) {
            BiometricUtils.clearBioPassword()
        } else {
            cancelFingerprint()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Either the host activity or the parent fragment must implement ListenerFragmentMain;
        // otherwise attaching throws.
        listener = when {
            context is ListenerFragmentMain -> context

            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain

            else -> throw RuntimeException(
                    "${SettingsFragment::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation."
            )
        }
    }

    override fun onAccountRemoved() {
        // Reports to the host that the account list changed after a removal.
        listener.onAccountsChanged(true)
    }

    override fun loadAccountsAsync(next: Consumer<ApiResult<List<Account>>>) {
        listener.loadAccounts(null, false, null, next)
    }

    override fun selectEvent(transactionId: Long) {
        // Sends feedback whose text carries the chosen transaction id, tagged with APP_VERSION.
        listener.sendFeedback("", "TRANSACTION ID: $transactionId", APP_VERSION, true, true, false, true, true)
    }


    /**
     * On maps to 1, off to 0, and anything else (follow system) to -1; onCreateView reads the same
     * values back.
     */
    private fun onOptionSelected(option: String) {
        val mode =
                when (option) {
                    getString(R.string.night_mode_on) -> 1

                    getString(R.string.night_mode_off) -> 0

                    else -> -1
                }

        // The chosen mode is saved first and then applied to the current activity.
        settings.setNightMode(mode)
        StartupHelper.applyNightMode(activity)
    }

    private fun onBiometricToggled(buttonView: CompoundButton, isChecked: Boolean) {
        setBiometricEnabled(isChecked)
    }

    private fun onSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // The switch is inverted relative to the stored flag: checked means hints are not shown,
        // matching the negated read in onCreateView.
        BilletApp.setHintsShown(!isChecked)
    }

    private fun onQrLocationSelected(selectedName: String) {
        // Stores the item's list position, for example 2 for the end option.
        SecureSettings.setInt(SettingsFragment.QR_PAYMENT_LOCATION_INDEX, qrLocationItems.indexOf(selectedName))
    }

    private fun onFeedbackClick(v: View) {
        val url = AppSettings.getInstance().getCityHost()

        listener.sendFeedback(null, null, FEEDBACK_VERSION_PATTERN.format(url.replace("https://", "")), true, true, true, false, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SpinnerSwitchBinding.inflate(inflater)

        HeaderView(binding.headerInner, getString(R.string.settings), listener)

        binding.spinnerThree.setItems(
                listOf(
                        getString(R.string.night_mode_on),
                        getString(R.string.night_mode_off),
                        getString(R.string.night_mode_follow_system)
                )
        )

        val mode = settings.getNightMode()
        // Stored values other than -1, 0 and 1 leave the spinner without a selection.
        when (mode) {
            -1 ->
                binding.spinnerThree.selectItem(getString(R.string.night_mode_follow_system))

            1 ->
                binding.spinnerThree.selectItem(getString(R.string.night_mode_on))

            0 ->
                binding.spinnerThree.selectItem(getString(R.string.night_mode_off))

            else -> {}
        }

        // Registered after the initial selection has been set.
        binding.spinnerThree.setOnSelectListener(
                LabeledSpinner.SelectListener { selectItem -> onOptionSelected(selectItem as String) }
        )

        // With fewer than two locale names the picker is hidden and no listener is attached.
        if (FormatHelper.getLocaleNames().size < 2) { // Hide this control if only a single locale available
            binding.spinnerOne.setVisibility(View.GONE)
        } else {
            val names = FormatHelper.getLocaleNames()

            binding.spinnerOne.setItems(names.toList())
            val initialLocale = FormatHelper.getLocaleNameByCode(settings.getLocaleCode())
            if (initialLocale != null) {
                binding.spinnerOne.selectItem(initialLocale)
            }
            binding.spinnerOne.setOnSelectListener(codeSelectListener)
        }

        // Enable and disable and show biometric switch
        binding.switchOne.setEnabled(BiometricUtils.isBiometricAvailable())
        // The switch is disabled when biometrics are unavailable. The label is set only when it is
        // enabled but no biometric password is stored yet.
        binding.switchOne.setChecked(BiometricUtils.hasBioPassword())
        if (binding.switchOne.isEnabled()) {
            if (!binding.switchOne.isChecked()) {
                binding.labelText.setText(R.string.biometric_enabled)
            }
        }

        // Set after setChecked, so restoring the stored state does not fire a toggle that would
        // clear the password or start a scan.
        binding.switchOne.setOnCheckedChangeListener { buttonView, isChecked -> onBiometricToggled(buttonView, isChecked) }

        // The switch shows the negation of the stored KEY_B54 flag.
        binding.switchTwo.setChecked(!SecureSettings.getBoolean(BilletApp.KEY_B54))
        binding.switchTwo.setOnCheckedChangeListener { buttonView, isChecked -> onSwitchToggled(buttonView, isChecked) }

        // The QR-location block is shown and filled only when QR prefixes are configured.
        if (AppSettings.getInstance().hasQrPrefixes()) {
            binding.fSettingsContainerQr.setVisibility(View.VISIBLE)

            val spinnerQrLocation = binding.fSettingsQrIndexSpinner

            qrLocationItems.clear()
            qrLocationItems.add(0, getString(R.string.qr_in_the_beginning))
            qrLocationItems.add(1, getString(R.string.qr_in_the_middle))
            qrLocationItems.add(2, getString(R.string.qr_in_the_end))
            spinnerQrLocation.setItems(qrLocationItems)

            // The stored index is used directly as the list position, so it relies on the fixed 0
            // to 2 order above.
            val position = SecureSettings.getInt(SettingsFragment.QR_PAYMENT_LOCATION_INDEX)
            spinnerQrLocation.selectItem(qrLocationItems[position])
            spinnerQrLocation.setOnSelectListener { selectedItem -> onQrLocationSelected(selectedItem as String) }
        }

        // Underline text views

        BilletUtils.underlineText(binding.textTwo)
        binding.textTwo.setOnClickListener(dialogClickListener)

        BilletUtils.underlineText(binding.textOne)
        binding.textOne.setOnClickListener { v -> onFeedbackClick(v) }

        return binding.getRoot()
    }

    private fun startFingerprintAuth() {
        // Cleared first so that a run which stops early leaves no stale signal for
        // cancelFingerprint.
        this.cancellationSignal = null
        // Returns silently if the fragment is detached, biometrics are unavailable, no
        // fingerprints are enrolled, or no cipher can be created. A BiometricException is only
        // logged.
        if (context != null && this.activity != null && BiometricUtils.isBiometricAvailable()) {
            val fingerprintManager = requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
            if (!fingerprintManager.hasEnrolledFingerprints()) return
            try {
                val mCipher = BiometricUtils.createCipher() ?: return
                val authenticator = FingerprintAuthenticator(this.activity)
                this.cancellationSignal = authenticator.authenticate(fingerprintManager, FingerprintManager.CryptoObject(mCipher), biometricCallback)
            } catch (e: BiometricException) {
                BilletUtils.logError(e)
            }
        }
    }

    companion object {
        /** Preference key to remember which QR code prefix location index was lastly selected by user. */
        private const val QR_PAYMENT_LOCATION_INDEX = "qrPaymentLocationIndex"

        /**
         * %s receives the city host without its scheme in onFeedbackClick.
         */
        private const val FEEDBACK_VERSION_PATTERN = "v5.18712.example.release-27428-%s"
        private const val APP_VERSION = "v5.18712.example.release"

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        @JvmStatic
        fun newInstance() = SettingsFragment().apply { arguments = Bundle() }
    }
}
