/*
 * Registration response with a success flag, code, message and link; data carries the response
 * code, message and partner reference number.
 */
package com.garratro.billet.commonlib.data.rest.tron;

import androidx.annotation.Keep;

@Keep
public class Response_Registration {
    public boolean success;
    public String code;
    public String message;
    public Data data;
    public String link;

    @Keep
    public static class Data {
        public String responseCode;
        public String responseMessage;
        public String partnerReferenceNo;
    }
}
