/*
 * Gson model of a response whose "events" array is read as TicketRecord entries.
 */
package com.garratro.billet.commonlib.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsResponse {
    @SerializedName("events")
    @Expose
    public List<TicketRecord> events;
}
