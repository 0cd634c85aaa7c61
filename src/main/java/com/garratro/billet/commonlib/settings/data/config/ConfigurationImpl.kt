/*
 * Holds every app setting behind AppSettings, layered from three sources. The constructor loads an
 * InitialConfig from the raw resource picked by configId and copies part of it into nullable
 * fields. setLocation reloads that resource, overlays country and then city parameters onto it,
 * and re-resolves the same fields. applyConfigFields fills the sales-channel, form, text and list
 * settings from server ConfigField objects. Getters read either these fields or remoteConfig and
 * turn null or blank into fixed defaults, so a value read before either call comes from the
 * resource or from a field initializer.
 */
package com.garratro.billet.commonlib.settings.data.config

import android.content.Context
import android.graphics.Color
import android.provider.Settings
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.Triplet2
import com.garratro.billet.commonlib.data.support.DateRange
import com.garratro.billet.commonlib.data.support.PersonProfileType
import com.garratro.billet.commonlib.data.support.FareDto
import com.garratro.billet.commonlib.data.support.TrainClass
import app.data.AppSettings
import app.data.ConfigField
import app.data.CountryAndCity
import app.data.UserPreferences
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale

/**
 * localSettings supplies the language, country code, night-mode flag and custom host when a getter
 * runs, so those inputs are read live. configId is kept because setLocation reloads the same raw
 * resource on every call.
 */
class ConfigurationImpl(
    context: Context,
    private val localSettings: UserPreferences,
    private val configId: Int,
) : AppSettings {

    /**
     * This object is replaced, never changed in place: init loads it, and setLocation reloads it
     * and then swaps in a copy that carries the country and city overrides. Getters that read it
     * directly see location values only after setLocation.
     */
    private var remoteConfig: InitialConfig

    // region External config
    private val extraParams = mutableMapOf<String, String>()

    /**
     * Assigned only at the end of setLocation and exposed as currentCountry, so it stays null
     * until a location is set.
     */
    private var countryRegion: CountryAndCity? = null
    /**
     * Assigned only by setLocation. longSetting falls back to it when targetId is missing or not
     * numeric.
     */
    private var cityId: Long? = null

    /**
     * Assigned only by setLocation. Backs currentCity and region.
     */
    private var cityRegion: CountryAndCity? = null
    /**
     * This is the city URL, or the country URL when the city has none. cityHost returns it unless
     * loginByHost is true.
     */
    private var cityName: String? = null
    /**
     * Cached result of getPriceInfo. currencyUnresolved tells whether the cache came from a
     * configured or locale code (false) or from the USD fallback (true).
     */
    private var currency: CurrencyUnit? = null
    private var currencyUnresolved = true
    /**
     * These three are filled only by loadSecurityPolicy. When a later call gets no JSON or JSON
     * that fails to parse, they keep their earlier values.
     */
    private var securityPolicyEnabled: Boolean? = null
    private var passwordPattern: String? = null
    private var securityPolicyHint: String? = null
    // endregion

    private var coachClasses: List<TrainClass> = emptyList()
    /**
     * Built by applyConfigFields from enabled "user_kind" support fields and exposed through the
     * advertisements getter.
     */
    private var userKindSupports: List<PersonProfileType> = emptyList()
    /**
     * Built by applyConfigFields from enabled "nationality" support fields. Empty until that call.
     */
    private var nationalities: List<FareDto> = emptyList()
    /**
     * The day ranges carry the calendar date from the last applyConfigFields call, because their
     * times are placed on the date current at that call.
     */
    private var dayPeriods: List<DateRange> = emptyList()
    /**
     * Null means the sales channel gave no numeric timeout. It is set only through setTimeout,
     * which applyConfigFields also uses.
     */
    private var timeout: Int? = null
    /**
     * Minutes or hours are not checked here. Both values come from sales-channel parameters and
     * fall back to 0 when absent or non-numeric.
     */
    private var notSalePeriodWithSeat: Int = 0
    private var notSalePeriodWithoutSeat: Int = 0
    /**
     * Enabled unless applyConfigFields sees ENR_SIGN_UP_DISABLE equal to "1".
     */
    private var signUpEnabled: Boolean = true
    /**
     * The initial value 4 matches the fallback applyConfigFields uses when OBS_SESSION_LIMIT is
     * missing or not a number.
     */
    private var maxPassengers: Int = 4
    private var autoSelectSeats: Boolean = false
    private var manualSelectSeats: Boolean = false
    private var stationWebSearch: Boolean = false
    private var dayPeriod: Boolean = false
    private var trainNumberSearch: Boolean = false
    private var coachTrainKinds: Boolean = false
    private var coachWithoutSeats: Boolean = false
    private var roundTripCoach: Boolean = false
    private var roundTripCoachWithoutSeats: Boolean = false
    private var roundTripStationSearch: Boolean = false
    /**
     * The initial 15 is also the fallback in applyConfigFields when the round-trip value does not
     * parse as an integer.
     */
    private var roundTripLimit: Int = 15
    /**
     * The initial 24 is also the fallback for a missing or non-numeric
     * ISSUING_TIME_FOR_TRAINS_WITHOUT_SEAT.
     */
    private var issuingTimeNoSeat: Int = 24
    private var showStationsWebSearch: Boolean = false
    private var forgotPasswordDisabled: Boolean = false
    private var supportPhone: String? = null
    /**
     * Resolved only in setLocation, with a null default, so the resource is never consulted.
     * registrationLimitType maps null to -1.
     */
    private var limitRegistrationType: Int? = null

    /**
     * These nullable fields use null to mean "not configured". Their getters supply the default,
     * so an explicit false or 0 from config differs from absence. Each of them except supportEmail
     * is copied from the resource in init and re-resolved in setLocation.
     */
    private var priceImageScale: Int? = null
    private var mapImageScale: Int? = null
    private var mapImageLegend: String? = null
    private var tilesUseBalance: Boolean? = null
    private var tilesUseMonitor: Boolean? = null
    private var transactionFilter: String? = null
    private var transactionTypeHide: String? = null
    private var showAddCardsButton: Boolean? = null
    private var allowSkipPin: Boolean? = null
    private var createPinCheck: Boolean? = null
    private var validatePinTimeout: Boolean? = null
    private var validatePinRetries: Int? = null
    private var drawerLink1: String? = null
    private var drawerLink2: String? = null
    private var drawerLink3: String? = null
    private var useNewEventsApi: Boolean? = null
    private var allowAppReview: Boolean? = null
    private var fareFilterMonthPeriod: String? = null
    private var fareFilterMonthPeriodCount: Int? = null
    private var fareFilterMonthUseActivated: Boolean? = null
    private var fareFilterWeekPeriod: String? = null
    private var fareFilterWeekPeriodCount: Int? = null
    private var fareFilterWeekUseActivated: Boolean? = null
    private var fareFilterDayPeriod: String? = null
    private var fareFilterDayCount: Int? = null
    private var fareFilterDayActivated: Boolean? = null
    private var credentialsSafeMode: Boolean? = null
    private var disableExtendedLogin: Boolean? = null
    private var privacyPolicyUrl: String? = null
    /**
     * Taken as-is from OBS_SUPPORT_EMAILS in applyConfigFields. supportEmailValue uses the
     * location-resolved resource value when this is null or blank.
     */
    private var supportEmail: String? = null
    private var intercityShowObsStationsOnly: Boolean? = null
    /**
     * Set only by applyConfigFields from sales-channel parameters. Null when there is no MOBILE
     * sales channel or the key is missing.
     */
    private var customProfiles: Array<String>? = null
    private var enrCoachClasses: Array<String>? = null
    /**
     * The form fields and the three texts below are written only by applyConfigFields, or by the
     * public setters. setLocation leaves them untouched.
     */
    private var signUpForm: String? = null
    private var signUpFormRequired: String? = null
    private var passengerForm: String? = null
    private var passengerFormRequired: String? = null
    private var paymentManualText: String? = null
    private var termsAndCondition: String? = null
    private var privacyPolicy: String? = null
    /**
     * Starts as false rather than null, and applyConfigFields replaces it with the non-null result
     * of configField.getBoolean.
     */
    private var useLoginPrefix: Boolean? = false
    /**
     * In minutes, read from the sales channel's lockTimeout. When it is null,
     * sessionTimeoutSeconds uses 10 minutes.
     */
    private var lockTimeout: Int? = null

    /**
     * Runs before any location is known, so every copied field holds the plain resource value
     * until setLocation overlays country and city parameters.
     */
    init {
        BilletUtils.logNotice("----- init ConfigurationImpl")
        // Loaded with the same configId that setLocation later reloads, so each location starts
        // from identical resource defaults.
        remoteConfig = InitialConfig.loadFromRawResource(context, configId)
        // Only the fields that setLocation re-resolves individually are copied here. Settings read
        // straight from remoteConfig need no copy.
        priceImageScale   = remoteConfig.priceImageScale
        mapImageScale     = remoteConfig.mapImageScale
        mapImageLegend      = remoteConfig.mapImageLegend
        tilesUseBalance     = remoteConfig.tilesUseBalance
        tilesUseMonitor     = remoteConfig.tilesUseMonitor
        transactionFilter   = remoteConfig.transactionFilter
        transactionTypeHide = remoteConfig.transactionTypeHide
        showAddCardsButton  = remoteConfig.showAddCardsButton
        allowSkipPin        = remoteConfig.allowSkipPin
        createPinCheck      = remoteConfig.createPinCheck
        validatePinTimeout  = remoteConfig.validatePinTimeout
        validatePinRetries  = remoteConfig.validatePinRetries
        drawerLink1         = remoteConfig.drawerLink1
        drawerLink2         = remoteConfig.drawerLink2
        drawerLink3         = remoteConfig.drawerLink3
        useNewEventsApi     = remoteConfig.useNewEventsApi
        allowAppReview      = remoteConfig.allowAppReview
        fareFilterMonthPeriod  = remoteConfig.fareFilterMonthPeriod
        fareFilterMonthPeriodCount  = remoteConfig.fareFilterMonthPeriodCount
        fareFilterMonthUseActivated  = remoteConfig.fareFilterMonthUseActivated
        fareFilterWeekPeriod  = remoteConfig.fareFilterWeekPeriod
        fareFilterWeekPeriodCount  = remoteConfig.fareFilterWeekPeriodCount
        fareFilterWeekUseActivated  = remoteConfig.fareFilterWeekUseActivated
        fareFilterDayPeriod  = remoteConfig.fareFilterDayPeriod
        // The resource property is named fareFilterDayPeriodCount, while the field is
        // fareFilterDayCount. setLocation resolves it under the key "fareFilterDayPeriodCount".
        fareFilterDayCount  = remoteConfig.fareFilterDayPeriodCount
        fareFilterDayActivated  = remoteConfig.fareFilterDayUseActivated
        credentialsSafeMode  = remoteConfig.credentialsSafeMode
        disableExtendedLogin  = remoteConfig.disableExtendedLogin
        privacyPolicyUrl  = remoteConfig.privacyPolicyUrl
        intercityShowObsStationsOnly  = remoteConfig.intercityShowObsStationsOnly
    }

    // Applies an "hh:mm[:ss]" time to the given date; null when the time can't be parsed
    private fun parseTimeOnDate(date: Date, hhmmss: String): Date? {
        // dropLastWhile removes trailing empty pieces, so "08:30:" becomes ["08","30"]. Example:
        // "8:05" gives hh=8, mm=5, ss=0.
        val parts = hhmmss.split(Regex(":")).dropLastWhile { it.isEmpty() }.toTypedArray()
        // An input with fewer than two parts, such as "8", throws an index error on parts[1]. A
        // non-numeric part throws NumberFormatException. Both cases end in null.
        return try {
            val hh = parts[0].toInt()
            val mm = parts[1].toInt()
            val ss = if (parts.size > 2) parts[2].toInt() else 0
            // The calendar uses the default time zone and keeps the date's day. Because Calendar
            // is lenient by default, "25:00" rolls over to 01:00 on the next day instead of
            // failing. Milliseconds keep the value the input date had.
            val c1 = Calendar.getInstance()
            c1.time = date
            c1[Calendar.HOUR_OF_DAY] = hh
            c1[Calendar.MINUTE] = mm
            c1[Calendar.SECOND] = ss
            c1.time
        } catch (e: Exception) {
            null
        }
    }

    // The city value wins over the country value, which wins over the default
    private fun resolveBoolean(
        country: CountryAndCity,
        city: CountryAndCity,
        key: String,
        default: Boolean?
    ): Boolean? {
        // A city false is non-null, so it wins. Example: city false and country true give false.
        // The default is used only when both lookups return null.
        val cityValue = city.getBooleanParam(key)
        return if (cityValue != null) cityValue else country.getBooleanParam(key) ?: default
    }

    /**
     * Same city-then-country-then-default order as resolveBoolean. Whatever getIntParam returns
     * non-null from the city ends the search.
     */
    private fun resolveInteger(
        country: CountryAndCity,
        city: CountryAndCity,
        key: String,
        default: Int?
    ): Int? {
        val cityValue = city.getIntParam(key)
        return if (cityValue != null) cityValue else country.getIntParam(key) ?: default
    }

    /**
     * Any non-null city string wins over the country. setLocation swaps the arguments for
     * supportEmail to reverse that order.
     */
    private fun resolveString(
        country: CountryAndCity,
        city: CountryAndCity,
        key: String,
        default: String?
    ): String? {
        val cityValue = city.getStringParam(key)
        return if (cityValue != null) cityValue else country.getStringParam(key) ?: default
    }

    /**
     * Passing null, or JSON that PasswordPolicyDto.fromJson rejects, changes nothing. The hint is
     * localized with the language current at this call, so a later language change shows only
     * after the next call.
     */
    private fun loadSecurityPolicy(policyJson: String?) {
        if (policyJson != null) {
            PasswordPolicyDto.fromJson(policyJson)?.let {
                securityPolicyEnabled = it.isCodeWasSentEnabled
                passwordPattern = it.validPasswordPattern
                securityPolicyHint = it.getLocalizedPassword(localSettings.language)
            }
        }
    }

    /**
     * The comparison with true treats a null resource value as false.
     */
    override val isTopup8UseUrl: Boolean
        get() = remoteConfig.topup8UseUrl == true

    /**
     * Stays false until a parsed security policy supplies a value.
     */
    override val isCodeWasSentEnabled: Boolean
        get() = securityPolicyEnabled ?: false

    /**
     * Takes the first item of the parsed menu string. Returns null when parsing yields an empty
     * list.
     */
    override val menuFirstItemSa: ItemType?
        get() = ItemType.parseString(remoteConfig.menuFirstItemSa).firstOrNull()

    override val transactionFilters: List<String>?
        get() {
            // Pieces are not trimmed. Example: "a,,b, " gives ["a","b"], and "a, b" gives ["a","
            // b"]. An empty result is returned as null instead of an empty list.
            val s = (transactionFilter ?: "").split(',').filter { !it.isBlank() }
            return if (s.isEmpty()) null else s
        }

    /**
     * A missing or non-numeric amount, such as "abc", gives 0.0.
     */
    override val amountPayFromEmpty: Double
        get() = remoteConfig.amountPayFromEmpty?.toDoubleOrNull() ?: 0.0

    override val isCredentialsSafeMode: Boolean
        get() = credentialsSafeMode ?: false

    /**
     * Only 1 through 4 pass. For example, 5 or 0 gives null.
     */
    override val mapImageScaleValue: Int?
        get() = mapImageScale?.takeIf { it in 1..4 }

    override val currentCountry: CountryAndCity?
        get() = countryRegion

    override val isForgotPasswordDisabled: Boolean
        get() = forgotPasswordDisabled

    override val advertisements: List<PersonProfileType>
        get() = userKindSupports

    /**
     * Falls back to 5 retries when config gives no value.
     */
    override val validatePinRetriesCount: Int
        get() = validatePinRetries ?: 5

    override val issuingTimeWithoutSeat: Int
        get() = issuingTimeNoSeat

    override val isValidatePinTimeout: Boolean
        get() = validatePinTimeout ?: false

    override val passengerFormRequiredValue: String?
        get() = passengerFormRequired

    override val isAllowSkipPin: Boolean
        get() = allowSkipPin ?: false

    override val isIntercityShowObsStationsOnly: Boolean
        get() = intercityShowObsStationsOnly ?: false

    override val isLoginRequired: Boolean
        get() = remoteConfig.loginRequired ?: false

    override val maxPassengerCount: Int
        get() = maxPassengers

    override val isHideAddAccount: Boolean
        get() = remoteConfig.hideAddAccount ?: false

    override val fareFilterDayPeriodType: DateUtils.Period?
        get() = DateUtils.Period.fromCode(fareFilterDayPeriod)

    override val isSignUpEnabled: Boolean
        get() = signUpEnabled

    // Each license is "a,b,c"; entries are separated by ';'
    override val licenses: List<Triplet2>
        get() {
            val result = mutableListOf<Triplet2>()
            // A missing licenseAssets value gives an empty list, not null.
            val allLicenses = remoteConfig.licenseAssets ?: return result.toList()
            // Only entries with exactly three non-blank parts survive. Example: "a,b,c;d,e" keeps
            // only (a,b,c). Parts are not trimmed.
            for (license in allLicenses.split(";")) {
                val triplet = license.split(",")
                if (triplet.size == 3 && !triplet[0].isBlank() && !triplet[1].isBlank() && !triplet[2].isBlank()) {
                    result.add(Triplet2(triplet[0], triplet[1], triplet[2]))
                }
            }
            return result.toList()
        }

    override val signUpFormRequiredValue: String?
        get() = signUpFormRequired

    override val signUpFormValue: String?
        get() = signUpForm

    override val termsAndConditionText: String?
        get() = termsAndCondition

    /**
     * Called with server data to set the sales-channel, search, form, text and list settings. Each
     * call overwrites every value it touches, and a missing field resets most of them to their
     * fallbacks. It does not touch the location-resolved fields, so it can run before or after
     * setLocation.
     */
    override fun applyConfigFields(
        extParams: Map<String, String>,
        configField: ConfigField,
        supportFields: List<ConfigField>,
        languageCode: String
    ) {
        // Most later values come from this field through safe calls. Without a MOBILE sales
        // channel they drop to their fallbacks.
        val salesChannel = supportFields.firstOrNull { it.code == "sales_channel" && it.name == "MOBILE" }
        // saleChannels and name are matched case-insensitively, so "mobile" and "obs" also match.
        val specialSeatsQuota = supportFields.firstOrNull {
            it.code == "enr_special_seats_quota" &&
                it.params["saleChannels"]?.contains("MOBILE", true) == true &&
                it.name.equals("OBS", true)
        }
        setTimeout(salesChannel?.params?.get("timeout")?.toIntOrNull())
        // The order of precedence is notSalePeriodWSeat, then migrate_time from the special-seats
        // quota, then 0. Example: no notSalePeriodWSeat and migrate_time "30" give 30.
        notSalePeriodWithSeat = salesChannel?.params?.get("notSalePeriodWSeat")?.toIntOrNull()
            ?: specialSeatsQuota?.params?.get("migrate_time")?.toIntOrNull() ?: 0
        notSalePeriodWithoutSeat = salesChannel?.params?.get("notSalePeriodWoutSeat")?.toIntOrNull() ?: 0
        // Any value other than exactly "1", including a missing key, enables sign-up.
        setSignUpEnabled(extParams["ENR_SIGN_UP_DISABLE"] != "1")
        // A missing or non-numeric OBS_SESSION_LIMIT resets the limit to 4, even if
        // setMaxPassengers was called earlier.
        setMaxPassengers(extParams["OBS_SESSION_LIMIT"]?.toIntOrNull() ?: 4)
        setAutoSelectSeats(salesChannel?.getBoolean("autoSelectSeats") ?: false)
        setManualSelectSeats(salesChannel?.getBoolean("manualSelectSeats") ?: false)
        setStationWebSearch(configField.getBoolean("station_web_search"))
        setDayPeriod(configField.getBoolean("day_period"))
        setTrainNumberSearch(configField.getBoolean("train_number"))
        // The test is case-insensitive and covers coach as the first or last entry. For example,
        // both "coach,bus" and "bus,Coach" give true.
        setCoachTrainKinds(
            configField.getString("obs_train_kinds")?.startsWith("coach,", true) == true ||
                configField.getString("obs_train_kinds")?.endsWith("coach", true) == true
        )
        // This is a substring test, so any occurrence of coach_without_seats anywhere in the list
        // enables it.
        setCoachWithoutSeats(configField.getString("obs_train_kinds")?.contains("coach_without_seats", true) == true)
        setRoundTripCoach(
            configField.getString("obs_round_trip_ability")?.startsWith("coach,", true) == true ||
                configField.getString("obs_round_trip_ability")?.endsWith("coach", true) == true
        )
        setRoundTripCoachWithoutSeats(
            configField.getString("obs_round_trip_ability")?.contains("coach_without_seats", true) == true
        )
        setRoundTripStationSearch(configField.getBoolean("station_web_search"))
        // A value that does not parse as a whole integer, such as a comma list, gives 15.
        roundTripLimit = configField.getString("obs_round_trip_ability")?.toIntOrNull() ?: 15
        setShowStationsWebSearch(configField.getBoolean("show_stations_web_search"))
        // A missing or non-numeric value gives 24.
        issuingTimeNoSeat = extParams["ISSUING_TIME_FOR_TRAINS_WITHOUT_SEAT"]?.toIntOrNull() ?: 24
        setForgotPasswordDisabled(extParams["ENR_FORGOT_PASSWORD_DISABLE"] == "1")
        supportEmail = extParams["OBS_SUPPORT_EMAILS"]
        setSupportPhone(extParams["OBS_SUPPORT_PHONE"])
        // Splits on either ';' or ','. Example: "a;b,,c" gives [a,b,c]. If every piece is blank,
        // the result is an empty array, not null.
        setCustomProfiles(
            salesChannel?.getString("custom_profiles")?.split(";", ",")?.filter { !it.isBlank() }?.toTypedArray()
        )
        // Splits on commas only, so "a;b" stays one entry.
        setEnrCoachClasses(
            salesChannel?.getString("enr_coach_class")?.split(",")?.filter { !it.isBlank() }?.toTypedArray()
        )
        setSignUpForm(configField.getString("signUpForm"))
        setSignUpFormRequired(configField.getString("signUpForm_required"))
        setPassengerForm(configField.getString("passengerForm"))
        setPassengerFormRequired(configField.getString("passengerForm_required"))
        // Texts come from the sales channel when it is configured per channel, and are stored HTML-escaped
        setPaymentManualText(
            (if (salesChannel != null && salesChannel.getBoolean("termsAndPolicyByChannel"))
                salesChannel.getLocalizedString("paymentManual", languageCode)
            else configField.getLocalizedString("paymentManual", languageCode))
                ?.replace("&lt;", "<")?.replace("&gt;", ">")
        )
        // The source is chosen as for the payment manual. Only &lt; and &gt; are unescaped, so
        // entities such as &amp; stay as they are.
        setTermsAndCondition(
            (if (salesChannel != null && salesChannel.getBoolean("termsAndPolicyByChannel"))
                salesChannel.getLocalizedString("termAndCond", languageCode)
            else configField.getLocalizedString("termAndCond", languageCode))
                ?.replace("&lt;", "<")?.replace("&gt;", ">")
        )
        // Uses the same channel-or-field choice and the same partial unescaping as the two texts
        // above.
        setPrivacyPolicy(
            (if (salesChannel != null && salesChannel.getBoolean("termsAndPolicyByChannel"))
                salesChannel.getLocalizedString("privacyPolicy", languageCode)
            else configField.getLocalizedString("privacyPolicy", languageCode))
                ?.replace("&lt;", "<")?.replace("&gt;", ">")
        )
        // Only enabled fields are kept. A null name becomes "". The regular flag compares the name
        // with "regular" case-insensitively, so "Regular" also sets it.
        userKindSupports = supportFields.filter { it.isEnabled && it.code == "user_kind" }.map {
            PersonProfileType(
                it.getTitle(languageCode),
                it.name ?: "",
                it.id.toString(),
                it.getLocalizedString("profile_warning", languageCode),
                it.getLocalizedString("profile_restriction", languageCode),
                it.getBoolean("should_only_one"),
                it.getBoolean("need_rule_confirmation"),
                "regular".equals(it.name, true),
                it.id,
                it.params
            )
        }
        // Only enabled nationality fields are kept. Each one carries its own
        // passengerForm_required parameter and its linked ids.
        nationalities = supportFields.filter { it.isEnabled && it.code == "nationality" }.map {
            FareDto(
                it.id,
                it.id.toString(),
                it.getTitle(languageCode),
                it.params["passengerForm_required"],
                it.linkedIds
            )
        }
        // Entries with a blank bound, a blank title, or a time that fails to parse are dropped
        // here. That is why the non-null assertions in the map below hold. Times are placed on the
        // date DateUtils.withDayBound(Date(), true) gives when this runs, so ranges keep the date of
        // the last call.
        dayPeriods = supportFields.filter {
            // Disabled entries are skipped before any time parsing. The non-null assertions in the
            // condition are reached only after the matching isNullOrBlank checks pass.
            it.code == "day_period" && it.isEnabled &&
                !it.params["from"].isNullOrBlank() &&
                !it.params["to"].isNullOrBlank() &&
                !it.getTitle(languageCode).isBlank() &&
                parseTimeOnDate(DateUtils.withDayBound(Date(), true), it.params["from"]!!) != null &&
                parseTimeOnDate(DateUtils.withDayBound(Date(), true), it.params["to"]!!) != null
        }.map {
            DateRange(
                it.getTitle(languageCode),
                parseTimeOnDate(DateUtils.withDayBound(Date(), true), it.params["from"]!!)!!,
                parseTimeOnDate(DateUtils.withDayBound(Date(), true), it.params["to"]!!)!!,
                false
            )
        }
        // Only enabled coach-class fields become TrainClass entries. A null name becomes "".
        coachClasses = supportFields.filter { it.isEnabled && it.code == "enr_coach_class" }.map {
            TrainClass(it.id, it.getTitle(languageCode), it.name ?: "", it.getBoolean("no_seats"))
        }
        // Uses the first child with code security_policy. When there is none, null is passed and
        // the previous policy values stay.
        loadSecurityPolicy(configField.children?.firstOrNull { it.code == "security_policy" }?.textValue)
        useLoginPrefix = configField.getBoolean("useLoginPrefix")
        // A missing or non-numeric value clears any earlier lock timeout back to null.
        lockTimeout = salesChannel?.params?.get("lockTimeout")?.toIntOrNull()
    }

    override val isAllowCursorAccess: Boolean
        get() = remoteConfig.allowCursorAccess ?: false

    /**
     * A blank link is reported as null, so callers need only a null check. drawerLink2Value and
     * drawerLink3Value follow the same rule.
     */
    override val drawerLink1Value: String?
        get() = if (drawerLink1.isNullOrBlank()) null else drawerLink1

    override val isAdAlertEnable: Boolean
        get() = remoteConfig.adAlertEnable ?: false

    /**
     * A null or non-positive count gives null. For example, 0 gives null and 3 gives 3.
     */
    override val fareFilterDayPeriodCountValue: Int?
        get() = if ((fareFilterDayCount ?: 0) <= 0) null else this.fareFilterDayCount

    override val isAllowPoi: Boolean
        get() = remoteConfig.allowPOI ?: false

    /**
     * Tries the resource currency code, then the currency for the user's locale, then USD. A code
     * that resolves sets currencyUnresolved to false, after which the cached value is returned
     * even if setLocation later changes the currency. After the USD fallback, the flag stays true,
     * so later calls retry only the resource code, because the locale step needs a null cache.
     */
    override fun getPriceInfo(): CurrencyUnit {
        if (currency == null || currencyUnresolved) {
            val currencyCode = remoteConfig.currency
            // Codes that are not exactly three characters, such as "EURO", skip straight to the
            // locale step.
            if (currencyCode != null && currencyCode.length == 3) {
                try {
                    currency = CurrencyUnit.ofCode(remoteConfig.currency!!)
                    currencyUnresolved = false
                } catch (e: Exception) {
                }
            }
            if (currency == null) try {
                // Currency.getInstance throws for a locale without a supported country, for
                // example an empty country code. The catch then leaves the cache null for the USD
                // step.
                currency = CurrencyUnit.ofCode(Currency.getInstance(
                        Locale(localSettings.language, localSettings.countryCode ?: "")
                    ).currencyCode)
                currencyUnresolved = false
            } catch (e: Exception) {
            }
            if (currency == null) {
                currency = CurrencyUnit.ofCode("USD")
            }
        }
        // The USD step guarantees a non-null cache, given that CurrencyUnit.ofCode accepts "USD".
        return currency!!
    }

    override val isTilesUseBalance: Boolean
        get() = tilesUseBalance ?: false

    /**
     * All three values must be non-blank. ticketPrefix already maps blank to null, so
     * isNullOrBlank covers both cases.
     */
    override val isSignUpConfigured: Boolean
        get() = !ticketPrefix.isNullOrBlank() && !signUpFormValue.isNullOrBlank() && !signUpFormRequiredValue.isNullOrBlank()

    override val isForceNfcCheckEveryStart: Boolean
        get() = remoteConfig.forceNfcCheckEveryStart ?: false

    /**
     * A blank prefix is normalized to null, as the other string getters below do.
     */
    override val ticketPrefix: String?
        get() = remoteConfig.ticketPrefix.let { if (it.isNullOrBlank()) null else it }

    // Lock timeout is configured in minutes; the session ends ten seconds earlier
    override val sessionTimeoutSeconds: Int
        get() = ((lockTimeout ?: 10) * 60 - 10)

    override val fareFilterWeekPeriodType: DateUtils.Period?
        get() = DateUtils.Period.fromCode(fareFilterWeekPeriod)

    /**
     * Gives -1 when no location has set the type.
     */
    override val registrationLimitType: Int
        get() = limitRegistrationType ?: -1

    override val isAllowPushPermissionRequest: Boolean
        get() = remoteConfig.allowPushPermissionRequest ?: false

    override val isLockEnabled: Boolean
        get() = remoteConfig.lockEnabled ?: false

    /**
     * A null or non-positive count gives null, as for the day and week counts.
     */
    override val fareFilterMonthPeriodCountValue: Int?
        get() = if ((fareFilterMonthPeriodCount ?: 0) <= 0) null else this.fareFilterMonthPeriodCount

    override val isAllowChangeCityOnMap: Boolean
        get() = remoteConfig.allowChangeCityOnMap ?: false

    override val isMaskAppThumbnail: Boolean
        get() = remoteConfig.maskAppThumbnail ?: false

    /**
     * Picks the night color when night mode is on and that color is non-blank, otherwise the day
     * color, otherwise a gray hex. Color.parseColor throws for an unrecognized string, which
     * leaves Color.GRAY. Example: night mode on with a blank night color uses colorPrimaryDark.
     */
    override val primaryColor: Int
        get() {
            var color = Color.GRAY
            try {
                val colorString = if (localSettings.isNightMode && !remoteConfig.colorPrimaryDarkNight.isNullOrBlank()) {
                    remoteConfig.colorPrimaryDarkNight
                } else if (!remoteConfig.colorPrimaryDark.isNullOrBlank()) {
                    remoteConfig.colorPrimaryDark
                } else {
                    "#808080"
                }
                color = Color.parseColor(colorString)
            } catch (e: Exception) {
            }
            return color
        }

    override val customProfilesValue: Array<String>?
        get() = customProfiles

    /**
     * Uses the same language fallback as localizedString with blanks as null. A non-numeric value
     * such as "12a" gives null.
     */
    override fun getParamAsLong(param: String): Long? {
        return localizedString(param, true)?.toLongOrNull()
    }

    override val accentColor: Int
        get() {
            var color = Color.BLUE
            try {
                // Same order as primaryColor. Color.BLUE is returned only when parsing the
                // chosen string fails.
                val colorString = if (localSettings.isNightMode && !remoteConfig.colorAccentNight.isNullOrBlank()) {
                    remoteConfig.colorAccentNight
                } else if (!remoteConfig.colorAccent.isNullOrBlank()) {
                    remoteConfig.colorAccent
                } else {
                    "#d0d0d0"
                }
                color = Color.parseColor(colorString)
            } catch (e: Exception) {
            }
            return color
        }

    /**
     * Gives 0 when unset. The value can be overridden per location in setLocation.
     */
    override val minimalVersion: Int
        get() = remoteConfig.minimalVersion ?: 0

    override val currentCity: CountryAndCity?
        get() = cityRegion

    override val isUseNewEventsApi: Boolean
        get() = useNewEventsApi ?: false

    /**
     * The fallback is the resource value after setLocation resolved it, where the country wins
     * over the city.
     */
    override val supportEmailValue: String?
        get() = if (supportEmail.isNullOrBlank()) remoteConfig.supportEmail else supportEmail

    override val isCreatePinCheck: Boolean
        get() = createPinCheck ?: false

    /**
     * Reloading the resource first discards the overrides from any earlier location before the new
     * ones apply. Fields set by applyConfigFields are not reset here.
     */
    override fun setLocation(appContext: Context, country: CountryAndCity, city: CountryAndCity) {
        remoteConfig = InitialConfig.loadFromRawResource(appContext, configId)
        cityId = city.id
        cityName = city.getUrl() ?: country.getUrl()
        // Clearing removes keys left by an earlier location. City keys are added after country
        // keys, so a key present in both keeps the city value.
        extraParams.clear()
        extraParams.putAll(country.params)
        extraParams.putAll(city.params)
        // Each override falls back to the freshly reloaded resource value. Settings not listed
        // here, such as hostUrl, loginByHost and the local_ flags, keep their resource values.
        remoteConfig = remoteConfig.copy(
            otpCodeProvider = resolveString(country, city, "otpCodeProvider", remoteConfig.otpCodeProvider),
            tgOtpBot = resolveString(country, city, "tgOtpBot", remoteConfig.tgOtpBot),
            wpOtpBot = resolveString(country, city, "wpOtpBot", remoteConfig.wpOtpBot),
            maskAppThumbnail = resolveBoolean(country, city, "maskAppThumbnail", remoteConfig.maskAppThumbnail),
            integrityProtection = resolveInteger(country, city, "integrityProtection", remoteConfig.integrityProtection),
            colorPrimaryDark = resolveString(country, city, "colorPrimaryDark", remoteConfig.colorPrimaryDark),
            colorPrimaryDarkNight = resolveString(country, city, "colorPrimaryDarkNight", remoteConfig.colorPrimaryDarkNight),
            colorAccent = resolveString(country, city, "colorAccent", remoteConfig.colorAccent),
            colorAccentNight = resolveString(country, city, "colorAccentNight", remoteConfig.colorAccentNight),
            defaultLanguage = resolveString(country, city, "defaultLanguage", remoteConfig.defaultLanguage),
            tmpDisableFareCity = resolveBoolean(country, city, "tmpDisableFareCity", remoteConfig.tmpDisableFareCity),
            minimalVersion = resolveInteger(country, city, "minimalVersion", remoteConfig.minimalVersion),
            minimalVersionBlock = resolveInteger(country, city, "minimalVersionBlock", remoteConfig.minimalVersionBlock),
            shareOpinionLink = resolveString(country, city, "shareOpinionLink", remoteConfig.shareOpinionLink),
            feedbackMoreUrl = resolveString(country, city, "feedbackMoreUrl", remoteConfig.feedbackMoreUrl),
            allowPushPermissionRequest = resolveBoolean(country, city, "allowPushPermissionRequest", remoteConfig.allowPushPermissionRequest),
            allowPOI = resolveBoolean(country, city, "allowPOI", remoteConfig.allowPOI),
            allowUsernameLogin = resolveBoolean(country, city, "allowUsernameLogin", remoteConfig.allowUsernameLogin),
            currency = resolveString(country, city, "currency", remoteConfig.currency),
            icTicketTypeFilter = resolveString(country, city, "icTicketTypeFilter", remoteConfig.icTicketTypeFilter),
            targetId = resolveString(country, city, "targetId", remoteConfig.targetId),
            showPoiOnMap = resolveBoolean(country, city, "showPoiOnMap", remoteConfig.showPoiOnMap),
            nfcTokenFormat = resolveString(country, city, "nfcTokenFormat", remoteConfig.nfcTokenFormat),
            faqBinaryId = resolveString(country, city, "faqBinaryId", remoteConfig.faqBinaryId),
            formatQR = resolveString(country, city, "formatQR", remoteConfig.formatQR),
            hideAddAccount = resolveBoolean(country, city, "hideAddAccount", remoteConfig.hideAddAccount),
            allowTickets = resolveBoolean(country, city, "allowTickets", remoteConfig.allowTickets),
            skipProfileCheck = resolveBoolean(country, city, "skipProfileCheck", remoteConfig.skipProfileCheck),
            coordinates = resolveString(country, city, "coordinates", remoteConfig.coordinates),
            allowSecondCurrency = resolveBoolean(country, city, "allowSecondCurrency", remoteConfig.allowSecondCurrency),
            allowUserProfileBlock = resolveBoolean(country, city, "allowUserProfileBlock", remoteConfig.allowUserProfileBlock),
            licenseAssets = resolveString(country, city, "licenseAssets", remoteConfig.licenseAssets),
            allowChangeCityOnMap = resolveBoolean(country, city, "allowChangeCityOnMap", remoteConfig.allowChangeCityOnMap),
            allowCursorAccess = resolveBoolean(country, city, "allowCursorAccess", remoteConfig.allowCursorAccess),
            fareAdShow = resolveBoolean(country, city, "fareAdShow", remoteConfig.fareAdShow),
            fareAdVersion = resolveString(country, city, "fareAdVersion", remoteConfig.fareAdVersion),
            allowTracking = resolveBoolean(country, city, "allowTracking", remoteConfig.allowTracking),
            ticketPrefix = resolveString(country, city, "ticketPrefix", remoteConfig.ticketPrefix),
            // the country value takes precedence for the support e-mail
            supportEmail = resolveString(city, country, "supportEmail", remoteConfig.supportEmail),
            disableTransportApproximation = resolveBoolean(country, city, "disableTransportApproximation", remoteConfig.disableTransportApproximation),
            loginType = resolveInteger(country, city, "loginType", remoteConfig.loginType),
            allowGeneratePassword = resolveBoolean(country, city, "allowGeneratePassword", remoteConfig.allowGeneratePassword),
            menuContent = resolveString(country, city, "menuContent", remoteConfig.menuContent),
            bottomMenuContent = resolveString(country, city, "bottomMenuContent", remoteConfig.bottomMenuContent),
            menuFirstItem = resolveString(country, city, "menuFirstItem", remoteConfig.menuFirstItem),
            menuContentSa = resolveString(country, city, "menuContentSa", remoteConfig.menuContentSa),
            bottomMenuContentSa = resolveString(country, city, "bottomMenuContentSa", remoteConfig.bottomMenuContentSa),
            menuFirstItemSa = resolveString(country, city, "menuFirstItemSa", remoteConfig.menuFirstItemSa),
            forceNfcCheckEveryStart = resolveBoolean(country, city, "forceNfcCheckEveryStart", remoteConfig.forceNfcCheckEveryStart),
            topup8UseUrl = resolveBoolean(country, city, "topup8UseUrl", remoteConfig.topup8UseUrl),
            qrPrefixes = resolveString(country, city, "qrPrefixes", remoteConfig.qrPrefixes),
            scanQrDisableCheckBalanceSubscription = resolveBoolean(country, city, "scanQrDisableCheckBalanceSubscription", remoteConfig.scanQrDisableCheckBalanceSubscription),
            scanQrDisableCheckBalanceAll = resolveBoolean(country, city, "scanQrDisableCheckBalanceAll", remoteConfig.scanQrDisableCheckBalanceAll),
            disablePayFromEmptyFare = resolveBoolean(country, city, "disablePayFromEmptyFare", remoteConfig.disablePayFromEmptyFare),
            disablePayFromEmpty = resolveBoolean(country, city, "disablePayFromEmpty", remoteConfig.disablePayFromEmpty),
            amountPayFromEmpty = resolveString(country, city, "amountPayFromEmpty", remoteConfig.amountPayFromEmpty),
            adAlertEnable = resolveBoolean(country, city, "adAlertEnable", remoteConfig.adAlertEnable),
        )
        // The null default means this setting comes only from country or city parameters.
        limitRegistrationType = resolveInteger(country, city, "limitRegistrationType", null)
        // remoteConfig has already been replaced at this point, but the copy does not touch these
        // properties, so their defaults are still the plain resource values.
        priceImageScale = resolveInteger(country, city, "priceImageScale", remoteConfig.priceImageScale)
        mapImageScale = resolveInteger(country, city, "mapImageScale", remoteConfig.mapImageScale)
        mapImageLegend = resolveString(country, city, "mapImageLegend", remoteConfig.mapImageLegend)
        tilesUseBalance = resolveBoolean(country, city, "tilesUseBalance", remoteConfig.tilesUseBalance)
        tilesUseMonitor = resolveBoolean(country, city, "tilesUseMonitor", remoteConfig.tilesUseMonitor)
        transactionFilter = resolveString(country, city, "transactionFilter", remoteConfig.transactionFilter)
        transactionTypeHide = resolveString(country, city, "transactionTypeHide", remoteConfig.transactionTypeHide)
        // Defaults to true when neither location nor resource sets it, which matches
        // isShowAddCardsButton.
        showAddCardsButton = resolveBoolean(country, city, "showAddCardsButton", remoteConfig.showAddCardsButton ?: true)
        allowSkipPin = resolveBoolean(country, city, "allowSkipPin", remoteConfig.allowSkipPin)
        createPinCheck = resolveBoolean(country, city, "createPinCheck", remoteConfig.createPinCheck)
        validatePinTimeout = resolveBoolean(country, city, "validatePinTimeout", remoteConfig.validatePinTimeout)
        validatePinRetries = resolveInteger(country, city, "validatePinRetries", remoteConfig.validatePinRetries)
        drawerLink1 = resolveString(country, city, "drawerLink1", remoteConfig.drawerLink1)
        drawerLink2 = resolveString(country, city, "drawerLink2", remoteConfig.drawerLink2)
        drawerLink3 = resolveString(country, city, "drawerLink3", remoteConfig.drawerLink3)
        useNewEventsApi = resolveBoolean(country, city, "useNewEventsApi", remoteConfig.useNewEventsApi)
        allowAppReview = resolveBoolean(country, city, "allowAppReview", remoteConfig.allowAppReview)
        fareFilterMonthPeriod = resolveString(country, city, "fareFilterMonthPeriod", remoteConfig.fareFilterMonthPeriod)
        fareFilterWeekPeriod = resolveString(country, city, "fareFilterWeekPeriod", remoteConfig.fareFilterWeekPeriod)
        fareFilterDayPeriod = resolveString(country, city, "fareFilterDayPeriod", remoteConfig.fareFilterDayPeriod)
        fareFilterMonthPeriodCount = resolveInteger(country, city, "fareFilterMonthPeriodCount", remoteConfig.fareFilterMonthPeriodCount)
        fareFilterWeekPeriodCount = resolveInteger(country, city, "fareFilterWeekPeriodCount", remoteConfig.fareFilterWeekPeriodCount)
        fareFilterDayCount = resolveInteger(country, city, "fareFilterDayPeriodCount", remoteConfig.fareFilterDayPeriodCount)
        fareFilterMonthUseActivated = resolveBoolean(country, city, "fareFilterMonthUseActivated", remoteConfig.fareFilterMonthUseActivated)
        fareFilterWeekUseActivated = resolveBoolean(country, city, "fareFilterWeekUseActivated", remoteConfig.fareFilterWeekUseActivated)
        fareFilterDayActivated = resolveBoolean(country, city, "fareFilterDayUseActivated", remoteConfig.fareFilterDayUseActivated)
        credentialsSafeMode = resolveBoolean(country, city, "credentialsSafeMode", remoteConfig.credentialsSafeMode)
        disableExtendedLogin = resolveBoolean(country, city, "disableExtendedLogin", remoteConfig.disableExtendedLogin)
        privacyPolicyUrl = resolveString(country, city, "privacyPolicyUrl", remoteConfig.privacyPolicyUrl)
        intercityShowObsStationsOnly = resolveBoolean(country, city, "intercityShowObsStationsOnly", remoteConfig.intercityShowObsStationsOnly)
        // The regions are stored after all overrides are resolved, so currentCountry and
        // currentCity change together with the values derived from them.
        this.countryRegion = country
        this.cityRegion = city
        // The city policy JSON wins over the country one. If both are null, the previous policy
        // values remain.
        loadSecurityPolicy(city.passwordPolicyJson ?: country.passwordPolicyJson)
    }

    /**
     * Like the other setters, this is public through AppSettings. A later applyConfigFields call
     * overwrites whatever a caller set here.
     */
    override fun setTimeout(timeout: Int?) {
        this.timeout = timeout
    }

    override val isDisableTransportApproximation: Boolean
        get() = remoteConfig.disableTransportApproximation == true

    override fun setRoundTripStationSearch(roundTripStationSearch: Boolean) {
        this.roundTripStationSearch = roundTripStationSearch
    }

    override val enrCoachClassesValue: Array<String>?
        get() = enrCoachClasses

    override val minimalVersionBlock: Int
        get() = remoteConfig.minimalVersionBlock ?: 0

    override fun setRoundTripCoachWithoutSeats(roundTripCoachWithoutSeats: Boolean) {
        this.roundTripCoachWithoutSeats = roundTripCoachWithoutSeats
    }

    override fun setMaxPassengers(maxPassengers: Int) {
        this.maxPassengers = maxPassengers
    }

    override val isCoachTrainKinds: Boolean
        get() = coachTrainKinds

    /**
     * Tries a numeric targetId, then the city id, then 0. Example: targetId "abc" with city id 12
     * gives 12.
     */
    override val longSetting: Long
        get() = remoteConfig.targetId?.toLongOrNull() ?: cityId ?: 0L

    override val securityPolicyHintValue: String?
        get() = if (securityPolicyHint.isNullOrBlank()) null else securityPolicyHint

    override val shareOpinionLink: String?
        get() = remoteConfig.shareOpinionLink.let { if (it.isNullOrBlank()) null else it }

    override val fareFilterMonthPeriodType: DateUtils.Period?
        get() = DateUtils.Period.fromCode(fareFilterMonthPeriod)

    override val isAllowSecondCurrency: Boolean
        get() = remoteConfig.allowSecondCurrency ?: false

    override val isAllowUserProfileBlock: Boolean
        get() = remoteConfig.allowUserProfileBlock ?: false

    override fun setEnrCoachClasses(enrCoachClasses: Array<String>?) {
        this.enrCoachClasses = enrCoachClasses
    }

    /**
     * Pieces are trimmed, and any that are not integers are dropped. Example: " 3, x,5" gives
     * [3,5], and a filter with no valid numbers gives null.
     */
    override val icTicketTypes: List<Int>?
        get() {
            val filter = remoteConfig.icTicketTypeFilter ?: return null
            var result: List<Int>? = null
            try {
                val types = filter.split(",").toList().mapNotNull { it.trim().toIntOrNull() }
                if (types.isNotEmpty()) {
                    result = types
                }
            } catch (e: Exception) {
            }
            return result
        }

    override val isManualSelectSeats: Boolean
        get() = manualSelectSeats

    /**
     * When loginByHost is true, the city URL is ignored. Otherwise the city URL is used, with
     * baseUrl as the fallback when no location is set.
     */
    override val cityHost: String
        get() = if (remoteConfig.loginByHost == true) baseUrl else cityName ?: baseUrl

    override val menuContent: List<ItemType>
        get() = ItemType.parseString(remoteConfig.menuContent)

    override fun setSignUpFormRequired(signUpFormRequired: String?) {
        this.signUpFormRequired = signUpFormRequired
    }

    override val menuContentSa: List<ItemType>
        get() = ItemType.parseString(remoteConfig.menuContentSa)

    override val isShowPoiOnMap: Boolean
        get() = remoteConfig.showPoiOnMap ?: false

    override fun setCustomProfiles(customProfiles: Array<String>?) {
        this.customProfiles = customProfiles
    }

    override val isLoginEnabled: Boolean
        get() = remoteConfig.loginEnabled ?: false

    override val notSaleWithoutSeatPeriod: Int
        get() = notSalePeriodWithoutSeat

    override val privacyPolicyUrlValue: String?
        get() = if (privacyPolicyUrl.isNullOrBlank()) null else privacyPolicyUrl

    override val notSaleWithSeatPeriod: Int
        get() = notSalePeriodWithSeat

    override val roundTripLimitValue: Int
        get() = roundTripLimit

    override val customLink: String?
        get() = remoteConfig.customLink.let { if (it.isNullOrBlank()) null else it }

    override val isRoundTripCoach: Boolean
        get() = roundTripCoach

    override val isRoundTripCoachWithoutSeats: Boolean
        get() = roundTripCoachWithoutSeats

    override val dayPeriodRanges: List<DateRange>
        get() = dayPeriods

    override val isTrainNumberSearch: Boolean
        get() = trainNumberSearch

    override val nfcTokenFormat: String?
        get() = remoteConfig.nfcTokenFormat.let { if (it.isNullOrBlank()) null else it }

    override val isScanQrDisableCheckBalanceSubscription: Boolean
        get() = remoteConfig.scanQrDisableCheckBalanceSubscription ?: false

    override val mapImageLegendValue: String?
        get() = if (mapImageLegend.isNullOrBlank()) null else mapImageLegend

    override val isRoundTripStationSearch: Boolean
        get() = roundTripStationSearch

    /**
     * Clamped to the range 0..2. For example, 5 gives 2, -1 gives 0, and unset gives 0.
     */
    override val integrityProtectionLevel: Int
        get() = (remoteConfig.integrityProtection ?: 0).coerceIn(0..2)

    /**
     * Reads locationCoordinates, then the location-resolved coordinates, then a fixed pair, each
     * as a "lat, lon" string. Double.parseDouble trims spaces, so " 6.15" parses.
     */
    override fun getLatLng(): LatLng {
        val defaultCoordinates = remoteConfig.locationCoordinates ?: remoteConfig.coordinates ?: "46.199467, 6.151740"
        val coordinatesList = defaultCoordinates.split(",")
        return try {
            LatLng(coordinatesList[0].toDouble(), coordinatesList[1].toDouble())
        } catch (e: Exception) {
            // Missing a second part or a non-numeric part throws. The fixed pair is then returned
            // instead.
            LatLng(46.199467, 6.15174)
        }
    }

    override val isAllowGeneratePassword: Boolean
        get() = remoteConfig.allowGeneratePassword ?: false

    override val bottomMenuContentSa: List<ItemType>
        get() = ItemType.parseString(remoteConfig.bottomMenuContentSa)

    override val isFareFilterMonthUseActivated: Boolean
        get() = fareFilterMonthUseActivated ?: false

    override fun setPassengerFormRequired(passengerFormRequired: String?) {
        this.passengerFormRequired = passengerFormRequired
    }

    /**
     * Defaults to true, so paying from empty stays disabled unless config turns it off.
     */
    override val isDisablePayFromEmpty: Boolean
        get() = remoteConfig.disablePayFromEmpty ?: true

    /**
     * The default pattern requires a digit, a letter, one of the listed symbols and no whitespace,
     * with at least 12 characters. A parsed security policy that supplies a pattern replaces it.
     */
    override val passwordRegex: String
        get() = passwordPattern ?: "(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[!@#$%*^&+=])(?=\\S+$).{12,}"

    override val fareFilterWeekPeriodCountValue: Int?
        get() = if ((fareFilterWeekPeriodCount ?: 0) <= 0) null else this.fareFilterWeekPeriodCount

    override val isAllowAppReview: Boolean
        get() = allowAppReview ?: false

    override val timeoutValue: Int?
        get() = timeout

    override val trainClasses: List<TrainClass>
        get() = coachClasses

    override val supportPhoneValue: String?
        get() = supportPhone

    /**
     * Blank pieces are dropped, and an all-blank list becomes null. Example: ",," gives null, and
     * "a,b" gives [a,b].
     */
    override val qrPrefixList: Array<String>?
        get() = remoteConfig.qrPrefixes?.let {
            it.split(",")
                .filter { it1 -> !it1.isBlank() }
                .ifEmpty { null }
                ?.toTypedArray()
        }

    /**
     * Defaults to true when unset, like isDisablePayFromEmpty.
     */
    override val isDisablePayFromEmptyFare: Boolean
        get() = remoteConfig.disablePayFromEmptyFare ?: true

    override fun setTermsAndCondition(termsAndCondition: String?) {
        this.termsAndCondition = termsAndCondition
    }

    override fun setSignUpForm(signUpForm: String?) {
        this.signUpForm = signUpForm
    }

    override val privacyPolicyText: String?
        get() = privacyPolicy

    override val formatQr: String?
        get() = remoteConfig.formatQR.let { if (it.isNullOrBlank()) null else it }

    override val isDayPeriod: Boolean
        get() = dayPeriod

    override fun setManualSelectSeats(manualSelectSeats: Boolean) {
        this.manualSelectSeats = manualSelectSeats
    }

    override val isScanQrDisableCheckBalanceAll: Boolean
        get() = remoteConfig.scanQrDisableCheckBalanceAll ?: false

    override val isFareAdShow: Boolean
        get() = remoteConfig.fareAdShow ?: false

    /**
     * A custom host from user preferences always wins over the resource host.
     */
    override val baseUrl: String
        get() = localSettings.customHost ?: remoteConfig.hostUrl

    override val drawerLink3Value: String?
        get() = if (drawerLink3.isNullOrBlank()) null else drawerLink3

    override val fareAdVersion: String?
        get() = remoteConfig.fareAdVersion.let { if (it.isNullOrBlank()) null else it }

    override val priceImageScaleValue: Int?
        get() = priceImageScale?.takeIf { it in 1..4 }

    // Looks up the parameter for the current language, then English, then without a language suffix
    override fun localizedString(paramName: String, emptyIsNull: Boolean): String? {
        var paramValue = extraParams[paramName + "_" + localSettings.language]
        if (paramValue == null) {
            paramValue = extraParams[paramName + "_en"]
            if (paramValue == null) {
                paramValue = extraParams[paramName]
            }
        }
        return if (paramValue.isNullOrBlank() && emptyIsNull) null else paramValue
    }

    override fun setForgotPasswordDisabled(b: Boolean) {
        this.forgotPasswordDisabled = b
    }

    override val isAllowTickets: Boolean
        get() = remoteConfig.allowTickets ?: false

    /**
     * This and isPackageFilterDisabled read local_ properties, which setLocation never overrides,
     * so only the raw resource controls them.
     */
    override val isTrafficLoggingEnabled: Boolean
        get() = remoteConfig.local_enableNetworkLog ?: false

    override val isPackageFilterDisabled: Boolean
        get() = remoteConfig.local_skipTargetPackageCheck ?: false

    override val isSkipProfileCheck: Boolean
        get() = remoteConfig.skipProfileCheck ?: false

    override val menuFirstItem: ItemType?
        get() = ItemType.parseString(remoteConfig.menuFirstItem).firstOrNull()

    /**
     * Defaults to true when neither the resource nor the location sets the flag.
     */
    override val isShowAddCardsButton: Boolean
        get() = showAddCardsButton ?: true

    override val feedbackMoreUrl: String?
        get() = remoteConfig.feedbackMoreUrl.let { if (it.isNullOrBlank()) null else it }

    override val isAllowTracking: Boolean
        get() = remoteConfig.allowTracking ?: false

    override fun setCoachWithoutSeats(coachWithoutSeats: Boolean) {
        this.coachWithoutSeats = coachWithoutSeats
    }

    override val isAutoSelectSeats: Boolean
        get() = autoSelectSeats

    override val paymentManual: String?
        get() = paymentManualText

    override val passengerFormValue: String?
        get() = passengerForm

    override val bottomMenuContent: List<ItemType>
        get() = ItemType.parseString(remoteConfig.bottomMenuContent)

    override fun setPrivacyPolicy(privacyPolicy: String?) {
        this.privacyPolicy = privacyPolicy
    }

    override val isShowStationsWebSearch: Boolean
        get() = showStationsWebSearch

    override val defaultLanguage: String?
        get() = remoteConfig.defaultLanguage.let { if (it.isNullOrBlank()) null else it }

    override fun setPassengerForm(passengerForm: String?) {
        this.passengerForm = passengerForm
    }

    override val isAllowUsernameLogin: Boolean
        get() = remoteConfig.allowUsernameLogin ?: false

    override val otpCodeProvider: String?
        get() = remoteConfig.otpCodeProvider.let { if (it.isNullOrBlank()) null else it }

    /**
     * Reads the system auto_time setting, which counts as enabled when the setting is absent
     * because of the default 1.
     */
    override val isAutoTimeDisabled: Boolean
        get() = Settings.Global.getInt(BilletApp.getAppContext().contentResolver, "auto_time", 1) == 0 ||
            Settings.Global.getInt(BilletApp.getAppContext().contentResolver, "auto_time", 1) == 0

    /**
     * Values below 1, and non-numeric ids, give null.
     */
    override val faqBinaryIdValue: Long?
        get() = remoteConfig.faqBinaryId?.toLongOrNull()?.takeIf { it >= 1L }

    override fun setSupportPhone(supportPhone: String?) {
        this.supportPhone = supportPhone
    }

    override val isCoachWithoutSeats: Boolean
        get() = coachWithoutSeats

    override val isUseLoginPrefix: Boolean
        get() = useLoginPrefix ?: false

    override val nationalityList: List<FareDto>
        get() = nationalities

    override val isTmpDisableFareCity: Boolean
        get() = remoteConfig.tmpDisableFareCity ?: false

    override val wpOtpBot: String?
        get() = remoteConfig.wpOtpBot.let { if (it.isNullOrBlank()) null else it }

    override val isStationWebSearch: Boolean
        get() = stationWebSearch

    override val tgOtpBot: String?
        get() = remoteConfig.tgOtpBot.let { if (it.isNullOrBlank()) null else it }

    /**
     * Clamped to the range 0..3. For example, 7 gives 3.
     */
    override val loginTypeValue: Int
        get() = (remoteConfig.loginType ?: 0).coerceIn(0, 3)

    override val isFareFilterWeekUseActivated: Boolean
        get() = fareFilterWeekUseActivated ?: false

    /**
     * Pieces are not trimmed, so ones with spaces fail toIntOrNull and are dropped. Example: "1,2,
     * 3" gives [1,2], and an empty result gives null.
     */
    override val hiddenTransactionTypes: List<Int>?
        get() {
            val types = (transactionTypeHide ?: "").split(',')
                .filter { it.toIntOrNull() != null }
                .map { it.toInt() }
            return if (types.isEmpty()) null else types
        }

    override fun setRoundTripCoach(roundTripCoach: Boolean) {
        this.roundTripCoach = roundTripCoach
    }

    override fun setShowStationsWebSearch(b: Boolean) {
        this.showStationsWebSearch = b
    }

    override val isFareFilterDayUseActivated: Boolean
        get() = fareFilterDayActivated ?: false

    /**
     * Defaults to true, so extended login stays disabled unless config turns it off.
     */
    override val isDisableExtendedLogin: Boolean
        get() = disableExtendedLogin ?: true

    override val drawerLink2Value: String?
        get() = if (drawerLink2.isNullOrBlank()) null else drawerLink2

    override val isTilesUseMonitor: Boolean
        get() = tilesUseMonitor ?: false

    override fun setCoachTrainKinds(coachTrainKinds: Boolean) {
        this.coachTrainKinds = coachTrainKinds
    }

    override fun setTrainNumberSearch(trainNumberSearch: Boolean) {
        this.trainNumberSearch = trainNumberSearch
    }

    override fun setPaymentManualText(paymentManualText: String?) {
        this.paymentManualText = paymentManualText
    }

    override fun setSignUpEnabled(signUpEnabled: Boolean) {
        this.signUpEnabled = signUpEnabled
    }

    override fun setAutoSelectSeats(autoSelectSeats: Boolean) {
        this.autoSelectSeats = autoSelectSeats
    }

    override fun setDayPeriod(dayPeriod: Boolean) {
        this.dayPeriod = dayPeriod
    }

    override fun setStationWebSearch(stationWebSearch: Boolean) {
        this.stationWebSearch = stationWebSearch
    }

    /**
     * Reads the "region" parameter of the city stored by setLocation. Null before any location is
     * set.
     */
    override val region: String?
        get() = cityRegion?.getStringParam("region")
}
