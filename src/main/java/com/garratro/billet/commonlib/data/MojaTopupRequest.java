/*
 * The body of a 3-D Secure top-up request. It carries a fixed action type, success and fail URLs
 * taken from BilletUtils, an Event with amount and currency, an empty PaymentParams, and a TagKey
 * that pairs the card number with the transport id. All fields are public and marked @Keep so a
 * reflection-based serializer sees their names. Field initializers run at construction, so the
 * URLs and the terminal date are fixed when the object is built.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;

import java.util.Date;

@Keep
@SuppressWarnings("unused")
public class MojaTopupRequest {

    public String actionType = "TOPUP_BY_THREEDS";
    public String failUrl = BilletUtils.getFailUrl();
    public String url = BilletUtils.getSuccessUrl();

    public Event event;

    public PaymentParams paymentParams;
    public TagKey idtag;

    /**
     * The amount arrives as an int and becomes a decimal string, for example 1500 becomes "1500".
     * Each nested part is built here.
     */
    public MojaTopupRequest(final long transportId,
            final int amountFils,
            @NonNull final String amountCurrency,
            @NonNull final String pan) {

        event = new Event(amountFils, amountCurrency);
        paymentParams = new PaymentParams();
        idtag = new TagKey(transportId, pan);
    }

    @Keep
    @SuppressWarnings("unused")
    public static class PaymentParams {
        /**
         * Has a single field left null.
         */
        public String empty = null;
    }

    @Keep
    @SuppressWarnings("unused")
    public static class Event {
        /**
         * The action code 40 and "DEBIT" are fixed for every request. Only amount and currency
         * vary.
         */
        public int actionType = 40;
        public String action = "DEBIT";
        public String amount;
        public String amountCurrency;
        /**
         * Captured when the Event is constructed and formatted by FormatHelper.formatIsoZoned.
         */
        public String terminalDate = FormatHelper.formatIsoZoned(new Date());

        private Event(final int amountFils, @NonNull final String currency) {
            super();
            this.amount = "" + amountFils;
            this.amountCurrency = currency;
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static class TagKey {
        public String key;
        public TagId idtag;

        /**
         * The card number goes in key, and the transport id becomes a string nested one level
         * down, for example 42 gives idtag.id "42".
         */
        public TagKey(final long transportId, @NonNull final String pan) {
            this.key = pan;
            this.idtag = new TagId();
            this.idtag.id = "" + transportId;
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static class TagId {
        public String id;
    }
}
