/*
 * Start-of-purchase response with an order number and payment parameters. The success field is a
 * boxed Boolean, so it can be null when the field is absent.
 */
package com.garratro.billet.commonlib.data.rest.tron;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class Response_PurchaseFareStart {

    public String ordernumber;

    public Map<String, String> paymentParams;

    public Boolean success;

    public String errorCode;

    public String errorMessage;
}
