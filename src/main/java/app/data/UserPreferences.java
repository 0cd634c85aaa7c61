package app.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Some values use boxed nullable types, such as getLastSync and getLastPause, while others are
 * primitives. The boxed values can be null and must be checked before unboxing.
 */
public interface UserPreferences {
    @Nullable
    String getAvatarUrl();

    @NotNull
    String getClientToken();

    @NotNull
    String getDisplayLanguage();

    boolean isAccessibility();

    boolean isAnalyticsOn();

    boolean isAutoUpdate();

    boolean isBiometric();

    boolean isCompactView();

    boolean isDebugOn();

    boolean isFirstRun();

    boolean isSoundAllowed();

    boolean isTrusted();

    boolean isWelcomeShown();

    void setAccessibility(boolean value);

    void setAvatarUrl(@Nullable String str);

    void setAutoUpdate(boolean value);

    void setBiometric(boolean value);

    void setShowOnboarding(boolean value);

    void setTimeZone(@Nullable String str);

    void setTrusted(boolean value);

    /**
     * A static helper, not an interface default, so callers pass the preferences instance
     * explicitly.
     */
    final class PreferenceDefaults {
        /**
         * A retention of 0 defers to whether the disclaimer was shown. Any other retention counts
         * only when it equals -1. For example: retention 0 with the disclaimer shown gives true,
         * retention 5 gives false, and retention -1 gives true whatever the disclaimer state.
         */
        public static boolean isDefaultState(@NotNull UserPreferences userPreferences) {
            return userPreferences.getRetention() == 0 ? userPreferences.isDisclaimerShown() : userPreferences.getRetention() == -1;
        }
    }

    void setDisplayName(@Nullable String str);

    void setLoginId(long value);

    void setMaxHistory(int value);

    void setThemeName(@Nullable String str);

    boolean isMarketingAccepted();

    boolean isOfflineMode();

    boolean isOptedOut();

    boolean isSubscribedNews();

    int getLaunchCount();

    void setCompactView(boolean value);

    void setLastSeenAt(long value);

    void setNotificationsOn(boolean value);

    void setVibration(boolean value);

    int getPageLimit();

    @Nullable
    String getReferralCode();

    long getLastOpenedAt();

    void setLastRoute(@NotNull String str);

    int getVersion();

    void setSearchScope(@NotNull String str);

    @NotNull
    String getSearchScope();

    boolean isPersisted();

    @Nullable
    String getLocalePref();

    void setLaunchCount(int value);

    void setPushOn(boolean value);

    long getCounter();

    void setShowPromos(boolean value);

    void setSoundOn(boolean value);

    int getMaxHistory();

    long getLastSeenValue();

    void setCacheTtl(long value);

    void setFontScale(int value);

    void setLayoutMode(int value);

    void setSearchCount(long value);

    @Nullable
    String getPreferredLanguage();

    long getLastSeenAt();

    void setMapVisible(boolean value);

    @Nullable
    Long getLastSync();

    void setBiometricEnabled(boolean value);

    void setLoggedIn(boolean value);

    void setAutoLogin(boolean value);

    @Nullable
    String getSessionId();

    /**
     * Accepts null, matching the nullable getLastSync.
     */
    void setLastSync(@Nullable Long value);

    void setSessionStart(long value);

    @Nullable
    String getPreferredCurrency();

    void setLastPing(long value);

    void setLastLogin(@Nullable String str);

    void setSavedFilter(@NotNull String str);

    long getWindowStart();

    @NotNull
    String getLocaleCode();

    void setLocaleCode(@NotNull String str);

    void setRegionPref(@NotNull String str);

    void setPreferredLanguage(@Nullable String str);

    void setPreferredAirport(@NotNull String str);

    @NotNull
    String getSavedFilter();

    @NotNull
    String getTimeZone();

    @NotNull
    String getBuildCode();

    @NotNull
    String getSearchMode();

    long getSearchTtl();

    void setSelectedCity(@NotNull String str);

    @Nullable
    Long getLastPause();

    boolean isDisclaimerShown();

    /**
     * Accepts null, matching the nullable getLastPause.
     */
    void setLastPause(@Nullable Long value);

    int getRetention();
}
