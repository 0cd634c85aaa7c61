/*
 * Builds a 3-D Secure top-up request for an account. It names the user by username and the target
 * by account id, and it carries the amount in cents as a string. The success and fail URLs are
 * read from BilletUtils once, in the constructor, and actionType is fixed to TOPUP_BY_THREEDS.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.utils.BilletUtils;

@Keep
public class RequestTopupYemenAccount {

    String url, failUrl;
    IdtagUsername idtag;
    EventAmount event;
    String actionType;
    AccountId account;

    static class IdtagUsername {
        String username;

        IdtagUsername(String username) {
            this.username = username;
        }
    }

    static class AccountId {
        String id;

        AccountId(long id) {
            // Account ids become decimal strings; for example, 7 becomes "7".
            this.id = "" + id;
        }
    }

    static class EventAmount {
        String amount;

        EventAmount(long cents) {
            this.amount = "" + cents;
        }
    }

    public RequestTopupYemenAccount(long amountCents, @NonNull String username, long accountId) {
        this.url = BilletUtils.getSuccessUrl();
        this.failUrl = BilletUtils.getFailUrl();
        this.idtag = new IdtagUsername(username);
        this.event = new EventAmount(amountCents);
        this.actionType = "TOPUP_BY_THREEDS";
        this.account = new AccountId(accountId);
    }
}
