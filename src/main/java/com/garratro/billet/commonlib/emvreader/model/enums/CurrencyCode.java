/*
 * Maps ISO 4217 numeric currency codes to constants, each also carrying its three-letter code.
 * getKey returns the numeric code, so a KeyedEnum lookup matches the number read from the card.
 */
package com.garratro.billet.commonlib.emvreader.model.enums;

/**
 * ISO 4217 currencies (tag 5F2A), found by their numeric code written in BCD.
 */
public enum CurrencyCode implements KeyedEnum {
    /**
     * 784 is also AE's key in CountryCode, so lookups must stay within one enum type.
     */
    AED(784, "AED"),
    EUR(978, "EUR"),
    GBP(826, "GBP"),
    KES(404, "KES"),
    KZT(398, "KZT"),
    OMR(512, "OMR"),
    RUB(643, "RUB"),
    SAR(682, "SAR"),
    USD(840, "USD");

    private final int code;
    private final String alpha;

    CurrencyCode(final int code, final String alpha) {
        this.code = code;
        this.alpha = alpha;
    }

    public int getCode() {
        return code;
    }

    public String getAlpha() {
        return alpha;
    }

    @Override
    public int getKey() {
        return code;
    }
}
