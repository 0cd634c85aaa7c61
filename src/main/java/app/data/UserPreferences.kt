package app.data

/**
 * The user's local settings, kept in the "prefs_main" SharedPreferences file (LocalSettingsImpl).
 * Some values use boxed nullable types, such as lastOpenedNewsId and syncTime, while others are
 * primitives. The boxed values can be null and must be checked before unboxing.
 */
interface UserPreferences {
    var packetInternalName: String

    val launchCount: Int

    var licenseAccepted: Boolean

    var text5: String?

    var lastOpenedNewsId: Long?

    var pinScreenMessage: String?

    var screenWidth: Int

    var text38: String

    var mockData: Boolean

    var text46: String

    var flag100: Boolean

    var text101: String?

    var text102: String?

    var flag103: Boolean

    var retention: Int

    var flag105: Boolean

    var reviewSuccessCount: Int

    var reviewShownTime: Long

    var flag108: Boolean

    var timestamp109: Long

    var flag110: Boolean

    var flag111: Boolean

    var flag12: Boolean

    var text112: String

    var text113: String

    var flag114: Boolean

    var timestamp115: Long

    var text116: String?

    var timestamp117: Long

    var timestamp118: Long

    var text119: String?

    var flag120: Boolean

    var trafficMode: Int

    var syncTime: Long?

    var session: String

    var language: String

    var logAllTraffic: Boolean

    var longTimeoutOption: Boolean

    val internalInstanceId: String

    var lastOtpTime: Long

    /** The card the NFC payment screen showed last. */
    var lastTagId: Long

    /** When the trip screen last refreshed its routes (milliseconds). */
    var lastRoutesUpdate: Long

    /** Drops the preference stored under [key]. */
    fun remove(key: String)

    /** The top-up amount in cents entered last, offered again on the next top-up. */
    fun saveLastAmount(amount: Long)

    fun loadLastAmount(): Long

    var flag21: Boolean

    var hasDsk: Boolean

    val customHost: String?

    fun setHostUrl(url: String?)

    var countryCode: String?

    var isNightMode: Boolean

    var longTimeout: Boolean

    var isEnabled: Boolean

    /** The intercity screens read [isEnabled] (theme colours on) and [isNightMode] by these names. */
    fun useThemeColors(): Boolean = isEnabled
    fun isLegacyTheme(): Boolean = isEnabled
    fun useDefaultBackground(): Boolean = isEnabled
    val isDarkMode: Boolean get() = isNightMode
    val isCompactLayout: Boolean get() = isNightMode

    var isNfcEnabled: Boolean

    var successEventCounter: Int

    /** Whether the fare advertisement dialog has been shown once. */
    var isFareAdShown: Boolean

    /** The fare advertisement version shown last; no screen records one, so it reads null. */
    val lastFareAdVersion: String? get() = null

    /** The city picked on the route map, null until the user picks one. */
    var savedCityId: Long?

    /** Ids of the quizzes the user dismissed, each followed by a comma ("12,15,"). */
    var ignoredQuizIds: String

    /** App versions whose update alert the user dismissed, each followed by a comma. */
    var ignoredAdVersions: String

    // Kept by the sign-in and start-up screens, each under its own preference key.
    var cityName: String?
    /** True when the user chose to go on without a PIN (the PIN screens are then skipped). */
    var isPinEnabled: Boolean
    var pin: String?
    var pinSkipped: Boolean
    /** Set while a sign-in started from the number screen is under way. */
    var loginInProgress: Boolean
    var pinCheckRequired: Boolean
    var pinSetupPending: Boolean
    var pendingMessage: String?
    var pendingWarning: String?
    var isExtendedLoginEnabled: Boolean
    var credentialsSaved: Boolean
    var lastLogin: String?
    var autoLoginEnabled: Boolean
    var lastPushRequestTime: Long
    var appTitle: String?
    var appSubtitle: String?
    var accountsCleared: Boolean
    var countryMigrated: Boolean
    var nfcSupportTested: Boolean
    var showDisasterBanner: Boolean
    /** Three '0'/'1' characters, one per marketing consent. */
    var marketingFlags: String
    var role: Int
    /** As StartupHelper.applyNightMode reads it: 1 light, 0 follows the system, anything else dark. */
    var darkMode: Int
    var isMockMode: Boolean
    /** The e-mail to be confirmed after sign-up, when the user asked for that. */
    var confirmEmail: String?
    /** Route search of the settings screen: 0 realtime, 1 schedule, -1 host. */
    var searchMode: Int
    /** Hides the biometric switch of the settings screens. */
    var isBiometricHidden: Boolean

    /**
     * The theme choice of the settings screens (light 0, dark 1, system -1), kept as [darkMode]
     * one higher: light 1, dark 2, system 0, as StartupHelper applies it.
     */
    fun getNightMode(): Int = darkMode - 1
    fun setNightMode(mode: Int) { darkMode = mode + 1 }

    /** The chosen language code of the settings screens, kept as [language]. */
    fun getLocaleCode(): String = language
    fun setLocaleCode(code: String) { language = code }

    /**
     * The in-app review prompt's state (ActivitySplash): the success counter and the time the
     * review flow was shown, kept under the short keys i106/L107.
     */
    fun getReviewCounter(): Int = reviewSuccessCount
    fun setReviewCounter(value: Int) { reviewSuccessCount = value }
    fun getReviewShownMillis(): Long = reviewShownTime
    fun setReviewShownMillis(value: Long) { reviewShownTime = value }

    /**
     * A static helper, not an interface default, so callers pass the preferences instance
     * explicitly.
     */
    class PreferenceDefaults {
        companion object {
            /**
             * A retention of 0 defers to whether the disclaimer was shown. Any other retention counts
             * only when it equals -1. For example: retention 0 with the disclaimer shown gives true,
             * retention 5 gives false, and retention -1 gives true whatever the disclaimer state.
             */
            @JvmStatic
            fun isDefaultState(userPreferences: UserPreferences): Boolean {
                return if (userPreferences.retention == 0) userPreferences.licenseAccepted else userPreferences.retention == -1
            }
        }
    }

    /** The share-opinion notification's texts (null when none is stored). */
    val opinionTitle: String?
    val opinionBody: String?
    /** Set when a share-opinion push arrives. */
    var opinionPending: Boolean

    /** [getNightMode] and [isBiometricHidden] under the names the short settings screen uses. */
    var modeIndex: Int
        get() = getNightMode()
        set(value) { setNightMode(value) }
    val isBioHidden: Boolean get() = isBiometricHidden

    /**
     * The prompt of the Dsk cards screen (CardsFragment): [isPromptDisabled] keeps it from being
     * offered, [isPromptDismissed] is set once the user ticks "do not ask again".
     */
    val isPromptDisabled: Boolean
    var isPromptDismissed: Boolean
}
