/*
 * Runs the app's startup and sign-in sequence and hosts the shared message banners, dialogs and
 * social links. onCreate keeps the splash screen up and calls loadCountriesAndCities, which stores
 * the remote country and city list and hands off to chooseStartFlow. From there the chain passes
 * through location choice, the integrity check, the project configuration and the update check,
 * and then routeToNextScreen picks the PIN screen or credentials input. Each screen reports back
 * through a fromFragment callback, which picks the next fragment and shows it through
 * replaceCurrentFragment. That method also clears keepSplashScreen, which lets the splash screen
 * go. The callbacks share settings, config, credentialsRepo, canChooseCity and the cached
 * card-block values, so the order of writes to them decides which branch the next step takes.
 */
package com.garratro.billet.commonlib

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.data.AppSettings
import app.data.CityRepository
import app.data.ClientConfiguration
import app.data.ConfigField
import app.data.CountryAndCity
import app.data.CountrySource
import app.data.ProfileStore
import app.data.SearchHistory
import app.data.SupportFieldsSource
import app.data.UserPreferences
import app.di.AppComponentEntryPoint
import app.selection.AppView
import appeal.AppealApi
import appeal.AppealPrefs
import appeal.NetworkResult
import com.garratro.billet.commonlib.authentication.DataAccess
import com.garratro.billet.commonlib.authentication.FragmentChooseAccount
import com.garratro.billet.commonlib.authorize.FragmentLogin
import com.garratro.billet.commonlib.authorize.FragmentRegisterCommon
import com.garratro.billet.commonlib.number.FragmentNumberSa
import com.garratro.billet.commonlib.authorize.PasswordEntryFragment
import com.garratro.billet.commonlib.biometrics.BiometricUtils
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.databinding.MainActivityBinding
import com.garratro.billet.commonlib.dsk.PersonalDataFragment
import com.garratro.billet.commonlib.language.FragmentLanguage
import com.garratro.billet.commonlib.language.FragmentLanguageSa
import com.garratro.billet.commonlib.language.FragmentLanguageMasaar
import com.garratro.billet.commonlib.masaar.ChooseLoginFragment
import com.garratro.billet.commonlib.masaar.FragmentLoginMasaar
import com.garratro.billet.commonlib.masaar.FragmentMasaar
import com.garratro.billet.commonlib.masaar.FragmentRegisterMasaar
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.number.FragmentNumberCommon
import com.garratro.billet.commonlib.number.NumberEntryFragment
import com.garratro.billet.commonlib.number.NumberFragment
import com.garratro.billet.commonlib.number.FragmentNumberDsk
import com.garratro.billet.commonlib.onboard.OnboardFragment
import com.garratro.billet.commonlib.pin.FragmentChoosePin
import com.garratro.billet.commonlib.pin.FragmentChoosePinAjman
import com.garratro.billet.commonlib.pin.PinCheckFragment
import com.garratro.billet.commonlib.pin.PinCreateFragment
import com.garratro.billet.commonlib.pin.PinSetupFragment
import com.garratro.billet.commonlib.pin.PinFragment
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.IntegrityChecker
import com.garratro.billet.commonlib.utils.StringPair
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dialogs.DialogCancelOk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import bpc.billet.transport.bpclibrary.nfclibrary.NfcLibrary
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Base activity handling the authentication flow and messages.
 * Flow:
 * [onCreate]
 * [loadCountriesAndCities] loads the countries and cities list
 * [chooseStartFlow] restores the previous account state
 * [checkIntegrity]
 * [loadProjectConfig] fetches the project configuration
 * [checkForUpdates] update check
 * [routeToNextScreen]
 * [startFragmentMain]
 */
@AndroidEntryPoint
open class ActivityBase : HiltBaseActivity(), AppView, DialogCancelOk.Callback, FeedbackDialog.Listener {

    /**
     * Dialog ids are matched in fromDialogCancelOkClosed to decide what a button press means, and
     * the two keys name the entries written in onSaveInstanceState.
     */
    companion object {

        /**
         * Optional update dialog: its positive button opens the store and cancelling it continues
         * with routeToNextScreen.
         */
        const val ID_DIALOG_UPDATE_PROMPT = 1
        /**
         * Required update dialog: fromDialogCancelOkClosed handles only its positive button, which
         * opens the store, so the sign-in chain does not go on from it.
         */
        const val ID_DIALOG_UPDATE_REQUIRE = 2

        /**
         * Logout confirmation id. fromFragmentLogoutUser(true) also passes it straight to
         * fromDialogCancelOkClosed to skip the dialog.
         */
        private const val DIALOG_ID_LOGOUT = -1121342334
        /**
         * Written as 1 or 0 by onSaveInstanceState from mHasUserBlockAddCardField.
         */
        private const val KEY_HAS_BLOCK_FIELD = "KEY_HAS_BLOCK_FIELD"
        /**
         * Written as 1 when mFieldBlockAddCard is set and 0 when it is null. The field itself is
         * not stored.
         */
        private const val KEY_BLOCK_FIELD_FLAG = "KEY_BLOCK_FIELD_FLAG"
    }

    /** Allows user to double press back button to exit application. */
    private var backPressed = false
    /**
     * Assigned in onCreate after super.onCreate. Any banner method called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainActivityBinding

    /** Fragment currently shown. */
    var currentFragment: Fragment? = null

    /** Cached value of user card blocked field. */
    protected var mHasUserBlockAddCardField = false

    /** Cached value of user card blocked field. */
    protected var mFieldBlockAddCard: ConfigField? = null

    /** Application settings. */
    val config: AppSettings = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).config

    val settings: UserPreferences = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).localSettings

    /** Stored credentials. */
    protected val credentialsRepo: SearchHistory = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).sessionStore

    @Inject
    lateinit var countryRepoLocal: CityRepository

    /**
     * Source of the remote country and city list that loadCountriesAndCities copies into
     * countryRepoLocal.
     */
    @Inject
    lateinit var countryRepoRemote: CountrySource

    /**
     * Only setEnabled is called on it here, from applyLocation, with the location's
     * config.isMaskAppThumbnail value.
     */
    @Inject
    lateinit var messageBus: AppealPrefs

    /**
     * Its logout is launched from clearUserData without waiting for the result.
     */
    @Inject
    lateinit var remoteUtils: AppealApi

    /**
     * Queried by loadProjectConfig with the city host as project name.
     */
    @Inject
    lateinit var repoClientConfig: SupportFieldsSource

    /**
     * Its PIN values and flag are reset at the start of every load and again each time the
     * activity reaches STARTED. getFirstName feeds the login check in fromFragmentNumberRegister.
     */
    @Inject
    lateinit var repoLogin: ProfileStore

    /**
     * Set only after a successful country load, true when the payload has three or more entries.
     * The back handlers read it to decide whether one step back reaches the location chooser.
     */
    private var canChooseCity = false

    /**
     * requestAll runs in init when no language is stored. The size of denied decides
     * hasMultipleLocales.
     */
    private val locales = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).remoteSettings

    /**
     * Bound to the layout in onCreate.
     */
    private val viewModel: CountryViewModel by viewModels()

    /** Activity started by [restartActivity]. */
    var mainActivity: Class<out ActivityBase>? = null

    @Volatile
    private var keepSplashScreen = true

    /**
     * Registered as a field initialiser because launchers must be registered before the activity
     * starts. Only a grant has a visible effect; a denial is ignored.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) showMessage(R.string.pushEnabledMessage)
    }

    /**
     * Runs in the constructor because an override configuration has to be applied before resources
     * are first read.
     */
    init {
        // The check is true for a null or blank language. For example, null gives null != false,
        // which is true, and "en" gives false != false, which is false.
        if (settings.language?.isBlank() != false) locales.requestAll()

        // The stored language code becomes the locale of this activity's resources. For example,
        // "ar" makes getString return the Arabic strings.
        val configuration = Configuration()
        configuration.setLocale(Locale(settings.language))
        applyOverrideConfiguration(configuration)
    }

    /**
     * Applies one size and limit to all three banners, error, message and warning, so they stay
     * consistent.
     */
    override fun setMessagesTextSize(size: Int, limit: Int) {
        binding.commonMsgError.setTextSizeUnit(size, limit)
        binding.commonMsgMessage.setTextSizeUnit(size, limit)
        binding.commonMsgWarning.setTextSizeUnit(size, limit)
    }

    /**
     * Error methods all go to commonMsgError. The sticky and action variants call different
     * methods on the same view, and the Runnable runs when the banner is tapped.
     */
    override fun showError(error: String) {
        binding!!.commonMsgError.setText(error)
    }

    override fun showError(@StringRes message: Int) {
        binding!!.commonMsgError.setText(message)
    }

    override fun showErrorAction(@StringRes message: Int, tapAction: Runnable) {
        binding!!.commonMsgError.showResource(message, tapAction)
    }

    override fun showErrorActionSticky(@StringRes message: Int, tapAction: Runnable) {
        binding!!.commonMsgError.showStickyResource(message, tapAction)
    }

    override fun showErrorSticky(error: String) {
        binding!!.commonMsgError.setTextSticky(error)
    }

    override fun showErrorSticky(@StringRes message: Int) {
        binding!!.commonMsgError.setTextSticky(message)
    }

    override fun showErrorStickyCancel(message: Int, action: Runnable, cancelAction: Runnable) {
        binding!!.commonMsgError.showStickyWithCancel(message, action, cancelAction)
    }

    /**
     * Message methods target commonMsgMessage, which is also the only banner collapsed by
     * clearMessages.
     */
    override fun showMessage(@StringRes message: Int) {
        binding!!.commonMsgMessage.setText(message)
    }

    override fun showMessage(text: String) {
        binding!!.commonMsgMessage.setText(text)
    }

    override fun showMessageAction(text: String, action: Runnable) {
        binding!!.commonMsgMessage.showText(text, action)
    }

    override fun showMessageActionSticky(@StringRes message: Int, action: Runnable) {
        binding!!.commonMsgMessage.showStickyResource(message, action)
    }

    override fun showMessageActionSticky(text: String, action: Runnable) {
        binding!!.commonMsgMessage.showSticky(text, action)
    }

    override fun showMessageSticky(@StringRes message: Int) {
        binding!!.commonMsgMessage.setTextSticky(message)
    }

    override fun showMessageSticky(text: String) {
        binding!!.commonMsgMessage.setTextSticky(text)
    }

    /**
     * @see [MessageDialog.show]
     */
    override fun showMessageDialog(dialogId: Int, title: String, message: String) {
        // Hosted by supportFragmentManager, so the dialog is owned by this activity's fragment
        // state.
        MessageDialog.show(supportFragmentManager, dialogId, title, message)
    }

    /**
     * @see [AppView.showFullBanner]
     */
    override fun showFullBanner(message: String?) {
        // The startup steps call it with null, and the logout path calls it with the logout text.
        StartupHelper.showBanner(this, message)
    }

    /**
     * Warning methods target commonMsgWarning, with the same sticky and action split as the error
     * methods.
     */
    override fun showWarning(message: Int) {
        binding!!.commonMsgWarning.setText(message)
    }

    override fun showWarning(text: String) {
        binding!!.commonMsgWarning.setText(text)
    }

    override fun showWarningAction(@StringRes message: Int, action: Runnable) {
        binding!!.commonMsgWarning.showResource(message, action)
    }

    override fun showWarningActionSticky(@StringRes message: Int, action: Runnable) {
        binding!!.commonMsgWarning.showStickyResource(message, action)
    }

    override fun showWarningActionSticky(text: String, action: Runnable) {
        binding!!.commonMsgWarning.showSticky(text, action)
    }

    override fun showWarningSticky(text: String) {
        binding!!.commonMsgWarning.setTextSticky(text)
    }

    /**
     * Called whenever a city becomes current: on restore, extended login or manual choice. Each
     * caller also updates the model-level AppSettings singleton with the same pair.
     */
    private fun applyLocation(country: CountryAndCity, city: CountryAndCity) {
        config.setLocation(BilletApp.getContext(), country, city)
        // Uses config.isMaskAppThumbnail after the new location has been stored.
        messageBus.setEnabled(config.isMaskAppThumbnail)
    }

    /** Blocks screenshots when requested, unless extended login is enabled. */
    internal fun applyScreenSecurity(secure: Boolean) {
        // For example, secure=true with extended login off adds FLAG_SECURE, while extended login
        // on clears the flag even when secure is true. onCreate calls this once with the value
        // current at creation.
        if (!settings.isExtendedLoginEnabled && secure) window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        else window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Loads the project configuration and, on success, runs [checkForUpdates].
     */
    private fun loadProjectConfig(projectName: String) {
        // The coroutine runs on the main dispatcher and is cancelled when the lifecycle is
        // destroyed. A null result returns without routing anywhere.
        lifecycle.coroutineScope.launch {
            val getCodeResult = repoClientConfig.getSupportField(projectName)
                ?: return@launch

            when (getCodeResult) {
                is NetworkResult.SuccessResult -> {
                    // The success payload is cast directly, so any other payload type throws
                    // ClassCastException.
                    val payload = getCodeResult.payload as ClientConfiguration

                    config.applyConfigFields(
                        payload.extParams,
                        payload.configField,
                        payload.supportFields,
                        settings.language
                    )

                    // Runs only after the fields are applied, because checkForUpdates reads
                    // config.minimalVersion and config.minimalVersionBlock.
                    checkForUpdates()
                }

                is NetworkResult.ErrorResult -> {
                    // The error text goes to the start error screen, whose retry callback restarts
                    // from loadCountriesAndCities.
                    val message = getCodeResult.localize(this@ActivityBase)

                    showStartFragment(message)
                }

                else -> Unit
            }
        }
    }

    /**
     * Shows the start error screen.
     */
    private fun showStartFragment(message: String) {
        // Releases the splash screen so the error screen can be seen.
        keepSplashScreen = false

        BilletUtils.runOnMainThread {
            showFullBanner(null)
        }

        // The error screen is shown with slideLeft set to true.
        replaceCurrentFragment(ErrorFragment.newInstance(message), true)
    }

    /**
     * @see [ChooseLoginFragment]
     */
    private fun startCredentialsInput() {
        // For example, a non-empty license list that has not been accepted, outside DSK mode,
        // opens the license screen first. In DSK mode fromFragmentNumberSignUpDsk makes that check
        // instead.
        val licenseRequired = config.licenses.isNotEmpty() && !settings.licenseAccepted &&
                !BilletApp.isDskMode

        if (licenseRequired)
            replaceCurrentFragment(FragmentLicense.newInstance(), true) else if (config.isCredentialsSafeMode) {
            // The account lookup runs on the IO dispatcher, and both outcomes go back to the main
            // thread before any fragment is replaced.
            lifecycleScope.launch(Dispatchers.IO) {
                val credentials = DataAccess().findAccount()

                // A found account is used directly only while credentialsRepo is not enabled.
                // Otherwise number entry opens.
                if (credentials != null && !credentialsRepo.isEnabled)
                    BilletUtils.runOnMainThread { fromFragmentCredentialsReady(credentials, null) }
                else
                    BilletUtils.runOnMainThread { openFragmentNumber(true) }
            }
        }
        else if (BilletApp.isMasaar)
            // Masaar builds show the login chooser; every other build opens the number screen.
            replaceCurrentFragment(ChooseLoginFragment.newInstance(), true) else openFragmentNumber(true)
    }

    /**
     * Checks in order: extended login, then the language chooser when there is more than one
     * locale, then automatic selection of the first city when none is stored, and finally the
     * location chooser.
     */
    private fun startLoginFlow() {
        lifecycle.coroutineScope.launch {
            BilletUtils.runOnMainThread {
                showFullBanner(null)
            }

            // A null list ends the flow. Each entry is a country and city pair.
            val locationFetched = countryRepoLocal.getSingleCity()
                ?: return@launch

                // lifecycle.coroutineScope runs on the main dispatcher, so these fragment changes
                // happen without a thread hop.
                if (settings.isExtendedLoginEnabled) showExtendedLoginFragment()
                else if (hasMultipleLocales()) {
                    openFragmentLanguage(true)
                }
                else if (locationFetched.isNotEmpty() && settings.cityName == null) {
                    val location = locationFetched[0]
                    fromFragmentLocationFinished(location.first, location.second)
                }
                else replaceCurrentFragment(FragmentLocation.newInstance(false), true)
        }
    }

    /**
     * Builds a store details link for this app's own package and limits the intent to the Play
     * Store app.
     */
    private fun openPlayStoreUpdate() {
        val id = packageName
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$id")
        intent.setPackage("com.android.vending")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(intent)
        // Closes this activity after the store opens, so the next launch starts the chain from the
        // beginning.
        finish()
    }

    /**
     * Both config values are read before the check runs. The check suspends, and the result is
     * handled on the main thread.
     */
    private fun checkIntegrity() = lifecycle.coroutineScope.launch {
        val licenseKey = config.cityHost
        val cloudNumber = config.integrityProtectionLevel

        // run integrity check
        val integrityResult = IntegrityChecker.instance.checkIntegrityAwait(cloudNumber)
        // Only true continues. Both false and null open the root error screen, and the sign-in
        // chain stops there.
        if (integrityResult != true)
            openFragmentRoot(integrityResult == null)
        else BilletUtils.runOnMainThread {
            // without a project name go straight to the update check
            if (licenseKey == null) checkForUpdates() else loadProjectConfig(licenseKey)
        }
    }

    /**
     * Two thresholds are compared with the version code. If minimalVersionBlock is 27500, the
     * required dialog shows at once without asking Play. If only minimalVersion is 27500, Play is
     * asked, and an available update then gets the required dialog.
     */
    private fun checkForUpdates() {
        BilletUtils.runOnMainThread { showFullBanner(null) }

        // 27428 is the version code of this build
        val mandatory: Boolean = config.minimalVersion > 27428
        val forced: Boolean = config.minimalVersionBlock > 27428

        if (forced) {
            keepSplashScreen = false

            val updateButton = getString(R.string.updateButton)
            val description = getString(
                R.string.updateMessageFormat,
                updateButton
            )

            DialogCancelOk.show(
                supportFragmentManager, ID_DIALOG_UPDATE_REQUIRE,
                getString(R.string.updateTitle),
                description,
                updateButton, false, false, null
            )
        }
        else {
            // The AppUpdateManager lookup is asynchronous; its listeners decide whether a dialog
            // appears or routing continues.
            val updateManager = AppUpdateManagerFactory.create(this)

            updateManager
                .appUpdateInfo
                .addOnSuccessListener { info ->
                    AuditEvent.log("log", "check for updates succeeded")

                    // Compares Play Core's availability code with 2. Any other code, like a failed
                    // lookup, continues to routeToNextScreen with the splash screen still up.
                    if (info.updateAvailability() == 2) {
                        keepSplashScreen = false

                        // A mandatory update shows the same non-skippable dialog as the forced
                        // case.
                        if (mandatory) {
                            val updateButton = getString(R.string.updateButton)
                            val description = getString(
                                R.string.updateMessageFormat,
                                updateButton
                            )

                            DialogCancelOk.show(
                                supportFragmentManager, ID_DIALOG_UPDATE_REQUIRE,
                                getString(R.string.updateTitle),
                                description,
                                updateButton, false, false, null
                            )
                        }
                        else DialogCancelOk.show(
                            supportFragmentManager, ID_DIALOG_UPDATE_PROMPT,
                            getString(R.string.updateTitle),
                            getString(R.string.flexibleUpdateMessage),
                            getString(R.string.updateButton), true, true, null
                        )
                    }
                    else routeToNextScreen()
                }
                .addOnFailureListener { error: Exception ->
                    AuditEvent.log("log", "check for updates fail: " + error.message)
                    // A failed lookup does not block sign-in; the chain continues as if no update
                    // were available.
                    routeToNextScreen()
                }
        }
    }

    /**
     * Starts next screen after configuration update: the PIN screen for saved credentials,
     * credentials input otherwise.
     */
    private fun routeToNextScreen() {
        // With saved credentials and isPinEnabled set, fromFragmentPinFinished opens the token
        // check with null extras. Without isPinEnabled, openFragmentPin(true, …) picks PinFragment
        // or PinCheckFragment.
        if (hasSavedCredentials()) {
            if (settings.isPinEnabled) fromFragmentPinFinished(null, null)
            else {
                BilletUtils.runOnMainThread { openFragmentPin(true, true) }
            }
        }
        else startCredentialsInput()
    }

    /**
     * Without saved credentials the user goes through location choice. With them, the stored
     * location is restored and the chain skips ahead to the project configuration.
     */
    private fun chooseStartFlow() {
        if (!hasSavedCredentials()) {
            startLoginFlow()
            return
        }

        // A null from either lookup returns silently. Both lists must be non-empty to restore the
        // session.
        lifecycle.coroutineScope.launch {
            // get country data
            val country = countryRepoLocal.getCountry(settings.countryCode)
                ?: return@launch

            // get city data
            val city = countryRepoLocal.getCity(settings.cityName)
                ?: return@launch

            // stored location found
            if (city.isNotEmpty() && country.isNotEmpty()) {
            // Restores the location in config first, then in the model singleton, matching the
            // order used elsewhere.
            applyLocation(country[0], city[0])

                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().applyLocation(country[0], city[0])

                // The NFC check runs here only when config forces it on every start.
                if (config.isForceNfcCheckEveryStart)
                StartupHelper.checkNfcSupport(this@ActivityBase, settings)

                BilletUtils.runOnMainThread {
                    // With a city host the project configuration loads next; without one the
                    // update check runs directly. checkIntegrity is not part of this restore path.
                    if (config.cityHost != null) loadProjectConfig(config.cityHost!!)
                    else checkForUpdates()
                }
            }
            else {
                // stored city not found, log out and start the login flow again
                settings.cityName = settings.cityName
                // Wiping user data clears cityName and countryCode, so hasSavedCredentials turns
                // false and startLoginFlow begins from an empty state.
                clearUserData()

                AuditEvent.log("log", "City ${settings.cityName} not found, logging out user")
                BilletUtils.runOnMainThread { startLoginFlow() }
            }
        }
    }

    /**
     * The remote logout is launched and not awaited, so the local wipe below runs whatever the
     * network outcome.
     */
    private fun clearUserData() {
        lifecycleScope.launch {
            remoteUtils.logout()
        }

        // user preferences
        settings.licenseAccepted = false

        // Resets the stored flags and strings tied to the signed-in account to false or empty.
        SecureSettings.setBoolean(BilletApp.KEY_HAS_DSK, false)
        SecureSettings.setString(BilletApp.KEY_PIN_SCREEN_MESSAGE, "")
        SecureSettings.setString("tagBlockNotifyIds", "")

        SecureSettings.setString(BilletApp.KEY_S15, "")
        SecureSettings.setString(BilletApp.KEY_FINPAY_NUMBER, "")

        // be sure to reset session flags
        settings.credentialsSaved = false

        // Turns off NFC work for the library before the session data is removed.
        NfcLibrary.setAllowWork(false, BilletApp.getContext())
        SecureSettings.setBoolean(BilletApp.KEY_B33, false)

        settings.lastLogin = ""

        // image bytes
        UserProfile.saveAvatar(BilletApp.getContext(), null)

        // extended login preferences
        credentialsRepo.subtitle = ""
        credentialsRepo.query = ""

        // Clearing city and country is what routes the next loadCountriesAndCities into
        // startLoginFlow.
        settings.cityName = null
        settings.countryCode = null
        settings.autoLoginEnabled = false
        settings.setHostUrl(null)

        // Removes every object from the local box store.
        BilletApp.getBoxStore().removeAllObjects()

        BiometricUtils.clearBioPassword()
        credentialsRepo.title = ""
    }

    /**
     * @see [chooseStartFlow]
     * @see [startLoginFlow]
     */
    private fun loadCountriesAndCities() {
        // Clears the login repository before each fresh load. This path runs from onCreate,
        // logout, start-error retry and disabling extended login.
        repoLogin.setPin("")
        repoLogin.setPinValue("")
        repoLogin.setFlag(false)

        lifecycle.coroutineScope.launch {
            // filter by app id unless disabled by config or on extended login
            val appPackage = if (!config.isPackageFilterDisabled && !settings.isExtendedLoginEnabled)
                "com.example.transit" else null

            val countriesResult = countryRepoRemote
                .getCountriesAndCities(appPackage, null) ?: return@launch

            when (countriesResult) {

                is NetworkResult.SuccessResult -> {
                    // The list is stored before chooseStartFlow, because that method and its
                    // helpers read only countryRepoLocal. With two entries canChooseCity stays
                    // false and back steps skip the location chooser.
                    countryRepoLocal.storeCountriesAndCities(countriesResult.payload)

                    // show city chooser only with more than two entries
                    canChooseCity = countriesResult.payload.size > 2

                    // choose which UI should be shown
                    BilletUtils.runOnMainThread { chooseStartFlow() }
                }

                is NetworkResult.ErrorResult -> {
                    // A load error shows the retryable start error screen instead of any sign-in
                    // screen.
                    val error = countriesResult.localize(this@ActivityBase)

                    showStartFragment(error)
                }

                else -> Unit
            }
        }
    }

    /**
     * Collapses only the message banner; error and warning banners are untouched.
     */
    override fun clearMessages(action: Runnable?) {
        binding!!.commonMsgMessage.collapse(action)
    }

    /**
     * butt2 marks the positive button. Only logout, the two update ids and a cancelled prompt are
     * handled; every other combination is ignored.
     */
    override fun fromDialogCancelOkClosed(
        id: Int, canceled: Boolean, butt2: Boolean, bundle: Bundle?
    ) {
        // logout positive result
        if (id == DIALOG_ID_LOGOUT && butt2) {
            BilletUtils.runOnMainThread {
                showFullBanner(getString(R.string.bannerLogoutMessage))
            }

            // Wipes first, then reloads settings and restarts loading, so both later steps see the
            // signed-out state.
            BilletUtils.runOnMainThread {
                clearUserData()
                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().loadSettings()
                loadCountriesAndCities()
            }
        }
        // update positive result
        else if (id == ID_DIALOG_UPDATE_REQUIRE && butt2) BilletUtils.runOnMainThread { openPlayStoreUpdate() }
        else if (id == ID_DIALOG_UPDATE_PROMPT && butt2) BilletUtils.runOnMainThread { openPlayStoreUpdate() }
        else if (id == ID_DIALOG_UPDATE_PROMPT && canceled) {
            BilletUtils.runOnMainThread {
                routeToNextScreen()
            }
        }
    }

    /**
     * In large text mode every DialogCancelOk gets text size 20 once its view exists.
     */
    override fun fromDialogCancelOkViewCreated(requestId: Int, dialog: DialogFragment) {
        if (dialog is DialogCancelOk && BilletApp.isLargeTextMode) {
            dialog.applyTextSize(20)
        }
    }

    /**
     * Forwards the feedback form's values unchanged, in the same order, to the crash report
     * mailer.
     */
    override fun fromDialogFeedbackDone(
        context: Context,
        destinationEmail: String?,
        subject: String?,
        appealText: String?,
        includeLog: Boolean,
        includeDeviceInfo: Boolean,
        includeScreenshot: Boolean,
        sendReport: Boolean
    ) {
        ActivityCrash.sendEmailReport(
            context,
            destinationEmail,
            subject,
            appealText,
            includeLog,
            includeDeviceInfo,
            includeScreenshot,
            sendReport
        )
    }

    override fun fromFragmentChoosePinBack(extra: StringPair?, token: StringPair?) {
    }

    /**
     * With isPinEnabled set the token check opens directly. Otherwise the PIN creation screen
     * receives extra and token.
     */
    override fun fromFragmentChoosePinFinished(extra: StringPair?, token: StringPair?) {
        if (settings.isPinEnabled) replaceCurrentFragment(
            FragmentCheckToken.newInstance(
                extra,
                token
            ), true
        )
        else openFragmentPin(false, true, extra, token)
    }

    /**
     * The local settings shadows the field and refers to the model singleton. For example,
     * isAllowSkipPin true with isForceUsePin false opens the choose-PIN screen; any other mix
     * forces PIN creation.
     */
    override fun fromFragmentCredentialsReady(extra: StringPair?, token: StringPair?) {
        val settings = com.garratro.billet.commonlib.model.settings.AppSettings.getInstance()

        if (settings.isAllowSkipPin && !settings.isForceUsePin)
            openFragmentChoosePin(extra, token, true) else openFragmentPin(false, true, extra, token)
    }

    /**
     * Replays the values cached by fromFragmentTokenChecked. mFieldBlockAddCard must be non-null
     * by then or the !! throws NullPointerException.
     */
    override fun fromFragmentEnrollDone(saved: Boolean) {
        fromFragmentTokenChecked(mHasUserBlockAddCardField, mFieldBlockAddCard!!)
    }

    /**
     * Undoes extended login and resets the API client, so the reload that follows uses the default
     * host and the package filter again.
     */
    override fun fromFragmentExtendedLoginDisable() {
        // extended login preferences
        credentialsRepo.subtitle = ""
        credentialsRepo.query = ""

        settings.cityName = null
        settings.countryCode = null
        settings.isExtendedLoginEnabled = false
        settings.setHostUrl(null)

        ApiClient.getInstance().clearInstance()

        BilletUtils.runOnMainThread { loadCountriesAndCities() }
    }

    /**
     * Stores the login in query and the password in subtitle, marks the credentials saved and
     * applies the location. Then it resets the API client so the new host URL takes effect before
     * the choose-PIN screen.
     */
    override fun fromFragmentExtendedLoginReady(
        login: String,
        password: String,
        baseHostUrl: String,
        country: CountryAndCity,
        city: CountryAndCity
    ) {
        // extended login preferences
        credentialsRepo.query = login
        credentialsRepo.subtitle = password

        settings.cityName = city.nameDefault
        settings.countryCode = country.isoCountryCode
        settings.setHostUrl(baseHostUrl)

        settings.credentialsSaved = true

        applyLocation(country, city)
        com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().applyLocation(country, city)

        // reset the API client instance
        ApiClient.getInstance().clearInstance()

        openFragmentChoosePin(null, null, true)
    }

    /**
     * When the model's autoPassword is 1 the secure autoPassword flag is cleared; any other value
     * leaves it alone.
     */
    override fun fromFragmentLanguageFinished() {
        if (com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().autoPassword == 1)
            SecureSettings.setBoolean("autoPassword", false)

        if (settings.isExtendedLoginEnabled) {
            showExtendedLoginFragment()
        }
        else {
            // Same city selection as startLoginFlow without the locale check. The location chooser
            // gets hasMultipleLocales so its back step can return to the language screen.
            lifecycle.coroutineScope.launch {
                val locationFetched = countryRepoLocal.getSingleCity()
                    ?: return@launch

                if (locationFetched.isEmpty())
                    BilletUtils.runOnMainThread {
                        replaceCurrentFragment(
                            FragmentLocation.newInstance(hasMultipleLocales()),
                            true
                        )
                    }
                else {
                    BilletUtils.runOnMainThread {
                        val location = locationFetched[0]

                        fromFragmentLocationFinished(location.first, location.second)
                    }
                }
            }
        }
    }

    /**
     * Back from the license screen: DSK goes to DSK number entry, then the location chooser when
     * several cities exist, then language when several locales exist; otherwise nothing happens.
     */
    override fun fromFragmentLicenseBack() {
        if (BilletApp.isDskMode) replaceCurrentFragment(FragmentNumberDsk.newInstance(), false)
        else if (canChooseCity)
            replaceCurrentFragment(FragmentLocation.newInstance(hasMultipleLocales()), false)
        else if (hasMultipleLocales()) openFragmentLanguage(false)
    }

    override fun fromFragmentLicenseFinished() {
        settings.licenseAccepted = true

        if (BilletApp.isDskMode) replaceCurrentFragment(PersonalDataFragment.newInstance(), true)
        else {
            BilletUtils.runOnMainThread { startCredentialsInput() }
        }
    }

    /**
     * With a single locale there is no earlier screen, so back does nothing.
     */
    override fun fromFragmentLocationBack() {
        if (hasMultipleLocales())
            openFragmentLanguage(false)
    }

    /**
     * Storing the country code and city name is what lets hasSavedCredentials pass on a later
     * start, together with credentialsRepo.isEnabled.
     */
    override fun fromFragmentLocationFinished(country: CountryAndCity, city: CountryAndCity) {
        settings.countryCode = country.isoCountryCode
        settings.cityName = city.nameDefault

        com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().applyLocation(country, city)

        applyLocation(country, city)

        if (config.isForceNfcCheckEveryStart)
        StartupHelper.checkNfcSupport(this@ActivityBase, settings)

        // reset the API client instance
        ApiClient.getInstance().clearInstance()

        // The integrity check starts the project configuration and update chain for a freshly
        // chosen city.
        checkIntegrity()
    }

    override fun fromFragmentLoginBack() {
        openFragmentNumber(false)
    }

    override fun fromFragmentLoginRestorePassword() {
        replaceCurrentFragment(createRestorePasswordFragment(), false)
    }

    /**
     * force skips the confirmation and takes the same path as a positive press on the logout
     * dialog.
     */
    override fun fromFragmentLogoutUser(force: Boolean) {
        if (force) fromDialogCancelOkClosed(DIALOG_ID_LOGOUT, false, true, null) else DialogCancelOk.show(
            supportFragmentManager,
            DIALOG_ID_LOGOUT,
            getString(R.string.logoutTitle), getString(R.string.logoutConfirmMessage),
            getString(android.R.string.ok), true, true, null
        )
    }

    override fun fromFragmentNumberAuthorize() {
        // Number authorization opens FragmentBInjector with slideLeft set to true.
        replaceCurrentFragment(FragmentBInjector.newInstance(), true)
    }

    /**
     * Back from number entry goes to the location chooser, or the language chooser, or falls
     * through to the activity back handler and its double-press exit.
     */
    override fun fromFragmentNumberCommonBack() {
        if (canChooseCity) {
            replaceCurrentFragment(FragmentLocation.newInstance(hasMultipleLocales()), false)
        }
        else if (hasMultipleLocales()) openFragmentLanguage(false)
        else onBackPressedDispatcher.onBackPressed()
    }

    override fun fromFragmentNumberDskBack() {
        replaceCurrentFragment(FragmentLanguage.newInstance(), false)
    }

    override fun fromFragmentNumberLogin() {
        openFragmentLogin(true)
    }

    /**
     * Checks in order: a login allowed for the repository's first name opens login; otherwise
     * registration follows config, the B flow or the register screen. When registration is
     * disabled an error banner appears instead.
     */
    override fun fromFragmentNumberRegister() {
        if (com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().isLoginAllowed(repoLogin.getFirstName())) openFragmentLogin(true)
        else if (canRegister()) {
            // register form
            if (config.isSignUpEnabled) replaceCurrentFragment(PassengerFormFragment.newInstance(), true)
            else if (NumberFragment.isFragmentBFlow()) {
                replaceCurrentFragment(FragmentBInjector.newInstance(), true)
            }
            else replaceCurrentFragment(getFragmentRegister(true), true)
        }
        else showError(getString(R.string.registerUnavailableError))
    }

    override fun fromFragmentNumberRestart() {
    }

    /**
     * In DSK mode an unaccepted license comes first; fromFragmentLicenseFinished then moves on to
     * personal data.
     */
    override fun fromFragmentNumberSignUpDsk() {
        val shouldChooseLicense = config.licenses.isNotEmpty() &&
                !settings.licenseAccepted && BilletApp.isDskMode

        if (shouldChooseLicense) replaceCurrentFragment(
            FragmentLicense.newInstance(),
            true
        ) else replaceCurrentFragment(PersonalDataFragment.newInstance(), true)
    }

    override fun fromFragmentPassengerFormBack() {
        openFragmentNumber(false)
    }

    override fun fromFragmentPersonalDataBack() {
        openFragmentNumber(false)
    }

    override fun fromFragmentPersonalDataDskBack() {
        replaceCurrentFragment(FragmentNumberDsk.newInstance(), false)
    }

    /**
     * Passes false, so the register screen here is never the sign-up form.
     */
    override fun fromFragmentPersonalDataFinished() {
        replaceCurrentFragment(getFragmentRegister(false), true)
    }

    override fun fromFragmentPinCreateBack(extra: StringPair?, token: StringPair?) {
        openFragmentChoosePin(extra, token, false)
    }

    override fun fromFragmentPinFinished(extra: StringPair?, token: StringPair?) {
        replaceCurrentFragment(FragmentCheckToken.newInstance(extra, token), true)
    }

    override fun fromFragmentRegisterCommonBack() {
        if (config.isSignUpEnabled) replaceCurrentFragment(PassengerFormFragment.newInstance(), false)
        else openFragmentNumber(false)
    }

    override fun fromFragmentRestorePasswordBack() {
        openFragmentLogin(false)
    }

    override fun fromFragmentStartErrorRetry() {
        loadCountriesAndCities()
    }

    /**
     * The values are cached for fromFragmentEnrollDone and onSaveInstanceState. When enrollment is
     * skipped, startFragmentMain runs, which subclasses override to show the main screen.
     */
    override fun fromFragmentTokenChecked(hasBlock: Boolean, field: ConfigField?) {
        mHasUserBlockAddCardField = hasBlock
        mFieldBlockAddCard = field

        // enrollment screen for app ids containing ".tron"
        if ("com.example.transit".contains(
            ".tron"
        ) && TextUtils.isEmpty(SecureSettings.getString(BilletApp.KEY_FINPAY_NUMBER))
        ) replaceCurrentFragment(FragmentEnrollFinpay.newInstance(), true) else BilletUtils.runOnMainThread { startFragmentMain() }
    }

    /**
     * For example, registerFirst true with sign-up enabled returns PassengerFormFragment. Masaar
     * and alternate builds always get FragmentRegisterMasaar.
     */
    override fun getFragmentRegister(registerFirst: Boolean): Fragment {
        return if (BilletApp.isMasaar || BilletApp.isAlternate) FragmentRegisterMasaar.newInstance() else if ((registerFirst
                    && config.isSignUpEnabled)
        ) PassengerFormFragment.newInstance() else FragmentRegisterCommon.newInstance()
    }

    override fun getFrameHeightPixels(): Int {
        return binding!!.mainFragmentContainer!!.height
    }

    /**
     * For example, two entries in locales.denied give true and a single entry gives false.
     */
    private fun hasMultipleLocales(): Boolean {
        return locales.denied.size > 1
    }

    /**
     * All three conditions must hold. clearUserData and fromFragmentExtendedLoginDisable both null
     * the location, which makes this false.
     */
    private fun hasSavedCredentials(): Boolean {
        return credentialsRepo.isEnabled && settings.countryCode != null && settings.cityName != null
    }

    /**
     * In number entry mode registration follows config.isSignUpEnabled; otherwise only
     * isHideRegister can disable it.
     */
    private fun canRegister(): Boolean {
        // disable register by config
        if (com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().isHideRegister) return false

        // in number entry mode the config decides
        if (BilletApp.isNumberEntryMode) {
            return if (config.isSignUpEnabled) true else false
        }

        // register allowed
        return true
    }

    /**
     * Masaar and alternate builds use FragmentMasaar; all others use PasswordEntryFragment.
     */
    private fun createRestorePasswordFragment(): Fragment {
        if (!BilletApp.isMasaar && !BilletApp.isAlternate) return PasswordEntryFragment.newInstance()
        else return FragmentMasaar.newInstance()
    }

    /**
     * Returns an empty string.
     */
    override fun getAppVersion(): String {
        return ""
    }

    /**
     * Default does nothing, so without an override the chain ends on the last sign-in screen.
     */
    protected open fun startFragmentMain() {
    }

    /**
     * installSplashScreen is called before super.onCreate, as the splash screen library requires.
     * The keep condition then holds the splash until keepSplashScreen turns false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        BilletUtils.logTrace("----- ON CREATE")
        AuditEvent.log("log", "VERSION: 27428 v5.18712.transit com.example.transit")

        installSplashScreen()
            .setKeepOnScreenCondition { keepSplashScreen }

        FormatHelper.initDateFormats(this)

        // first start only
        if (savedInstanceState == null) {
            // Skipped on recreation, so rotation or process restore does not reinitialise
            // settings.
            StartupHelper.initSettings(
                this, settings, credentialsRepo
            )
        }

        delegate.onCreate(savedInstanceState)

        super.onCreate(savedInstanceState)

        // From here the banner methods and getFrameHeightPixels can be used.
        binding = MainActivityBinding.inflate(layoutInflater)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)

        setContentView(binding.getRoot())

        StartupHelper.updateSecurityProvider()

        // apply night mode
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // For example, a uiMode with UI_MODE_NIGHT_YES in its night bits stores true before
        // StartupHelper applies the mode.
        val nightMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES

        settings.isNightMode = nightMode

        StartupHelper.applyNightMode(this)

        // back button handler
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // double-press exit
                if (backPressed) {
                    finish()
                }
                else {
                    DrawableUtils.showToast(getString(R.string.backAgainToExit))
                    backPressed = true

                    BilletUtils.postDelayed(2000) { backPressed = false }
                }
            }
        })

        // Uses the config value present at creation; later location changes do not reapply it
        // here.
        applyScreenSecurity(config.isMaskAppThumbnail)

        // Each block restarts every time the activity reaches STARTED and is cancelled when it
        // drops below, clearing the PIN on each return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                onStartedA(this@ActivityBase)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                onStartedB(this@ActivityBase)
            }
        }

        // apply title
        settings.appTitle = getString(R.string.appTitle)
        settings.appSubtitle = getString(R.string.appSubtitle)

        // Starts the startup chain once the layout and handlers are in place.
        BilletUtils.runOnMainThread { loadCountriesAndCities() }
    }

    private suspend fun onStartedA(activity: ActivityBase) {
        activity.repoLogin.setPin("")
    }

    private suspend fun onStartedB(activity: ActivityBase) {
        activity.repoLogin.setPin("")
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Only whether the field was present is saved, as 0 or 1, not the field itself.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(KEY_HAS_BLOCK_FIELD, if (mHasUserBlockAddCardField) 1 else 0)
        outState.putInt(KEY_BLOCK_FIELD_FLAG, if (mFieldBlockAddCard == null) 0 else 1)
    }

    /**
     * clearStack only nulls currentFragment, and replaceCurrentFragment then sets it again. The
     * fragment manager's stack is not touched here.
     */
    override fun openFragment(fragment: Fragment, slideLeft: Boolean, clearStack: Boolean) {
        BilletUtils.runOnMainThread {
            if (clearStack) currentFragment = null

            replaceCurrentFragment(fragment, slideLeft)
        }
    }

    /**
     * Masaar and alternate builds use the Ajman variant; both receive extra and token.
     */
    override fun openFragmentChoosePin(extra: StringPair?, token: StringPair?, slideLeft: Boolean) {
        replaceCurrentFragment(
            if (!BilletApp.isMasaar && !BilletApp.isAlternate) FragmentChoosePin.newInstance(
                extra,
                token
            ) else FragmentChoosePinAjman.newInstance(extra, token), slideLeft
        )
    }

    /**
     * Non-Masaar onboard builds get FragmentLanguageSa and other non-Masaar builds
     * FragmentLanguage; Masaar and alternate builds get FragmentLanguageMasaar.
     */
    override fun openFragmentLanguage(slideLeft: Boolean) {
        BilletUtils.runOnMainThread {
            replaceCurrentFragment(
                if (!BilletApp.isMasaar && !BilletApp.isAlternate) if (BilletApp.isOnboard) FragmentLanguageSa.newInstance() else FragmentLanguage.newInstance() else FragmentLanguageMasaar.newInstance(),
                slideLeft
            )
        }
    }

    override fun openFragmentLogin(slideLeft: Boolean) {
        replaceCurrentFragment(
            if (!BilletApp.isMasaar && !BilletApp.isAlternate) FragmentLogin.newInstance() else FragmentLoginMasaar.newInstance(),
            slideLeft
        )
    }

    /**
     * The simplifiedNumberFlow parameter wins first. For example, a value of 1 in a Masaar build
     * still opens FragmentNumberSa. After that come Masaar, onboard, the B flow, DSK, number entry
     * and finally FragmentNumberCommon.
     */
    override fun openFragmentNumber(slideLeft: Boolean) {
        replaceCurrentFragment(
            if ((config.getParamAsLong("simplifiedNumberFlow") == 1L)) FragmentNumberSa.newInstance() else if (BilletApp.isMasaar) FragmentRegisterMasaar.newInstance() else if (BilletApp.isOnboard) OnboardFragment.newInstance(
                false
            ) else if (BilletApp.isFragmentNumberB) NumberFragment.newInstance() else if (BilletApp.isDskMode) FragmentNumberDsk.newInstance() else if (BilletApp.isNumberEntryMode) NumberEntryFragment.newInstance() else FragmentNumberCommon.newInstance(),
            slideLeft
        )
    }

    /**
     * pinAllowed true opens a PIN check: PinFragment for Masaar or alternate builds,
     * PinCheckFragment otherwise. pinAllowed false opens PIN creation with extra and token:
     * PinCreateFragment, or PinSetupFragment for Masaar or alternate.
     */
    protected fun openFragmentPin(
        pinAllowed: Boolean,
        slideLeft: Boolean,
        extra: StringPair? = null,
        token: StringPair? = null
    ) {
        replaceCurrentFragment(
            if (pinAllowed && (BilletApp.isMasaar || BilletApp.isAlternate)) PinFragment.newInstance() else if (pinAllowed) PinCheckFragment.newInstance() else if (!BilletApp.isMasaar && !BilletApp.isAlternate) PinCreateFragment.newInstance(
                extra,
                token
            ) else PinSetupFragment.newInstance(extra, token), slideLeft
        )
    }

    /**
     * Always slides left and shows the root error text, whatever argument is passed.
     */
    override fun openFragmentRoot(slideLeft: Boolean) {
        replaceCurrentFragment(
            ErrorFragment.newInstance(getString(R.string.rootErrorText), true),
            true
        )
    }

    /**
     * Runs only on Android 13 and later, when config allows it. The window is 10 × 24 × 60 × 60 ×
     * 1000 = 864,000,000 ms, so a request made five days ago returns early.
     */
    override fun requestPushPermission() {
        if (config.isAllowPushPermissionRequest && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val now = Date()
            val nowTime = now.getTime()

            val lastPushDelay = settings.lastPushRequestTime

            // allow 1 permission request per 10 days
            if (nowTime - lastPushDelay < 10 * 24 * 60 * 60 * 1000L) return

            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

                // The time is recorded only when the dialog is launched; an already granted
                // permission leaves it unchanged.
                settings.lastPushRequestTime = nowTime
            }
        }
    }

    /**
     * May be called from any thread. The transaction is posted to the main thread, while
     * currentFragment and keepSplashScreen change at once. slideLeft true uses
     * replaceFragmentReverse and false uses replaceFragmentForward.
     */
    fun replaceCurrentFragment(newFragment: Fragment, slideLeft: Boolean) {
        AuditEvent.log("log", "ActivityBase.replaceCurrentFragment: " + newFragment.javaClass.canonicalName)

        // save fragment
        currentFragment = newFragment

        if (slideLeft)
            BilletUtils.runOnMainThread {
                CustomFragmentContainerRelative.replaceFragmentReverse(
                    R.id.fragmentContainer,
                    supportFragmentManager,
                    newFragment
                )
            }
        else
            BilletUtils.runOnMainThread {
                CustomFragmentContainerRelative.replaceFragmentForward(
                    R.id.fragmentContainer,
                    supportFragmentManager,
                    newFragment
                )
            }

        keepSplashScreen = false
    }

    /**
     * Uses mainActivity as the target, finishes parent and then starts the new instance with
     * CLEAR_TOP.
     */
    fun restartActivity(parent: Activity) {
        val intent = Intent(parent, mainActivity)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        parent.finish()
        parent.startActivity(intent)
    }

    override fun sendFeedback(
        destinationEmail: String?,
        subject: String?,
        appealText: String?,
        includeLog: Boolean,
        includeDeviceInfo: Boolean,
        includeScreenshot: Boolean,
        includeRegistry: Boolean,
        sendReport: Boolean
    ) {
        // sendReport true mails immediately; otherwise the feedback dialog collects edits and
        // returns through fromDialogFeedbackDone.
        if (sendReport)
            ActivityCrash.sendEmailReport(
                this,
                destinationEmail,
                subject,
                appealText,
                includeLog,
                includeDeviceInfo,
                includeScreenshot,
                includeRegistry
            ) else FeedbackDialog.show(
            supportFragmentManager,
            destinationEmail,
            subject,
            appealText,
            includeLog,
            includeDeviceInfo,
            includeScreenshot,
            includeRegistry
        )
    }

    /**
     * Feedback from the sign-in screens: the support address with the app's fixed title.
     */
    override fun sendFeedbackLogin() {
        AppView.AppViewDefaults.sendAppFeedback(this)
    }

    /**
     * Sets the flag before the account chooser opens. The keyboard is hidden after 400 ms so it
     * closes once the current screen has settled.
     */
    override fun showExtendedLoginFragment() {
        showMessage("Extended login enabled")
        settings.isExtendedLoginEnabled = true
        BilletUtils.postDelayed(400L) { BilletUtils.hideKeyboard(window.decorView) }
        replaceCurrentFragment(FragmentChooseAccount.newInstance(), true)
    }

    /**
     * Tries the Facebook app with a page link first; any failure falls back to the web page, and a
     * second failure is logged and shown as an error.
     */
    override fun socialOpenFacebook(fbId: String) {
        try {
            val facebookIntent = Intent(Intent.ACTION_VIEW)
            val packageName = "com.facebook.katana"
            val urlPage = "fb://page/$fbId"

            facebookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            facebookIntent.setPackage(packageName)
            facebookIntent.data = Uri.parse(urlPage)

            startActivity(facebookIntent)
        }
        catch (e: Exception) {
            try {
                // open browser
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/$fbId"))
                startActivity(browserIntent)
            }
            catch (exception: Exception) {
                AuditEvent.logException(exception)

                showError(getString(R.string.facebookOpenError))
            }
        }
    }

    /**
     * Same two-step fallback: the Instagram app first, then the web profile.
     */
    override fun socialOpenInstagram(instaId: String) {
        try {
            val instagramIntent = Intent(Intent.ACTION_VIEW)
            instagramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            instagramIntent.setPackage("com.instagram.android")
            instagramIntent.data = Uri.parse("http://instagram.com/_u/$instaId")

            startActivity(instagramIntent)
        }
        catch (e: Exception) {
            try {
                // open browser
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/$instaId"))
                startActivity(browserIntent)
            }
            catch (exception: Exception) {
                AuditEvent.logException(exception)

                showError(getString(R.string.instagramOpenError))
            }
        }
    }

    /**
     * The Telegram app resolves the domain link; the browser fallback uses the web link.
     */
    override fun socialOpenTelegram(tgId: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage("org.telegram.messenger")
            intent.data = Uri.parse("tg://resolve?domain=$tgId")

            startActivity(intent)
        }
        catch (e: Exception) {
            try {
                // open browser
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.telegram.me/$tgId"))
                startActivity(browserIntent)
            }
            catch (exception: Exception) {
                AuditEvent.logException(exception)

                showError(getString(R.string.telegramOpenError))
            }
        }
    }

    /**
     * Only ActivityNotFoundException triggers the browser fallback here; other exceptions from the
     * first attempt propagate.
     */
    override fun socialOpenTwitter(twitterName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=$twitterName"))
            intent.setPackage("com.twitter")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            startActivity(intent)
        }
        catch (e: ActivityNotFoundException) {
            try {
                // open browser
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/$twitterName"))
                startActivity(browserIntent)
            }
            catch (exception: Exception) {
                AuditEvent.logException(exception)

                showError(getString(R.string.twitterOpenError))
            }
        }
    }

    /**
     * Both attempts use the same wa.me link; the fallback only drops the WhatsApp package
     * restriction.
     */
    override fun socialOpenWhatsApp(whatsappId: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage("com.whatsapp")
            intent.data = Uri.parse("https://wa.me/$whatsappId")

            startActivity(intent)
        }
        catch (e: Exception) {
            try {
                // open browser
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$whatsappId"))
                startActivity(browserIntent)
            }
            catch (exception: Exception) {
                AuditEvent.logException(exception)

                showError(getString(R.string.whatsappOpenError))
            }
        }
    }

    override fun socialOpenYoutube(ytId: String) {
        // No package is set, so any app that handles the vnd.youtube scheme may open it. A first
        // failure is logged before the web fallback.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$ytId"))
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            startActivity(intent)
        }
        catch (ex: Exception) {
            AuditEvent.logException(ex)

            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/$ytId"))
                startActivity(browserIntent)
            }
            catch (exception: Exception) {
                AuditEvent.logException(exception)

                showError(getString(R.string.youtubeOpenError))
            }
        }
    }
}
