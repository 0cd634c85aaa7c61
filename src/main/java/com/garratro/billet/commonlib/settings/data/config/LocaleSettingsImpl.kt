/*
 * Chooses and stores the app language from string-array resources and the device locales, all read
 * once at construction, so later system locale changes are not seen by this instance.
 */
package com.garratro.billet.commonlib.settings.data.config

import android.content.Context
import android.os.LocaleList
import app.data.AppSettings
import app.data.PermissionSet
import app.data.UserPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import com.garratro.billet.commonlib.R

class LocaleSettingsImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val localSettings: UserPreferences,
    private val config: AppSettings
)
    : PermissionSet {
    private val locales: LocaleList = context.resources.configuration.locales
    private val supportedLanguages: Array<String> = context.resources.getStringArray(R.array.supported_languages)
    private val fallbackLanguages: Array<String> = context.resources.getStringArray(R.array.fallback_languages)

    override fun getGranted(): Array<String> = fallbackLanguages

    // Picks the configured language, else the first matching device language, else the first supported one
    override fun requestAll() {
        getDenied().forEach {
            // The match ignores case, but the stored value is the array entry's own spelling.
            if (it.equals(config.defaultLanguage, true)) {
                localSettings.language = it
                return
            }
        }

        for (i in 0 until locales.size()) {
            // Only the language part of each locale is compared, lowercased, so a locale with a
            // region still matches a plain language code.
            locales[i].language.lowercase().let {
                if (getDenied().contains(it)) {
                    localSettings.language = it
                    return
                }
            }
        }

        // An empty supported-languages array makes this throw ArrayIndexOutOfBoundsException.
        localSettings.language = getDenied()[0]
    }

    override fun getDenied(): Array<String> {
        return supportedLanguages
    }
}
