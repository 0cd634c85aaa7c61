/*
 * Exposes app and user state as typed properties, each backed by one key in a single private
 * SharedPreferences file, and getters and setters go straight to that file with no cache in
 * between. Setters use apply, which updates the in-memory preferences at once and saves to disk in
 * the background, so a read right after a write already sees the new value. Nullable String
 * properties store null as an empty string and read blank back as null; nullable Long properties
 * store null as 0 and read anything below 1 as null. Constructing an instance also increments a
 * stored launch counter.
 */
package com.garratro.billet.commonlib.settings.data.config

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.data.UserPreferences
import com.garratro.billet.commonlib.utils.logTrace
import java.util.UUID
import kotlin.ranges.coerceIn

class LocalSettingsImpl(
    context: Context
) : UserPreferences {

    /**
     * All properties share this file, and the key strings are the stored format: renaming a key
     * makes existing installs read that property's default.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("prefs_main", Context.MODE_PRIVATE)

    // Stored Base64-encoded; any encoding or decoding failure yields an empty string
    override var packetInternalName: String
        get() = try {
            // Decodes with the same NO_WRAP flag the setter encodes with, then reads the bytes as
            // UTF-8; stored text that is not valid Base64 makes Base64.decode throw
            // IllegalArgumentException, which lands in the catch.
            String(
                Base64.decode(prefs.getString(PACKET_INTERNAL_NAME_KEY, ""), Base64.NO_WRAP),
                Charsets.UTF_8
            )
        } catch (e: Exception) {
            ""
        }
        set(value) {
            // Example: a value of 2 UTF-8 bytes is stored as 4 Base64 characters, one of them
            // padding, on a single line because of NO_WRAP.
            prefs.edit().putString(PACKET_INTERNAL_NAME_KEY, try {
                Base64.encodeToString(
                    value.toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                )
            } catch (e: Exception) {
                ""
            }).apply()
        }

    /**
     * Fixed at construction and includes the current launch, so a fresh install reads 1; later
     * instances store a higher count, but this one keeps its value.
     */
    override val launchCount: Int

    init {
        logTrace("----- SETTINGS INIT")
        // The increment has to come before the read below; apply has already put the new value in
        // memory, so the read sees it. Example: a stored 4 becomes 5 and launchCount is 5. Each
        // new instance adds one more.
        prefs.edit().putInt(LAUNCH_COUNT_KEY, prefs.getInt(LAUNCH_COUNT_KEY, 0) + 1).apply()
        launchCount = prefs.getInt(LAUNCH_COUNT_KEY, 0)
    }

    override var licenseAccepted: Boolean
        get() = prefs.getBoolean(LICENSE_ACCEPTED_KEY, false)
        set(value) = prefs.edit().putBoolean(LICENSE_ACCEPTED_KEY, value).apply()

    /**
     * Whitespace-only text counts as blank, so storing "  " keeps it in the file but reads back as
     * null; the same rule holds for every nullable String property below.
     */
    override var text5: String?
        get() = prefs.getString(TEXT_5_KEY, "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString(TEXT_5_KEY, value ?: "").apply()

    /**
     * Example: storing 42 reads 42, storing 0 or -3 reads null, and storing null writes 0.
     */
    override var lastOpenedNewsId: Long?
        get() = prefs.getLong(LAST_OPENED_NEWS_ID_KEY, 0L).takeIf { it >= 1 }
        set(value) = prefs.edit().putLong(LAST_OPENED_NEWS_ID_KEY, value ?: 0).apply()

    override var pinScreenMessage: String?
        get() = prefs.getString(PIN_SCREEN_MESSAGE_KEY, "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString(PIN_SCREEN_MESSAGE_KEY, value ?: "").apply()

    /**
     * As with every non-nullable Int, Long and Boolean property here, an unset key reads 0 or
     * false, which cannot be told apart from a stored 0 or false.
     */
    override var screenWidth: Int
        get() = prefs.getInt(SCREEN_WIDTH_KEY, 0)
        set(value) = prefs.edit().putInt(SCREEN_WIDTH_KEY, value).apply()

    /**
     * getString is declared to return a nullable String, so the elvis gives the non-null type; an
     * unset key already reads as the empty default.
     */
    override var text38: String
        get() = prefs.getString(TEXT_38_KEY, "") ?: ""
        set(value) = prefs.edit().putString(TEXT_38_KEY, value).apply()

    override var mockData: Boolean
        get() = prefs.getBoolean(MOCK_DATA_KEY, false)
        set(value) = prefs.edit().putBoolean(MOCK_DATA_KEY, value).apply()

    override var text46: String
        get() = prefs.getString(TEXT_46_KEY, "") ?: ""
        set(value) = prefs.edit().putString(TEXT_46_KEY, value).apply()

    override var flag100: Boolean
        get() = prefs.getBoolean(FLAG_100_KEY, false)
        set(value) = prefs.edit().putBoolean(FLAG_100_KEY, value).apply()

    override var text101: String?
        get() = prefs.getString(TEXT_101_KEY, "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString(TEXT_101_KEY, value ?: "").apply()

    override var text102: String?
        get() = prefs.getString(TEXT_102_KEY, "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString(TEXT_102_KEY, value ?: "").apply()

    override var flag103: Boolean
        get() = prefs.getBoolean(FLAG_103_KEY, false)
        set(value) = prefs.edit().putBoolean(FLAG_103_KEY, value).apply()

    /**
     * Writes are clamped to -1..1, so 5 is stored as 1 and -7 as -1; an unset key reads 0, the
     * middle of the three states.
     */
    override var retention: Int
        get() = prefs.getInt(TERNARY_STATE_KEY, 0)
        set(value) = prefs.edit().putInt(TERNARY_STATE_KEY, value.coerceIn(-1, 1)).apply()

    override var flag105: Boolean
        get() = prefs.getBoolean(FLAG_105_KEY, false)
        set(value) = prefs.edit().putBoolean(FLAG_105_KEY, value).apply()

    override var reviewSuccessCount: Int
        get() = prefs.getInt(REVIEW_SUCCESS_COUNT_KEY, 0)
        set(value) = prefs.edit().putInt(REVIEW_SUCCESS_COUNT_KEY, value).apply()

    /**
     * Unlike syncTime, a stored 0 or negative value comes back as is rather than as null.
     */
    override var reviewShownTime: Long
        get() = prefs.getLong(REVIEW_SHOWN_TIME_KEY, 0L)
        set(value) = prefs.edit().putLong(REVIEW_SHOWN_TIME_KEY, value).apply()

    override var flag108: Boolean
        get() = prefs.getBoolean(FLAG_108_KEY, false)
        set(value) = prefs.edit().putBoolean(FLAG_108_KEY, value).apply()

    override var timestamp109: Long
        get() = prefs.getLong(TIMESTAMP_109_KEY, 0L)
        set(value) = prefs.edit().putLong(TIMESTAMP_109_KEY, value).apply()

    override var flag110: Boolean
        get() = prefs.getBoolean(FLAG_110_KEY, false)
        set(value) = prefs.edit().putBoolean(FLAG_110_KEY, value).apply()

    override var flag111: Boolean
        get() = prefs.getBoolean(FLAG_111_KEY, false)
        set(value) = prefs.edit().putBoolean(FLAG_111_KEY, value).apply()

    override var flag12: Boolean
        get() = prefs.getBoolean(FLAG_12_KEY, false)
        set(value) = prefs.edit().putBoolean(FLAG_12_KEY, value).apply()

    override var text112: String
        get() = prefs.getString(TEXT_112_KEY, "") ?: ""
        set(value) = prefs.edit().putString(TEXT_112_KEY, value).apply()

    override var text113: String
        get() = prefs.getString(TEXT_113_KEY, "") ?: ""
        set(value) = prefs.edit().putString(TEXT_113_KEY, value).apply()

    override var flag114: Boolean
        get() = prefs.getBoolean(FLAG_114_KEY, false)
        set(value) = prefs.edit().putBoolean(FLAG_114_KEY, value).apply()

    override var timestamp115: Long
        get() = prefs.getLong(TIMESTAMP_115_KEY, 0L)
        set(value) = prefs.edit().putLong(TIMESTAMP_115_KEY, value).apply()

    override var text116: String?
        get() = prefs.getString(TEXT_116_KEY, "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString(TEXT_116_KEY, value ?: "").apply()

    override var timestamp117: Long
        get() = prefs.getLong(TIMESTAMP_117_KEY, 0L)
        set(value) = prefs.edit().putLong(TIMESTAMP_117_KEY, value).apply()

    override var timestamp118: Long
        get() = prefs.getLong(TIMESTAMP_118_KEY, 0L)
        set(value) = prefs.edit().putLong(TIMESTAMP_118_KEY, value).apply()

    override var text119: String?
        get() = prefs.getString(TEXT_119_KEY, "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString(TEXT_119_KEY, value ?: "").apply()

    override var flag120: Boolean
        get() = prefs.getBoolean(FLAG_120_KEY, false)
        set(value) = prefs.edit().putBoolean(FLAG_120_KEY, value).apply()

    /**
     * Clamped to 0..2 on write, so 3 is stored as 2 and -1 as 0.
     */
    override var trafficMode: Int
        get() = prefs.getInt(TRAFFIC_MODE_KEY, 0)
        set(value) = prefs.edit().putInt(TRAFFIC_MODE_KEY, value.coerceIn(0, 2)).apply()

    /**
     * As with lastOpenedNewsId, 0 means unset and reads as null.
     */
    override var syncTime: Long?
        get() = prefs.getLong(SYNC_TIME_KEY, 0L).takeIf { it >= 1 }
        set(value) = prefs.edit().putLong(SYNC_TIME_KEY, value ?: 0).apply()

    override var session: String
        get() = prefs.getString(SESSION_KEY, "") ?: ""
        set(value) = prefs.edit().putString(SESSION_KEY, value).apply()

    /**
     * LocaleSettingsImpl.requestAll writes this property through UserPreferences; it reads empty
     * until something is stored.
     */
    override var language: String
        get() = prefs.getString(LOCALE_KEY, "") ?: ""
        set(value) = prefs.edit().putString(LOCALE_KEY, value).apply()

    override var logAllTraffic: Boolean
        get() = prefs.getBoolean(LOG_ALL_TRAFFIC_KEY, false)
        set(value) = prefs.edit().putBoolean(LOG_ALL_TRAFFIC_KEY, value).apply()

    /**
     * Kept under its own key, separate from longTimeout further down, so the two flags are set and
     * read independently.
     */
    override var longTimeoutOption: Boolean
        get() = prefs.getBoolean(LONG_TIMEOUT_OPTION_KEY, false)
        set(value) = prefs.edit().putBoolean(LONG_TIMEOUT_OPTION_KEY, value).apply()

    // Generated and persisted on first access
    override val internalInstanceId: String
        get() {
            // A blank stored value counts as missing and is replaced by a fresh UUID; apply puts
            // it in memory at once, so the next read returns the same ID.
            return prefs.getString(INTERNAL_INSTANCE_ID_KEY, "").takeUnless { it.isNullOrBlank() }
                ?: UUID.randomUUID().toString().also {
                    prefs.edit().putString(INTERNAL_INSTANCE_ID_KEY, it).apply()
                }
        }

    override var lastOtpTime: Long
        get() = prefs.getLong(LAST_OTP_TIME_KEY, 0L)
        set(value) = prefs.edit().putLong(LAST_OTP_TIME_KEY, value).apply()

    /**
     * From here on several keys are inline literals rather than companion constants; the getter
     * and setter must spell the literal identically or the value will not round-trip.
     */
    override var lastTagId: Long
        get() = prefs.getLong("lastTagId", 0L)
        set(value) = prefs.edit().putLong("lastTagId", value).apply()

    override var lastRoutesUpdate: Long
        get() = prefs.getLong("lastRoutesUpdate", 0L)
        set(value) = prefs.edit().putLong("lastRoutesUpdate", value).apply()

    /**
     * Works on any key in the shared file, including those behind the properties, whose getters
     * then return their defaults; callers pass the raw key string, since the key constants are
     * private.
     */
    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * Pairs with loadLastAmount through the same literal key; a load before any save returns 0.
     */
    override fun saveLastAmount(amount: Long) {
        prefs.edit().putLong("lastAmount", amount).apply()
    }

    override fun loadLastAmount(): Long = prefs.getLong("lastAmount", 0L)

    override var flag21: Boolean
        get() = prefs.getBoolean(FLAG_21_KEY, false)
        set(value) = prefs.edit().putBoolean(FLAG_21_KEY, value).apply()

    override var hasDsk: Boolean
        get() = prefs.getBoolean(HAS_DSK_KEY, false)
        set(value) = prefs.edit().putBoolean(HAS_DSK_KEY, value).apply()

    /** Server address chosen at run time (extended log-in, tests); null means the configured host. */
    override val customHost: String?
        get() = prefs.getString(CUSTOM_HOST_KEY, "").takeUnless { it.isNullOrBlank() }

    /**
     * A null or blank url clears the override, because customHost reads blank back as null.
     */
    override fun setHostUrl(url: String?) {
        prefs.edit().putString(CUSTOM_HOST_KEY, url ?: "").apply()
    }

    override var countryCode: String?
        get() = prefs.getString(COUNTRY_CODE_KEY, "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString(COUNTRY_CODE_KEY, value ?: "").apply()

    /**
     * Separate from darkMode, which stores an Int under its own key; setting one does not change
     * the other.
     */
    override var isNightMode: Boolean
        get() = prefs.getBoolean(NIGHT_MODE_KEY, false)
        set(value) = prefs.edit().putBoolean(NIGHT_MODE_KEY, value).apply()

    override var longTimeout: Boolean
        get() = prefs.getBoolean(LONG_TIMEOUT_KEY, false)
        set(value) = prefs.edit().putBoolean(LONG_TIMEOUT_KEY, value).apply()

    /** The flag SecureSettings.isFeatureEnabled reports. */
    override var isEnabled: Boolean
        get() = prefs.getBoolean(FEATURE_ENABLED_KEY, false)
        set(value) = prefs.edit().putBoolean(FEATURE_ENABLED_KEY, value).apply()

    override var isNfcEnabled: Boolean
        get() = prefs.getBoolean(NFC_ENABLED_KEY, false)
        set(value) = prefs.edit().putBoolean(NFC_ENABLED_KEY, value).apply()

    /**
     * Stores only the value it is given; any incrementing is done by the caller, which reads, adds
     * and writes back.
     */
    override var successEventCounter: Int
        get() = prefs.getInt(SUCCESS_EVENT_COUNTER_KEY, 0)
        set(value) = prefs.edit().putInt(SUCCESS_EVENT_COUNTER_KEY, value).apply()

    override var isFareAdShown: Boolean
        get() = prefs.getBoolean(FARE_AD_SHOWN_KEY, false)
        set(value) = prefs.edit().putBoolean(FARE_AD_SHOWN_KEY, value).apply()

    /** 0 or below reads as null; null stores 0. */
    override var savedCityId: Long?
        get() = prefs.getLong(SAVED_CITY_ID_KEY, 0L).takeIf { it >= 1 }
        set(value) = prefs.edit().putLong(SAVED_CITY_ID_KEY, value ?: 0L).apply()

    /**
     * Stored and returned as one opaque string; this class does not split or validate it.
     */
    override var ignoredQuizIds: String
        get() = prefs.getString(IGNORED_QUIZ_IDS_KEY, "") ?: ""
        set(value) = prefs.edit().putString(IGNORED_QUIZ_IDS_KEY, value).apply()

    override var ignoredAdVersions: String
        get() = prefs.getString(IGNORED_AD_VERSIONS_KEY, "") ?: ""
        set(value) = prefs.edit().putString(IGNORED_AD_VERSIONS_KEY, value).apply()

    override var cityName: String?
        get() = prefs.getString("cityName", "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString("cityName", value ?: "").apply()

    override var isPinEnabled: Boolean
        get() = prefs.getBoolean("pinEnabled", false)
        set(value) = prefs.edit().putBoolean("pinEnabled", value).apply()

    override var pin: String?
        get() = prefs.getString("pin", "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString("pin", value ?: "").apply()

    override var pinSkipped: Boolean
        get() = prefs.getBoolean("pinSkipped", false)
        set(value) = prefs.edit().putBoolean("pinSkipped", value).apply()

    override var loginInProgress: Boolean
        get() = prefs.getBoolean("loginInProgress", false)
        set(value) = prefs.edit().putBoolean("loginInProgress", value).apply()

    override var pinCheckRequired: Boolean
        get() = prefs.getBoolean("pinCheckRequired", false)
        set(value) = prefs.edit().putBoolean("pinCheckRequired", value).apply()

    override var pinSetupPending: Boolean
        get() = prefs.getBoolean("pinSetupPending", false)
        set(value) = prefs.edit().putBoolean("pinSetupPending", value).apply()

    override var pendingMessage: String?
        get() = prefs.getString("pendingMessage", "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString("pendingMessage", value ?: "").apply()

    override var pendingWarning: String?
        get() = prefs.getString("pendingWarning", "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString("pendingWarning", value ?: "").apply()

    override var isExtendedLoginEnabled: Boolean
        get() = prefs.getBoolean("extendedLogin", false)
        set(value) = prefs.edit().putBoolean("extendedLogin", value).apply()

    override var credentialsSaved: Boolean
        get() = prefs.getBoolean("credentialsSaved", false)
        set(value) = prefs.edit().putBoolean("credentialsSaved", value).apply()

    override var lastLogin: String?
        get() = prefs.getString("lastLogin", "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString("lastLogin", value ?: "").apply()

    override var autoLoginEnabled: Boolean
        get() = prefs.getBoolean("autoLogin", false)
        set(value) = prefs.edit().putBoolean("autoLogin", value).apply()

    override var lastPushRequestTime: Long
        get() = prefs.getLong("lastPushRequestTime", 0L)
        set(value) = prefs.edit().putLong("lastPushRequestTime", value).apply()

    override var appTitle: String?
        get() = prefs.getString("appTitle", "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString("appTitle", value ?: "").apply()

    override var appSubtitle: String?
        get() = prefs.getString("appSubtitle", "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString("appSubtitle", value ?: "").apply()

    override var accountsCleared: Boolean
        get() = prefs.getBoolean("accountsCleared", false)
        set(value) = prefs.edit().putBoolean("accountsCleared", value).apply()

    override var countryMigrated: Boolean
        get() = prefs.getBoolean("countryMigrated", false)
        set(value) = prefs.edit().putBoolean("countryMigrated", value).apply()

    override var nfcSupportTested: Boolean
        get() = prefs.getBoolean("nfcSupportTested", false)
        set(value) = prefs.edit().putBoolean("nfcSupportTested", value).apply()

    override var showDisasterBanner: Boolean
        get() = prefs.getBoolean("showDisasterBanner", false)
        set(value) = prefs.edit().putBoolean("showDisasterBanner", value).apply()

    override var marketingFlags: String
        get() = prefs.getString("marketingFlags", "") ?: ""
        set(value) = prefs.edit().putString("marketingFlags", value).apply()

    /**
     * Like darkMode and searchMode below, stored with no range check, unlike retention and
     * trafficMode; an unset key reads 0.
     */
    override var role: Int
        get() = prefs.getInt("role", 0)
        set(value) = prefs.edit().putInt("role", value).apply()

    override var darkMode: Int
        get() = prefs.getInt("darkMode", 0)
        set(value) = prefs.edit().putInt("darkMode", value).apply()

    /**
     * Uses a different key from mockData, so the two mock settings are independent.
     */
    override var isMockMode: Boolean
        get() = prefs.getBoolean("mockMode", false)
        set(value) = prefs.edit().putBoolean("mockMode", value).apply()
    override var confirmEmail: String?
        get() = prefs.getString("confirmEmail", "").takeUnless { it.isNullOrBlank() }
        set(value) = prefs.edit().putString("confirmEmail", value ?: "").apply()

    override var searchMode: Int
        get() = prefs.getInt("searchMode", 0)
        set(value) = prefs.edit().putInt("searchMode", value).apply()

    override var isBiometricHidden: Boolean
        get() = prefs.getBoolean("biometricHidden", false)
        set(value) = prefs.edit().putBoolean("biometricHidden", value).apply()

    /**
     * Read-only: no member of this class writes this key, so it reads null unless the value
     * reached the file another way, and remove can clear it; opinionBody below works the same way.
     */
    override val opinionTitle: String?
        get() = prefs.getString("opinionTitle", "").takeUnless { it.isNullOrBlank() }

    override val opinionBody: String?
        get() = prefs.getString("opinionBody", "").takeUnless { it.isNullOrBlank() }

    override var opinionPending: Boolean
        get() = prefs.getBoolean("opinionPending", false)
        set(value) = prefs.edit().putBoolean("opinionPending", value).apply()

    /**
     * Each value here differs from the others and from the inline literals used in the properties.
     * A clash would let two properties overwrite each other, and reading a key with a getter of
     * another type than the one stored throws ClassCastException.
     */
    companion object {
        private const val FEATURE_ENABLED_KEY = "featureEnabled"
        private const val NFC_ENABLED_KEY = "nfcEnabled"
        private const val SUCCESS_EVENT_COUNTER_KEY = "successEventCounter"
        private const val FARE_AD_SHOWN_KEY = "fareAdShown"
        private const val SAVED_CITY_ID_KEY = "savedCityId"
        private const val IGNORED_QUIZ_IDS_KEY = "ignoredQuizIds"
        private const val IGNORED_AD_VERSIONS_KEY = "ignoredAdVersions"
        private const val CUSTOM_HOST_KEY = "customHost"
        private const val COUNTRY_CODE_KEY = "countryCode"
        private const val NIGHT_MODE_KEY = "nightMode"
        private const val LONG_TIMEOUT_KEY = "longTimeout"
        private const val TEXT_46_KEY = "s46"
        private const val FLAG_100_KEY = "b100"
        private const val TEXT_101_KEY = "s101"
        private const val TEXT_102_KEY = "s102"
        private const val FLAG_103_KEY = "b103"
        private const val TERNARY_STATE_KEY = "i104"
        private const val FLAG_105_KEY = "b105"
        private const val REVIEW_SUCCESS_COUNT_KEY = "i106"
        private const val REVIEW_SHOWN_TIME_KEY = "L107"
        private const val FLAG_108_KEY = "b108"
        private const val TIMESTAMP_109_KEY = "l109"
        private const val FLAG_110_KEY = "b110"
        private const val FLAG_111_KEY = "b111"
        private const val FLAG_12_KEY = "s12"
        private const val TEXT_112_KEY = "s112"
        private const val TEXT_113_KEY = "s113"
        private const val FLAG_114_KEY = "b114"
        private const val TIMESTAMP_115_KEY = "L115"
        private const val TEXT_116_KEY = "s116"
        private const val TIMESTAMP_117_KEY = "L117"
        private const val TIMESTAMP_118_KEY = "L118"
        private const val TEXT_119_KEY = "s119"
        private const val FLAG_120_KEY = "b120"
        private const val TRAFFIC_MODE_KEY = "i121"
        private const val SYNC_TIME_KEY = "L122"
        private const val LAUNCH_COUNT_KEY = "i123"
        private const val SESSION_KEY = "s124"
        private const val LOCALE_KEY = "locale"
        private const val LOG_ALL_TRAFFIC_KEY = "logAllTraffic"
        private const val LONG_TIMEOUT_OPTION_KEY = "b23"
        private const val INTERNAL_INSTANCE_ID_KEY = "internal_instance_id"
        private const val LAST_OTP_TIME_KEY = "lastOtpTime"
        private const val FLAG_21_KEY = "b21"
        private const val HAS_DSK_KEY = "b39"
        private const val LICENSE_ACCEPTED_KEY = "licenseAccepted"
        private const val TEXT_5_KEY = "s5"
        private const val LAST_OPENED_NEWS_ID_KEY = "l67"
        private const val PIN_SCREEN_MESSAGE_KEY = "s50"
        private const val PACKET_INTERNAL_NAME_KEY = "packet_internal_name"
        private const val SCREEN_WIDTH_KEY = "i28"
        private const val TEXT_38_KEY = "s38"
        private const val MOCK_DATA_KEY = "b60"
    }

    /**
     * Read-only, like opinionTitle: nothing here writes promptDisabled, so it reads false unless
     * the key reached the file another way.
     */
    override val isPromptDisabled: Boolean
        get() = prefs.getBoolean("promptDisabled", false)

    /**
     * Separate key from isPromptDisabled; setting this flag does not affect that one.
     */
    override var isPromptDismissed: Boolean
        get() = prefs.getBoolean("promptDismissed", false)
        set(value) = prefs.edit().putBoolean("promptDismissed", value).apply()
}
