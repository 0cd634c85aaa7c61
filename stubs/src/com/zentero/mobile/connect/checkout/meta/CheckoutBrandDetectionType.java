/*
 * Stand-in for the checkout payment SDK (not served by any registry): how the checkout screen
 * tells the card brand from the number.
 */
package com.zentero.mobile.connect.checkout.meta;

public enum CheckoutBrandDetectionType {
    REGEX,
    BINLIST
}
