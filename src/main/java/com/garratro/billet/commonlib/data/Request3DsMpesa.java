/*
 * The body of a 3-D Secure top-up request. It carries the success and fail URLs, a fixed action
 * type, the amount as a string, and a tag target whose key is the login and whose nested id is the
 * transport id. It always targets a tag and carries no payment method.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.BilletUtils;

@Keep
@SuppressWarnings("ClassCanBeStatic")
public class Request3DsMpesa {

    String url = BilletUtils.getSuccessUrl();
    String failUrl = BilletUtils.getFailUrl();
    String actionType = "TOPUP_BY_THREEDS";
    Event event;
    Idtag idtag;

    /**
     * Long arguments are turned into decimal strings. For example, amount 250 and transportId 42
     * give "250" and idtag.idtag.id "42".
     */
    public Request3DsMpesa(final long amount,
                           final String login,
                           final long transportId) {

        event = new Event();
        event.amount = "" + amount;
        idtag = new Idtag(login, transportId);
    }

    @Keep
    @SuppressWarnings("ClassCanBeStatic")
    static class Event {
        String amount;
    }

    @Keep
    @SuppressWarnings("ClassCanBeStatic")
    static class Idtag {
        String key;
        IdtagId idtag;

        /**
         * The login is stored as the tag key, with the transport id nested one level below it.
         */
        Idtag(final String key, final long transportId) {
            this.key = key;
            this.idtag = new IdtagId(transportId);
        }
    }

    @Keep
    @SuppressWarnings("ClassCanBeStatic")
    static class IdtagId {
        String id;

        IdtagId(final long id) {
            this.id = "" + id;
        }
    }
}
