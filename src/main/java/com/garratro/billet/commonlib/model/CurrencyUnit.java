/*
 * Models a currency as a code and a count of minor-unit digits, and converts between whole amounts
 * and minor units. ofCode resolves ISO codes through java.util.Currency and builds a new unit on
 * each call. YER and a fixed set of non-ISO codes instead get one cached extended unit each, with
 * two digits. A shared override map lets display digits differ from stored digits; the constructor
 * seeds it, so the map is filled once any unit exists.
 */
package com.garratro.billet.commonlib.model;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CurrencyUnit {
    /**
     * Only ofCode writes this map, and ofCode is static synchronized, so the get-then-put in
     * getOrCreateCustom cannot race between callers.
     */
    private static final ConcurrentMap<String, CurrencyUnit> customCurrencies = new ConcurrentHashMap<>();
    private static final ConcurrentMap<String, Integer> displayDigitOverrides = new ConcurrentHashMap<>();
    private final String code;
    private final int fractionDigits;
    private final boolean extended;

    private CurrencyUnit(int fractionDigits, String code, boolean extended) {
        this.code = code;
        // Negative counts are clamped, so a unit built with -1 behaves like one with 0 digits.
        this.fractionDigits = Math.max(fractionDigits, 0);
        this.extended = extended;
        // putIfAbsent keeps any existing entry, so building further units leaves the IDR value
        // unchanged.
        displayDigitOverrides.putIfAbsent("IDR", 0);
    }

    @NonNull
    public String getCode() {
        return code;
    }

    public int getFractionDigits() {
        return fractionDigits;
    }

    public int getDisplayDigits() {
        Integer digits = displayDigitOverrides.get(getCode());
        // An IDR unit keeps its stored fraction digits for conversions but reports 0 for display.
        return digits == null ? fractionDigits : digits.intValue();
    }

    public boolean isExtended() {
        return extended;
    }

    /**
     * The long is widened to double, so values above 2^53 can lose precision.
     */
    public double centsToAmount(long centsAmount) throws IllegalStateException {
        return toAmount(centsAmount);
    }

    public long toCents(double amount) throws IllegalStateException {
        double multiplier;
        switch (fractionDigits) {
            case 0:
                // With no fraction digits the cast truncates toward zero, for example 12.7 gives
                // 12.
                return (long) amount;
            case 1:
                multiplier = 10.0;
                break;
            case 2:
                multiplier = 100.0;
                break;
            case 3:
                multiplier = 1000.0;
                break;
            case 4:
                multiplier = 10000.0;
                break;
            case 5:
                multiplier = 100000.0;
                break;
            default:
                // Units with more than five digits cannot be converted.
                throw new IllegalStateException("Invalid fraction: " + fractionDigits + " for " + code);
        }
        // BigDecimal.valueOf uses the double's shortest decimal form, so 1.15 with two digits
        // gives exactly 115. longValue then drops any remaining fraction, so 1.155 also gives 115.
        return BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(multiplier)).longValue();
    }

    public double toAmount(double centsAmount) throws IllegalStateException {
        double divisor;
        switch (fractionDigits) {
            case 0:
                divisor = 1.0;
                break;
            case 1:
                divisor = 10.0;
                break;
            case 2:
                divisor = 100.0;
                break;
            case 3:
                divisor = 1000.0;
                break;
            case 4:
                divisor = 10000.0;
                break;
            case 5:
                divisor = 100000.0;
                break;
            default:
                throw new IllegalStateException("Invalid fraction: " + fractionDigits + " for " + code);
        }
        // For example, 250 with two digits gives 2.5.
        return centsAmount / divisor;
    }

    @NonNull
    public static synchronized CurrencyUnit ofCode(@NonNull String code) {
        try {
            // YER is tested before java.util.Currency in any letter case and is always cached
            // under the upper-case key.
            if ("YER".equalsIgnoreCase(code)) {
                return getOrCreateCustom("YER", 2);
            }
            // Throws IllegalArgumentException for codes the platform does not know, and the catch
            // below handles that.
            Currency currency = Currency.getInstance(code);
            return new CurrencyUnit(currency.getDefaultFractionDigits(), currency.getCurrencyCode(), false);
        } catch (IllegalArgumentException e) {
            // codes unknown to java.util.Currency
            switch (code) {
                // These matches are exact and case-sensitive, so "PhP" is accepted while "php" is
                // rejected.
                case "92":
                case "95":
                case "95n":
                case "98n":
                case "LPG":
                case "DSL":
                case "L.E.":
                case "PhP":
                case "\u043b\u0432.":
                case "RUP":
                    return getOrCreateCustom(code, 2);
                default:
                    throw new IllegalArgumentException("Invalid extended code: " + code);
            }
        }
    }

    private static CurrencyUnit getOrCreateCustom(@NonNull String code, int fractionDigits) {
        CurrencyUnit unit = customCurrencies.get(code);
        if (unit == null) {
            unit = new CurrencyUnit(fractionDigits, code, true);
            customCurrencies.put(code, unit);
        }
        return unit;
    }
}
