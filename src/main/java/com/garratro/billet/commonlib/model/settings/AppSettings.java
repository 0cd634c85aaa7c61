/*
 * Holds the app's configuration as a process-wide singleton: bundled defaults are parsed from the
 * raw settings resource, then applyLocation overlays country and city parameters and may switch
 * the API host. Most getters read the parsed settings object and map a missing or out-of-range
 * value to a fixed default, so callers get plain booleans, ints and lists. getParam reads the
 * stored country and city objects directly, with city values winning. Route colors, map display
 * flags, the bottom-menu color and login matchers are parsed lazily and cached on first use.
 * Changing the host through setHostUrl resets an existing ApiClient.
 */
package com.garratro.billet.commonlib.model.settings;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.model.ContactFilter;
import com.garratro.billet.commonlib.model.Country;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.NfcUtils;
import com.garratro.billet.commonlib.utils.NonNullPair;
import com.garratro.billet.commonlib.utils.StringPair;
import com.garratro.billet.commonlib.utils.StringUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dagger.hilt.android.EntryPointAccessors;

import app.selection.ValueParser;
import app.di.AppComponentEntryPoint;
import app.data.CountryAndCity;
import app.data.HostRepo;
import app.data.SearchHistory;
import app.data.UserPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.garratro.billet.commonlib.R;

public final class AppSettings {
    /**
     * Created lazily by getInstance; there is no reset, so the same object lives for the rest of
     * the process.
     */
    private static AppSettings instance;
    /**
     * Used only to ask whether night mode is on when choosing header colors.
     */
    private final UserPreferences sessionStore;
    /**
     * Looked up by extractUrl to accept a city or country url only when it matches a known host.
     */
    private final HostRepo preferenceStore;
    /**
     * Supplies the primary and accent colors; the primary color is also the fallback for header
     * colors.
     */
    private final app.data.AppSettings resourceProvider;
    /**
     * Replaced wholesale by loadSettings and applyLocation; every settings getter reads whichever
     * object is current.
     */
    private BasicSettings settings;
    /**
     * Null until getRouteColor first runs, then a map from route name to parsed color, kept for
     * the life of the singleton, including across applyLocation calls.
     */
    private Map<String, Integer> routeColors;
    /**
     * Stays null while the filter resource is empty or fails to parse, so isLoginAllowed tries to
     * read it again on its next call.
     */
    private List<ContactFilter> loginMatchers = null;
    /**
     * Built once from settings.mapSettings and used as the fallback for the show-lines,
     * show-transport and callout flags.
     */
    private MapDisplayFlags mapDisplaySettings;
    /**
     * Set by setHostUrl; when empty, getEffectiveHostUrl falls back to the host from settings.
     */
    private String hostUrlOverride;
    /**
     * Both location fields are set only by applyLocation; until then getParam returns null for
     * every key.
     */
    private CountryAndCity countryLocation;
    private CountryAndCity cityLocation;
    /**
     * Filled on the first call to getBottomMenuHighlightColor and never recomputed.
     */
    private Integer bottomMenuColorCache;

    /**
     * The three dependencies are fetched from the Hilt entry point before loadSettings runs, so
     * settings is filled by the time getInstance returns.
     */
    private AppSettings() {
        sessionStore = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class).getLocalSettings();
        resourceProvider = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class).getConfig();
        preferenceStore = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class).getHolder();
        loadSettings();
    }

    /**
     * The first call builds the instance, which resolves dependencies and parses the bundled
     * settings; later calls return that same object.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    @ColorInt
    public int getTextColor() {
        return resourceProvider.getPrimaryColor();
    }

    @ColorInt
    public int getAccentColor() {
        return resourceProvider.getAccentColor();
    }

    /**
     * Splits the comma-separated value and drops empty pieces without trimming, so "A,,B" gives
     * [A, B] and "A, B" keeps " B" with its space; a missing value gives an empty list.
     */
    @NonNull
    public List<String> getFilterTransportPrefixes() {
        ArrayList<String> result = new ArrayList<>();
        String prefixes = settings == null ? null : settings.filterTransportPrefixes;
        if (TextUtils.isEmpty(prefixes)) return result;

        for (String prefix : prefixes.split(",")) {
            if (!TextUtils.isEmpty(prefix)) {
                result.add(prefix);
            }
        }
        return result;
    }

    public boolean hasQrPrefixes() {
        return settings.qrPrefixes != null && !settings.qrPrefixes.isEmpty();
    }

    /**
     * Reads the raw parameter through getParam, so a city value beats a country value; "0" and "1"
     * map to themselves, anything else, including null, gives -1.
     */
    public int getLimitRegistrationType() {
        String limitType = getParam("limitRegistrationType", null);
        if ("0".equals(limitType)) {
            return 0;
        } else if ("1".equals(limitType)) {
            return 1;
        } else {
            return -1;
        }
    }

    @Nullable
    public String getFormatQR() {
        if (settings == null || TextUtils.isEmpty(settings.formatQR)) {
            return null;
        } else {
            return settings.formatQR;
        }
    }

    /**
     * Only 0 to 3 are accepted; a missing value or, for example, 5 yields 0.
     */
    public int getTicketStoreMode() {
        if (settings != null && settings.ticketStoreMode != null
                && settings.ticketStoreMode >= 0
                && settings.ticketStoreMode <= 3) return settings.ticketStoreMode;

        return 0;
    }

    @Nullable
    public String getPrivacyPolicyUrl() {
        return settings != null ? settings.privacyPolicyUrl : null;
    }

    /**
     * All items must parse as integers or the whole result is null: "1,2,x" and even "1, 2" (the
     * space breaks parseInt) give null, while "1,2" gives [1, 2].
     */
    @Nullable
    public List<Integer> getActualTicketStatusEnr() {
        if (settings == null || TextUtils.isEmpty(settings.actualTicketStatusEnr)) return null;
        String[] arr = settings.actualTicketStatusEnr.split(",");

        List<Integer> values = new ArrayList<>();
        for (String item : arr) {
            try {
                values.add(Integer.parseInt(item));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        return values;
    }

    public boolean isEnableConfigReload() {
        return settings != null && settings.enableConfigReload != null && settings.enableConfigReload;
    }

    public boolean isDisablePaymentSystemSelectHyperPay() {
        return settings != null && settings.disablePaymentSystemSelectHyperPay != null && settings.disablePaymentSystemSelectHyperPay;
    }

    public boolean isAllowSkipPin() {
        return settings != null && settings.allowSkipPin != null && settings.allowSkipPin;
    }

    public boolean isDisableTicketPurchaseInCards() {
        return settings != null && settings.disableTicketPurchaseInCards != null && settings.disableTicketPurchaseInCards;
    }

    public boolean isIgnoreUserParams() {
        return settings != null && settings.ignoreUserParams != null && settings.ignoreUserParams;
    }

    public boolean isForceOtpRequest() {
        return settings != null && settings.forceOtpRequest != null && settings.forceOtpRequest;
    }

    public boolean isForceUsePin() {
        return settings != null && settings.forceUsePin != null && settings.forceUsePin;
    }

    /**
     * A missing scale means 1, i.e. no scaling.
     */
    public float getScaleQrPay() {
        return settings.scaleQrPay == null ? 1f : settings.scaleQrPay;
    }

    /** City parameters take precedence over country parameters. */
    @Nullable
    public String getParam(@NonNull String key, @Nullable String langCode) {
        // The city is asked first; the country is asked only if the city gave null. With a
        // non-null langCode the localized lookup is used at both levels instead of the plain one.
        String value = null;
        if (cityLocation != null) {
            value = langCode == null
                    ? cityLocation.getStringParam(key)
                    : cityLocation.getLocalizedParam(key, langCode);
        }

        if (value != null) return value;
        if (countryLocation != null) {
            value = langCode == null
                    ? countryLocation.getStringParam(key)
                    : countryLocation.getLocalizedParam(key, langCode);
        }

        return value;
    }

    /**
     * Expects "lat,lon" with optional spaces, e.g. "12.5, 40" gives (12.5, 40.0). A missing value
     * becomes "", which fails to parse, and a single-part string fails on parts[1]; both cases
     * land in the catch and return the fixed default point.
     */
    @NonNull
    public LatLng getCoordinates() {
        String value = settings.coordinates != null ? settings.coordinates : "";
        LatLng defaultValue = new LatLng(46.199467, 6.151740);
        String[] parts = value.split(",");

        LatLng result;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lon = Double.parseDouble(parts[1].trim());
            result = new LatLng(lat, lon);
        } catch (Exception e) {
            result = defaultValue;
        }

        return result;
    }

    /**
     * Stricter than getCoordinates: requires exactly two parts, |lat| strictly under 90 and |lon|
     * at most 180, so "90,0" or "1,2,3" give null rather than a default.
     */
    @Nullable
    private LatLng parseLatLng(@Nullable String coordinates) {
        if (!TextUtils.isEmpty(coordinates)) {
            String[] parts = coordinates.split(",");
            if (parts.length == 2) {
                try {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lon = Double.parseDouble(parts[1].trim());
                    if (Math.abs(lat) < 90 && Math.abs(lon) <= 180) {
                        return new LatLng(lat, lon);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        return null;
    }

    /**
     * Defaults to red; if the configured string is not a color Color.parseColor accepts, the red
     * default stays in the cache.
     */
    public int getBottomMenuHighlightColor() {
        if (bottomMenuColorCache == null) {
            bottomMenuColorCache = Color.RED;
            if (settings != null && settings.bottomMenuHighlightColor != null) {
                try {
                    bottomMenuColorCache = Color.parseColor(settings.bottomMenuHighlightColor);
                } catch (Exception ignore) {
                }
            }
        }

        return bottomMenuColorCache;
    }

    public boolean isTmpYemenWithdrawCutCode() {
        return settings != null && settings.tmpYemenWithdrawCutCode != null
                && settings.tmpYemenWithdrawCutCode;
    }

    @Nullable
    public String getDefaultCity() {
        return settings.defaultCity;
    }

    @Nullable
    public Country getDefaultCountry() {
        return Country.findByIsoCode(settings == null ? null : settings.defaultCountry);
    }

    public boolean isHideRegister() {
        return settings != null && settings.hideRegister != null && settings.hideRegister;
    }

    public boolean isHideAddAccount() {
        return settings != null && settings.hideAddAccount != null && settings.hideAddAccount;
    }

    public boolean isAllowTracking() {
        return settings != null && settings.allowTracking != null && settings.allowTracking;
    }

    public boolean isExtendedEvents() {
        return settings.extendedEvents != null && settings.extendedEvents;
    }

    public boolean isLocalEnableWebViewDebug() {
        return settings != null && settings.local_enableWebViewDebug != null && settings.local_enableWebViewDebug;
    }

    public boolean isAllowAddVirtual() {
        return settings != null && settings.allowAddVirtual != null && settings.allowAddVirtual;
    }

    public boolean isHideAddBank() {
        return settings != null && settings.hideAddBank != null && settings.hideAddBank;
    }

    public boolean isAllowDeleteBank() {
        return settings.allowDeleteBank != null && settings.allowDeleteBank;
    }

    public boolean isAllowDskStudent() {
        return settings != null && settings.allowDskStudent != null && settings.allowDskStudent;
    }

    public boolean isAllowMojaCard() {
        return settings.allowMojaCard != null && settings.allowMojaCard;
    }

    public boolean isDisableBankCardNfcRead() {
        return settings.disableBankCardNfcRead != null && settings.disableBankCardNfcRead;
    }

    public boolean isRequire3DS() {
        return settings.require3DS != null && settings.require3DS;
    }

    public boolean isAllowDeleteTransport() {
        return settings.allowDeleteTransport != null && settings.allowDeleteTransport;
    }

    public boolean isAllowPathFind() {
        return settings.allowPathFind != null && settings.allowPathFind;
    }

    public double getDropBalanceThreshold() {
        return settings != null && settings.dropBalanceThreshold != null ? settings.dropBalanceThreshold : 0.0;
    }

    public boolean isHideAddTransport() {
        return settings.hideAddTransport != null && settings.hideAddTransport;
    }

    /**
     * An explicit setting wins; when it is absent the map-settings flag decides, and with no
     * settings at all the answer is false. The next three show-flag getters follow the same rule.
     */
    public boolean isShowTransport() {
        if (settings == null) return false;
        return settings.showTransport != null ? settings.showTransport : getMapDisplayFlags().showTransport;
    }

    public boolean isHideTripChart() {
        return settings != null && settings.hideTripChart != null && settings.hideTripChart;
    }

    public boolean isAllowRemovePassengers() {
        return settings != null && settings.allowRemovePassengers != null && settings.allowRemovePassengers;
    }

    public boolean isAllowDeleteWithSubscription() {
        return settings != null && settings.allowDeleteWithSubscription != null && settings.allowDeleteWithSubscription;
    }

    public boolean isSkipCityIdOnTransportLoad() {
        return settings != null && settings.skipCityIdOnTransportLoad != null && settings.skipCityIdOnTransportLoad;
    }

    public boolean isSkipProfileCheck() {
        return settings != null && settings.skipProfileCheck != null && settings.skipProfileCheck;
    }

    public boolean isAllowDeleteAccount() {
        return settings != null && settings.allowDeleteAccount != null && settings.allowDeleteAccount;
    }

    public boolean isAllowDeleteVirtual() {
        return settings.allowDeleteVirtual != null && settings.allowDeleteVirtual;
    }

    public boolean isShowRouteList() {
        return settings != null && settings.showRouteList != null && settings.showRouteList;
    }

    public boolean isAllowCursorAccess() {
        return settings != null && settings.allowCursorAccess != null && settings.allowCursorAccess;
    }

    public boolean isShowLines() {
        if (settings == null) return false;
        return settings.showLines != null ? settings.showLines : getMapDisplayFlags().showLines;
    }

    public boolean isShowStationCallout() {
        if (settings == null) return false;
        return settings.showStationCallout != null ? settings.showStationCallout : getMapDisplayFlags().showStationCallout;
    }

    public boolean isShowTransportCallout() {
        if (settings == null) return false;
        return settings.showTransportCallout != null ? settings.showTransportCallout : getMapDisplayFlags().showTransportCallout;
    }

    public boolean isAllowNfcPayForQrCard() {
        return settings != null && settings.allowNfcPayForQrCard != null && settings.allowNfcPayForQrCard;
    }

    public boolean isAllowPayCode() {
        return settings.allowPayCode != null && settings.allowPayCode;
    }

    public boolean isAllowQrPayVirtual() {
        return settings != null && settings.allowQrPayVirtual != null && settings.allowQrPayVirtual;
    }

    public boolean isAllowHtmlReceipt() {
        return settings.allowHtmlReceipt != null && settings.allowHtmlReceipt;
    }

    public boolean isAllowPdfReceipt() {
        return settings.allowPdfReceipt != null && settings.allowPdfReceipt;
    }

    public boolean isCredentialsSafeMode() {
        return settings != null && settings.credentialsSafeMode != null && settings.credentialsSafeMode;
    }

    public boolean isChangeContactDetailsCodeEnabled() {
        return settings != null && settings.changeContactDetailsCodeEnabled != null && settings.changeContactDetailsCodeEnabled;
    }

    public boolean isAllowNfcPayVirtual() {
        return settings != null && settings.allowNfcPayVirtual != null && settings.allowNfcPayVirtual;
    }

    public boolean isAllowFundsTransfer() {
        return settings.allowFundsTransfer != null && settings.allowFundsTransfer;
    }

    public boolean isAllowQrPay533830() {
        return settings != null && settings.allowQrPay533830 != null && settings.allowQrPay533830;
    }

    public boolean isAllowQrReceipt() {
        return settings.allowQrReceipt != null && settings.allowQrReceipt;
    }

    public boolean isAllowNfcPayTransport() {
        return settings.allowNfcPayTransport != null && settings.allowNfcPayTransport;
    }

    public boolean isAllowQrPayTransport() {
        return settings.allowQrPayTransport != null && settings.allowQrPayTransport;
    }

    public boolean isAllowTransportCheckBalance() {
        return settings.allowTransportCheckBalance != null && settings.allowTransportCheckBalance;
    }

    public boolean hasActivatableFares() {
        return settings != null && settings.hasActivatableFares != null && settings.hasActivatableFares;
    }

    public boolean isDialogMessages() {
        return settings != null && settings.dialogMessages != null && settings.dialogMessages;
    }

    public int getTagNumberScanMode() {
        return settings.tagNumberScanMode == null ? 0 : settings.tagNumberScanMode;
    }

    /**
     * Values outside 0 to 100 and missing values fall back to 16; the receipt width below allows
     * up to 256, so 200 is kept there but replaced here.
     */
    public int getQrPayBarWidth() {
        return settings != null && settings.qrPayBarWidth != null && settings.qrPayBarWidth >= 0
                && settings.qrPayBarWidth <= 100 ? settings.qrPayBarWidth : 16;
    }

    public int getQrReceiptBarWidth() {
        return settings != null && settings.qrReceiptBarWidth != null
                && settings.qrReceiptBarWidth >= 0 && settings.qrReceiptBarWidth <= 256
                ? settings.qrReceiptBarWidth : 16;
    }

    /**
     * A missing limit becomes Integer.MAX_VALUE, so any count comparison passes; the virtual-card
     * and transport-error limits work the same way.
     */
    public int getTransportCardLimit() {
        return settings.transportCardLimit == null ? Integer.MAX_VALUE : settings.transportCardLimit;
    }

    public int getVirtualCardLimit() {
        return settings.virtualCardLimit == null ? Integer.MAX_VALUE : settings.virtualCardLimit;
    }

    /**
     * Also treats zero or negative limits as unlimited, e.g. 0 gives Integer.MAX_VALUE.
     */
    public int getActiveTicketLimit() {
        return settings != null && settings.activeTicketLimit != null
                && settings.activeTicketLimit >= 1
                ? settings.activeTicketLimit : Integer.MAX_VALUE;
    }

    public int getAutoPassword() {
        return settings.autoPassword == null ? 0 : settings.autoPassword;
    }

    public int getLoginType() {
        return settings.loginType == null ? 0 : settings.loginType;
    }

    public boolean isSocialLinksColored() {
        return settings != null && settings.socialLinksColored != null && settings.socialLinksColored;
    }

    @Nullable
    public String getSocialLinks() {
        return settings == null ? null : settings.socialLinks;
    }

    /**
     * Negative values are clamped to 0.
     */
    public int getAppLockoutSeconds() {
        return settings == null || settings.appLockoutSeconds == null
                || settings.appLockoutSeconds < 0 ? 0 : settings.appLockoutSeconds;
    }

    public boolean isAllowWalkDirections() {
        return settings != null && settings.allowWalkDirections != null && settings.allowWalkDirections;
    }

    /**
     * Rounded to the nearest whole number, so 99.5 gives 100; a missing value gives
     * Long.MAX_VALUE.
     */
    public long getMaxTopupAmount() {
        return settings.maxTopupAmount == null
                ? Long.MAX_VALUE : Math.round(settings.maxTopupAmount);
    }

    /**
     * A missing code is reported as -1.
     */
    public int getTopupCode() {
        return settings.topupCode == null ? -1 : settings.topupCode;
    }

    /**
     * Returns the host from settings, ignoring hostUrlOverride; getEffectiveHostUrl is the one
     * that applies the override.
     */
    @NonNull
    public String getHostUrl() {
        return settings.hostUrl;
    }

    public boolean isRequireUpdateCity() {
        return settings != null && settings.requireUpdateCity != null && settings.requireUpdateCity;
    }

    public boolean isShowBannerForFragmentMain() {
        return settings != null && settings.showBannerForFragmentMain != null && settings.showBannerForFragmentMain;
    }

    public String getTgOtpBot() {
        return settings == null ? null : settings.tgOtpBot;
    }

    public String getWpOtpBot() {
        return settings == null ? null : settings.wpOtpBot;
    }

    /**
     * Because && binds tighter than ||, the NFC-enabled check applies only to the NFC pay flag:
     * either of the first two flags alone is enough.
     */
    public boolean isAddVirtualCardAvailable() {
        return isAllowAddVirtual() || isAllowQrPayVirtual() || isAllowNfcPayVirtual() && NfcUtils.Companion.getInstance().isNfcEnabled();
    }

    /**
     * Defaults of 30 here and 5 in getCountOfFakePoint apply only when the value is missing; no
     * range check is made.
     */
    public int getDistanceBetweenFakePoints() {
        return settings == null ||
                settings.distanceBetweenFakePoints == null
                ? 30
                : settings.distanceBetweenFakePoints;
    }

    public int getCountOfFakePoint() {
        return settings == null ||
                settings.countOfFakePoint == null
                ? 5
                : settings.countOfFakePoint;
    }

    public boolean isDisableOtpTransportAppCheck() {
        return settings != null && settings.disableOtpTransportAppCheck != null && settings.disableOtpTransportAppCheck;
    }

    public int getAddTransportErrorLimit() {
        return settings.addTransportErrorLimit == null ? Integer.MAX_VALUE : settings.addTransportErrorLimit;
    }

    public boolean isDisableExtendedLogin() {
        return settings != null && settings.disableExtendedLogin != null && settings.disableExtendedLogin;
    }

    @Nullable
    public String getSupportEmail() {
        return settings.supportEmail;
    }

    /**
     * In night mode the night value is passed first and the day value second to firstNonEmpty; in
     * day mode only the day value is used. The string must split into exactly two entries, each a
     * parseable color, e.g. "#000000,#FFFFFF"; otherwise null.
     */
    @Nullable
    public NonNullPair<Integer, Integer> getHeaderColorPair() {
        String drawline;
        if (sessionStore.isNightMode()) {
            drawline = StringUtils.firstNonEmpty(new String[]{settings.colorsHeaderNight, settings.colorsHeader});
        } else {
            drawline = settings.colorsHeader;
        }

        if (TextUtils.isEmpty(drawline)) {
            return null;
        }

        // The split result must contain exactly two entries or the pair is rejected.
        List<String> pair = StringUtils.splitToList(drawline, ",", false, true);
        if (pair.size() != 2) {
            return null;
        }

        try {
            return NonNullPair.of(Color.parseColor(pair.get(0)), Color.parseColor(pair.get(1)));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Needs at least four parseable colors in colorsHeaderLine; extra entries are ignored. A null
     * string, fewer than four entries or one bad color all land in the catch, which returns four
     * copies of the primary text color.
     */
    @NonNull
    public List<Integer> getHeaderColors() {
        List<Integer> colors = new ArrayList<>();
        try {
            String[] arr = settings.colorsHeaderLine.split(",");
            colors.add(Color.parseColor(arr[0]));
            colors.add(Color.parseColor(arr[1]));
            colors.add(Color.parseColor(arr[2]));
            colors.add(Color.parseColor(arr[3]));
        } catch (Exception e) {
            colors.clear();
            for (int x = 0; x < 4; x++) {
                colors.add(getTextColor());
            }
        }
        return colors;
    }

    /**
     * The '#' positions match getCardMaskChar, so each '#' marks one digit slot in four groups of
     * four.
     */
    public String getCardNumberFormat() {
        return "#### #### #### ####";
    }

    public String getCardMaskChar() {
        return "#";
    }

    @NonNull
    public TransportCardMask getTransportCardMask() {
        // All four mask values come straight from settings and are passed to
        // TransportCardMask.create unchanged.
        return TransportCardMask.create(settings.transportCardMaskNumber, settings.transportCardMaskCode, settings.transportCardMaskChar, settings.transportCardPredefinedCode);
    }

    /**
     * Lazily created; with null settings the flags are built from null.
     */
    private MapDisplayFlags getMapDisplayFlags() {
        if (this.mapDisplaySettings == null) {
            this.mapDisplaySettings = new MapDisplayFlags(settings == null ? null : settings.mapSettings);
        }

        return this.mapDisplaySettings;
    }

    public double getDropDebtThreshold() {
        return settings == null || settings.dropDebtThreshold == null ? 0.0 : settings.dropDebtThreshold;
    }

    public String getOtpCodeProvider() {
        return settings == null ? null : settings.otpCodeProvider;
    }

    /** Route colors are configured as "route:color;route:color". */
    @Nullable
    public Integer getRouteColor(@NonNull String routeName) {
        // Once the map exists it answers every call, even if it was left empty because no spec was
        // configured.
        if (routeColors != null) return routeColors.get(routeName);

        routeColors = new HashMap<>();
        String colorSpec = settings == null ? "" : settings.routeColors;
        if (TextUtils.isEmpty(colorSpec)) {
            return null;
        }

        // Example: "12:#FF0000;7:blue;x" stores 12 and 7 and skips "x". Entries without exactly
        // one colon, with an empty side or with an unparseable color are skipped; a repeated route
        // name keeps its last color.
        String[] arr = colorSpec.split(";");
        for (String s : arr) {
            String[] sub = s.split(":");
            if (sub.length != 2 || TextUtils.isEmpty(sub[0]) || TextUtils.isEmpty(sub[1])) continue;

            try {
                int color = Color.parseColor(sub[1]);
                routeColors.put(sub[0], color);
            } catch (Exception ignored) {
            }
        }

        return routeColors.get(routeName);
    }

    @Nullable
    public Integer getPayment3dsSeconds() {
        return settings == null ? null : settings.payment3dsSeconds;
    }

    /**
     * Keeps items for which BilletUtils.digitsOnly yields a non-empty string, but adds the
     * original item unchanged rather than its digits.
     */
    @NonNull
    public List<String> getPay3DsEmailPans() {
        ArrayList<String> result = new ArrayList<>();
        String pans = settings == null ? null : settings.pay3DsEmailPans;
        if (pans == null) return result;

        for (String item : pans.split(",")) {
            if (!BilletUtils.digitsOnly(item).isEmpty()) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * The login is read from getQuery and the password from getSubtitle of the session-store entry
     * point; if either is empty the result is null.
     */
    @Nullable
    public StringPair getAuthCredentials() {
        SearchHistory credentials = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class).getSessionStore();
        String login = credentials.getQuery();
        String password = credentials.getSubtitle();

        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) return null;
        return StringPair.of(login, password);
    }

    /**
     * Split without filtering, so "a,,b" yields an empty middle prefix; hasQrPrefixes only checks
     * that the raw string is non-empty.
     */
    @Nullable
    public String[] getQrPrefixes() {
        return settings == null || TextUtils.isEmpty(settings.qrPrefixes) ? null
                : settings.qrPrefixes.split(",");
    }

    public boolean isEnableHyperPayStcPay() {
        return settings != null && settings.enableHyperPayStcPay != null && settings.enableHyperPayStcPay;
    }

    /**
     * Resets settings to the bundled defaults, dropping any country and city overlay from
     * applyLocation; errors inside the try are sent to both the audit log and the error log.
     */
    public void loadSettings() {
        settings = BasicSettings.create(BilletUtils.readRawText(BilletApp.getContext(), R.raw.settings));

        try {
            settings = BasicSettings.create(BilletUtils.readRawText(BilletApp.getContext(), R.raw.settings));
        } catch (Exception e) {
            AuditEvent.logException(e);
            BilletUtils.logError(e);
        }
    }

    /**
     * Locations are stored first so getParam sees them. Settings are re-read from the bundle and
     * overlaid with country then city, so city is applied last. Unless redirects are disabled,
     * setHostUrl is always called, with the city url, else the country url, else the host from
     * settings, which also resets an existing ApiClient. A missing targetId takes the city's id.
     */
    public void applyLocation(@NonNull CountryAndCity country, @NonNull CountryAndCity city) {
        this.countryLocation = country;
        this.cityLocation = city;

        settings = BasicSettings.create(BilletUtils.readRawText(BilletApp.getContext(), R.raw.settings));
        settings.overrideByParams(country);
        settings.overrideByParams(city);
        // A local default city coordinate replaces the general coordinates used by getCoordinates.
        if (settings.local_defaultCityCoordinates != null) {
            settings.coordinates = settings.local_defaultCityCoordinates;
        }

        if (settings.local_disableRedirect == null || !settings.local_disableRedirect) {
            String url = extractUrl(city);
            if (TextUtils.isEmpty(url)) {
                url = extractUrl(country);
            }

            setHostUrl(TextUtils.isEmpty(url) ? getHostUrl() : url);
        }

        if (settings.targetId == null) {
            settings.targetId = city.getId();
        }
    }

    /** The host the user's city is served from: the name the settings screen uses. */
    public String getCityHost() {
        return getEffectiveHostUrl();
    }

    /**
     * An empty override counts as none, so setHostUrl("") makes this return the settings host
     * again.
     */
    @NonNull
    public String getEffectiveHostUrl() {
        return TextUtils.isEmpty(hostUrlOverride) ? getHostUrl() : hostUrlOverride;
    }

    /** Returns the normalized https url only if it is a known host. */
    @Nullable
    public String extractUrl(@NonNull ValueParser paramSource) {
        String url = paramSource.findString("url");
        if (TextUtils.isEmpty(url)) return null;
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }

        if (!url.startsWith("https://")) {
            url = "https://" + url;
        }

        if (preferenceStore.findByAddress(url) == null) return null;
        return url;
    }

    /**
     * ApiClient.getInstance().clearInstance() is called only when ApiClient.isCreated reports an
     * existing client.
     */
    public void setHostUrl(@NonNull String url) {
        hostUrlOverride = url;

        if (ApiClient.isCreated()) {
            ApiClient.getInstance().clearInstance();
        }
    }

    /**
     * A missing target id reads as 0.
     */
    public long getTargetId() {
        return settings.targetId == null ? 0 : settings.targetId;
    }

    /**
     * Empty logins are rejected. Otherwise a login passes if any filter from R.raw.login_filter
     * matches it, or if it contains a demo user or is contained by one, e.g. demo "12345" admits
     * "9912345" and "234".
     */
    public boolean isLoginAllowed(@NonNull String login) {
        String value = login;
        if (TextUtils.isEmpty(value)) return false;

        // The filter JSON is parsed with Gson into a list of ContactFilter; a parse failure is
        // logged and leaves the list null.
        if (loginMatchers == null) {
            String rawJson = BilletUtils.readRawText(BilletApp.getContext(), R.raw.login_filter);
            if (!TextUtils.isEmpty(rawJson)) {
                Gson gson = new Gson();
                try {
                    loginMatchers = gson.fromJson(rawJson, new TypeToken<List<ContactFilter>>() {
                    }.getType());
                } catch (Exception e) {
                    AuditEvent.logException(e);
                }
            }
        }

        if (loginMatchers != null) {
            for (ContactFilter x : loginMatchers) {
                if (x.matchesNumber(value)) {
                    return true;
                }
            }
        }

        // Empty entries are skipped, since "" would be contained in every login.
        if (settings != null && settings.demoUsers != null) {
            for (String item : settings.demoUsers.split(",")) {
                if (TextUtils.isEmpty(item)) continue;
                if (item.contains(value) || value.contains(item)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Pretty-printed Gson dump of the current settings, overlay included; null when no settings
     * object exists.
     */
    @Nullable
    public String toJson() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return settings == null ? null : gson.toJson(settings);
    }

    /**
     * A null or empty icon name both come back as null.
     */
    @Nullable
    public String getDefaultIcon() {
        if (settings == null || settings.default_icon == null) return null;
        return TextUtils.isEmpty(settings.default_icon) ? null : settings.default_icon;
    }

    /**
     * Accepts 11 to 1200 only; a missing value or one outside that range gives 180, e.g. 10 gives
     * 180 and 1200 is kept.
     */
    public int getSmsTimer() {
        int result = settings != null && settings.smsTimer != null ? settings.smsTimer : 180;
        return result > 10 && result < 1201 ? result : 180;
    }
}
