/*
 * Maps the service code's first digit to constants for where the card may be used. getKey returns
 * the digit for KeyedEnum lookup.
 */
package com.garratro.billet.commonlib.emvreader.model.enums;

/**
 * First digit of the track 2 service code: where the card may be used.
 */
public enum ServiceType implements KeyedEnum {
    /**
     * Digits 0, 3, 4 and 8 have no constant, so a lookup with any of them finds no match.
     */
    INTERNATIONAL(1, "International interchange"),
    INTERNATIONAL_ICC(2, "International interchange, use the chip"),
    NATIONAL(5, "National interchange"),
    NATIONAL_ICC(6, "National interchange, use the chip"),
    BILATERAL(7, "Bilateral agreement only"),
    TEST(9, "Test card");

    private final int key;
    private final String description;

    ServiceType(final int key, final String description) {
        this.key = key;
        this.description = description;
    }

    @Override
    public int getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }
}
