/*
 * Maps the service code's third digit to constants for allowed services and PIN rules. getKey
 * returns the digit for KeyedEnum lookup, and getDescription gives readable text.
 */
package com.garratro.billet.commonlib.emvreader.model.enums;

/**
 * Third digit of the track 2 service code: allowed services and PIN rules.
 */
public enum ServiceStatus implements KeyedEnum {
    /**
     * Keys 0 through 7 are all covered, so only digits 8 and 9 find no constant.
     */
    PIN_REQUIRED(0, "No restrictions, PIN required"),
    NO_RESTRICTION(1, "No restrictions"),
    GOODS_AND_SERVICES(2, "Goods and services only"),
    ATM_ONLY(3, "ATM only, PIN required"),
    CASH_ONLY(4, "Cash only"),
    GOODS_AND_SERVICES_PIN(5, "Goods and services only, PIN required"),
    NO_RESTRICTION_PIN_IF_PED(6, "No restrictions, PIN when a PIN pad is present"),
    GOODS_AND_SERVICES_PIN_IF_PED(7, "Goods and services only, PIN when a PIN pad is present");

    private final int key;
    private final String description;

    ServiceStatus(final int key, final String description) {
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
