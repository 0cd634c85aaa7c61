/*
 * Builds a lock request body made of identical ticket entries. Each entry is filled from one
 * SearchResultMoja and fare kind.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LockTicketRequestMoja {
    public List<LockTicket> tickets = new ArrayList();

    /**
     * Adds count copies with the same values, so count 3 gives three equal entries. A count of
     * zero or less leaves tickets empty.
     */
    public LockTicketRequestMoja(@NonNull SearchResultMoja sr, @NonNull String fareKind, int count) {
        for (int i = 0; i < count; i++) {
            this.tickets.add(new LockTicket(sr, fareKind));
        }
    }

    @Keep
    public static class LockTicket {
        public String fareKind;
        public boolean withoutSeat = true;
        public boolean needUpgrade = false;
        public String workOrderId;
        public List<String> tripPoints;

        /**
         * Copies the work order id and trip point list from the search result. The two flags keep
         * their defaults of true and false.
         */
        public LockTicket(@NonNull SearchResultMoja sr, @NonNull String fareKind) {
            this.fareKind = fareKind;
            this.workOrderId = sr.getWorkOrderId();
            this.tripPoints = sr.getTripPoints();
        }
    }
}
