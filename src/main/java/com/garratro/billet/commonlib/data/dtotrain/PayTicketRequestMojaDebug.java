/*
 * Builds a pay request from locked tickets, with an empty rrn and a fixed BY_CASH tag type.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PayTicketRequestMojaDebug {
    public String rrn = "";
    public String idtagType = "BY_CASH";
    public List<String> tickets = new ArrayList();

    /**
     * Copies each locked ticket's id in list order. An empty list gives an empty tickets list.
     */
    public PayTicketRequestMojaDebug(@NonNull List<LockedTicketResultMoja> lockedTickets) {
        for (LockedTicketResultMoja ticket : lockedTickets) {
            this.tickets.add(ticket.id);
        }
    }
}
