/*
 * Builds a 3-D Secure top-up request for a tag. The tag id is nested under idtag and the amount
 * under event, and the success and fail URLs come from BilletUtils at construction.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.BilletUtils;

@Keep
public class RequestTopupVictoria {

    @Keep
    static class Idtag {
        String key;
        IdtagId idtag;

        Idtag(long id) {
            // The key is always the string "0", so only the nested id identifies the tag.
            this.key = "0";
            this.idtag = new IdtagId(id);
        }
    }

    @Keep
    static class Event {
        String amount;

        Event(double amountCents) {
            // The cast drops any fraction toward zero, so 150.9 cents becomes "150", and values
            // beyond the int range clamp to its limits.
            this.amount = "" + (int)amountCents;
        }
    }

    @Keep
    static class IdtagId {
        String id;

        IdtagId(long id) {
            this.id = "" + id;
        }
    }

    Idtag idtag;
    String actionType;
    Event event;
    String url, failUrl;

    public RequestTopupVictoria(
            long tagId,
            double cents
    ) {
        this.idtag = new Idtag(tagId);
        this.actionType = "TOPUP_BY_THREEDS";
        this.event = new Event(cents);
        this.url = BilletUtils.getSuccessUrl();
        this.failUrl =  BilletUtils.getFailUrl();
    }
}
