/*
 * Stand-in for the checkout payment SDK (not served by any registry): the payment provider the app
 * creates before it starts checkout. It keeps what it is given and sends nothing anywhere.
 */
package com.zentero.mobile.connect.provider;

import android.app.Activity;
import android.content.Context;

public class OppPaymentProvider {

    /**
     * Asked for the activity a 3-D Secure challenge would be shown over.
     */
    public interface ThreeDSWorkflowListener {
        Activity onThreeDSChallengeRequired();
    }

    private final Context context;
    private final Connect.ProviderMode mode;
    private ThreeDSWorkflowListener threeDSWorkflowListener;

    public OppPaymentProvider(Context context, Connect.ProviderMode mode) {
        this.context = context;
        this.mode = mode;
    }

    /** Sets the 3-D Secure workflow listener (the app calls it by this name). */
    public OppPaymentProvider c0(ThreeDSWorkflowListener listener) {
        this.threeDSWorkflowListener = listener;
        return this;
    }

    public Connect.ProviderMode getProviderMode() {
        return mode;
    }
}
