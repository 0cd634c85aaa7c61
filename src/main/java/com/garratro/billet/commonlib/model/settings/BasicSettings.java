/*
 * Holds the app's settings as nullable boxed fields filled in two stages: create parses a JSON
 * string with Gson, which matches keys to field names exactly because no field carries
 * @SerializedName, and overrideByParams then lays module parameters over the parsed values. Every
 * boxed field starts null, so an unset flag stays distinguishable from an explicit false.
 * Parameters win wherever both sources give a value, because overrideByParams writes over what
 * create already parsed. Fields never named in overrideByParams, such as hostUrl, targetPackages,
 * scaleQrPay and the local_ ones, come from JSON alone. @Keep stops code shrinking from renaming
 * the fields that Gson looks up by name.
 */
package com.garratro.billet.commonlib.model.settings;

import android.util.Base64;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.utils.BilletUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.selection.ValueParser;

import java.util.List;

/**
 * Application settings model, parsed from JSON and optionally overridden by module parameters.
 */
@Keep
public class BasicSettings {

    /**
     * The JSON key is the field name itself, prefix included; overrideByParams never touches any
     * local_ field, so only the parsed JSON can set them.
     */
    String local_defaultCityCoordinates = null;

    Boolean local_disableRedirect = null;

    Boolean local_enableWebViewDebug = null;

    /**
     * When true, overrideByParams skips the menuContent, bottomMenuContent and menuFirstItem
     * parameters; null and false both let them through.
     */
    Boolean local_disableMenuMerge = null;

    Boolean tmpYemenWithdrawCutCode = null;

    String tgOtpBot = null;

    String wpOtpBot = null;

    Boolean disableExtendedLogin = null;

    Boolean forceUsePin = null;

    Integer appLockoutSeconds = null;

    /**
     * Read from JSON only; overrideByParams has no parameter for it.
     */
    @Deprecated
    public List<String> targetPackages = null;

    /**
     * Kept as a raw string; nothing in this class parses its contents, and a mapSettings parameter
     * replaces the whole string rather than merging with it.
     */
    String mapSettings = null;

    Boolean showLines = null;

    Boolean showTransport = null;

    Boolean showStationCallout = null;

    Boolean showTransportCallout = null;

    Boolean showRouteList = null;

    Boolean skipCityIdOnTransportLoad = null;

    Boolean allowChangeCityOnMap = null;

    String filterTransportPrefixes = null;

    String privacyPolicyUrl = null;

    Boolean allowDskStudent = null;

    Boolean ignoreUserParams = null;

    Boolean useNewEventsApi = null;

    /**
     * Starts as an empty string so that JSON without hostUrl leaves it non-null, since Gson builds
     * the object through the default constructor and keeps initializer values for absent keys; no
     * parameter overrides it.
     */
    @NonNull
    public String hostUrl = "";

    Boolean enableConfigReload = null;

    String default_icon = null;

    String coordinates = null;

    Boolean credentialsSafeMode = null;

    Boolean showBannerForFragmentMain = null;

    Boolean hasActivatableFares = null;

    Double dropBalanceThreshold = null;

    Double dropDebtThreshold = null;

    Boolean allowDeleteWithSubscription = null;

    Boolean allowRemovePassengers = null;

    Boolean disablePaymentSystemSelectHyperPay = null;

    /**
     * Its parameter key differs from the field name, so JSON and module parameters set it under
     * different keys (see overrideByParams).
     */
    Boolean enableHyperPayStcPay = null;

    String actualTicketStatusEnr = null;

    Boolean changeContactDetailsCodeEnabled = null;

    Boolean allowCursorAccess = null;

    Integer minimalVersion = null;

    Integer minimalVersionBlock = null;

    Integer integrityProtection = null;

    Boolean createPinCheck = null;

    Boolean validatePinTimeout = null;

    Integer validatePinRetries = null;

    Boolean codeWasSentEnabled = null;

    Integer distanceBetweenFakePoints = null;
    Integer countOfFakePoint = null;

    String socialLinks = null;


    Boolean socialLinksColored = null;

    /**
     * Comma-joined list built from up to three sources in order: the JSON value, the
     * Base64-decoded blockingSequences parameter, then the demoUsers parameter.
     */
    String demoUsers = null;

    String menuContent = null;

    String bottomMenuContent = null;

    /**
     * Unlike the other menu fields, its parameter override ignores local_disableMenuMerge.
     */
    String bottomMenuHighlightColor = null;

    String menuFirstItem = null;

    /**
     * The only Long field; its override reads the parameter through toLong.
     */
    Long targetId = null;

    String supportEmail = null;

    Boolean sessionsEnabled = null;

    Integer smsTimer = null;

    Boolean smsTimerEnforce = null;

    Integer topupCode = null;

    Double maxTopupAmount = null;

    /**
     * JSON uses this field name, but module parameters supply it under the key 3dsTimer.
     */
    Integer payment3dsSeconds = null;

    Boolean allowSecondCurrency = null;

    Boolean skipProfileCheck = null;

    Integer loginType = null;

    String otpCodeProvider = null;

    Boolean disableOtpTransportAppCheck = null;

    Boolean hideRegister = null;

    Boolean allowEmailOtp = null;

    Integer autoPassword = null;

    Boolean requireUpdateCity = null;

    Boolean allowSkipPin = null;

    Boolean forceOtpRequest = null;

    String defaultCountry = null;

    String defaultCity = null;

    Boolean allowWalkDirections = null;

    Boolean allowMojaCard = null;

    Boolean allowQrPay533830 = null;

    Boolean showTagBalanceInfo = null;

    Boolean allowQrPayForQrCard = null;

    Boolean allowNfcPayForQrCard = null;

    Boolean hideAddTransport = null;

    Integer addTransportErrorLimit = null;

    Boolean hideBlockTransport = null;

    Boolean allowDeleteTransport = null;

    Integer transportCardLimit = null;

    Boolean allowTransportCheckBalance = null;

    Integer tagNumberScanMode = null;

    String transportCardMaskNumber = null;

    String transportCardMaskCode = null;

    String transportCardMaskChar = null;

    String transportCardPredefinedCode = null;

    Boolean allowQrPayTransport = null;

    Boolean allowNfcPayTransport = null;

    Boolean hideAddBank = null;

    Boolean require3DS = null;

    String pay3DsEmailPans = null;

    Boolean allowDeleteBank = null;

    Boolean disableBankCardNfcRead = null;

    Boolean allowAddVirtual = null;

    Integer virtualCardLimit = null;

    Boolean allowDeleteVirtual = null;

    Boolean allowQrPayVirtual = null;

    Boolean allowNfcPayVirtual = null;

    @Nullable
    Boolean allowDeleteAccount = null;

    @Nullable
    Boolean hideAddAccount = null;

    /**
     * The only Float field, and it has no parameter override, so only JSON sets it.
     */
    Float scaleQrPay = null;

    @Nullable
    Integer qrReceiptBarWidth = null;

    @Nullable
    Integer qrPayBarWidth = null;

    String feedbackMoreUrl = null;

    String qrPrefixes = null;

    Boolean allowPayCode = null;

    String formatQR = null;

    String formatQrNfc = null;

    Boolean extendedEvents = null;

    Boolean allowFundsTransfer = null;

    Boolean hideTripChart = null;

    Integer ticketStoreMode = null;

    Boolean disableTicketPurchaseInCards = null;

    Integer activeTicketLimit = null;

    Boolean allowPathFind = null;

    Boolean allowTracking = null;

    Boolean allowHtmlReceipt = null;

    Boolean allowQrReceipt = null;

    Boolean allowPdfReceipt = null;

    String colorPrimaryDark = null;

    String colorPrimaryDarkNight = null;

    String colorAccent = null;

    String colorAccentNight = null;

    String colorsHeader = null;

    String colorsHeaderNight = null;

    String colorsHeaderLine = null;

    String routeColors = null;

    /**
     * Held as a string rather than a number, and the parameter override also passes it as a
     * string, so any numeric conversion happens outside this class.
     */
    String nearPointsDistance = null;

    Boolean dialogMessages = null;

    /**
     * Parses application settings from json. Malformed json yields empty settings.
     *
     * @return parsed settings
     */
    @NonNull
    public static BasicSettings create(@Nullable String json) {
        // Only JsonSyntaxException is caught, so other exceptions thrown by Gson still reach the
        // caller.
        try {
            // A null json becomes an empty string, for which Gson returns null instead of
            // throwing; the next line turns that null into a default instance.
            final BasicSettings settings = new Gson().fromJson(json == null ? "" : json, BasicSettings.class);
            // Also covers the JSON literal null, which Gson maps to a null result, so null, empty
            // and "null" input all give an object with every field at its initializer value.
            return settings != null ? settings : new BasicSettings();
        } catch (JsonSyntaxException e) {
            // Malformed input, such as a truncated object, falls back to a fresh default instance
            // rather than a partly filled one.
            return new BasicSettings();
        }
    }

    /**
     * Overrides or adds settings with values given as module parameters.
     *
     * @param params module parameters to take values from.
     */
    public void overrideByParams(@NonNull final ValueParser params) {

        // Each check-then-assign pair below asks params twice; when the getter returns null the
        // field keeps its JSON value, so these pairs can set a value but never clear one back to
        // null.
        if (params.toLong("targetId") != null)
            targetId = params.toLong("targetId");

        // Base64-encoded sequences are appended to the demo users list
        if (params.extractString("blockingSequences") != null) {
            // Decoding sits in the try so that an undecodable value is dropped silently; demoUsers
            // is assigned only after decoding succeeds, so a failure leaves it as it was.
            try {
                // new String without a charset decodes the bytes with the platform default
                // charset.
                final String sequences = new String(Base64.decode(params.extractString("blockingSequences"), Base64.NO_WRAP));
                // A comma is added only when a previous list exists: null plus decoded "x" gives
                // "x", while "a" plus "x" gives "a,x".
                demoUsers = (demoUsers == null ? "" : (demoUsers + ",")) + sequences;
            } catch (Exception ignore) {
            }
        }
        // Runs after the blockingSequences step, so with JSON "a", decoded sequences "b" and
        // parameter "c" the result is "a,b,c".
        if (params.extractString("demoUsers") != null)
            demoUsers = (demoUsers != null ? demoUsers + "," : "") + params.extractString("demoUsers");

        // The parameter key 3dsTimer feeds payment3dsSeconds, so searching for the field name will
        // not find this key.
        if (params.toInteger("3dsTimer") != null)
            payment3dsSeconds = params.toInteger("3dsTimer");

        if (params.extractString("routeColors") != null)
            routeColors = params.extractString("routeColors");

        if (params.extractString("mapSettings") != null)
            mapSettings = params.extractString("mapSettings");

        if (params.toBoolean("smsTimerEnforce") != null)
            smsTimerEnforce = params.toBoolean("smsTimerEnforce");

        if (params.toBoolean("allowFundsTransfer") != null)
            allowFundsTransfer = params.toBoolean("allowFundsTransfer");

        if (params.toBoolean("allowDeleteAccount") != null)
            allowDeleteAccount = params.toBoolean("allowDeleteAccount");

        if (params.toBoolean("hasActivatableFares") != null)
            hasActivatableFares = params.toBoolean("hasActivatableFares");

        if (params.toBoolean("hideTripChart") != null)
            hideTripChart = params.toBoolean("hideTripChart");

        if (params.toBoolean("allowDeleteWithSubscription") != null)
            allowDeleteWithSubscription = params.toBoolean("allowDeleteWithSubscription");

        if (params.toBoolean("createPinCheck") != null)
            createPinCheck = params.toBoolean("createPinCheck");

        if (params.toBoolean("validatePinTimeout") != null)
            validatePinTimeout = params.toBoolean("validatePinTimeout");

        if (params.toInteger("validatePinRetries") != null)
            validatePinRetries = params.toInteger("validatePinRetries");

        if (params.toBoolean("hideAddTransport") != null)
            hideAddTransport = params.toBoolean("hideAddTransport");

        if (params.toBoolean("hideBlockTransport") != null)
            hideBlockTransport = params.toBoolean("hideBlockTransport");

        if (params.toBoolean("allowDeleteTransport") != null)
            allowDeleteTransport = params.toBoolean("allowDeleteTransport");

        if (params.toBoolean("allowQrPayTransport") != null)
            allowQrPayTransport = params.toBoolean("allowQrPayTransport");

        if (params.toBoolean("allowNfcPayTransport") != null)
            allowNfcPayTransport = params.toBoolean("allowNfcPayTransport");

        if (params.toInteger("transportCardLimit") != null)
            transportCardLimit = params.toInteger("transportCardLimit");

        if (params.toBoolean("allowQrPayVirtual") != null)
            allowQrPayVirtual = params.toBoolean("allowQrPayVirtual");

        if (params.toBoolean("allowNfcPayVirtual") != null)
            allowNfcPayVirtual = params.toBoolean("allowNfcPayVirtual");

        if (params.toBoolean("hideAddBank") != null)
            hideAddBank = params.toBoolean("hideAddBank");

        if (params.toBoolean("require3DS") != null)
            require3DS = params.toBoolean("require3DS");

        if (params.toBoolean("allowSkipPin") != null)
            allowSkipPin = params.toBoolean("allowSkipPin");

        if (params.toBoolean("disableExtendedLogin") != null)
            disableExtendedLogin = params.toBoolean("disableExtendedLogin");

        if (params.toInteger("autoPassword") != null)
            autoPassword = params.toInteger("autoPassword");

        if (params.toInteger("topupCode") != null)
            topupCode = params.toInteger("topupCode");

        if (params.toBoolean("showTagBalanceInfo") != null)
            showTagBalanceInfo = params.toBoolean("showTagBalanceInfo");

        if (params.extractString("supportEmail") != null)
            supportEmail = params.extractString("supportEmail");

        if (params.toBoolean("hideAddAccount") != null)
            hideAddAccount = params.toBoolean("hideAddAccount");

        if (params.toBoolean("hideRegister") != null)
            hideRegister = params.toBoolean("hideRegister");

        if (params.toBoolean("sessionsEnabled") != null)
            sessionsEnabled = params.toBoolean("sessionsEnabled");

        if (params.toInteger("integrityProtection") != null)
            integrityProtection = params.toInteger("integrityProtection");

        if (params.toInteger("ticketStoreMode") != null)
            ticketStoreMode = params.toInteger("ticketStoreMode");

        if (params.toInteger("activeTicketLimit") != null)
            activeTicketLimit = params.toInteger("activeTicketLimit");

        if (params.toBoolean("changeContactDetailsCodeEnabled") != null)
            changeContactDetailsCodeEnabled = params.toBoolean("changeContactDetailsCodeEnabled");

        if (params.extractString("feedbackMoreUrl") != null)
            feedbackMoreUrl = params.extractString("feedbackMoreUrl");

        if (params.toDouble("maxTopupAmount") != null)
            maxTopupAmount = params.toDouble("maxTopupAmount");

        if (params.toDouble("dropBalanceThreshold") != null)
            dropBalanceThreshold = params.toDouble("dropBalanceThreshold");

        if (params.toDouble("dropDebtThreshold") != null)
            dropDebtThreshold = params.toDouble("dropDebtThreshold");

        if (params.toBoolean("disablePaymentSystemSelectHyperPay") != null)
            disablePaymentSystemSelectHyperPay = params.toBoolean("disablePaymentSystemSelectHyperPay");

        // The value comes from findString rather than extractString, so an empty value is skipped.
        if (params.findString("qrPrefixes") != null)
            qrPrefixes = params.findString("qrPrefixes");

        // Null counts the same as false here, so menu parameters apply unless JSON set
        // local_disableMenuMerge to true; the guard reads the value parsed by create, because
        // nothing in this method changes it.
        if (local_disableMenuMerge == null || !local_disableMenuMerge) {
            // Unlike the blocks above, these assignments always run; each passes the parameter
            // value first and the current field second to BilletUtils.firstNonNull, and every such
            // call to the end of the method keeps that argument order.
            menuContent = BilletUtils.firstNonNull(params.extractString("menuContent"), menuContent);
            bottomMenuContent = BilletUtils.firstNonNull(params.extractString("bottomMenuContent"), bottomMenuContent);
            menuFirstItem = BilletUtils.firstNonNull(params.extractString("menuFirstItem"), menuFirstItem);
        }
        // Sits outside the local_disableMenuMerge guard, so the highlight colour can be overridden
        // even when menu merging is disabled.
        bottomMenuHighlightColor = BilletUtils.firstNonNull(params.extractString("bottomMenuHighlightColor"), bottomMenuHighlightColor);
        defaultCountry = BilletUtils.firstNonNull(params.extractString("defaultCountry"), defaultCountry);

        // Day and night colours are separate keys: a colorAccent parameter leaves colorAccentNight
        // as parsed, so both must be supplied to change both modes.
        colorPrimaryDark = BilletUtils.firstNonNull(params.extractString("colorPrimaryDark"), colorPrimaryDark);
        colorPrimaryDarkNight = BilletUtils.firstNonNull(params.extractString("colorPrimaryDarkNight"), colorPrimaryDarkNight);
        colorAccent = BilletUtils.firstNonNull(params.extractString("colorAccent"), colorAccent);
        colorAccentNight = BilletUtils.firstNonNull(params.extractString("colorAccentNight"), colorAccentNight);
        colorsHeader = BilletUtils.firstNonNull(params.extractString("colorsHeader"), colorsHeader);
        colorsHeaderNight = BilletUtils.firstNonNull(params.extractString("colorsHeaderNight"), colorsHeaderNight);

        otpCodeProvider = BilletUtils.firstNonNull(params.extractString("otpCodeProvider"), otpCodeProvider);
        tgOtpBot = BilletUtils.firstNonNull(params.extractString("tgOtpBot"), tgOtpBot);
        wpOtpBot = BilletUtils.firstNonNull(params.extractString("wpOtpBot"), wpOtpBot);

        formatQR = BilletUtils.firstNonNull(params.extractString("formatQR"), formatQR);
        formatQrNfc = BilletUtils.firstNonNull(params.extractString("formatQrNfc"), formatQrNfc);
        default_icon = BilletUtils.firstNonNull(params.extractString("default_icon"), default_icon);
        filterTransportPrefixes = BilletUtils.firstNonNull(params.extractString("filterTransportPrefixes"), filterTransportPrefixes);
        nearPointsDistance = BilletUtils.firstNonNull(params.extractString("nearPointsDistance"), nearPointsDistance);
        pay3DsEmailPans = BilletUtils.firstNonNull(params.extractString("pay3DsEmailPans"), pay3DsEmailPans);
        actualTicketStatusEnr = BilletUtils.firstNonNull(params.extractString("actualTicketStatusEnr"), actualTicketStatusEnr);

        socialLinks = BilletUtils.firstNonNull(params.extractString("socialLinks"), socialLinks);
        coordinates = BilletUtils.firstNonNull(params.extractString("coordinates"), coordinates);
        socialLinksColored = BilletUtils.firstNonNull(params.toBoolean("socialLinksColored"), socialLinksColored);

        allowEmailOtp = BilletUtils.firstNonNull(params.toBoolean("allowEmailOtp"), allowEmailOtp);
        requireUpdateCity = BilletUtils.firstNonNull(params.toBoolean("requireUpdateCity"), requireUpdateCity);
        allowPayCode = BilletUtils.firstNonNull(params.toBoolean("allowPayCode"), allowPayCode);
        allowHtmlReceipt = BilletUtils.firstNonNull(params.toBoolean("allowHtmlReceipt"), allowHtmlReceipt);
        allowQrReceipt = BilletUtils.firstNonNull(params.toBoolean("allowQrReceipt"), allowQrReceipt);
        allowPdfReceipt = BilletUtils.firstNonNull(params.toBoolean("allowPdfReceipt"), allowPdfReceipt);
        dialogMessages = BilletUtils.firstNonNull(params.toBoolean("dialogMessages"), dialogMessages);
        allowQrPay533830 = BilletUtils.firstNonNull(params.toBoolean("allowQrPay533830"), allowQrPay533830);
        allowQrPayForQrCard = BilletUtils.firstNonNull(params.toBoolean("allowQrPayForQrCard"), allowQrPayForQrCard);
        allowNfcPayForQrCard = BilletUtils.firstNonNull(params.toBoolean("allowNfcPayForQrCard"), allowNfcPayForQrCard);
        tmpYemenWithdrawCutCode = BilletUtils.firstNonNull(params.toBoolean("tmpYemenWithdrawCutCode"), tmpYemenWithdrawCutCode);

        // This is the one firstNonNull call whose parameter key, allowStcPay, does not match the
        // field it writes.
        enableHyperPayStcPay = BilletUtils.firstNonNull(params.toBoolean("allowStcPay"), enableHyperPayStcPay);

        allowAddVirtual = BilletUtils.firstNonNull(params.toBoolean("allowAddVirtual"), allowAddVirtual);
        allowDeleteVirtual = BilletUtils.firstNonNull(params.toBoolean("allowDeleteVirtual"), allowDeleteVirtual);
        allowDeleteBank = BilletUtils.firstNonNull(params.toBoolean("allowDeleteBank"), allowDeleteBank);

        // allowQrPayVirtual is also handled by the earlier check-then-assign block, so both places
        // read the same key.
        allowQrPayVirtual = BilletUtils.firstNonNull(params.toBoolean("allowQrPayVirtual"), allowQrPayVirtual);
        forceUsePin = BilletUtils.firstNonNull(params.toBoolean("forceUsePin"), forceUsePin);
        allowRemovePassengers = BilletUtils.firstNonNull(params.toBoolean("allowRemovePassengers"), allowRemovePassengers);
        codeWasSentEnabled = BilletUtils.firstNonNull(params.toBoolean("codeWasSentEnabled"), codeWasSentEnabled);
        useNewEventsApi = BilletUtils.firstNonNull(params.toBoolean("useNewEventsApi"), useNewEventsApi);
        disableOtpTransportAppCheck = BilletUtils.firstNonNull(params.toBoolean("disableOtpTransportAppCheck"), disableOtpTransportAppCheck);
        allowDskStudent = BilletUtils.firstNonNull(params.toBoolean("allowDskStudent"), allowDskStudent);
        enableConfigReload = BilletUtils.firstNonNull(params.toBoolean("enableConfigReload"), enableConfigReload);

        allowPathFind = BilletUtils.firstNonNull(params.toBoolean("allowPathFind"), allowPathFind);
        allowTracking = BilletUtils.firstNonNull(params.toBoolean("allowTracking"), allowTracking);

        skipProfileCheck = BilletUtils.firstNonNull(params.toBoolean("skipProfileCheck"), skipProfileCheck);
        forceOtpRequest = BilletUtils.firstNonNull(params.toBoolean("forceOtpRequest"), forceOtpRequest);

        disableTicketPurchaseInCards = BilletUtils.firstNonNull(params.toBoolean("disableTicketPurchaseInCards"), disableTicketPurchaseInCards);

        showLines = BilletUtils.firstNonNull(params.toBoolean("showLines"), showLines);
        showTransport = BilletUtils.firstNonNull(params.toBoolean("showTransport"), showTransport);

        showStationCallout = BilletUtils.firstNonNull(params.toBoolean("showStationCallout"), showStationCallout);
        showTransportCallout = BilletUtils.firstNonNull(params.toBoolean("showTransportCallout"), showTransportCallout);
        showRouteList = BilletUtils.firstNonNull(params.toBoolean("showRouteList"), showRouteList);

        disableBankCardNfcRead = BilletUtils.firstNonNull(params.toBoolean("disableBankCardNfcRead"), disableBankCardNfcRead);
        ignoreUserParams = BilletUtils.firstNonNull(params.toBoolean("ignoreUserParams"), ignoreUserParams);
        skipCityIdOnTransportLoad = BilletUtils.firstNonNull(params.toBoolean("skipCityIdOnTransportLoad"), skipCityIdOnTransportLoad);
        allowChangeCityOnMap = BilletUtils.firstNonNull(params.toBoolean("allowChangeCityOnMap"), allowChangeCityOnMap);

        allowSecondCurrency = BilletUtils.firstNonNull(params.toBoolean("allowSecondCurrency"), allowSecondCurrency);

        // The bar widths, version thresholds, limits and timers from here on are Integer values
        // taken through toInteger, with no range check in this class.
        qrReceiptBarWidth = BilletUtils.firstNonNull(params.toInteger("qrReceiptBarWidth"), qrReceiptBarWidth);
        qrPayBarWidth = BilletUtils.firstNonNull(params.toInteger("qrPayBarWidth"), qrPayBarWidth);
        minimalVersion = BilletUtils.firstNonNull(params.toInteger("minimalVersion"), minimalVersion);
        minimalVersionBlock = BilletUtils.firstNonNull(params.toInteger("minimalVersionBlock"), minimalVersionBlock);

        distanceBetweenFakePoints = BilletUtils.firstNonNull(params.toInteger("distanceBetweenFakePoints"), distanceBetweenFakePoints);
        countOfFakePoint = BilletUtils.firstNonNull(params.toInteger("countOfFakePoint"), countOfFakePoint);
        virtualCardLimit = BilletUtils.firstNonNull(params.toInteger("virtualCardLimit"), virtualCardLimit);
        appLockoutSeconds = BilletUtils.firstNonNull(params.toInteger("appLockoutSeconds"), appLockoutSeconds);
        loginType = BilletUtils.firstNonNull(params.toInteger("loginType"), loginType);
        smsTimer = BilletUtils.firstNonNull(params.toInteger("smsTimer"), smsTimer);
    }
}
