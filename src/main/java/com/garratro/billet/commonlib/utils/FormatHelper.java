/*
 * Formats dates, times, integers and money amounts through static formatters that are created on
 * first use and cached in static fields, and picks locale codes, names and localized strings. The
 * JDK formatters are not thread-safe, so the formatting methods use each cached instance inside a
 * synchronized block on its group lock. initDateFormats can swap in the device's user-set date and
 * time formats. Locale lookups pair the locale_codes and locale_names resource arrays by index.
 */
package com.garratro.billet.commonlib.utils;

import android.content.Context;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.model.SecureSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import com.garratro.billet.commonlib.R;

public class FormatHelper {
    /**
     * XXX prints ISO 8601 offsets such as +03:00, or Z for UTC; the single Z in
     * ISO_MILLIS_ZONE_PATTERN prints and parses offsets such as +0300.
     */
    private static final String ZONED_PATTERN = "yyyy.MM.dd HH:mm XXX";
    private static final String ISO_MILLIS_ZONE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String ISO_MILLIS_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    private static final String SHORT_DOT_MILLIS_PATTERN = "dd.MM HH:mm:ss.SSS";
    private static final String ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DOT_PATTERN = "dd.MM.yyyy HH:mm:ss";
    /**
     * Parse-only instance in the default locale, guarded by parseLock; formatIsoZoned keeps its
     * own US-locale instance.
     */
    private static SimpleDateFormat localIsoMillisZoneFormat;
    private static SimpleDateFormat isoMillisZoneFormat;
    private static SimpleDateFormat isoMillisFormat;
    private static SimpleDateFormat shortDotMillisFormat;
    /**
     * Shared by formatIso and the fallback in parseIsoDate, both under isoLock.
     */
    private static SimpleDateFormat isoFormat;

    // отдельные замки для групп форматтеров
    private static final Object dateLock = new Object();
    /**
     * timeLock guards timeFormat, dateTimeZoneFormat and zonedDateTimeFormat; isoMillisLock covers
     * both isoMillisZoneFormat and isoMillisFormat, so those two calls wait on each other.
     */
    private static final Object timeLock = new Object();
    private static final Object dotLock = new Object();
    private static final Object numberLock = new Object();
    private static final Object amountLock = new Object();
    private static final Object parseLock = new Object();
    private static final Object isoMillisLock = new Object();
    private static final Object shortLock = new Object();
    private static final Object isoLock = new Object();
    /**
     * Created lazily as SHORT default-locale instances, or replaced by initDateFormats with the
     * device's user-configured formats.
     */
    private static DateFormat dateFormat, timeFormat;
    private static SimpleDateFormat dotDateTimeFormat;
    private static SimpleDateFormat dateTimeZoneFormat;
    private static DateFormat dateTimeFormat;
    private static DateFormat languageDateFormat;
    /**
     * Language tag that languageDateFormat was built for; a different tag rebuilds it.
     */
    private static String languageDateFormatLanguage;
    private static NumberFormat amountFormat, integerFormat;
    private static SimpleDateFormat zonedDateTimeFormat;

    /**
     * Получение списка двух символьных кодов языков, доступных в системе пользователя
     *
     * @return список двух символьных кодов языков, доступных в системе пользователя
     */
    public static List<String> getLanguageCodes() {
        // Keeps the device's language preference order and cuts each language to two lowercase
        // letters, so "fil" becomes "fi"; empty or one-letter languages are skipped.
        List<String> result = new ArrayList<>();
        LocaleList locales = BilletApp.getContext().getResources().getConfiguration().getLocales();
        for (int i = 0; i < locales.size(); i++) {
            String lang = locales.get(i).getLanguage();
            if (lang.length() >= 2)
                result.add(lang.substring(0, 2).toLowerCase());
        }
        return result;
    }

    /**
     * Получение определеннго системного свойства (Linux).
     *
     * @param propName имя свойства
     * @return значение свойства или пустое значение
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs the getprop shell command and reads only the first output line; readLine gives
            // null when nothing is printed, and an IOException also yields null.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
        } catch (IOException ex) {
            return null;
        } finally {
            BilletUtils.closeQuietly(input);
        }
        return line;
    }

    /**
     * Работает ли приложение под MIUI?
     *
     * @return да/нет
     */
    public static boolean isMiui() {
        // True only for a non-empty value; null or an empty line both mean false.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Replaces dateFormat and timeFormat with the device-setting formats, such as 12- or 24-hour
     * time; the format methods create their own defaults only while the fields are null. The
     * assignment takes no lock.
     */
    public static void initDateFormats(@NonNull Context context) {
        dateFormat = android.text.format.DateFormat.getDateFormat(context);
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    @Nullable
    public static Date parseIsoDate(@NonNull String iso) throws ParseException {
        // Tries milliseconds with a numeric offset first, then the plain ISO pattern, which
        // carries no zone and is read in the default time zone; if both fail, the second
        // ParseException is thrown.
        synchronized (parseLock) {
            if (localIsoMillisZoneFormat == null) {
                localIsoMillisZoneFormat = new SimpleDateFormat(ISO_MILLIS_ZONE_PATTERN, Locale.getDefault());
            }
            try {
                return localIsoMillisZoneFormat.parse(iso);
            } catch (ParseException e) {
                // parseLock is held while isoLock is taken; code taking both must keep this order
                // to avoid deadlock.
                synchronized (isoLock) {
                    if (isoFormat == null) {
                        isoFormat = new SimpleDateFormat(ISO_PATTERN, Locale.US);
                    }
                    return isoFormat.parse(iso);
                }
            }
        }
    }

    public static String formatIsoZoned(Date date) {
        synchronized (isoMillisLock) {
            if (isoMillisZoneFormat == null) {
                // US locale keeps the output independent of the device language; the offset comes
                // from the default time zone.
                isoMillisZoneFormat = new SimpleDateFormat(ISO_MILLIS_ZONE_PATTERN, Locale.US);
            }
            return isoMillisZoneFormat.format(date);
        }
    }

    public static String formatIso(Date date) {
        synchronized (isoLock) {
            if (isoFormat == null) {
                isoFormat = new SimpleDateFormat(ISO_PATTERN, Locale.US);
            }
            return isoFormat.format(date);
        }
    }

    public static String formatIsoMillis(@NonNull Date date) {
        synchronized (isoMillisLock) {
            if (isoMillisFormat == null) {
                isoMillisFormat = new SimpleDateFormat(ISO_MILLIS_PATTERN, Locale.US);
            }
            return isoMillisFormat.format(date);
        }
    }

    public static String formatShortDotMillis(Date date) {
        synchronized (shortLock) {
            if (shortDotMillisFormat == null) {
                shortDotMillisFormat = new SimpleDateFormat(SHORT_DOT_MILLIS_PATTERN, Locale.US);
            }
            // A null date returns an empty string instead of reaching the formatter.
            return date == null ? "" : shortDotMillisFormat.format(date);
        }
    }

    public static String formatDate(Date date) {
        synchronized (dateLock) {
            if (dateFormat == null) {
                dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
            }
            return dateFormat.format(date);
        }
    }

    @NonNull
    public static String formatDateSlash(@NonNull Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String formatDateTime(Date date) {
        synchronized (timeLock) {
            if (timeFormat == null) {
                timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            }
            // Holds timeLock while formatDate takes dateLock, giving date, space, short time; keep
            // timeLock before dateLock wherever both are held.
            return formatDate(date) + " " + timeFormat.format(date);
        }

    }

    @NonNull
    public static String formatDateInZone(@NonNull Date date, @Nullable String timeZone) {
        synchronized (timeLock) {
            if (dateTimeZoneFormat == null) {
                dateTimeZoneFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
            }
            if (timeZone != null) {
                // The shared formatter's zone is reset inside the lock on every call, so one
                // call's zone never carries into the next; an unknown ID makes
                // TimeZone.getTimeZone fall back to GMT.
                dateTimeZoneFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            } else {
                dateTimeZoneFormat.setTimeZone(TimeZone.getDefault());
            }
            return dateTimeZoneFormat.format(date);
        }
    }

    @NonNull
    public static String formatDotDateTime(@NonNull Date date) {
        synchronized (dotLock) {
            if (dotDateTimeFormat == null) {
                dotDateTimeFormat = new SimpleDateFormat(DOT_PATTERN, Locale.US);
            }
            return dotDateTimeFormat.format(date);
        }
    }

    public static String formatDateTimeFull(@NonNull Date date) {
        synchronized (dateLock) {
            if (dateTimeFormat == null) {
                // LONG date and SHORT time in the default locale captured at first use; later
                // locale changes are not picked up.
                dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
            }
            return dateTimeFormat.format(date);
        }
    }

    @NonNull
    public static String formatZonedDateTime(@NonNull Date date) {
        synchronized (timeLock) {
            if (zonedDateTimeFormat == null) {
                zonedDateTimeFormat = new SimpleDateFormat(ZONED_PATTERN, Locale.getDefault());
            }
            return zonedDateTimeFormat.format(date);
        }
    }

    public static String formatDateForLanguage(@NonNull Date date, @NonNull String language) {
        synchronized (dateLock) {
            // Rebuilt whenever the tag differs from the cached one, so alternating "en" and "de"
            // rebuilds each call while repeated "en" reuses it.
            if (languageDateFormat == null || !language.equals(languageDateFormatLanguage)) {
                languageDateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.forLanguageTag(language));
                languageDateFormatLanguage = language;
            }
            return languageDateFormat.format(date);
        }
    }


    public static String formatInteger(long number) {
        synchronized (numberLock) {
            if (integerFormat == null) {
                integerFormat = NumberFormat.getIntegerInstance(Locale.getDefault());
                // Grouping on, no fractions: 1234567 gives "1,234,567" in an English locale.
                integerFormat.setGroupingUsed(true);
                integerFormat.setMaximumFractionDigits(0);
                integerFormat.setParseIntegerOnly(true);
            }
            return integerFormat.format(number);
        }
    }

    public static String formatAmount(final double sumDollars, final int displayDigits) {
        synchronized (amountLock) {
            if (amountFormat == null) {
                amountFormat = NumberFormat.getIntegerInstance(Locale.getDefault());
                amountFormat.setGroupingUsed(true);
                amountFormat.setMinimumIntegerDigits(1);
                amountFormat.setParseIntegerOnly(true);
            }
            // The shared instance is reconfigured on each call because displayDigits varies; with
            // 2 digits 1234.5 gives "1,234.50" in an English locale, and rounding is half-even, so
            // 0.125 gives "0.12".
            amountFormat.setMaximumFractionDigits(displayDigits);
            amountFormat.setMinimumFractionDigits(displayDigits);
            return amountFormat.format(sumDollars);
        }
    }

    public static String formatAmountWithCurrency(final double sum, final int precision, final String currencyCode) {
        return formatAmount(sum, precision) + " " + currencyCode;
    }

    @NonNull
    public static String formatCurrency(@NonNull CurrencyUnit currency, double sumDollars) {
        // Amount with the currency's display digits, a space, then the currency code.
        return formatAmount(sumDollars, currency.getDisplayDigits()) + " " + currency.getCode();
    }

    @NonNull
    public static String formatCurrencyWithDivider(@NonNull CurrencyUnit currency, double sumDollars, String currencyAndSumDivider) {
        // Zero fraction digits for every currency, so 12.6 becomes "13"; the divider goes between
        // amount and code as given.
        return formatAmount(sumDollars, 0) + currencyAndSumDivider + currency.getCode();
    }

    @NonNull
    public static String formatSumForCurrency(@NonNull CurrencyUnit currency, double sumDollars) {
        // Same digits as formatCurrency, without the code.
        return formatAmount(sumDollars, currency.getDisplayDigits());
    }


    public static String formatSumInCurrency(@NonNull CurrencyUnit currency, final double sumDollars) {
        return formatAmount(sumDollars, currency.getDisplayDigits());
    }

    @NonNull
    public static String formatTime(@NonNull Date date) {
        synchronized (timeLock) {
            if (timeFormat == null) {
                // Shares timeFormat and timeLock with formatDateTime.
                timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            }
            return timeFormat.format(date);
        }
    }

    /**
     * Коды локалей из ресурсов
     *
     * @return массив кодов локалей
     */
    @NonNull
    public static String[] getLocaleCodes() {
        return BilletApp.getContext().getResources().getStringArray(R.array.locale_codes);
    }

    @Nullable
    public static String getLocaleCodeByName(final String localeName) {
        // Relies on both resource arrays listing the same locales in the same order; matching is
        // exact and case-sensitive.
        String[] localeNames = getLocaleNames();
        for (int i = 0; i < localeNames.length; i++) {
            if (localeNames[i].equals(localeName))
                return getLocaleCodes()[i];
        }
        return null;
    }

    @Nullable
    public static String getLocaleNameByCode(final String code) {
        // Inverse of getLocaleCodeByName, under the same index-pairing rule.
        String[] localeCodes = getLocaleCodes();
        for (int i = 0; i < localeCodes.length; i++) {
            if (localeCodes[i].equals(code))
                return getLocaleNames()[i];
        }
        return null;
    }

    /**
     * Человекочитаемые имена локалей
     *
     * @return массив с человекочитаемыми именами локалей
     */
    @NonNull
    public static String[] getLocaleNames() {
        return BilletApp.getContext().getResources().getStringArray(R.array.locale_names);
    }

    @Nullable
    public static String getLocalizedValue(@Nullable Map<String, String> value) {
        if (value == null)
            return null;

        List<String> languageCodes = FormatHelper.getLanguageCodes();
        String forcedLocale;

        // A non-empty forced locale wins if the map has that key; otherwise device languages are
        // tried in preference order.
        forcedLocale = SecureSettings.getString("locale");

        if (!TextUtils.isEmpty(forcedLocale)) {
            String rightLocale = value.get(forcedLocale);
            if (rightLocale != null) {
                return rightLocale;
            }

        }

        for (String code : languageCodes) {
            String rightLocale = value.get(code);
            if (rightLocale != null) {
                return rightLocale;
            }
        }
        // использую английский как дефолт
        String fallback = value.get("en");
        if (fallback != null)
            return fallback;
        // Last resort is the first value the map's iterator yields, which depends on the map type;
        // an empty map returns null.
        if (!value.values().isEmpty())
            return value.values().iterator().next();
        return null;
    }
}
