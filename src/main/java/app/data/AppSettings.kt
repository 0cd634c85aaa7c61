/*
 * Declares the app's configuration contract: mostly read-only values, plus setter methods that
 * change single values. applyConfigFields takes a whole config field with its support fields,
 * extra params and a language code, and setLocation takes a context with a country and a city. A
 * few members have default bodies that compute their result from other members each time they are
 * read: headerColor from primaryColor, the date and time flags from timeFormat, and
 * loadStoredValue from isFareAdShow. An implementation changes these by overriding the source
 * value. SettingsDefaults lets Java callers reach localizedString through a static method that
 * takes an argument mask.
 */
package app.data

import android.content.Context
import com.garratro.billet.commonlib.data.support.DateRange
import com.garratro.billet.commonlib.data.support.PersonProfileType
import com.garratro.billet.commonlib.data.support.FareDto
import com.garratro.billet.commonlib.data.support.TrainClass
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.Triplet2
import com.google.android.gms.maps.model.LatLng

/**
 * The app's configuration: the initial config from a raw resource (InitialConfig), overridden by
 * the chosen country and city and by the server's client configuration. Implemented by
 * ConfigurationImpl. The server address is [baseUrl]: the host set in UserPreferences
 * (customHost) when there is one, else the initial config's hostUrl.
 */
interface AppSettings {
    val isTopup8UseUrl: Boolean

    val isCodeWasSentEnabled: Boolean

    val menuFirstItemSa: ItemType?

    val transactionFilters: List<String>?

    val amountPayFromEmpty: Double

    val isCredentialsSafeMode: Boolean

    val mapImageScaleValue: Int?

    val currentCountry: CountryAndCity?

    val isForgotPasswordDisabled: Boolean

    val advertisements: List<PersonProfileType>

    val validatePinRetriesCount: Int

    val issuingTimeWithoutSeat: Int

    val isValidatePinTimeout: Boolean

    val passengerFormRequiredValue: String?

    val isAllowSkipPin: Boolean

    val isIntercityShowObsStationsOnly: Boolean

    val isLoginRequired: Boolean

    val maxPassengerCount: Int

    val isHideAddAccount: Boolean

    val fareFilterDayPeriodType: DateUtils.Period?

    val isSignUpEnabled: Boolean

    val licenses: List<Triplet2>

    val signUpFormRequiredValue: String?

    val signUpFormValue: String?

    val termsAndConditionText: String?

    fun applyConfigFields(extParams: Map<String, String>, configField: ConfigField, supportFields: List<ConfigField>, languageCode: String)

    val isAllowCursorAccess: Boolean

    val drawerLink1Value: String?

    val isAdAlertEnable: Boolean

    val fareFilterDayPeriodCountValue: Int?

    val isAllowPoi: Boolean

    fun getPriceInfo(): CurrencyUnit

    val isTilesUseBalance: Boolean

    val isSignUpConfigured: Boolean

    val isForceNfcCheckEveryStart: Boolean

    val ticketPrefix: String?

    val sessionTimeoutSeconds: Int

    val fareFilterWeekPeriodType: DateUtils.Period?

    val registrationLimitType: Int

    val isAllowPushPermissionRequest: Boolean

    val isLockEnabled: Boolean

    val fareFilterMonthPeriodCountValue: Int?

    val isAllowChangeCityOnMap: Boolean

    val isMaskAppThumbnail: Boolean

    val primaryColor: Int

    val customProfilesValue: Array<String>?

    fun getParamAsLong(param: String): Long?

    val accentColor: Int

    val minimalVersion: Int

    val currentCity: CountryAndCity?

    val isUseNewEventsApi: Boolean

    val supportEmailValue: String?

    val isCreatePinCheck: Boolean

    /**
     * country and city have the same type, CountryAndCity, so passing them in the wrong order
     * still compiles; the caller must keep the order.
     */
    fun setLocation(appContext: Context, country: CountryAndCity, city: CountryAndCity)

    fun setTimeout(timeout: Int?)

    val isDisableTransportApproximation: Boolean

    fun setRoundTripStationSearch(roundTripStationSearch: Boolean)

    val enrCoachClassesValue: Array<String>?

    val minimalVersionBlock: Int

    fun setRoundTripCoachWithoutSeats(roundTripCoachWithoutSeats: Boolean)

    fun setMaxPassengers(maxPassengers: Int)

    val isCoachTrainKinds: Boolean

    val longSetting: Long

    val securityPolicyHintValue: String?

    val shareOpinionLink: String?

    val fareFilterMonthPeriodType: DateUtils.Period?

    val isAllowSecondCurrency: Boolean

    val isAllowUserProfileBlock: Boolean

    fun setEnrCoachClasses(enrCoachClasses: Array<String>?)

    val icTicketTypes: List<Int>?

    val isManualSelectSeats: Boolean

    val cityHost: String

    val menuContent: List<ItemType>

    fun setSignUpFormRequired(signUpFormRequired: String?)

    val menuContentSa: List<ItemType>

    val isShowPoiOnMap: Boolean

    fun setCustomProfiles(customProfiles: Array<String>?)

    val isLoginEnabled: Boolean

    val notSaleWithoutSeatPeriod: Int

    val privacyPolicyUrlValue: String?

    val notSaleWithSeatPeriod: Int

    val roundTripLimitValue: Int

    val customLink: String?

    val isRoundTripCoach: Boolean

    val isRoundTripCoachWithoutSeats: Boolean

    val dayPeriodRanges: List<DateRange>

    val isTrainNumberSearch: Boolean

    val nfcTokenFormat: String?

    val isScanQrDisableCheckBalanceSubscription: Boolean

    val mapImageLegendValue: String?

    val isRoundTripStationSearch: Boolean

    val integrityProtectionLevel: Int

    fun getLatLng(): LatLng

    val isAllowGeneratePassword: Boolean

    val bottomMenuContentSa: List<ItemType>

    val isFareFilterMonthUseActivated: Boolean

    fun setPassengerFormRequired(passengerFormRequired: String?)

    val isDisablePayFromEmpty: Boolean

    val passwordRegex: String

    val fareFilterWeekPeriodCountValue: Int?

    val isAllowAppReview: Boolean

    val timeoutValue: Int?

    val trainClasses: List<TrainClass>

    val supportPhoneValue: String?

    val qrPrefixList: Array<String>?

    val isDisablePayFromEmptyFare: Boolean

    fun setTermsAndCondition(termsAndCondition: String?)

    fun setSignUpForm(signUpForm: String?)

    val privacyPolicyText: String?

    val formatQr: String?

    val isDayPeriod: Boolean

    fun setManualSelectSeats(manualSelectSeats: Boolean)

    val isScanQrDisableCheckBalanceAll: Boolean

    val isFareAdShow: Boolean

    val baseUrl: String

    val drawerLink3Value: String?

    val fareAdVersion: String?

    val priceImageScaleValue: Int?

    fun localizedString(paramName: String, emptyIsNull: Boolean): String?

    fun setForgotPasswordDisabled(b: Boolean)

    val isAllowTickets: Boolean

    val isTrafficLoggingEnabled: Boolean

    /**
     * Train screens' display options that no config field sets, each at its plain default: dates
     * and times with the server's UTC offset (TStep/TTrip/TrainTicket formatting) under the names
     * the screens call it, trips as legs rather than per-station timelines, the finish and extend
     * buttons both confirming, and the content and header colours.
     */
    val timeFormat: Boolean get() = false
    /**
     * dateFormat, is24HourFormat, dateStyle and showDetails all return timeFormat. An
     * implementation that overrides timeFormat alone switches all of them at once, while
     * overriding just one of them breaks that link.
     */
    fun dateFormat(): Boolean = timeFormat
    val is24HourFormat: Boolean get() = timeFormat
    fun dateStyle(): Boolean = timeFormat
    val showDetails: Boolean get() = timeFormat
    /**
     * useTimeline and showDetailedRoute are fixed at false and do not follow timeFormat.
     */
    val useTimeline: Boolean get() = false
    fun showDetailedRoute(): Boolean = false
    /**
     * isFinishEnabled and isExtendEnabled each return false on their own, so overriding one leaves
     * the other unchanged.
     */
    fun isFinishEnabled(): Boolean = false
    fun isExtendEnabled(): Boolean = false
    /**
     * The default is Color.TRANSPARENT, so the content area shows whatever lies behind it unless
     * an implementation returns another colour.
     */
    fun backgroundColor(): Int = android.graphics.Color.TRANSPARENT
    /**
     * Computed from primaryColor on every read rather than stored, so any change to primaryColor
     * also changes headerColor.
     */
    val headerColor: Int get() = primaryColor
    /** Country lists are not filtered by this app's package. */
    val isPackageFilterDisabled: Boolean

    val isSkipProfileCheck: Boolean

    val menuFirstItem: ItemType?

    val isShowAddCardsButton: Boolean

    val feedbackMoreUrl: String?

    val isAllowTracking: Boolean

    fun setCoachWithoutSeats(coachWithoutSeats: Boolean)

    val isAutoSelectSeats: Boolean

    val paymentManual: String?

    val passengerFormValue: String?

    val bottomMenuContent: List<ItemType>

    fun setPrivacyPolicy(privacyPolicy: String?)

    val isShowStationsWebSearch: Boolean

    val defaultLanguage: String?

    fun setPassengerForm(passengerForm: String?)

    val isAllowUsernameLogin: Boolean

    val otpCodeProvider: String?

    val isAutoTimeDisabled: Boolean

    val faqBinaryIdValue: Long?

    fun setSupportPhone(supportPhone: String?)

    val isCoachWithoutSeats: Boolean

    val isUseLoginPrefix: Boolean

    val nationalityList: List<FareDto>

    val isTmpDisableFareCity: Boolean

    val wpOtpBot: String?

    val isStationWebSearch: Boolean

    val tgOtpBot: String?

    val loginTypeValue: Int

    val isFareFilterWeekUseActivated: Boolean

    val hiddenTransactionTypes: List<Int>?

    fun setRoundTripCoach(roundTripCoach: Boolean)

    fun setShowStationsWebSearch(b: Boolean)

    val isFareFilterDayUseActivated: Boolean

    val isDisableExtendedLogin: Boolean

    val drawerLink2Value: String?

    val isTilesUseMonitor: Boolean

    /** Event rows show debits in the light negative colour; no configuration sets it. */
    val isDebitHighlighted: Boolean
        get() = false

    /** Event rows leave their secondary text as laid out; no configuration sets it. */
    fun isCompactMode(): Boolean = false

    /** The preference a fare purchase clears: the fare advertisement's shown flag, while the ad is on. */
    fun loadStoredValue(): String? = if (isFareAdShow) "fareAdShown" else null

    fun setCoachTrainKinds(coachTrainKinds: Boolean)

    fun setTrainNumberSearch(trainNumberSearch: Boolean)

    fun setPaymentManualText(paymentManualText: String?)

    fun setSignUpEnabled(signUpEnabled: Boolean)

    fun setAutoSelectSeats(autoSelectSeats: Boolean)

    fun setDayPeriod(dayPeriod: Boolean)

    fun setStationWebSearch(stationWebSearch: Boolean)

    /**
     * Holds only a static helper; it has no state and needs no instance.
     */
    class SettingsDefaults {
        companion object {
            @JvmStatic
            fun localizedString(appSettings: AppSettings, str: String, value: Boolean, mask: Int, superCall: Any?): String? {
                // Any non-null superCall throws UnsupportedOperationException before the settings
                // are consulted, so callers must always pass null.
                if (superCall != null) {
                    throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: localizedString")
                }
                // Only the bit with value 2 in mask is read. When it is set, emptyIsNull becomes
                // false whatever value says; otherwise value is passed through. For example, mask
                // 2 with value true calls localizedString(str, false), while mask 0 or 1 with
                // value true calls localizedString(str, true). All other bits are ignored.
                return appSettings.localizedString(str, if ((mask and 2) != 0) false else value)
            }
        }
    }

    /** The current city's param "region": the project whose stations the ticket search lists. */
    val region: String?
}
