/*
 * Pairs a confirmation code with an order number; note that the constructor takes the code first
 * and the order number second.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

@Keep
public class RequestTransferComplete {

    String orderNumber;
    String confirmationCode;

    public RequestTransferComplete(String code, String orderNumber) {
        this.confirmationCode = code;
        this.orderNumber = orderNumber;
    }
}
