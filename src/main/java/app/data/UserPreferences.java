package app.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The user's local settings, kept in the "prefs_main" SharedPreferences file (LocalSettingsImpl).
 * Some values use boxed nullable types, such as getTimestamp67 and getSyncTime, while others are
 * primitives. The boxed values can be null and must be checked before unboxing.
 */
public interface UserPreferences {
    @NotNull
    String getPacketInternalName();

    void setPacketInternalName(@NotNull String value);

    int getLaunchCount();

    boolean getLicenseAccepted();

    void setLicenseAccepted(boolean value);

    @Nullable
    String getText5();

    void setText5(@Nullable String value);

    @Nullable
    Long getTimestamp67();

    void setTimestamp67(@Nullable Long value);

    @Nullable
    String getText50();

    void setText50(@Nullable String value);

    int getCounter28();

    void setCounter28(int value);

    @NotNull
    String getText38();

    void setText38(@NotNull String value);

    boolean getFlag60();

    void setFlag60(boolean value);

    @NotNull
    String getText46();

    void setText46(@NotNull String value);

    boolean getFlag100();

    void setFlag100(boolean value);

    @Nullable
    String getText101();

    void setText101(@Nullable String value);

    @Nullable
    String getText102();

    void setText102(@Nullable String value);

    boolean getFlag103();

    void setFlag103(boolean value);

    int getRetention();

    void setRetention(int value);

    boolean getFlag105();

    void setFlag105(boolean value);

    int getCounter106();

    void setCounter106(int value);

    long getTimestamp107();

    void setTimestamp107(long value);

    boolean getFlag108();

    void setFlag108(boolean value);

    long getTimestamp109();

    void setTimestamp109(long value);

    boolean getFlag110();

    void setFlag110(boolean value);

    boolean getFlag111();

    void setFlag111(boolean value);

    boolean getFlag12();

    void setFlag12(boolean value);

    @NotNull
    String getText112();

    void setText112(@NotNull String value);

    @NotNull
    String getText113();

    void setText113(@NotNull String value);

    boolean getFlag114();

    void setFlag114(boolean value);

    long getTimestamp115();

    void setTimestamp115(long value);

    @Nullable
    String getText116();

    void setText116(@Nullable String value);

    long getTimestamp117();

    void setTimestamp117(long value);

    long getTimestamp118();

    void setTimestamp118(long value);

    @Nullable
    String getText119();

    void setText119(@Nullable String value);

    boolean getFlag120();

    void setFlag120(boolean value);

    int getTrafficMode();

    void setTrafficMode(int value);

    @Nullable
    Long getSyncTime();

    void setSyncTime(@Nullable Long value);

    @NotNull
    String getSession();

    void setSession(@NotNull String value);

    @NotNull
    String getLanguage();

    void setLanguage(@NotNull String value);

    boolean getLogAllTraffic();

    void setLogAllTraffic(boolean value);

    boolean getFlag23();

    void setFlag23(boolean value);

    @NotNull
    String getInternalInstanceId();

    long getLastOtpTime();

    void setLastOtpTime(long value);

    boolean getFlag21();

    void setFlag21(boolean value);

    boolean getFlag39();

    void setFlag39(boolean value);

    @Nullable
    String getCustomHost();

    void setHostUrl(@Nullable String url);

    @Nullable
    String getCountryCode();

    void setCountryCode(@Nullable String value);

    boolean isNightMode();

    void setNightMode(boolean value);

    boolean getLongTimeout();

    void setLongTimeout(boolean value);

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
            return userPreferences.getRetention() == 0 ? userPreferences.getLicenseAccepted() : userPreferences.getRetention() == -1;
        }
    }
}
