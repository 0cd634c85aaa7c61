/*
 * Stand-in for the checkout payment SDK (not served by any registry): what a card number's first
 * digits tell about the card. The stand-in never looks one up.
 */
package com.zentero.mobile.connect.provider.model;

public class BinInfo {

    private final String[] brands;

    public BinInfo(String... brands) {
        this.brands = brands;
    }

    public String[] getBrands() {
        return brands;
    }
}
