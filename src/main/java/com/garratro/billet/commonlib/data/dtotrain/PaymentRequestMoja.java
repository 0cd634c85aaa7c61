/*
 * Builds an authorization request body with a nested data, attributes and params structure. create
 * fills every level in one call: the amount as a decimal string, the masked PAN, the currency, the
 * current time as an ISO timestamp, and the locked ticket ids joined by commas.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.FormatHelper;

import java.util.Date;
import java.util.List;

@Keep
public class PaymentRequestMoja {
    Data data;

    @Keep
    static class Params {
        String ticketIds;

        /**
         * Reads element 0 first, so the list needs at least one ticket. Tickets with ids t1, t2
         * and t3 give "t1,t2,t3". The char ',' joined to a String makes a string, not a number.
         */
        Params(List<LockedTicketResultMoja> lockedTickets) {
            this.ticketIds = lockedTickets.get(0).id;
            for (int i = 1; i < lockedTickets.size(); i++) {
                this.ticketIds += ',' + lockedTickets.get(i).id;
            }
        }
    }

    /**
     * Stamps terminalDate with the time of this call. An amount of 1500 is stored as the string
     * "1500".
     */
    public static PaymentRequestMoja create(String maskedPan, long amount, String amountCurrency, List<LockedTicketResultMoja> lockedTickets) {
        PaymentRequestMoja result = new PaymentRequestMoja();
        result.data = new Data();
        result.data.attributes = new Attributes();
        result.data.attributes.amount = String.valueOf(amount);
        result.data.attributes.pan = maskedPan;
        result.data.attributes.amountCurrency = amountCurrency;
        result.data.attributes.terminalDate = FormatHelper.formatIsoMillis(new Date());
        result.data.attributes.params = new Params(lockedTickets);
        return result;
    }

    @Keep
    static class Data {
        /**
         * Defaults to "authorization" and is not changed by create.
         */
        public String type = "authorization";
        public Attributes attributes;

        Data() {
        }
    }

    @Keep
    static class Attributes {
        public String pan;
        public String amount;
        public String amountCurrency;
        public String terminalDate;
        public Params params;

        Attributes() {
        }
    }
}
