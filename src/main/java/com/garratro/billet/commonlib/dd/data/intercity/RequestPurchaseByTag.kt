/*
 * Builds the Gson request body for buying locked tickets with an NFC tag. The ticket ids become
 * strings, the tag supplies key, id and approval code, and the remaining fields are fixed values.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestPurchaseByTag(
    project: String,
    lockedTickets: List<LockedTicket>,
    tag: NfcTag
) {

    @Expose @SerializedName("project") val project: String = project
    /**
     * Each locked ticket contributes its ticketIdValue as a string, in list order; an empty list
     * sends an empty array.
     */
    @Expose @SerializedName("tickets") val tickets: List<String> = lockedTickets.map { it.ticketIdValue.toString() }
    @Expose @SerializedName("rrn") val rrn: String = ""
    @Expose @SerializedName("exchangeTicketIds") val exchangeTicketIds: List<String> = emptyList()
    @Expose @SerializedName("idtagType") val idtagType: String = "transport_card"
    @Expose @SerializedName("key") val key: String = tag.alias
    @Expose @SerializedName("idtagId") val idtagId: String = tag.id.toString()
    @Expose @SerializedName("approvalCode") val approvalCode: String? = tag.code
}
