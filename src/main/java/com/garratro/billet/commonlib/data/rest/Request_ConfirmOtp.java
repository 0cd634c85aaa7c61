/*
 * Carries a one-time password together with the partner reference number of the operation it
 * confirms; the constructor sets both fields.
 */
package com.garratro.billet.commonlib.data.rest;

import androidx.annotation.Keep;

@Keep
public class Request_ConfirmOtp {
    String originalPartnerReferenceNo;
    String otp;

    public Request_ConfirmOtp(String originalPartnerReferenceNo, String otp) {
        this.originalPartnerReferenceNo = originalPartnerReferenceNo;
        this.otp = otp;
    }
}
