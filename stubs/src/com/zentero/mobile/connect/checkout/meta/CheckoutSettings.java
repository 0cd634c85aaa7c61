/*
 * Stand-in for the checkout payment SDK (not served by any registry): what the checkout screen is
 * opened with. The intent it builds opens the stand-in CheckoutActivity, which makes no payment.
 * Setters the app calls by short names keep those names.
 */
package com.zentero.mobile.connect.checkout.meta;

import android.content.Context;
import android.content.Intent;

import com.zentero.mobile.connect.checkout.dialog.CheckoutActivity;
import com.zentero.mobile.connect.provider.Connect;

import java.util.Set;

public class CheckoutSettings {

    private final String checkoutId;
    private final Set<String> paymentBrands;
    private final Connect.ProviderMode providerMode;
    private boolean option1;
    private boolean option2;
    private CheckoutBrandDetectionType brandDetectionType = CheckoutBrandDetectionType.REGEX;
    private String locale;
    private String shopperResultUrl;

    public CheckoutSettings(String checkoutId, Set<String> paymentBrands, Connect.ProviderMode providerMode) {
        this.checkoutId = checkoutId;
        this.paymentBrands = paymentBrands;
        this.providerMode = providerMode;
    }

    public CheckoutSettings r0(boolean value) {
        option1 = value;
        return this;
    }

    public CheckoutSettings s0(boolean value) {
        option2 = value;
        return this;
    }

    /** Sets the brand detection type. */
    public CheckoutSettings N(CheckoutBrandDetectionType type) {
        brandDetectionType = type;
        return this;
    }

    /** Sets the locale, e.g. "en_US". */
    public CheckoutSettings d0(String locale) {
        this.locale = locale;
        return this;
    }

    /** Sets the URL the payment result returns to. */
    public CheckoutSettings n0(String url) {
        shopperResultUrl = url;
        return this;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public Set<String> getPaymentBrands() {
        return paymentBrands;
    }

    public Connect.ProviderMode getProviderMode() {
        return providerMode;
    }

    public CheckoutBrandDetectionType getBrandDetectionType() {
        return brandDetectionType;
    }

    public String getLocale() {
        return locale;
    }

    public String getShopperResultUrl() {
        return shopperResultUrl;
    }

    public Intent createCheckoutActivityIntent(Context context) {
        return new Intent(context, CheckoutActivity.class)
                .putExtra(CheckoutActivity.EXTRA_CHECKOUT_ID, checkoutId);
    }
}
