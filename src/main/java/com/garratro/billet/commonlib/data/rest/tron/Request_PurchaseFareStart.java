/*
 * Starts a single-fare purchase for one id tag. The constructor builds the tag block and a
 * one-item ticket list and sets the action type, while the redirect URLs come from BilletUtils
 * through field initializers. Nested classes shape each id as a string inside its own object.
 */
package com.garratro.billet.commonlib.data.rest.tron;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Keep
public class Request_PurchaseFareStart {

    String url = BilletUtils.getSuccessUrl();
    String failUrl = BilletUtils.getFailUrl();
    String actionType;

    List<Fare> tickets;
    IdTag idtag;

    @Keep
    static class IdTag {

        String id;
        String expiry;
        IdTagId idtag;

        @Keep
        static class IdTagId {
            public IdTagId(long id) {
                this.id = "" + id;
            }

            String id;
        }

        /**
         * The same tag id fills both the outer id and the nested idtag id.
         */
        public IdTag(long id) {
            this.id = "" + id;
            // Expiry is set to the moment the object is built, formatted as a zoned ISO string, so
            // two instances created at different times carry different expiry values.
            this.expiry = FormatHelper.formatIsoZoned(new Date());
            this.idtag = new IdTagId(id);
        }
    }

    @Keep
    static class Fare {

        Fare(long id) {
            fare = new FareId(id);
        }

        @Keep
        static class FareId {

            String id;

            public FareId(long id) {
                this.id = "" + id;
            }
        }

        FareId fare;
    }

    /**
     * Builds the tag block first, then a one-fare list. For example, (7, 42) yields an idtag id of
     * "7" and a single ticket whose fare id is "42".
     */
    public Request_PurchaseFareStart(long idTagId, long fareId) {

        this.idtag = new IdTag(idTagId);

        this.tickets = new ArrayList<>();
        this.tickets.add(new Fare(fareId));

        this.actionType = "TICKET_PURCHASE";
    }
}
