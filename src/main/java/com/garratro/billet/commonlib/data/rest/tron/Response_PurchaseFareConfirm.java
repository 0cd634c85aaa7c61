/*
 * Confirmation response holding a success flag, one ticket record under event, and the list of
 * fare tickets.
 */
package com.garratro.billet.commonlib.data.rest.tron;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.TicketRecord;
import com.garratro.billet.commonlib.dd.data.fares.FareTicket;

import java.util.List;

@Keep
public class Response_PurchaseFareConfirm {
    public boolean success;
    public TicketRecord event;
    public List<FareTicket> tickets;
}
