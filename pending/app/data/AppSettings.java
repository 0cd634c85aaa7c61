package app.data;

import android.content.Context;

import com.garratro.billet.commonlib.data.support.DateRange;
import com.garratro.billet.commonlib.data.support.PersonProfileType;
import com.garratro.billet.commonlib.data.support.ProfileItem;
import com.garratro.billet.commonlib.data.support.TrainClass;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.utils.DateUtils;
import com.garratro.billet.commonlib.utils.Triplet2;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The app's configuration: the initial config from a raw resource (InitialConfig), overridden by
 * the chosen country and city and by the server's client configuration. Implemented by
 * ConfigurationImpl. The server address is {@link #getBaseUrl()}: the host set in UserPreferences
 * (customHost) when there is one, else the initial config's hostUrl.
 */
public interface AppSettings {
    boolean isTopup8UseUrl();

    boolean isCodeWasSentEnabled();

    @Nullable
    ItemType getMenuFirstItemSa();

    @Nullable
    List<String> getTransactionFilters();

    double getAmountPayFromEmpty();

    boolean isCredentialsSafeMode();

    @Nullable
    Integer getMapImageScaleValue();

    @Nullable
    CountryAndCity getCurrentCountry();

    boolean isForgotPasswordDisabled();

    @NotNull
    List<PersonProfileType> getAdvertisements();

    int getValidatePinRetriesCount();

    int getIssuingTimeWithoutSeat();

    boolean isValidatePinTimeout();

    @Nullable
    String getPassengerFormRequiredValue();

    boolean isAllowSkipPin();

    boolean isIntercityShowObsStationsOnly();

    boolean isLoginRequired();

    int getMaxPassengerCount();

    boolean isHideAddAccount();

    @Nullable
    DateUtils.PeriodType getFareFilterDayPeriodType();

    boolean isSignUpEnabled();

    @NotNull
    List<Triplet2> getLicenses();

    @Nullable
    String getSignUpFormRequiredValue();

    @Nullable
    String getSignUpFormValue();

    @Nullable
    String getTermsAndConditionText();

    void applyConfigFields(@NotNull Map<String, String> extParams, @NotNull ConfigField configField, @NotNull List<ConfigField> supportFields, @NotNull String languageCode);

    boolean isAllowCursorAccess();

    @Nullable
    String getDrawerLink1Value();

    boolean isAdAlertEnable();

    @Nullable
    Integer getFareFilterDayPeriodCountValue();

    boolean isAllowPoi();

    @NotNull
    CurrencyUnit getPriceInfo();

    boolean isTilesUseBalance();

    boolean isSignUpConfigured();

    boolean isForceNfcCheckEveryStart();

    @Nullable
    String getTicketPrefix();

    int getSessionTimeoutSeconds();

    @Nullable
    DateUtils.PeriodType getFareFilterWeekPeriodType();

    int getRegistrationLimitType();

    boolean isAllowPushPermissionRequest();

    boolean isLockEnabled();

    @Nullable
    Integer getFareFilterMonthPeriodCountValue();

    boolean isAllowChangeCityOnMap();

    boolean isMaskAppThumbnail();

    int getPrimaryColor();

    @Nullable
    String[] getCustomProfilesValue();

    @Nullable
    Long getParamAsLong(@NotNull String param);

    int getAccentColor();

    int getMinimalVersion();

    @Nullable
    CountryAndCity getCurrentCity();

    boolean isUseNewEventsApi();

    @Nullable
    String getSupportEmailValue();

    boolean isCreatePinCheck();

    void setLocation(@NotNull Context appContext, @NotNull CountryAndCity country, @NotNull CountryAndCity city);

    void setTimeout(@Nullable Integer timeout);

    boolean isDisableTransportApproximation();

    void setRoundTripStationSearch(boolean roundTripStationSearch);

    @Nullable
    String[] getEnrCoachClassesValue();

    int getMinimalVersionBlock();

    void setRoundTripCoachWithoutSeats(boolean roundTripCoachWithoutSeats);

    void setMaxPassengers(int maxPassengers);

    boolean isCoachTrainKinds();

    long getLongSetting();

    @Nullable
    String getSecurityPolicyHintValue();

    @Nullable
    String getShareOpinionLink();

    @Nullable
    DateUtils.PeriodType getFareFilterMonthPeriodType();

    boolean isAllowSecondCurrency();

    boolean isAllowUserProfileBlock();

    void setEnrCoachClasses(@Nullable String[] enrCoachClasses);

    @Nullable
    List<Integer> getIcTicketTypes();

    boolean isManualSelectSeats();

    @NotNull
    String getCityHost();

    @NotNull
    List<ItemType> getMenuContent();

    void setSignUpFormRequired(@Nullable String signUpFormRequired);

    @NotNull
    List<ItemType> getMenuContentSa();

    boolean isShowPoiOnMap();

    void setCustomProfiles(@Nullable String[] customProfiles);

    boolean isLoginEnabled();

    int getNotSaleWithoutSeatPeriod();

    @Nullable
    String getPrivacyPolicyUrlValue();

    int getNotSaleWithSeatPeriod();

    int getRoundTripLimitValue();

    @Nullable
    String getCustomLink();

    boolean isRoundTripCoach();

    boolean isRoundTripCoachWithoutSeats();

    @NotNull
    List<DateRange> getDayPeriodRanges();

    boolean isTrainNumberSearch();

    @Nullable
    String getNfcTokenFormat();

    boolean isScanQrDisableCheckBalanceSubscription();

    @Nullable
    String getMapImageLegendValue();

    boolean isRoundTripStationSearch();

    int getIntegrityProtectionLevel();

    @NotNull
    LatLng getLatLng();

    boolean isAllowGeneratePassword();

    @NotNull
    List<ItemType> getBottomMenuContentSa();

    boolean isFareFilterMonthUseActivated();

    void setPassengerFormRequired(@Nullable String passengerFormRequired);

    boolean isDisablePayFromEmpty();

    @NotNull
    String getPasswordRegex();

    @Nullable
    Integer getFareFilterWeekPeriodCountValue();

    boolean isAllowAppReview();

    @Nullable
    Integer getTimeoutValue();

    @NotNull
    List<TrainClass> getTrainClasses();

    @Nullable
    String getSupportPhoneValue();

    @Nullable
    String[] getQrPrefixList();

    boolean isDisablePayFromEmptyFare();

    void setTermsAndCondition(@Nullable String termsAndCondition);

    void setSignUpForm(@Nullable String signUpForm);

    @Nullable
    String getPrivacyPolicyText();

    @Nullable
    String getFormatQr();

    boolean isDayPeriod();

    void setManualSelectSeats(boolean manualSelectSeats);

    boolean isScanQrDisableCheckBalanceAll();

    boolean isFareAdShow();

    @NotNull
    String getBaseUrl();

    @Nullable
    String getDrawerLink3Value();

    @Nullable
    String getFareAdVersion();

    @Nullable
    Integer getPriceImageScaleValue();

    @Nullable
    String localizedString(@NotNull String paramName, boolean emptyIsNull);

    void setForgotPasswordDisabled(boolean b);

    boolean isAllowTickets();

    boolean isSkipProfileCheck();

    @Nullable
    ItemType getMenuFirstItem();

    boolean isShowAddCardsButton();

    @Nullable
    String getFeedbackMoreUrl();

    boolean isAllowTracking();

    void setCoachWithoutSeats(boolean coachWithoutSeats);

    boolean isAutoSelectSeats();

    @Nullable
    String getPaymentManual();

    @Nullable
    String getPassengerFormValue();

    @NotNull
    List<ItemType> getBottomMenuContent();

    void setPrivacyPolicy(@Nullable String privacyPolicy);

    boolean isShowStationsWebSearch();

    @Nullable
    String getDefaultLanguage();

    void setPassengerForm(@Nullable String passengerForm);

    boolean isAllowUsernameLogin();

    @Nullable
    String getOtpCodeProvider();

    boolean isAutoTimeDisabled();

    @Nullable
    Long getFaqBinaryIdValue();

    void setSupportPhone(@Nullable String supportPhone);

    boolean isCoachWithoutSeats();

    boolean isUseLoginPrefix();

    @NotNull
    List<ProfileItem> getNationalityList();

    boolean isTmpDisableFareCity();

    @Nullable
    String getWpOtpBot();

    boolean isStationWebSearch();

    @Nullable
    String getTgOtpBot();

    int getLoginTypeValue();

    boolean isFareFilterWeekUseActivated();

    @Nullable
    List<Integer> getHiddenTransactionTypes();

    void setRoundTripCoach(boolean roundTripCoach);

    void setShowStationsWebSearch(boolean b);

    boolean isFareFilterDayUseActivated();

    boolean isDisableExtendedLogin();

    @Nullable
    String getDrawerLink2Value();

    boolean isTilesUseMonitor();

    void setCoachTrainKinds(boolean coachTrainKinds);

    void setTrainNumberSearch(boolean trainNumberSearch);

    void setPaymentManualText(@Nullable String paymentManualText);

    void setSignUpEnabled(boolean signUpEnabled);

    void setAutoSelectSeats(boolean autoSelectSeats);

    void setDayPeriod(boolean dayPeriod);

    void setStationWebSearch(boolean stationWebSearch);

    /**
     * Bridge for Kotlin default arguments on localizedString.
     */
    final class SettingsDefaults {
        /**
         * A non-null superCall always throws, because super calls with defaults are unsupported
         * here.
         */
        public static String localizedString(AppSettings appSettings, String str, boolean value, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: localizedString");
            }
            // Bit 2 means the flag was omitted and becomes false. For example, mask 2 with value
            // true still passes false. Bit 1 is never checked, so the string always goes through
            // as given.
            return appSettings.localizedString(str, (mask & 2) != 0 ? false : value);
        }
    }
}
