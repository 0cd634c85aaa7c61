/*
 * Builds a 3-D Secure top-up request for a tag. Unlike the account variant, idtag carries both the
 * username and a nested tag id, and no account field is set. The amount in cents becomes a string
 * under event, the URLs come from BilletUtils at construction, and actionType is fixed to
 * TOPUP_BY_THREEDS.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.utils.BilletUtils;

@Keep
public class RequestTopupYemenTag {

    String url;
    String failUrl;
    TopupTagIdtag idtag;
    TopupTagEvent event;
    String actionType;

    class TopupTagIdtag {
        String username;
        TopupTagId tagId;

        TopupTagIdtag(String username, long tagId) {
            this.username = username;
            this.tagId = new TopupTagId(tagId);
        }
    }

    class TopupTagEvent {
        String amount;

        TopupTagEvent(long amountCents) {
            this.amount = "" + amountCents;
        }
    }

    class TopupTagId {
        String id;

        TopupTagId(long id) {
            this.id = "" + id;
        }
    }

    public RequestTopupYemenTag(long amountCents, @NonNull String username, long tagId) {
        this.url = BilletUtils.getSuccessUrl();
        this.failUrl = BilletUtils.getFailUrl();
        this.idtag = new TopupTagIdtag(username, tagId);
        this.event = new TopupTagEvent(amountCents);
        this.actionType = "TOPUP_BY_THREEDS";
    }
}
