/*
 * Asks for an Mpesa commission on a payment amount, which is sent as a cent string with chargeType
 * fixed to PAYMENT_CHARGE.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

@Keep
public class RequestCommissionMpesa {

    String amount;
    String chargeType;

    /**
     * @param amountCents - payment amount in cents
     */
    public RequestCommissionMpesa(long amountCents) {
        this.amount = "" + amountCents;
        this.chargeType = "PAYMENT_CHARGE";
    }
}
