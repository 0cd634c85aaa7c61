/*
 * Gson-mapped response holding a list of ticket references, each carrying only an id string.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import java.util.List;

public class TicketListResponse {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("tickets")
    public List<TicketRef> tickets;

    public static class TicketRef {

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("id")
        public String id;
    }
}
