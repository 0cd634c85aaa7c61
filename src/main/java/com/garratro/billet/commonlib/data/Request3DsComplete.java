/*
 * Builds a nested request body for completing a card payment. The public constructor passes eleven
 * strings down through Data and DataAttributes into a source part, holding the card and its user,
 * and a target part, holding the tag id and the return URLs. Each nested class only assigns or
 * forwards its arguments, and fixed type strings "payment", "card" and "idtag" mark the levels.
 * Fields have no accessors and are marked @Keep, so a reflection-based serializer sees these
 * names. Several names change on the way down: cardName becomes cardholder, cvv becomes cvc, event
 * becomes id and currency becomes amountCurrency.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.BilletUtils;

@Keep
public class Request3DsComplete {

    /**
     * The only field, so the serialized body is wrapped in a single "data" object.
     */
    Data data;

    /**
     * No value is checked. Nulls and empty strings pass straight into the nested fields.
     */
    public Request3DsComplete(
            final String event,
            final String amount,
            final String currency,
            final String number,
            final String cardName,
            final String expiry,
            final String cvv,
            final String phone,
            final String firstName,
            final String lastName,
            final String transportTagId) {
        data = new Data(event,
                amount,
                currency,
                number,
                cardName,
                expiry,
                cvv,
                phone,
                firstName,
                lastName,
                transportTagId);
    }

    @Keep
    static class Data {

        /**
         * Fixed for every request and marks this level as a payment.
         */
        String type = "payment";
        DataAttributes attributes;

        Data(final String event,
                final String amount,
                final String currency,
                final String number,
                final String cardName,
                final String expiry,
                final String cvv,
                final String phone,
                final String firstName,
                final String lastName,
                final String transportId) {
            this.attributes = new DataAttributes(event,
                    amount,
                    currency,
                    number,
                    cardName,
                    expiry,
                    cvv,
                    phone,
                    firstName,
                    lastName,
                    transportId);
        }
    }

    @Keep
    @SuppressWarnings("unused")
    static class DataAttributes {

        DataAttributesSource source;
        DataAttributesTarget target;
        String id;
        String amount;
        String amountCurrency;

        DataAttributes(final String event,
                final String amount,
                final String currency,
                final String number,
                final String cardName,
                final String expiry,
                final String cvv,
                final String phone,
                final String firstName,
                final String lastName,
                final String transportId) {

            this.source = new DataAttributesSource(number, cardName, expiry, cvv, phone, firstName, lastName);
            // The event argument ends up as the attributes id, next to amount and amountCurrency.
            this.id = event;
            this.target = new DataAttributesTarget(transportId);
            this.amount = amount;
            this.amountCurrency = currency;
        }
    }

    @Keep
    static class DataAttributesSource {

        String type = "card";
        DataAttributesSourceAttributes attributes;

        DataAttributesSource(final String number,
                final String cardName,
                final String expiry,
                final String cvv,
                final String phone,
                final String firstName,
                final String lastName) {
            // Only the card and user arguments go to the source. The transport id goes to the
            // target instead.
            this.attributes = new DataAttributesSourceAttributes(number, cardName, expiry, cvv, phone, firstName, lastName);
        }
    }

    @Keep
    static class DataAttributesSourceAttributes {

        String number;
        String cardholder;
        String expiry;
        String cvc;
        DataAttributesSourceAttributesUser user;

        DataAttributesSourceAttributes(final String number,
                final String cardName,
                final String expiry,
                final String cvv,
                final String phone,
                final String firstName,
                final String lastName) {
            // cardName is stored as cardholder and cvv as cvc, so the serialized keys differ from
            // the parameter names.
            this.number = number;
            this.cardholder = cardName;
            this.expiry = expiry;
            this.cvc = cvv;
            this.user = new DataAttributesSourceAttributesUser(phone, firstName, lastName);
        }
    }

    @Keep
    static class DataAttributesSourceAttributesUser {

        String lastName;
        String firstName;
        String phone;

        /**
         * Parameters come in the order phone, firstName, lastName, the reverse of the field order.
         * Callers must follow the constructor order.
         */
        DataAttributesSourceAttributesUser(final String phone, final String firstName, final String lastName) {
            this.phone = phone;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    @Keep
    static class DataAttributesTarget {

        String type = "idtag";
        DataAttributesTargetAttributes attributes;

        /**
         * Wraps the transport tag id under a fixed "idtag" type.
         */
        DataAttributesTarget(final String transportTagId) {

            this.attributes = new DataAttributesTargetAttributes(transportTagId);
        }
    }

    @Keep
    static class DataAttributesTargetAttributes {

        Params params;
        String id;

        DataAttributesTargetAttributes(final String transportId) {

            // The id sits next to params, which adds the return and fail URLs to the target.
            this.id = transportId;
            this.params = new Params();
        }
    }

    @Keep
    static class Params {

        /**
         * Both URLs are read from BilletUtils each time a Params object is created.
         */
        String returnUrl = BilletUtils.getSuccessUrl();
        String failUrl = BilletUtils.getFailUrl();
    }
}
