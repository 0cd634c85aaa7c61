/*
 * Lists the values of the service code's second digit that have constants. getKey returns that
 * digit for KeyedEnum lookup, and each constant carries a readable description.
 */
package com.garratro.billet.commonlib.emvreader.model.enums;

/**
 * Second digit of the track 2 service code: how authorisation is done.
 */
public enum ServiceScope implements KeyedEnum {
    /**
     * Only digits 0, 2 and 4 have constants, so any other digit finds no match here.
     */
    NORMAL(0, "Normal authorisation"),
    ONLINE(2, "Authorisation by the issuer"),
    ONLINE_BILATERAL(4, "Authorisation by the issuer unless agreed otherwise");

    private final int key;
    private final String description;

    ServiceScope(final int key, final String description) {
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
