package app.data;

import android.content.Context;

import com.garratro.billet.commonlib.data.support.DateRange;
import com.garratro.billet.commonlib.data.support.PersonProfileType;
import com.garratro.billet.commonlib.data.support.ProfileItem;
import com.garratro.billet.commonlib.data.support.TrainClass;
import com.garratro.billet.commonlib.model.Currency;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.utils.PeriodUtils.Period;
import com.garratro.billet.commonlib.utils.Triplet2;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppSettings {
    @Nullable
    String getAppVersion();

    @NotNull
    List<PersonProfileType> getAdvertisements();

    double getDouble();

    @NotNull
    LatLng getLatLng();

    void setAutoLogin(boolean value);

    void setCityName(@Nullable String str);

    boolean isCaptchaRequired();

    boolean isNewUser();

    int getDisplayMode();

    /**
     * Returns a boxed Long, so the result can be null for a key. Unboxing it without a check
     * throws NullPointerException.
     */
    @Nullable
    Long getStoredLong(@NotNull String str);

    boolean isGuestMode();

    void setLastSearch(@Nullable String str);

    boolean isVerificationRequired();

    boolean isAutoFillEnabled();

    boolean isCardSaved();

    void setCompactMode(boolean value);

    boolean isDebugMode();

    boolean isHapticEnabled();

    boolean isSearchExpanded();

    boolean isBannerClosed();

    @Nullable
    String getDeviceId();

    @Nullable
    String getDeviceToken();

    @Nullable
    CountryAndCity getHomeCity();

    void setSelectedRegion(@Nullable String str);

    /**
     * A boxed Integer, unlike the int getters, so it can be null. Check it before any arithmetic.
     */
    @Nullable
    Integer getStartHour();

    boolean isFirstLaunch();

    @NotNull
    String getSelectedLanguage();

    @NotNull
    List<TrainClass> getFeatures();

    boolean isReadOnly();

    int getRegionId();

    @Nullable
    String getRegionCode();

    void setSubscribed(boolean value);

    boolean isBiometricEnabled();

    boolean isSubscribed();

    @Nullable
    Integer getRating();

    boolean isTicketsGrouped();

    /**
     * The array itself may be null, which is distinct from an empty array, so callers must handle
     * both cases.
     */
    @Nullable
    String[] getRecentIds();

    boolean isMapMode();

    boolean isReturnTrip();

    @Nullable
    String getFromStation();

    @Nullable
    String getCurrencyCode();

    @Nullable
    Period getCurrentPeriod();

    int getSortMode();

    @NotNull
    Currency getPriceInfo();

    boolean isLocationEnabled();

    int getColumnCount();

    boolean isPassengerDetailsSaved();

    void setDarkTheme(boolean value);

    void setWarningsEnabled(boolean value);

    @Nullable
    CountryAndCity getSelectedCity();

    /**
     * Accepts null. Filter tags and search tags are separate values, each with its own setter and
     * getter.
     */
    void setFilterTags(@Nullable String[] strArr);

    @Nullable
    String[] getFilterTags();

    @NotNull
    List<ItemType> getItemTypes();

    void setLastOrderId(@Nullable String str);

    void setSearchTags(@Nullable String[] strArr);

    boolean isTripSaved();

    @Nullable
    Integer getMaxPassengers();

    @Nullable
    String getCityCode();

    @NotNull
    List<ItemType> getRecentTypes();

    @Nullable
    String getLastPaymentId();

    @Nullable
    String getCountryCode();

    int getSessionCount();

    boolean isSaveHistory();

    @Nullable
    ItemType getDefaultItemType();

    int getPageSize();

    int getRetryCount();

    boolean isCrashReportingOn();

    @Nullable
    Period getSelectedPeriod();

    boolean isNotificationsEnabled();

    void setRoundTrip(boolean value);

    @Nullable
    String getSearchQuery();

    boolean isBiometricPrompted();

    void setAnalyticsEnabled(boolean value);

    @NotNull
    List<DateRange> getDateRanges();

    boolean isSoundEnabled();

    @Nullable
    String getNotificationToken();

    @Nullable
    String getSelectedRegion();

    @Nullable
    ItemType getSelectedType();

    @Nullable
    String[] getSearchTags();

    boolean isRoundTrip();

    boolean isNotificationsPaused();

    @Nullable
    List<Integer> getSeatNumbers();

    @Nullable
    Integer getBadgeCount();

    int getStartCount();

    boolean isTermsAccepted();

    int getMaxRetries();

    int getRetryDelay();

    /**
     * All three arguments are non-null per their annotations, and two CountryAndCity values are
     * required.
     */
    void setLocation(@NotNull Context context, @NotNull CountryAndCity countryAndCity, @NotNull CountryAndCity countryAndCity2);

    @Nullable
    List<Integer> getCodes();

    @NotNull
    List<ProfileItem> getNotifications();

    @Nullable
    String getPreviousLanguage();

    @Nullable
    String getLastSearch();

    void setMaxPassengers(@Nullable Integer num);

    boolean isSearchUseEnabled();

    boolean isTutorialShown();

    int getVersionCode();

    @Nullable
    String getLanguageCode();

    boolean isBetaFeatures();

    @Nullable
    String getSessionId();

    boolean isAutoLocation();

    @Nullable
    Integer getSelectedSeats();

    @Nullable
    String getFromCityCode();

    boolean isCompactList();

    @NotNull
    String getDeviceLocale();

    void setAutoSync(boolean value);

    @NotNull
    List<ItemType> getItemTypesAll();

    boolean isPinRequired();

    boolean isOfflineMode();

    int getLastVersion();

    boolean isAutoPlay();

    @Nullable
    List<String> getSearchSuggest();

    boolean isSearchTextExist();

    void setCountryCode(@Nullable String str);

    boolean isRefreshRequired();

    @NotNull
    List<ItemType> getFavoriteTypes();

    boolean isDirectionOn();

    void setLocaleTag(@Nullable String str);

    boolean isRatingShown();

    @NotNull
    String getLocaleTag();

    boolean isOnboardingDone();

    @NotNull
    List<Triplet2> getPaymentMethods();

    int getFontScale();

    /**
     * All four arguments are annotated non-null, including the map and the list.
     */
    void saveSelection(@NotNull Map<String, String> map, @NotNull ConfigField configField, @NotNull List<ConfigField> list, @NotNull String str);

    @Nullable
    Integer getSortOrder();

    @Nullable
    String getFilterPrice();

    boolean isSmsEnabled();

    void setFirstLaunch(boolean value);

    boolean isPinEnabled();

    void setSessionToken(@Nullable String str);

    boolean isSyncEnabled();

    void setMapMode(boolean value);

    int getFontSize();

    @Nullable
    String getLastOrderId();

    @Nullable
    String getLanguage();

    @Nullable
    String getToStation();

    boolean isZoomEnabled();

    /**
     * Boxed and nullable, while getTimestamp below returns a primitive long that cannot be null.
     */
    @Nullable
    Long getLastUpdate();

    long getTimestamp();

    @Nullable
    String getTimeZoneId();

    boolean isWizardDone();

    void setDirectionOn(boolean value);

    @Nullable
    String getTicketType();

    boolean isAutoSync();

    boolean isDarkTheme();

    void setSelectedRegionCode(@Nullable String str);

    boolean isFavoriteSaved();

    void setRememberCard(boolean value);

    boolean isIncognito();

    boolean isStationSaved();

    boolean isMapVisible();

    @Nullable
    String getLastSeat();

    @Nullable
    String getSelectedCurrency();

    boolean isRememberCard();

    /**
     * Kotlin callers may omit the flag; the bridge in SettingsDefaults then passes false.
     */
    @Nullable
    String localizedString(@NotNull String str, boolean value);

    boolean isRouteSaved();

    boolean isTicketSaved();

    boolean isExpressEnabled();

    @Nullable
    String getToCityCode();

    void setSortMode(int value);

    boolean isPromoApplied();

    boolean isAnalyticsEnabled();

    @Nullable
    Period getDefaultPeriod();

    void setTermsAccepted(boolean value);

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
