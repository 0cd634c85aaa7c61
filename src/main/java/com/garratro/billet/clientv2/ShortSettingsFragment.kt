/*
 * Settings screen fragment that builds switches, spinners and links for theme, locale, biometrics,
 * hints, privacy policy, feedback, support and account removal. The host listener is resolved in
 * onAttach and is used from onCreateView onward, so attachment must come first. Locale changes are
 * two-step: the spinner opens a confirmation DialogCancelOk that carries the chosen code in a
 * bundle, and fromDialogCancelOkClosed applies it or reverts the spinner. The biometric switch
 * starts a fingerprint authentication whose CancellationSignal is kept in a field so that turning
 * the switch off can cancel it. The fragment also serves as callback for account, profile,
 * password and help dialogs.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import app.data.UserPreferences
import app.data.SearchHistory
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.SettingsSwitchBinding
import com.garratro.billet.clientv2.train.DialogProfile
import com.garratro.billet.clientv2.userprofile.UserProfileDialog
import com.garratro.billet.clientv2.enr.ContactUsDialog as SupportDialog
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.StartupHelper
import com.garratro.billet.commonlib.authorize.DialogChangePassword as ChangePasswordDialog
import com.garratro.billet.commonlib.biometrics.BiometricException
import com.garratro.billet.commonlib.biometrics.BiometricUtils
import com.garratro.billet.commonlib.biometrics.FingerprintAuthenticator
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings as RemoteSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.StringPair
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class ShortSettingsFragment : Hilt_ShortSettingsFragment(),
    DialogRemoveAccount.FromDialogRemoveAccount,
    DialogProfile.FromDialogProfile,
    UserProfileDialog.ProfileUpdateListener,
    DialogCancelOk.Callback,
    HelpDialog.HelpDialogListener,
    ChangePasswordDialog.FromDialogChangePassword {

    /**
     * Supplies the theme mode index, the locale code and the flag that hides the biometric switch.
     */
    @Inject
    lateinit var settings: UserPreferences

    /**
     * onPasswordChanged writes the new password into subtitle and the first token into title.
     */
    @Inject
    lateinit var credsRepo: SearchHistory

    /**
     * Assigned only in onCreateView, so callbacks that touch binding rely on the view having been
     * created.
     */
    private lateinit var binding: SettingsSwitchBinding
    private lateinit var mListener: ListenerFragmentMain
    /**
     * Non-null only while an authentication started by startFingerprint may be pending;
     * cancelFingerprint cancels it and resets it to null.
     */
    private var cancellationSignal: CancellationSignal? = null
    /**
     * One callback instance is reused for every authentication attempt.
     */
    private val biometricCallback = FingerprintCallback()

    /**************************************************
     * Диалоги
     *************************************************/

    override fun onAccountRemoved() {
        mListener.logout(true)
    }

    override fun onPasswordChanged(
        password: String,
        tokens: StringPair
    ) {
        // The password goes to subtitle and tokens.first to title; tokens.second is not stored.
        credsRepo.subtitle = password
        credsRepo.title = tokens.first

        // Uses DIALOG_PASSWORD_ID, which fromDialogCancelOkClosed has no branch for, so closing
        // this notice triggers nothing.
        DialogCancelOk.show(
            childFragmentManager,
            DIALOG_PASSWORD_ID,
            getString(R.string.credentials_saved),
            getString(R.string.search_creds_saved_info),
            getString(R.string.ok),
            true,
            false,
            null
        )
    }

    override fun loadAccountsAsync(next: Consumer<ApiResult<List<Account>>>) {
        // The result reaches the caller only through the next consumer passed to the listener.
        mListener.loadAccounts(null, false, null, next)
    }

    companion object Factory {

        /**
         * These ids tell DialogCancelOk results apart in fromDialogCancelOkClosed.
         */
        private const val DIALOG_LOCALE_ID = 1
        private const val DIALOG_PASSWORD_ID = 2

        fun createInstance(): ShortSettingsFragment {
            val fragment = ShortSettingsFragment()
            fragment.arguments = Bundle()

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context is checked before the parent fragment, so an activity implementing
        // the listener takes precedence.
        when {
            context is ListenerFragmentMain -> {
                mListener = context
            }
            parentFragment is ListenerFragmentMain -> {
                mListener = parentFragment as ListenerFragmentMain
            }
            else -> {
                throw RuntimeException(
                    ShortSettingsFragment::class.java.simpleName
                            + " can be attached only to "
                            + ListenerFragmentMain::class.java.simpleName + " implementation."
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsSwitchBinding.inflate(inflater)
        // HeaderView receives mListener, which requires onAttach to have run.
        HeaderView(
            binding.headerInner,
            getString(R.string.usersettings_title),
            mListener
        )

        val privacyPolicyUrl = RemoteSettings.getInstance().privacyPolicyUrl
        // The link is shown only for a URL starting with "http", which also matches "https"; a
        // null or other value hides the label.
        if (privacyPolicyUrl == null || !privacyPolicyUrl.startsWith("http")) {
            binding.labelText.visibility = View.GONE
        } else {
            BilletUtils.underlineText(binding.labelText)
            binding.labelText.setOnClickListener { onLinkClicked(privacyPolicyUrl, it) }
        }

        binding.spinnerTwo.setItems(
            listOf(
                getString(R.string.mode_light),
                getString(R.string.mode_dark),
                getString(R.string.mode_system)
            )
        )

        // Stored index mapping: -1 is system, 0 is light, 1 is dark; any other value leaves the
        // spinner without an explicit selection.
        when (settings.modeIndex) {
            -1 -> binding.spinnerTwo.selectItem(getString(R.string.mode_system))
            0 -> binding.spinnerTwo.selectItem(getString(R.string.mode_light))
            1 -> binding.spinnerTwo.selectItem(getString(R.string.mode_dark))
        }
        binding.spinnerTwo.setOnSelectListener { onModeSelected(it) }

        // With fewer than two locale codes there is nothing to switch to, so the locale spinner is
        // hidden.
        if (FormatHelper.getLocaleCodes().size < 2) {
            binding.spinnerOne.visibility = View.GONE
        } else {
            val names = FormatHelper.getLocaleNames()
            binding.spinnerOne.setItems(names.toList())
            // If the saved code maps to no name, no item is preselected.
            FormatHelper.getLocaleNameByCode(settings.getLocaleCode())?.also { name ->
                binding.spinnerOne.selectItem(name)
            }
            binding.spinnerOne.setOnSelectListener(localeSelectListener)
        }

        binding.layout.visibility = View.GONE

        BilletUtils.underlineText(binding.accentText)
        binding.accentText.setOnClickListener(::onFeedbackClick)
        val isDemoBuild = BilletApp.isDemoBuild
        if (isDemoBuild) {
            // INVISIBLE hides the feedback link but keeps its space in the layout.
            binding.accentText.visibility = View.INVISIBLE
        }

        val bioSwitch = binding.fSettingsBioSwitch
        // When shown, the switch is enabled only if biometrics are available, and its checked
        // state reflects whether a biometric password is stored.
        if (settings.isBioHidden) {
            bioSwitch.visibility = View.GONE
        } else {
            bioSwitch.isEnabled = BiometricUtils.isBiometricAvailable()
            bioSwitch.isChecked = BiometricUtils.hasBioPassword()
            bioSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onBioSwitchChanged(buttonView, isChecked)
            }
        }

        val hintSwitch = binding.fSettingsSwitchHint
        // The switch shows the inverse of the stored KEY_B54 flag, and onHintSwitchChanged passes
        // the inverse back to setHintsShown.
        hintSwitch.isChecked = !SecureSettings.getBoolean(BilletApp.KEY_B54)
        hintSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onHintSwitchChanged(buttonView, isChecked)
        }

        BilletUtils.underlineText(binding.titleText)
        binding.titleText.setOnClickListener(debouncedClickListener)

        BilletUtils.underlineText(binding.valueText)
        // Support takes precedence: a demo build without support opens the change-password dialog
        // instead, and otherwise the link is hidden.
        if (BilletApp.isSupportEnabled) {
            binding.valueText.setOnClickListener(::openSupportDialog)
        } else if (isDemoBuild) {
            binding.valueText.setOnClickListener(::openAuthorizeDialog)
        } else {
            binding.valueText.visibility = View.GONE
        }

        return binding.getRoot()
    }

    override fun fromDialogCancelOkClosed(
        dialogId: Int,
        canceled: Boolean,
        ok: Boolean,
        data: Bundle?
    ) {
        // Only the locale dialog is handled; other ids close without any action.
        when (dialogId) {
            DIALOG_LOCALE_ID -> {
                // On confirmation the code is saved from the bundle and the host, which must be an
                // ActivitySplash, restarts so the new locale applies.
                if (ok && data != null) {
                    val localeCode = data.getString("locale")
                    if (localeCode != null) {
                        settings.setLocaleCode(localeCode)
                    }
                    activity?.also { activity ->
                        val splashActivity = activity as ActivitySplash
                        splashActivity.restartActivity(activity)
                    }
                } else {
                    // On cancel, the spinner is reset to the saved locale, undoing the user's
                    // pick.
                    FormatHelper.getLocaleNameByCode(settings.getLocaleCode())?.also { name ->
                        binding.spinnerOne.selectItem(name)
                    }
                }
            }
        }
    }

    override fun fromDialogCancelOkViewCreated(dialogId: Int, dialog: DialogFragment) {
        super.fromDialogCancelOkViewCreated(dialogId, dialog)
    }

    /**************************************************
     * Нажатия
     *************************************************/

    private fun onLocaleSelected(name: String?) {
        // A null or empty selection is ignored.
        if (TextUtils.isEmpty(name)) {
            return
        }

        // A name with no matching code opens no dialog; the code travels under the "locale" key
        // that fromDialogCancelOkClosed reads back.
        FormatHelper.getLocaleCodeByName(name)?.also { localeCode ->
            val data = Bundle()
            data.putString("locale", localeCode)
            DialogCancelOk.show(
                childFragmentManager,
                DIALOG_LOCALE_ID,
                getString(R.string.title_locale_change),
                getString(R.string.message_locale_change, name),
                getString(R.string.apply),
                true,
                true,
                data
            )
        }
    }

    private fun onDebouncedClick(btnView: View) {
        // The view tag holds the time of the last accepted click in milliseconds; a missing or
        // non-Long tag counts as 0. Example: after an accepted click at 10000, a click at 11000 is
        // dropped because 11500 > 11000, while one at 11600 goes through.
        val lastClick = btnView.tag as? Long ?: 0L
        val time = Date().time
        if (lastClick + 1500 > time) {
            return
        }
        // Only accepted clicks update the tag, so dropped clicks do not extend the 1500 ms window.
        btnView.tag = time

        DialogRemoveAccount.create().show(
            childFragmentManager,
            DialogRemoveAccount::class.java.canonicalName
        )
    }

    private fun onBiometricToggled(value: Boolean) {
        // Turning off cancels any pending authentication and clears the stored password; turning
        // on only starts authentication, and the password is marked later by
        // FingerprintCallback.onSuccess.
        if (!value) {
            cancelFingerprint()
            BiometricUtils.clearBioPassword()
        } else {
            startFingerprint()
        }
    }

    private fun onLinkClicked(url: String, view: View) {
        openUrl(url)
    }

    private fun onModeSelected(name: String?) {
        // Any name other than light or dark, including the system entry, maps to -1.
        settings.modeIndex = when (name) {
            getString(R.string.mode_light) -> 0
            getString(R.string.mode_dark) -> 1
            else -> -1
        }
        // Applied right away rather than on the next start.
        StartupHelper.applyNightMode(activity)
    }

    private fun onProfileClicked(view: View) {
        UserProfileDialog.show(childFragmentManager)
    }

    private fun onFeedbackClick(view: View) {
        mListener.sendFeedback(
            null,
            null,
            "v5.18712.client.release",
            true,
            true,
            true,
            false,
            true
        )
    }

    private fun onBioSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onBiometricToggled(isChecked)
    }

    private fun onHintSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        BilletApp.setHintsShown(!isChecked)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openSupportDialog(view: View?) {
        SupportDialog.show(childFragmentManager)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openAuthorizeDialog(view: View?) {
        ChangePasswordDialog.show(childFragmentManager)
    }
    /**************************************************
     * Утилиты
     *************************************************/

    private fun openUrl(url: String?) {
        // Any exception, such as a malformed URI or no app able to handle the intent, is reported
        // through the listener instead of propagating.
        try {
            val urlIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            startActivity(urlIntent)
        } catch (ex: Exception) {
            mListener.showError(R.string.usersettings_exterr)
        }
    }

    private fun startFingerprint() {
        // The reference is cleared first, so it stays null whenever a check below returns early.
        cancellationSignal = null

        val context = context
        val activity = activity
        // Requires the fragment to be attached to an activity and biometrics to be available.
        if (context == null || activity == null || !BiometricUtils.isBiometricAvailable()) {
            return
        }

        val fingerprintManager = requireContext().getSystemService(
            Context.FINGERPRINT_SERVICE
        ) as FingerprintManager
        // Without enrolled fingerprints, no authentication is started.
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return
        }

        try {
            // A null cipher ends the attempt without logging.
            val cipher = BiometricUtils.createCipher() ?: return

            val cryptoObject = FingerprintManager.CryptoObject(cipher)

            val biometric = FingerprintAuthenticator(activity)
            // The returned signal is kept so cancelFingerprint can stop this attempt; outcomes go
            // to biometricCallback.
            cancellationSignal = biometric.authenticate(
                fingerprintManager,
                cryptoObject,
                biometricCallback
            )
        } catch (e: BiometricException) {
            // A failure is logged only; the switch is left as the user set it.
            BilletUtils.logError(e)
        }
    }

    private fun cancelFingerprint() {
        // Does nothing when no authentication is pending.
        cancellationSignal?.also { signal ->
            signal.cancel()
        }
        cancellationSignal = null
    }


    override fun onDone() {
        super.onDone()
    }

    private fun doNothing() {
    }

    //++ Профиль

    override fun onPersonSaved(person: TrainPerson, save: Boolean) {
        // Обновляем данные пользователя
        val box = BilletApp.getBoxStore().boxFor(
            TrainPerson::class.java
        )
        // Stores the person in the TrainPerson box; the save argument is not consulted.
        box.put(person)

        // The footer shows the full name derived from the saved person.
        binding.footerText.text = UserProfile.fromTrainPerson(person).fullName

        mListener.updateProfile()
    }

    override fun onProfileUpdated(profile: UserProfile, subscribe: Boolean?) {
        // Returns when the view no longer exists, for example after it has been destroyed.
        val localView = view ?: return

        localView.findViewById<TextView>(R.id.footerText).text = profile.fullName

        mListener.updateProfile()
    }

    override fun selectEvent(transactionId: Long) {
        // The transaction id is passed as the message text of the feedback request.
        mListener.sendFeedback(
            null,
            "TRANSACTION ID: $transactionId",
            "v5.18712.client.release",
            true,
            true,
            false,
            true,
            true
        )
    }

    /**
     * Property initializers run at construction, so these listeners exist before onCreateView
     * attaches them.
     */
    private val localeSelectListener = LabeledSpinner.SelectListener<String>(::onLocaleSelected)

    private val debouncedClickListener = View.OnClickListener(::onDebouncedClick)
    private val profileClickListener = View.OnClickListener(::onProfileClicked)
}
