/*
 * Holds the app's start-up settings as one immutable data class whose properties are filled from a
 * JSON document, and provides a companion loader that reads that document from an Android raw
 * resource. Control runs one way: loadFromRawResource opens the resource, reads it fully into a
 * string, and hands the string to Gson, which maps each JSON key to the property whose
 * @SerializedName matches it. Each @SerializedName string equals its property name, so JSON keys
 * and Kotlin names line up one to one, and renaming a property alone does not change which key it
 * reads. The object holds no mutable state, and nothing has to be called before the load except
 * obtaining a Context.
 */
package com.garratro.billet.commonlib.settings.data.config

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.io.readText
import kotlin.io.use

// Initial app configuration, deserialized from a JSON raw resource.
// Every field except hostUrl is optional.
data class InitialConfig(

    @Expose @SerializedName("local_skipTargetPackageCheck") val local_skipTargetPackageCheck: Boolean?,
    @Expose @SerializedName("local_enableNetworkLog") val local_enableNetworkLog: Boolean?,
    @Expose @SerializedName("local_disableCountryCityCheck") val local_disableCountryCityCheck: Boolean?,
    @Expose @SerializedName("coordinates") val coordinates: String?,
    @Expose @SerializedName("local_defaultCityCoordinates") val local_defaultCityCoordinates: String?,
    @Expose @SerializedName("local_enableWebViewDebug") val local_enableWebViewDebug: Boolean?,
    @Expose @SerializedName("local_disableMenuMerge") val local_disableMenuMerge: Boolean?,
    @Expose @SerializedName("local_disableUrlRedirect") val local_disableUrlRedirect: Boolean?,

    // The backend URL.
    @Expose @SerializedName("hostUrl") val hostUrl: String,
    @Expose @SerializedName("otpCodeProvider") val otpCodeProvider: String?,
    @Expose @SerializedName("tgOtpBot") val tgOtpBot: String?,
    @Expose @SerializedName("wpOtpBot") val wpOtpBot: String?,
    @Expose @SerializedName("maskAppThumbnail") val maskAppThumbnail: Boolean?,

    @Expose @SerializedName("integrityProtection") val integrityProtection: Int?,
    // custom theme colors
    @Expose @SerializedName("colorPrimaryDark") val colorPrimaryDark: String?,
    @Expose @SerializedName("colorPrimaryDarkNight") val colorPrimaryDarkNight: String?,
    @Expose @SerializedName("colorAccent") val colorAccent: String?,
    @Expose @SerializedName("colorAccentNight") val colorAccentNight: String?,
    @Expose @SerializedName("defaultLanguage") val defaultLanguage: String?,
    @Expose @SerializedName("licenseAssets") val licenseAssets: String?,
    @Expose @SerializedName("minimalVersion") val minimalVersion: Int?,
    @Expose @SerializedName("minimalVersionBlock") val minimalVersionBlock: Int?,
    @Expose @SerializedName("allowChangeCityOnMap") val allowChangeCityOnMap: Boolean?,
    @Expose @SerializedName("allowCursorAccess") val allowCursorAccess: Boolean?,
    @Expose @SerializedName("ticketPrefix") val ticketPrefix: String?,
    @Expose @SerializedName("supportEmail") val supportEmail: String?,
    @Expose @SerializedName("disableTransportApproximation") val disableTransportApproximation: Boolean?,

    @Expose @SerializedName("loginType") val loginType: Int?,
    @Expose @SerializedName("allowGeneratePassword") val allowGeneratePassword: Boolean?,
    @Expose @SerializedName("priceImageScale") val priceImageScale: Int?,
    @Expose @SerializedName("mapImageScale") val mapImageScale: Int?,
    @Expose @SerializedName("mapImageLegend") val mapImageLegend: String?,
    @Expose @SerializedName("tilesUseBalance") val tilesUseBalance: Boolean?,
    @Expose @SerializedName("tilesUseMonitor") val tilesUseMonitor: Boolean?,
    // transaction history filters
    @Expose @SerializedName("transactionFilter") val transactionFilter: String?,
    @Expose @SerializedName("transactionTypeHide") val transactionTypeHide: String?,
    @Expose @SerializedName("showAddCardsButton") val showAddCardsButton: Boolean?,
    // pin code settings
    @Expose @SerializedName("allowSkipPin") val allowSkipPin: Boolean?,
    @Expose @SerializedName("createPinCheck") val createPinCheck: Boolean?,
    @Expose @SerializedName("validatePinTimeout") val validatePinTimeout: Boolean?,
    @Expose @SerializedName("validatePinRetries") val validatePinRetries: Int?,

    @Expose @SerializedName("drawerLink1") val drawerLink1: String?,
    @Expose @SerializedName("drawerLink2") val drawerLink2: String?,
    @Expose @SerializedName("drawerLink3") val drawerLink3: String?,
    @Expose @SerializedName("targetId") val targetId: String?,
    @Expose @SerializedName("useNewEventsApi") val useNewEventsApi: Boolean?,
    @Expose @SerializedName("allowAppReview") val allowAppReview: Boolean?,

    // fare filter "month"
    @Expose @SerializedName("fareFilterMonthPeriod") val fareFilterMonthPeriod: String?,
    @Expose @SerializedName("fareFilterMonthPeriodCount") val fareFilterMonthPeriodCount: Int?,
    @Expose @SerializedName("fareFilterMonthUseActivated") val fareFilterMonthUseActivated: Boolean?,
    // fare filter "week"
    @Expose @SerializedName("fareFilterWeekPeriod") val fareFilterWeekPeriod: String?,
    @Expose @SerializedName("fareFilterWeekPeriodCount") val fareFilterWeekPeriodCount: Int?,
    @Expose @SerializedName("fareFilterWeekUseActivated") val fareFilterWeekUseActivated: Boolean?,
    // fare filter "day"
    @Expose @SerializedName("fareFilterDayPeriod") val fareFilterDayPeriod: String?,
    @Expose @SerializedName("fareFilterDayPeriodCount") val fareFilterDayPeriodCount: Int?,
    @Expose @SerializedName("fareFilterDayUseActivated") val fareFilterDayUseActivated: Boolean?,
    @Expose @SerializedName("currency") val currency: String?,

    @Expose @SerializedName("credentialsSafeMode") val credentialsSafeMode: Boolean?,
    @Expose @SerializedName("disableExtendedLogin") val disableExtendedLogin: Boolean?,
    // Privacy policy URL
    @Expose @SerializedName("privacyPolicyUrl") val privacyPolicyUrl: String?,

    @Expose @SerializedName("intercityShowObsStationsOnly") val intercityShowObsStationsOnly: Boolean?,

    @Expose @SerializedName("allowUsernameLogin") val allowUsernameLogin: Boolean?,
    @Expose @SerializedName("shareOpinionLink") val shareOpinionLink: String?,
    @Expose @SerializedName("feedbackMoreUrl") val feedbackMoreUrl: String?,
    @Expose @SerializedName("tmpDisableFareCity") val tmpDisableFareCity: Boolean?,

    @Expose @SerializedName("allowPushPermissionRequest") val allowPushPermissionRequest: Boolean?,

    @Expose @SerializedName("allowPOI") val allowPOI: Boolean?,

    @Expose @SerializedName("showPoiOnMap") val showPoiOnMap: Boolean?,

    @Expose @SerializedName("icTicketTypeFilter") val icTicketTypeFilter: String?,
    @Expose @SerializedName("nfcTokenFormat") val nfcTokenFormat: String?,
    @Expose @SerializedName("faqBinaryId") val faqBinaryId: String?,
    @Expose @SerializedName("formatQR") val formatQR: String?,
    @Expose @SerializedName("hideAddAccount") val hideAddAccount: Boolean?,
    @Expose @SerializedName("allowTickets") val allowTickets: Boolean?,
    @Expose @SerializedName("defaultCountry") val defaultCountry: String?,
    @Expose @SerializedName("skipProfileCheck") val skipProfileCheck: Boolean?,
    @Expose @SerializedName("allowSecondCurrency") val allowSecondCurrency: Boolean?,
    @Expose @SerializedName("allowUserProfileBlock") val allowUserProfileBlock: Boolean?,
    @Expose @SerializedName("fareAdShow") val fareAdShow: Boolean?,
    @Expose @SerializedName("fareAdVersion") val fareAdVersion: String?,
    @Expose @SerializedName("allowTracking") val allowTracking: Boolean?,
    // config menu
    @Expose @SerializedName("menuContent") val menuContent: String?,
    @Expose @SerializedName("bottomMenuContent") val bottomMenuContent: String?,
    @Expose @SerializedName("menuFirstItem") val menuFirstItem: String?,
    @Expose @SerializedName("menuContentSa") val menuContentSa: String?,
    @Expose @SerializedName("bottomMenuContentSa") val bottomMenuContentSa: String?,
    @Expose @SerializedName("menuFirstItemSa") val menuFirstItemSa: String?,
    @Expose @SerializedName("forceNfcCheckEveryStart") val forceNfcCheckEveryStart: Boolean?,
    @Expose @SerializedName("topup8UseUrl") val topup8UseUrl: Boolean?,
    @Expose @SerializedName("qrPrefixes") val qrPrefixes: String?,
    @Expose @SerializedName("scanQrDisableCheckBalanceAll") val scanQrDisableCheckBalanceAll: Boolean?,
    @Expose @SerializedName("scanQrDisableCheckBalanceSubscription") val scanQrDisableCheckBalanceSubscription: Boolean?,
    @Expose @SerializedName("disablePayFromEmptyFare") val disablePayFromEmptyFare: Boolean?,
    @Expose @SerializedName("disablePayFromEmpty") val disablePayFromEmpty: Boolean?,
    @Expose @SerializedName("amountPayFromEmpty") val amountPayFromEmpty: String?,
    @Expose @SerializedName("adAlertEnable") val adAlertEnable: Boolean?,
    @Expose @SerializedName("customLink") val customLink: String?,
    @Expose @SerializedName("locationCoordinates") val locationCoordinates: String?,
    @Expose @SerializedName("lockEnabled") val lockEnabled: Boolean?,
    @Expose @SerializedName("loginByHost") val loginByHost: Boolean?,
    @Expose @SerializedName("loginEnabled") val loginEnabled: Boolean?,
    @Expose @SerializedName("loginRequired") val loginRequired: Boolean?,
) {
    // Placing the loader in the companion lets it be called on the class itself, as
    // InitialConfig.loadFromRawResource(context, id), before any config instance exists. Each call
    // reads and parses the resource again and returns a new object, since nothing is cached here,
    // so callers that want one shared config have to keep the result themselves.
    companion object {
        // Reads the raw resource as UTF-8 text and parses it with Gson.
        fun loadFromRawResource(appContext: Context, resId: Int): InitialConfig {
            // openRawResource throws Resources.NotFoundException if resId names no resource. With
            // no argument, bufferedReader() decodes as UTF-8. readText() drains the stream to its
            // end into one String, so the whole file sits in memory before parsing begins. use
            // closes the reader, and the resource stream under it, both when reading finishes and
            // when it throws, so a failed read leaves no open handle behind.
            val json = appContext.resources.openRawResource(resId).bufferedReader().use {
                it.readText()
            }
            // A new Gson with default settings is built on every call. Default Gson does not
            // consult @Expose, which only takes effect on a Gson built with
            // excludeFieldsWithoutExposeAnnotation, so every property here is read whether or not
            // it carries the annotation. JSON keys that match no @SerializedName are skipped, and
            // nullable properties whose keys are absent stay null. For example, a file holding
            // only {"hostUrl": "h", "allowPOI": true} yields an object with hostUrl set to "h",
            // allowPOI set to true, and every other property null. Malformed JSON makes fromJson
            // throw JsonSyntaxException, which propagates to the caller unhandled.
            return Gson().fromJson(json, InitialConfig::class.java)
        }
    }
}
