package com.garratro.billet.commonlib.emvreader.model.enums;

/**
 * ISO 3166 countries (tag 9F1A), found by their numeric code written in BCD.
 */
public enum CountryCode implements KeyedEnum {
    AE(784),
    DE(276),
    FR(250),
    GB(826),
    KE(404),
    KZ(398),
    OM(512),
    RU(643),
    SA(682),
    US(840);

    private final int numericCode;

    CountryCode(final int numericCode) {
        this.numericCode = numericCode;
    }

    public int getNumericCode() {
        return numericCode;
    }

    @Override
    public int getKey() {
        return numericCode;
    }
}
