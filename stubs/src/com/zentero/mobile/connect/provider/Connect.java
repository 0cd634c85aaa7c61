/*
 * Stand-in for the checkout payment SDK (not served by any registry): the mode a payment provider
 * talks to its gateway in. Just enough for the app's code to compile and run; no payment is made.
 */
package com.zentero.mobile.connect.provider;

public final class Connect {

    private Connect() {
    }

    public enum ProviderMode {
        TEST,
        LIVE
    }
}
