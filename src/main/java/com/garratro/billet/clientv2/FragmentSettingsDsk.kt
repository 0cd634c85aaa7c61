/*
 * Runs a settings screen as a Hilt-injected fragment. onCreateView inflates the form, gives every
 * row the same stroked background, and wires spinners and switches to UserPreferences,
 * SecureSettings and BiometricUtils. The three marketing switches start disabled. loadProfile
 * fetches the profile asynchronously, and onProfileLoaded sets, enables and only then attaches
 * listeners to those switches. Locale and password flows open DialogCancelOk dialogs whose results
 * come back through fromDialogCancelOkClosed, keyed by the companion request ids. mListener is
 * resolved in onAttach and must exist before onCreateView, which passes it to HeaderView.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.res.ResourcesCompat
import app.data.SearchHistory
import app.data.UserPreferences
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.SettingsFormBinding2
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.StartupHelper
import com.garratro.billet.commonlib.authorize.PasswordPrompt
import com.garratro.billet.commonlib.biometrics.BiometricException
import com.garratro.billet.commonlib.biometrics.BiometricUtils
import com.garratro.billet.commonlib.biometrics.FingerprintAuthenticator
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.StringPair
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import java.util.Date
import javax.inject.Inject

/**
 * Implements the callback interfaces of the remove-account, cancel/ok, help and password-prompt
 * dialogs; every dialog here is shown through childFragmentManager.
 */
@AndroidEntryPoint
class FragmentSettingsDsk : Hilt_FragmentSettingsDsk(), DialogRemoveAccount.FromDialogRemoveAccount,
    DialogCancelOk.Callback, HelpDialog.HelpDialogListener,
    PasswordPrompt.HostListener {


    /**
     * Assigned in onAttach; as a lateinit, any read before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: ListenerFragmentMain

    /**
     * Assigned in onCreateView; onProfileLoaded, saveSecuritySettings and the locale dialog's
     * cancel path all read it, so they depend on the view already being created.
     */
    private lateinit var binding: SettingsFormBinding2

    /**
     * Holds the signal returned by the most recent authenticate call; initFingerprint resets it to
     * null first, so it stays null whenever a precondition fails.
     */
    private var cancellationSignal: CancellationSignal? = null




    /**
     * Only success and error have effects: success records the biometric password through
     * BiometricUtils, and error logs the code and message; failure and help events are ignored.
     */
    private val biometricCallback: FingerprintAuthenticator.AuthCallback = object :
        FingerprintAuthenticator.AuthCallback {
        override fun onFailure() {

        }

        override fun onError(i: Int, errString: String) {
            BilletUtils.logTrace("ERROR: $i $errString")
        }

        override fun onHelp(i: Int, helpString: String) {

        }

        override fun onSuccess() {
            BiometricUtils.markBioPassword()
        }
    }

    /**
     * Runs when the biometric switch is turned on: initFingerprint starts a new authentication,
     * and only if that produced a signal is the biometric password marked and the session
     * cancelled.
     */
    private fun cancelFingerprint() {
      initFingerprint()
        if (cancellationSignal != null) {
            BiometricUtils.markBioPassword()
            cancellationSignal!!.cancel()
        }
    }


    /**
     * A spinner pick only opens the confirmation dialog; the locale is stored later, in
     * fromDialogCancelOkClosed.
     */
    private val onLocaleSelected =
        LabeledSpinner.SelectListener<String> { s: String? -> showLocaleConfirmDialog(s) }

    private fun showChildDialog() {
        ChangePasswordDialog.factory.show(childFragmentManager)
    }
      /**
       * Help text comes from the raw resource accounts_new; if readRawText yields null, no dialog
       * is shown.
       */
      private fun showInfoDialog(btnView: View) {
        val accountRestData = BilletUtils.readRawText(
            btnView.context,
            R.raw.accounts_new
        )?: return
        HelpDialog.show(childFragmentManager,
            getString(R.string.help_title),
            accountRestData
        )
    }
    /**
     * Null or empty names, and names FormatHelper cannot map to a code, are ignored. The code
     * travels in the dialog's extra bundle under "locale", so it can be applied only after the
     * user confirms.
     */
    private fun showLocaleConfirmDialog(locale: String?) {
        if (TextUtils.isEmpty(locale)) return
        var systemCodes = FormatHelper.getLocaleCodeByName(locale)?: return
        val title = getString(R.string.dialog_locale_title)

        val text = getString(R.string.dialog_locale_message, locale)
        val okText = getString(R.string.dialog_locale_ok)
        val dialogId = LOCALE_DIALOG_REQUEST
        val bundle = Bundle().apply {
            putString("locale", systemCodes)
        }
        DialogCancelOk.factory.show(
            childFragmentManager, dialogId, title, text, okText,
            true, true, bundle
        )
    }

    /**
     * Injected by Hilt during onAttach, so it is usable from onCreateView onward.
     */
    @Inject
    lateinit var settings: UserPreferences

    /**
     * Receives the confirmed password and the first token in onPasswordConfirmed.
     */
    @Inject
    lateinit var credsRepo: SearchHistory


    /**
     * Shared by all three marketing switches; toggling any one of them re-sends all three values.
     */
    private val onToggleChanged = CompoundButton.OnCheckedChangeListener { _, _ ->
        saveSecuritySettings()
    }
    /**
     * The view's tag holds the last accepted click time in milliseconds, and a non-Long tag counts
     * as 0. Example: after a click accepted at 10000, a tap at 11200 gives 10000+1500 = 11500 >
     * 11200 and is dropped; a tap at 11600 passes and stores 11600.
     */
    private val onDebouncedClick = View.OnClickListener { v ->
        val lastClick = v.tag as? Long ?: 0L
        val nowTime = Date().time
        if (lastClick + 1500 > nowTime) return@OnClickListener
        v.tag = nowTime
        DialogRemoveAccount.create().show(childFragmentManager, DialogRemoveAccount::class.java.canonicalName)
    }
    private val onInfoClick = View.OnClickListener { v ->
        showInfoDialog(v)
    }

    /**
     * Starts from the stored profile and overwrites only the three marketing flags before sending;
     * the result goes to onSettingsSaved.
     */
    private fun saveSecuritySettings() {
        val up = UserProfile.getStored()
        up.setMarketingGamesAllowed(binding.thirdSwitch.isChecked)
        up.setMarketingPromoAllowed(binding.fourthSwitch.isChecked)
        up.setMarketingDirectAllowed(binding.fifthSwitch.isChecked)
        ApiClient.getInstance().editUserProfile(UserProfile.save(up)) { v, ex ->
            onSettingsSaved(v, ex)
        }
    }


    /**
     * Forwards the removal to the host, always with true.
     */
    override fun onAccountRemoved() {
        mListener.onUserRemoved(true)
    }

    /**
     * Stores the password in subtitle and tokens.first in title, then shows a notice dialog under
     * PASSWORD_DIALOG_REQUEST; fromDialogCancelOkClosed takes no action for that id.
     */
    override fun onPasswordConfirmed(password: String, tokens: StringPair) {
        credsRepo.subtitle = password
        credsRepo.title = tokens.first
        DialogCancelOk.factory.show(childFragmentManager,
            PASSWORD_DIALOG_REQUEST,
            getString(R.string.dialog_to_shared_title),
            getString(R.string.password_saved_shared),
            getString(R.string.ok),
            true, false, null
        )
    }

    /**
     * The super<...> qualifier selects which interface's default implementation runs, since
     * several supertypes are implemented.
     */
    override fun onHelpDialogAction() {
        super<HelpDialog.HelpDialogListener>.onHelpDialogAction()
    }

    override fun fromDialogCancelOkViewCreated(dialogId: Int, dialogView: androidx.fragment.app.DialogFragment) {
        super<DialogCancelOk.Callback>.fromDialogCancelOkViewCreated(dialogId, dialogView)
    }

    /**
     * Only LOCALE_DIALOG_REQUEST is handled. OK with an extra bundle saves the code and restarts
     * the host, which must be an ActivitySplash or the cast throws ClassCastException. Any other
     * close puts the spinner back on the saved locale name, undoing the pick that opened the
     * dialog.
     */
    override fun fromDialogCancelOkClosed(
        dialogId: Int,
        cancelled: Boolean,
        okClicked: Boolean,
        extra: Bundle?
    ) {
        if (dialogId == LOCALE_DIALOG_REQUEST) {
            if (okClicked && extra != null) {
                val locale = extra.getString("locale")
                locale?.also {
                    settings.setLocaleCode(it)
                }
                if (activity != null) {
                    (activity as ActivitySplash).restartActivity(activity!!)
                }
            } else {
                val locale = FormatHelper.getLocaleNameByCode(settings.getLocaleCode())
                locale?.also {
                    binding.firstSpinner.selectItem(it)
                }

            }
        }
    }

    /**
     * Sends feedback whose text carries the selected transaction id.
     */
    override fun selectEvent(id: Long) {
        mListener.sendFeedback(
            null, "TRANSACTION ID: $id", "v5.18712.saptcoh.release",
            true, true, false, true, true
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        binding = SettingsFormBinding2.inflate(inflater)
        HeaderView(binding.headerInner, getString(R.string.menu2_configuration), mListener)
        // Transparent when theme colors are on, otherwise a fixed parsed color.
        binding.scrollView.setBackgroundColor(if (settings.useThemeColors()) Color.TRANSPARENT else Color.parseColor("#e0e0e0"))

        // A single drawable instance is shared as the background of every row. The fill is
        // bt_white when theme colors are on and -1 otherwise, with a transparent stroke and 8 as
        // the last argument.
        val bg = DrawableUtils.createStrokedDrawable(
            requireContext(), GradientDrawable.RECTANGLE,
            if (settings.useThemeColors()) ResourcesCompat.getColor(
                requireContext().resources,
                R.color.bt_white,
                null
            ) else -1,
            Color.TRANSPARENT, 8
        )
        // The section controlled by sixthSwitch exists only for profiles with isDskStudent; the
        // footer is shown when KEY_HAS_DSK is false.
        if (UserProfile.getStored().isDskStudent) {
            binding.sixthSwitch.setChecked(SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK))
            if (!SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)) {
                binding.footerText.visibility = View.VISIBLE
            }
            binding.secondSection.background = bg
        } else {
            binding.secondSection.visibility = View.GONE
            binding.footerText.visibility = View.GONE
        }

        // Marketing switches stay disabled until the profile is loaded
        (binding.thirdSwitch.parent as View).background = bg
        binding.thirdSwitch.isEnabled = false
        (binding.fourthSwitch.parent as View).background = bg
        binding.fourthSwitch.isEnabled = false
        (binding.fifthSwitch.parent as View).background = bg
        binding.fifthSwitch.isEnabled = false

        // Called after the switches are disabled, so only a successful load enables them.
        loadProfile()

        BilletUtils.underlineText(binding.accentLabel)
        binding.accentLabel.setOnClickListener(onInfoClick)
        (binding.accentLabel.parent as View).background = bg

        binding.secondSpinner.items =
            listOf(
                getString(R.string.menu_settings_night_mode_day),
                getString(R.string.menu_settings_night_mode_night),
                getString(R.string.menu_settings_night_mode_system)
            )


        // Maps stored modes 0, 1 and -1 to labels; any other stored value leaves the spinner's
        // selection unchanged.
        when (settings.getNightMode()) {
            0 -> binding.secondSpinner.selectItem(
                getString(R.string.menu_settings_night_mode_day)
            )

            1 -> binding.secondSpinner.selectItem(
                getString(R.string.menu_settings_night_mode_night)
            )

            -1 -> binding.secondSpinner.selectItem(
                getString(R.string.menu_settings_night_mode_system)
            )
        }

        // Reverse mapping: any value other than the day or night label, including null, stores -1.
        // The mode is then applied immediately to the activity.
        binding.secondSpinner.setOnSelectListener { value: String? ->
            settings.setNightMode(
                when {
                    value == getString(R.string.menu_settings_night_mode_day) -> 0
                    value == getString(R.string.menu_settings_night_mode_night) -> 1
                    else -> -1
                }
            )
            StartupHelper.applyNightMode(activity)
        }
        binding.firstSection.background = bg
        // With fewer than two locale codes the locale row is hidden and gets no listener.
        // Otherwise the saved locale is selected before onLocaleSelected is attached.
        if (FormatHelper.getLocaleCodes().size < 2) {
            (binding.firstSpinner.parent as View).visibility = View.GONE
        } else {
            binding.firstSpinner.items = FormatHelper.getLocaleNames().toList()
            val locale = FormatHelper.getLocaleNameByCode(settings.getLocaleCode())
            locale?.also {
                binding.firstSpinner.selectItem(it)
            }
            binding.firstSpinner.setOnSelectListener(onLocaleSelected)
        }

        (binding.firstSpinner.parent as View).background = bg

        // Switch for biometric login
        if (settings.isBiometricHidden) {
            (binding.firstSwitch.parent as View).visibility = View.GONE
        } else {
            // Enabled only when biometrics are available, and checked when a biometric password is
            // already stored.
            binding.firstSwitch.isEnabled = BiometricUtils.isBiometricAvailable()
            binding.firstSwitch.isChecked = BiometricUtils.hasBioPassword()

            // Turning the switch off clears the stored biometric password; turning it on goes
            // through cancelFingerprint.
            binding.firstSwitch.setOnCheckedChangeListener { _, checked ->
                if (!checked) {
                    BiometricUtils.clearBioPassword()
                }else{
                  cancelFingerprint()
                }
            }
        }
        (binding.firstSwitch.parent as View).background = bg
        // Switch to show hints
        binding.secondSwitch.isChecked = !SecureSettings.getBoolean(BilletApp.KEY_B54)
        // The switch is the inverse of KEY_B54: it is checked when that flag is false, and each
        // toggle passes the negated state to setHintsShown.
        binding.secondSwitch.setOnCheckedChangeListener { _, isPressed -> BilletApp.setHintsShown(!isPressed) }
        (binding.secondSwitch.parent as View).background = bg
        BilletUtils.underlineText(binding.firstLabel)
        // Same feedback call as selectEvent but with no transaction text and different trailing
        // flags.
        binding.firstLabel.setOnClickListener(View.OnClickListener { v: View? ->
            mListener.sendFeedback(
                null, null, "v5.18712.saptcoh.release",
                true, true, true, false, true
            )
        }) //FEEDBACK
        (binding.firstLabel.parent as View).background = bg

        BilletUtils.underlineText(binding.firstAccentLabel)
        binding.firstAccentLabel.setOnClickListener(View.OnClickListener { v: View? ->
            showChildDialog()
        })
        (binding.firstAccentLabel.parent as View).background = bg

        BilletUtils.underlineText(binding.secondAccentLabel)
        // Goes through the 1500 ms debounce before DialogRemoveAccount opens.
        binding.secondAccentLabel.setOnClickListener(onDebouncedClick) //REMOVE USER
        (binding.secondAccentLabel.parent as View).background = bg

        return binding.root
    }

    /**
     * Checks the host context first, then the parent fragment; if neither implements
     * ListenerFragmentMain, attaching fails with a RuntimeException naming both classes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is ListenerFragmentMain) {
            context
        } else {
            if (getParentFragment() is ListenerFragmentMain) {
                getParentFragment() as ListenerFragmentMain
            } else {
                throw RuntimeException(
                    FragmentSettingsDsk::class.java.simpleName
                        + " can be attached only to "
                        + ListenerFragmentMain::class.java.simpleName + " implementation."
                )
            }
        }
    }

    /**
     * Each early exit leaves cancellationSignal null: missing context or activity, no biometric
     * support, no enrolled fingerprints, or a null cipher. A BiometricException is logged, and it
     * also leaves the field null because the assignment never completes.
     */
    private fun initFingerprint() {
        cancellationSignal = null
        if (context == null || activity == null) return
        if (!BiometricUtils.isBiometricAvailable()) return
        val fingerprintManager = requireContext()
            .getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            // This happens when no fingerprints are registered.
            return
        }
        try {
            val cipher = BiometricUtils.createCipher() ?: return
            val authenticator = FingerprintAuthenticator(activity)
            cancellationSignal = authenticator.authenticate(
                fingerprintManager,
                FingerprintManager.CryptoObject(cipher), biometricCallback
            )
        } catch (e: BiometricException) {
            BilletUtils.logError(e)
        }

    }
    /**
     * Passes either the fetched profile or the request error to onProfileLoaded.
     */
    private fun loadProfile() {
        ApiClient.getInstance().fetchUserProfile { up: UserProfile?, err: RequestException? ->
            onProfileLoaded(
                up,
                err
            )
        }
    }

    /**
     * Each listener is attached after its loaded value is set, so filling the switches cannot call
     * saveSecuritySettings. On a null profile the switches stay disabled and a warning is shown;
     * err is not inspected.
     */
    private fun onProfileLoaded(up: UserProfile?, err: RequestException?) {
        if (up != null) {
            binding.thirdSwitch.isChecked = up.isMarketingGamesAllowed
            binding.thirdSwitch.setOnCheckedChangeListener(onToggleChanged)
            binding.fourthSwitch.isChecked = up.isMarketingPromoAllowed
            binding.fourthSwitch.setOnCheckedChangeListener(onToggleChanged)
            binding.fifthSwitch.isChecked = up.isMarketingDirectAllowed
            binding.fifthSwitch.setOnCheckedChangeListener(onToggleChanged)
            binding.thirdSwitch.isEnabled = true
            binding.fourthSwitch.isEnabled = true
            binding.fifthSwitch.isEnabled = true
        } else {
            mListener.showWarning(R.string.get_profile_error)
        }
    }

    /**
     * Delegates to mListener with fixed null and false arguments, handing the result to next.
     */
    override fun loadAccountsAsync(next: androidx.core.util.Consumer<ApiResult<List<Account>>>) {
        mListener.loadAccounts(
            null,
            false,
            null,
            next)
    }

    companion object {

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): FragmentSettingsDsk {
            return FragmentSettingsDsk().apply {
                setArguments(Bundle())
            }
        }

        /**
         * Ids that tell the dialogs apart in fromDialogCancelOkClosed.
         */
        private const val LOCALE_DIALOG_REQUEST = 1
        private const val PASSWORD_DIALOG_REQUEST = 2

        /**
         * Receives the profile-save result and ignores both arguments.
         */
        private fun onSettingsSaved(v: Void?, ex: RequestException?) {}
    }



}
