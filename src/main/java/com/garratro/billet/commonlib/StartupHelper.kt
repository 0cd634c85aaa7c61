/*
 * Runs app startup work for ActivityBase screens. initSettings stores the screen size, resets
 * several settings on every run, and performs one-time steps guarded by UserPreferences flags:
 * moving stored credentials, migrating the old country and city, and testing NFC support. Each
 * step sets its flag afterwards, so it runs once as long as the flag persists. The other helpers
 * map the stored dark mode to AppCompat, install the Play Services security provider, and show or
 * hide the progress banner on the main thread.
 */
package com.garratro.billet.commonlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import bpc.billet.transport.bpclibrary.nfclibrary.NfcPaymentService
import com.garratro.billet.commonlib.authentication.LoginAccountStore
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import app.data.SearchHistory
import app.data.UserPreferences

object StartupHelper {

    @JvmStatic
    private fun updateBanner(bannerMessage: String?, activityBase: ActivityBase) {
        // A non-null message sets the text and shows the progress view. Null hides it with
        // INVISIBLE, which keeps its layout space.
        if (bannerMessage != null) {
            activityBase.binding.progressTitleMain.text = bannerMessage
            BilletUtils.setVisibilityAnimated(activityBase.binding.progress, View.VISIBLE)
        } else {
            BilletUtils.setVisibilityAnimated(activityBase.binding.progress, View.INVISIBLE)
        }
    }

    fun checkNfcSupport(activityBase: ActivityBase, localSettings: UserPreferences) {

        AuditEvent.log("nfc", "NFC support test: start")

        try {

            val packageManager: PackageManager = activityBase.packageManager

            val intent = Intent(activityBase, NfcPaymentService::class.java)

            val resolvedService =
                packageManager.queryIntentServices(intent, (PackageManager.MATCH_DEFAULT_ONLY))

            // isNfcEnabled is written only when the payment service resolves; otherwise it keeps
            // its previous value.
            if (resolvedService.isNotEmpty()) {
                AuditEvent.log("nfc", "HCE service found.")
                val manager: NfcManager? = activityBase.getSystemService(Context.NFC_SERVICE) as NfcManager?
                val adapter: NfcAdapter? = manager?.defaultAdapter
                // True only when an NFC adapter exists and the device reports host card emulation.
                val hasNfcHardware =
                    adapter != null && packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)
                localSettings.isNfcEnabled = hasNfcHardware
                AuditEvent.log("nfc", "hasNfcHardware: ${localSettings.isNfcEnabled}")
            } else {
                AuditEvent.log("nfc", "HCE service not resolved.")
            }
            // Set whether or not the service resolved. It is skipped only when an exception is
            // thrown first, in which case the test runs again on the next initSettings.
            localSettings.nfcSupportTested = true
        } catch (ex: Exception) {
            AuditEvent.logException(ex)
        }

        AuditEvent.log("nfc", "NFC support test: done")
    }

    fun initSettings(activityBase: ActivityBase, localSettings: UserPreferences, credsRepo : SearchHistory) {

        BilletUtils.getScreenRect(activityBase).also {
            SecureSettings.setInt(BilletApp.KEY_SCREEN_WIDTH, it.right) // Width
            SecureSettings.setInt(BilletApp.KEY_SCREEN_HEIGHT, it.bottom) // Height
        }

        SecureSettings.setInt(BilletApp.KEY_I51, 0)

        AuditEvent.purge(false);

        if (!localSettings.accountsCleared) {

            // Move the stored credentials to the credentials repository, then drop the stored accounts.
            val store = LoginAccountStore(activityBase)

            // A non-null pair copies first into query and second into subtitle; null leaves the
            // repository untouched.
            val reloadCredentials = store.reloadCredentials()
            if (reloadCredentials != null) {
                    credsRepo.query = reloadCredentials.first
                    credsRepo.subtitle = reloadCredentials.second
            }
            // Failures are swallowed so that accountsCleared is still set and the step is not
            // retried.
            try {
                store.clearAccounts()
            } catch (ex: Exception) {
            }

            localSettings.accountsCleared = true
        }
        SecureSettings.setString(BilletApp.KEY_S62, "")

        if (!localSettings.countryMigrated) {
            // Migrate the old country and city selection to the settings store
            val oldPreferences = BilletApp.getContext().getSharedPreferences("client_settings", Context.MODE_PRIVATE)
            val oldCountryCode = oldPreferences.getString("selectedCountryCode", "")
            val oldCityName = oldPreferences.getString("selectedCityName", "")
            // Both values must be non-blank to be copied. The migrated flag is still set when they
            // are blank, so the old values are never read again.
            if(!oldCountryCode.isNullOrBlank() && !oldCityName.isNullOrBlank()){
                localSettings.countryCode = oldCountryCode
                localSettings.cityName = oldCityName
            }

            localSettings.countryMigrated = true
        }
        // Reset to false on every startup.
        localSettings.showDisasterBanner = false

        if (!localSettings.nfcSupportTested) {
            checkNfcSupport(activityBase, localSettings)
        }
    }

    fun applyNightMode(activity: Activity?) {
        // A null activity, or one that is not an ActivityBase, leaves the night mode unchanged.
        if (activity !is ActivityBase) return

        // darkMode 1 selects light, 0 follows the system on API 29 and above but battery saver on
        // older versions, and any other value, for example 2, forces night.
        val mode = when {
            activity.settings.darkMode == 1 -> {
                AppCompatDelegate.MODE_NIGHT_NO
            }

            activity.settings.darkMode == 0 -> {

                when {
                    (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) -> {
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }
                    else -> {
                        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                    }
                }

            }
            else -> AppCompatDelegate.MODE_NIGHT_YES
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun updateSecurityProvider() {
        try {
            // Only the repairable and not-available exceptions are caught and logged; any other
            // exception reaches the caller.
            ProviderInstaller.installIfNeeded(BilletApp.getContext())
        } catch (e: GooglePlayServicesRepairableException) {
            BilletUtils.logError(e)
            BilletUtils.logTrace("Provider update failed")
        } catch (e: GooglePlayServicesNotAvailableException) {
            BilletUtils.logError(e)
            BilletUtils.logTrace("Provider update failed")
        }
    }

    fun showBanner(activityBase: ActivityBase, bannerMessage: String?) {
        // Posted to the main thread because updateBanner changes views.
        BilletUtils.runOnMainThread {
            updateBanner(
                bannerMessage,
                activityBase
            )
        }
    }
}
