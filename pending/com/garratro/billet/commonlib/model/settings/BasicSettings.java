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
     * Every option is a nullable wrapper so that null means "not set"; overrideByParams only
     * replaces a value when the parameter is present. The local_ fields are never assigned there.
     */
    String local_defaultCityCoordinates = null;

    Boolean local_disableRedirect = null;

    Boolean local_enableWebViewDebug = null;

    Boolean local_disableMenuMerge = null;

    Boolean tmpYemenWithdrawCutCode = null;

    String tgOtpBot = null;

    String wpOtpBot = null;

    Boolean disableExtendedLogin = null;

    Boolean forceUsePin = null;

    Integer appLockoutSeconds = null;

    /**
     * Public and mutable, and never written by overrideByParams.
     */
    @Deprecated
    public List<String> targetPackages = null;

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
     * Gson builds this class through its no-argument constructor, so this empty default stays when
     * the JSON has no hostUrl key.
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

    /**
     * Read together with countOfFakePoint; both can be overridden independently by params.
     */
    Integer distanceBetweenFakePoints = null;
    Integer countOfFakePoint = null;

    String socialLinks = null;


    Boolean socialLinksColored = null;

    String demoUsers = null;

    String menuContent = null;

    String bottomMenuContent = null;

    String bottomMenuHighlightColor = null;

    String menuFirstItem = null;

    Long targetId = null;

    String supportEmail = null;

    Boolean sessionsEnabled = null;

    Integer smsTimer = null;

    Boolean smsTimerEnforce = null;

    Integer topupCode = null;

    Double maxTopupAmount = null;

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

    String nearPointsDistance = null;

    Boolean dialogMessages = null;

    /**
     * Parses application settings from json. Malformed json yields empty settings.
     *
     * @return parsed settings
     */
    @NonNull
    public static BasicSettings create(@Nullable String json) {
        // Builds settings from the JSON text, with null input treated as an empty string.
        try {
            return new Gson().fromJson(json == null ? "" : json, BasicSettings.class);
        } catch (JsonSyntaxException e) {
            // On a parse error every field keeps its default: all options unset and hostUrl empty.
            return new BasicSettings();
        }
    }

    /**
     * Overrides or adds settings with values given as module parameters.
     *
     * @param params module parameters to take values from.
     */
    public void overrideByParams(@NonNull final ValueParser params) {

        // Parameters win over JSON values. A parameter that is absent or null leaves the JSON
        // value in place. The same key is read twice, once to test it and once to assign it.
        if (params.getLong("targetId") != null)
            targetId = params.getLong("targetId");

        // Base64-encoded sequences are appended to the demo users list
        if (params.getString("blockingSequences") != null) {
            // The decoded text is appended after any demoUsers from the JSON, with a comma
            // separator. Input that is not valid Base64 is skipped and demoUsers stays as it was.
            try {
                // NO_WRAP matches a single-line Base64 value. The bytes are turned into text with
                // the platform default charset.
                final String sequences = new String(Base64.decode(params.getString("blockingSequences"), Base64.NO_WRAP));
                // Example: JSON demoUsers "a" and decoded "b" give "a,b". With no JSON value the
                // result is just "b", with no leading comma.
                demoUsers = (demoUsers == null ? "" : (demoUsers + ",")) + sequences;
            } catch (Exception ignore) {
            }
        }
        // Appends instead of replacing and runs after the sequences step. Example: "a", then "b",
        // then param "c" gives "a,b,c".
        if (params.getString("demoUsers") != null)
            demoUsers = (demoUsers != null ? demoUsers + "," : "") + params.getString("demoUsers");

        // The parameter key "3dsTimer" differs from the field name.
        if (params.getInteger("3dsTimer") != null)
            payment3dsSeconds = params.getInteger("3dsTimer");

        if (params.getString("routeColors") != null)
            routeColors = params.getString("routeColors");

        if (params.getString("mapSettings") != null)
            mapSettings = params.getString("mapSettings");

        if (params.getBoolean("smsTimerEnforce") != null)
            smsTimerEnforce = params.getBoolean("smsTimerEnforce");

        if (params.getBoolean("allowFundsTransfer") != null)
            allowFundsTransfer = params.getBoolean("allowFundsTransfer");

        if (params.getBoolean("allowDeleteAccount") != null)
            allowDeleteAccount = params.getBoolean("allowDeleteAccount");

        if (params.getBoolean("hasActivatableFares") != null)
            hasActivatableFares = params.getBoolean("hasActivatableFares");

        if (params.getBoolean("hideTripChart") != null)
            hideTripChart = params.getBoolean("hideTripChart");

        if (params.getBoolean("allowDeleteWithSubscription") != null)
            allowDeleteWithSubscription = params.getBoolean("allowDeleteWithSubscription");

        if (params.getBoolean("createPinCheck") != null)
            createPinCheck = params.getBoolean("createPinCheck");

        if (params.getBoolean("validatePinTimeout") != null)
            validatePinTimeout = params.getBoolean("validatePinTimeout");

        if (params.getInteger("validatePinRetries") != null)
            validatePinRetries = params.getInteger("validatePinRetries");

        if (params.getBoolean("hideAddTransport") != null)
            hideAddTransport = params.getBoolean("hideAddTransport");

        if (params.getBoolean("hideBlockTransport") != null)
            hideBlockTransport = params.getBoolean("hideBlockTransport");

        if (params.getBoolean("allowDeleteTransport") != null)
            allowDeleteTransport = params.getBoolean("allowDeleteTransport");

        if (params.getBoolean("allowQrPayTransport") != null)
            allowQrPayTransport = params.getBoolean("allowQrPayTransport");

        if (params.getBoolean("allowNfcPayTransport") != null)
            allowNfcPayTransport = params.getBoolean("allowNfcPayTransport");

        if (params.getInteger("transportCardLimit") != null)
            transportCardLimit = params.getInteger("transportCardLimit");

        if (params.getBoolean("allowQrPayVirtual") != null)
            allowQrPayVirtual = params.getBoolean("allowQrPayVirtual");

        if (params.getBoolean("allowNfcPayVirtual") != null)
            allowNfcPayVirtual = params.getBoolean("allowNfcPayVirtual");

        if (params.getBoolean("hideAddBank") != null)
            hideAddBank = params.getBoolean("hideAddBank");

        if (params.getBoolean("require3DS") != null)
            require3DS = params.getBoolean("require3DS");

        if (params.getBoolean("allowSkipPin") != null)
            allowSkipPin = params.getBoolean("allowSkipPin");

        if (params.getBoolean("disableExtendedLogin") != null)
            disableExtendedLogin = params.getBoolean("disableExtendedLogin");

        if (params.getInteger("autoPassword") != null)
            autoPassword = params.getInteger("autoPassword");

        if (params.getInteger("topupCode") != null)
            topupCode = params.getInteger("topupCode");

        if (params.getBoolean("showTagBalanceInfo") != null)
            showTagBalanceInfo = params.getBoolean("showTagBalanceInfo");

        if (params.getString("supportEmail") != null)
            supportEmail = params.getString("supportEmail");

        if (params.getBoolean("hideAddAccount") != null)
            hideAddAccount = params.getBoolean("hideAddAccount");

        if (params.getBoolean("hideRegister") != null)
            hideRegister = params.getBoolean("hideRegister");

        if (params.getBoolean("sessionsEnabled") != null)
            sessionsEnabled = params.getBoolean("sessionsEnabled");

        if (params.getInteger("integrityProtection") != null)
            integrityProtection = params.getInteger("integrityProtection");

        if (params.getInteger("ticketStoreMode") != null)
            ticketStoreMode = params.getInteger("ticketStoreMode");

        if (params.getInteger("activeTicketLimit") != null)
            activeTicketLimit = params.getInteger("activeTicketLimit");

        if (params.getBoolean("changeContactDetailsCodeEnabled") != null)
            changeContactDetailsCodeEnabled = params.getBoolean("changeContactDetailsCodeEnabled");

        if (params.getString("feedbackMoreUrl") != null)
            feedbackMoreUrl = params.getString("feedbackMoreUrl");

        if (params.getDouble("maxTopupAmount") != null)
            maxTopupAmount = params.getDouble("maxTopupAmount");

        if (params.getDouble("dropBalanceThreshold") != null)
            dropBalanceThreshold = params.getDouble("dropBalanceThreshold");

        if (params.getDouble("dropDebtThreshold") != null)
            dropDebtThreshold = params.getDouble("dropDebtThreshold");

        if (params.getBoolean("disablePaymentSystemSelectHyperPay") != null)
            disablePaymentSystemSelectHyperPay = params.getBoolean("disablePaymentSystemSelectHyperPay");

        // The value comes from getJoinedString rather than getString.
        if (params.getJoinedString("qrPrefixes") != null)
            qrPrefixes = params.getJoinedString("qrPrefixes");

        // Menu parameters are merged unless local_disableMenuMerge is true. An unset flag counts
        // as false.
        if (local_disableMenuMerge == null || !local_disableMenuMerge) {
            // firstNonNull puts the parameter first, so it wins when present and the existing
            // value is kept otherwise.
            menuContent = BilletUtils.firstNonNull(params.getString("menuContent"), menuContent);
            bottomMenuContent = BilletUtils.firstNonNull(params.getString("bottomMenuContent"), bottomMenuContent);
            menuFirstItem = BilletUtils.firstNonNull(params.getString("menuFirstItem"), menuFirstItem);
        }
        // Unlike the three menu values above, the highlight color is merged even when menu merging
        // is disabled.
        bottomMenuHighlightColor = BilletUtils.firstNonNull(params.getString("bottomMenuHighlightColor"), bottomMenuHighlightColor);
        defaultCountry = BilletUtils.firstNonNull(params.getString("defaultCountry"), defaultCountry);

        colorPrimaryDark = BilletUtils.firstNonNull(params.getString("colorPrimaryDark"), colorPrimaryDark);
        colorPrimaryDarkNight = BilletUtils.firstNonNull(params.getString("colorPrimaryDarkNight"), colorPrimaryDarkNight);
        colorAccent = BilletUtils.firstNonNull(params.getString("colorAccent"), colorAccent);
        colorAccentNight = BilletUtils.firstNonNull(params.getString("colorAccentNight"), colorAccentNight);
        colorsHeader = BilletUtils.firstNonNull(params.getString("colorsHeader"), colorsHeader);
        colorsHeaderNight = BilletUtils.firstNonNull(params.getString("colorsHeaderNight"), colorsHeaderNight);

        otpCodeProvider = BilletUtils.firstNonNull(params.getString("otpCodeProvider"), otpCodeProvider);
        tgOtpBot = BilletUtils.firstNonNull(params.getString("tgOtpBot"), tgOtpBot);
        wpOtpBot = BilletUtils.firstNonNull(params.getString("wpOtpBot"), wpOtpBot);

        formatQR = BilletUtils.firstNonNull(params.getString("formatQR"), formatQR);
        formatQrNfc = BilletUtils.firstNonNull(params.getString("formatQrNfc"), formatQrNfc);
        default_icon = BilletUtils.firstNonNull(params.getString("default_icon"), default_icon);
        filterTransportPrefixes = BilletUtils.firstNonNull(params.getString("filterTransportPrefixes"), filterTransportPrefixes);
        nearPointsDistance = BilletUtils.firstNonNull(params.getString("nearPointsDistance"), nearPointsDistance);
        pay3DsEmailPans = BilletUtils.firstNonNull(params.getString("pay3DsEmailPans"), pay3DsEmailPans);
        actualTicketStatusEnr = BilletUtils.firstNonNull(params.getString("actualTicketStatusEnr"), actualTicketStatusEnr);

        socialLinks = BilletUtils.firstNonNull(params.getString("socialLinks"), socialLinks);
        coordinates = BilletUtils.firstNonNull(params.getString("coordinates"));
        socialLinksColored = BilletUtils.firstNonNull(params.getBoolean("socialLinksColored"), socialLinksColored);

        allowEmailOtp = BilletUtils.firstNonNull(params.getBoolean("allowEmailOtp"), allowEmailOtp);
        requireUpdateCity = BilletUtils.firstNonNull(params.getBoolean("requireUpdateCity"), requireUpdateCity);
        allowPayCode = BilletUtils.firstNonNull(params.getBoolean("allowPayCode"), allowPayCode);
        allowHtmlReceipt = BilletUtils.firstNonNull(params.getBoolean("allowHtmlReceipt"), allowHtmlReceipt);
        allowQrReceipt = BilletUtils.firstNonNull(params.getBoolean("allowQrReceipt"), allowQrReceipt);
        allowPdfReceipt = BilletUtils.firstNonNull(params.getBoolean("allowPdfReceipt"), allowPdfReceipt);
        dialogMessages = BilletUtils.firstNonNull(params.getBoolean("dialogMessages"), dialogMessages);
        allowQrPay533830 = BilletUtils.firstNonNull(params.getBoolean("allowQrPay533830"), allowQrPay533830);
        allowQrPayForQrCard = BilletUtils.firstNonNull(params.getBoolean("allowQrPayForQrCard"), allowQrPayForQrCard);
        allowNfcPayForQrCard = BilletUtils.firstNonNull(params.getBoolean("allowNfcPayForQrCard"), allowNfcPayForQrCard);
        tmpYemenWithdrawCutCode = BilletUtils.firstNonNull(params.getBoolean("tmpYemenWithdrawCutCode"), tmpYemenWithdrawCutCode);

        // The parameter key "allowStcPay" feeds the enableHyperPayStcPay field.
        enableHyperPayStcPay = BilletUtils.firstNonNull(params.getBoolean("allowStcPay"), enableHyperPayStcPay);

        allowAddVirtual = BilletUtils.firstNonNull(params.getBoolean("allowAddVirtual"), allowAddVirtual);
        allowDeleteVirtual = BilletUtils.firstNonNull(params.getBoolean("allowDeleteVirtual"), allowDeleteVirtual);
        allowDeleteBank = BilletUtils.firstNonNull(params.getBoolean("allowDeleteBank"), allowDeleteBank);

        // allowQrPayVirtual was already taken from params earlier. Applying it again here gives
        // the same result.
        allowQrPayVirtual = BilletUtils.firstNonNull(params.getBoolean("allowQrPayVirtual"), allowQrPayVirtual);
        forceUsePin = BilletUtils.firstNonNull(params.getBoolean("forceUsePin"), forceUsePin);
        allowRemovePassengers = BilletUtils.firstNonNull(params.getBoolean("allowRemovePassengers"), allowRemovePassengers);
        codeWasSentEnabled = BilletUtils.firstNonNull(params.getBoolean("codeWasSentEnabled"), codeWasSentEnabled);
        useNewEventsApi = BilletUtils.firstNonNull(params.getBoolean("useNewEventsApi"), useNewEventsApi);
        disableOtpTransportAppCheck = BilletUtils.firstNonNull(params.getBoolean("disableOtpTransportAppCheck"), disableOtpTransportAppCheck);
        allowDskStudent = BilletUtils.firstNonNull(params.getBoolean("allowDskStudent"), allowDskStudent);
        enableConfigReload = BilletUtils.firstNonNull(params.getBoolean("enableConfigReload"), enableConfigReload);

        allowPathFind = BilletUtils.firstNonNull(params.getBoolean("allowPathFind"), allowPathFind);
        allowTracking = BilletUtils.firstNonNull(params.getBoolean("allowTracking"), allowTracking);

        skipProfileCheck = BilletUtils.firstNonNull(params.getBoolean("skipProfileCheck"), skipProfileCheck);
        forceOtpRequest = BilletUtils.firstNonNull(params.getBoolean("forceOtpRequest"), forceOtpRequest);

        disableTicketPurchaseInCards = BilletUtils.firstNonNull(params.getBoolean("disableTicketPurchaseInCards"), disableTicketPurchaseInCards);

        showLines = BilletUtils.firstNonNull(params.getBoolean("showLines"), showLines);
        showTransport = BilletUtils.firstNonNull(params.getBoolean("showTransport"), showTransport);

        showStationCallout = BilletUtils.firstNonNull(params.getBoolean("showStationCallout"), showStationCallout);
        showTransportCallout = BilletUtils.firstNonNull(params.getBoolean("showTransportCallout"), showTransportCallout);
        showRouteList = BilletUtils.firstNonNull(params.getBoolean("showRouteList"), showRouteList);

        disableBankCardNfcRead = BilletUtils.firstNonNull(params.getBoolean("disableBankCardNfcRead"), disableBankCardNfcRead);
        ignoreUserParams = BilletUtils.firstNonNull(params.getBoolean("ignoreUserParams"), ignoreUserParams);
        skipCityIdOnTransportLoad = BilletUtils.firstNonNull(params.getBoolean("skipCityIdOnTransportLoad"), skipCityIdOnTransportLoad);
        allowChangeCityOnMap = BilletUtils.firstNonNull(params.getBoolean("allowChangeCityOnMap"), allowChangeCityOnMap);

        allowSecondCurrency = BilletUtils.firstNonNull(params.getBoolean("allowSecondCurrency"), allowSecondCurrency);

        // Integer parameters use the same rule: present overrides, absent keeps the JSON value.
        qrReceiptBarWidth = BilletUtils.firstNonNull(params.getInteger("qrReceiptBarWidth"), qrReceiptBarWidth);
        qrPayBarWidth = BilletUtils.firstNonNull(params.getInteger("qrPayBarWidth"), qrPayBarWidth);
        minimalVersion = BilletUtils.firstNonNull(params.getInteger("minimalVersion"), minimalVersion);
        minimalVersionBlock = BilletUtils.firstNonNull(params.getInteger("minimalVersionBlock"), minimalVersionBlock);

        distanceBetweenFakePoints = BilletUtils.firstNonNull(params.getInteger("distanceBetweenFakePoints"), distanceBetweenFakePoints);
        countOfFakePoint = BilletUtils.firstNonNull(params.getInteger("countOfFakePoint"), countOfFakePoint);
        virtualCardLimit = BilletUtils.firstNonNull(params.getInteger("virtualCardLimit"), virtualCardLimit);
        appLockoutSeconds = BilletUtils.firstNonNull(params.getInteger("appLockoutSeconds"), appLockoutSeconds);
        loginType = BilletUtils.firstNonNull(params.getInteger("loginType"), loginType);
        smsTimer = BilletUtils.firstNonNull(params.getInteger("smsTimer"), smsTimer);
    }
}
