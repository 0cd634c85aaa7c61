package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Ticket payment through 3-D Secure. It can only be built through the static factory, because the
 * constructor is private.
 */
@Keep
public class RequestPay3ds {

    static class TicketsData {

        TicketFare fare;

        TicketsData(long fareId) {
            fare = new TicketFare(fareId);
        }

        static class TicketFare {
            String id;

            /**
             * The fare id is sent as a decimal string, e.g. 42 becomes "42".
             */
            TicketFare(long fareId) {
                id = "" + fareId;
            }
        }
    }

    static class IdTagDetails {
        String code;  // cvv2
        String description; /* owner name */
        String expiry; /* YYYYMM */
        String key; /* pan */
        TagRef tag;

        /**
         * The field names differ from the parameters: cvv2 goes to code, ownerName to description
         * and pan to key.
         */
        public IdTagDetails(String cvv2, String ownerName, String expiry, String pan, long tagId) {
            this.code = cvv2;
            this.description = ownerName;
            this.expiry = expiry;
            this.key = pan;
            this.tag = new TagRef(tagId);
        }

        static class TagRef {
            String tagId;

            TagRef(long tagId) {
                this.tagId = "" + tagId;
            }
        }
    }

    final String url;
    final String failUrl;

    final int actionType;

    Map<String, String> paymentParams;
    TicketsData tickets;
    IdTagDetails idtag;

    private RequestPay3ds() {
        this.url = BilletUtils.getSuccessUrl();
        this.failUrl = BilletUtils.getFailUrl();
        // Every request fixes the return URLs and actionType 1 at construction.
        this.actionType = 1;
    }

    /**
     * Payment for an arbitrary period ticket
     *
     * @param startDate ticket start date
     * @param fareId order's fare id
     * @param cvv2 cvv code of card
     * @param ownerName card owner name
     * @param expiryYYYYMM expiration date of the card in format YYYYMM
     * @param pan card number
     * @param tagId tag id
     * @return request object
     */
    @NonNull
    public static RequestPay3ds createForDskArbitrary(
            @NonNull Date startDate,
            long fareId,
            @NonNull String cvv2,
            @NonNull String ownerName,
            @NonNull String expiryYYYYMM, // YYYYMM
            @NonNull String pan,
            long tagId) {
        // paymentParams is a HashMap, so key order is not fixed.
        RequestPay3ds request = new RequestPay3ds();
        request.paymentParams = new HashMap<>();
        request.paymentParams.put("periodType", "ARBITRARY");
        // The start date is formatted when the request is built, not when it is sent.
        request.paymentParams.put("ticketStartDate", FormatHelper.formatIso(startDate));
        request.tickets = new TicketsData(fareId);
        request.idtag = new IdTagDetails(cvv2, ownerName, expiryYYYYMM, pan, tagId);
        return request;
    }
}
