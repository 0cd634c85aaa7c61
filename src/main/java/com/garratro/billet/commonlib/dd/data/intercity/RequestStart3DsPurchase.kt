/*
 * Builds the Gson request body that starts a ticket purchase with redirect URLs for success and
 * failure. Ticket ids are wrapped in TicketRequest objects and actionType is fixed. The idtag
 * field is a fresh NfcTagRecord with only its key set.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.nfc.tag.NfcTagRecord

class RequestStart3DsPurchase(
    tickets: List<LockedTicket>,
    urlSuccess: String,
    urlFail: String
) {
    @Expose
    @SerializedName("tickets")
    val tickets: List<TicketRequest>

    @Expose
    @SerializedName("actionType")
    val actionType = "TICKET_PURCHASE"

    @Expose
    @SerializedName("url")
    val url: String

    @Expose
    @SerializedName("failUrl")
    val failUrl: String

    @Expose
    @SerializedName("idtag")
    val idtag = NfcTagRecord().apply {
        key = "0"
    }

    init {
        this.tickets = tickets.map { TicketRequest(it.ticketIdValue.toString()) }
        this.url = urlSuccess
        this.failUrl = urlFail
    }
}
