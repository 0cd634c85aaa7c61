/*
 * Builds the request body for buying one fare with card details. The create method fills a
 * payment-parameter map, a one-item ticket list and a card block, while the redirect URLs and
 * action type come from field initializers. The private constructor means callers outside the
 * class must go through create. Nested holder classes give the JSON its layered shape, so each
 * long id ends up as a string inside an object keyed "id".
 */
package com.garratro.billet.commonlib.data.rest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Series of fares
 * "paymentParams": {
 * "periodType": period id,
 * "ticketStartDate": date (iso format),
 * "email": email
 * },
 * "tickets": [
 * {
 * "fare": {
 * "id": fare id
 * }
 * }
 * ],
 * "idtag": {
 * "code": "001",
 * "description": "1111222233334444",
 * "expiry": "20220331",
 * "key": "1111222233334444",
 * "idtag": {
 * "id": tag id
 *
 */

public class TicketPurchaseRequest {

    /**
     * Both redirect URLs are read from BilletUtils each time an instance is built, before create
     * fills in the other fields.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("url")
    String url = BilletUtils.getSuccessUrl();
    @com.google.gson.annotations.Expose
    @SerializedName("failUrl")
    String failUrl = BilletUtils.getFailUrl();
    @com.google.gson.annotations.Expose
    @SerializedName("paymentParams")
    Map<String, String> paymentParams;
    @com.google.gson.annotations.Expose
    @SerializedName("tickets")
    List<TicketFare> tickets;
    @com.google.gson.annotations.Expose
    @SerializedName("idtag")
    PaymentCardInfo idtag;
    /**
     * Fixed for every instance; create never changes it.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("actionType")
    String actionType = "TICKET_PURCHASE";

    /**
     * Private, so code outside the class gets instances only from create, with all fields filled.
     */
    private TicketPurchaseRequest() {
    }

    /**
     * Assembles the three parts in order: the payment-parameter map, the single-fare ticket list,
     * and the card block with its tag id. For example, fareId 42 and tagId 7 produce
     * {"fare":{"id":"42"}} in the tickets array and {"id":"7"} under idtag.idtag.
     */
    @NonNull
    public static TicketPurchaseRequest create(@NonNull Date startDate,
                                               long fareId,
                                               @NonNull String codeCVV,
                                               @NonNull String cardHolder,
                                               @NonNull String expiryYYYYMMDD,
                                               @NonNull String pan,
                                               @NonNull String periodType,
                                               long tagId,
                                               @Nullable String email) {

        TicketPurchaseRequest request = new TicketPurchaseRequest();
        request.paymentParams = new HashMap<>();
        request.paymentParams.put("periodType", periodType);
        // The start date is stored as text produced by FormatHelper.formatIso, not as a Date
        // object.
        request.paymentParams.put("ticketStartDate", FormatHelper.formatIso(startDate));
        // A null email leaves the "email" key out of the map entirely rather than storing a null
        // value.
        if (email != null) {
            request.paymentParams.put("email", email);
        }

        request.tickets = new ArrayList<>();
        request.tickets.add(new TicketFare(fareId));
        // The arguments map by position onto code, description, expiry and key, so the CVV goes to
        // code, the holder to description and the PAN to key.
        request.idtag = new PaymentCardInfo(codeCVV, cardHolder, expiryYYYYMMDD, pan, tagId);

        return request;
    }


    /**
     * Wraps the fare id in an extra object so that each ticket serializes as {"fare":{"id":...}}.
     */
    static class TicketFare {
        @com.google.gson.annotations.Expose
        @SerializedName("fare")

        TicketFareId fare;

        TicketFare(long fareId) {
            fare = new TicketFareId(fareId);
        }

        static class TicketFareId {

            @com.google.gson.annotations.Expose
            @SerializedName("id")
            String id;

            TicketFareId(long fareId) {
                // String concatenation turns the long into its decimal text, so 42 becomes "42".
                id = "" + fareId;
            }
        }
    }

    /**
     * Card block sent under "idtag"; it holds the card fields plus a nested object for the tag id.
     */
    static class PaymentCardInfo {
        @com.google.gson.annotations.Expose
        @SerializedName("code")
        String code;
        @com.google.gson.annotations.Expose
        @SerializedName("description")
        String description;
        @com.google.gson.annotations.Expose
        @SerializedName("expiry")
        String expiry;
        @com.google.gson.annotations.Expose
        @SerializedName("key")
        String key;
        @com.google.gson.annotations.Expose
        @SerializedName("idtag")
        CardIdTag idtag;

        public PaymentCardInfo(String code, String description, String expiry, String key, long tagId) {
            this.code = code;
            this.description = description;
            this.expiry = expiry;
            this.key = key;
            this.idtag = new CardIdTag(tagId);
        }

        static class CardIdTag {
            @com.google.gson.annotations.Expose
            @SerializedName("id")
            String id;

            CardIdTag(long tag) {
                // The long tag id becomes decimal text, for example 7 becomes "7".
                this.id = "" + tag;
            }
        }
    }

}
