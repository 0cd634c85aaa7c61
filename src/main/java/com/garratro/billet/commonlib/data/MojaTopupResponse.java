/*
 * The response counterpart of the top-up request. It uses the same event, idtag and paymentParams
 * keys, mapped to TicketRecord and NfcTagRecord.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import app.nfc.tag.NfcTagRecord;

@Keep
public class MojaTopupResponse {

    public TicketRecord event;
    public NfcTagRecord idtag;
    public PaymentParams paymentParams;

    @Keep
    public static class PaymentParams {
        public String empty = null;
    }
}
