/*
 * The body of a 3-D Secure top-up request for a chosen payment method. It carries the success and
 * fail URLs, a fixed action type, the amount as a string and the method name. It targets either a
 * transport tag or an account, never both, and the unused target stays null.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.BilletUtils;

@Keep
@SuppressWarnings("FieldCanBeLocal")
public class Request3DsHyperPayCheck {

    String url = BilletUtils.getSuccessUrl();
    String failUrl = BilletUtils.getFailUrl();
    String actionType = "TOPUP_BY_THREEDS";
    Event event;
    PaymentParams paymentParams;
    Idtag idtag;
    Account account;

    public Request3DsHyperPayCheck(final String paymentMethod,
                                   final long amount,
                                   final long accountId,
                                   final long tagId) {

        event = new Event();
        event.amount = "" + amount;
        paymentParams = new PaymentParams();
        paymentParams.paymentMethod = paymentMethod;
        // A tag id above zero selects the tag target, and zero or a negative id selects the
        // account. For example, tagId 0 with accountId 7 sets account.id to "7" and leaves idtag
        // null.
        if (tagId > 0) {
            idtag = new Idtag(tagId);
        } else {
            account = new Account(accountId);
        }
    }

    @Keep
    static class Event {
        String amount;
    }

    @Keep
    static class PaymentParams {
        String paymentMethod;
    }

    @Keep
    static class Idtag {
        /**
         * The key is always "0" for this request.
         */
        String key = "0";
        IdtagId idtag;

        Idtag(final long transportId) {
            this.idtag = new IdtagId(transportId);
        }
    }

    @Keep
    static class Account {
        String id;

        Account(final long accountId) {
            this.id = "" + accountId;
        }
    }

    @Keep
    static class IdtagId {
        String id;

        IdtagId(final long id) {
            this.id = "" + id;
        }
    }
}
