/*
 * Describes one external event as parsed from a response, with its type and an attribute block of
 * dates, status, action, amount with currency, and a free-form string map. Every value is kept as
 * a string.
 */
package com.garratro.billet.commonlib.data.rest.tron;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class ExternalEvent {
    public String type;
    public ExternalEvent.Attributes attributes;

    @Keep
    public static class Attributes {
        public String eventDate;
        public String paymentDate;
        public String description;
        public String status;
        public String action;
        public String amount;
        public String amountCurrency;
        public Map<String, String> params;
    }
}
