/*
 * Gson request body asking for a QR token: given a tagId it sends that id wrapped as idtag, and
 * without one it sends type USERNAME instead.
 */
package com.garratro.billet.commonlib.dd.data.qr

import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID

 data class RequestQrToken (
    // Kept out of the JSON; sent as "idtag" instead
    @Expose(deserialize = false, serialize = false)
    val tagId:Long?,
    @Expose @SerializedName("format")
    val format:String?
) {
    /**
     * Null whenever tagId is set, and idtag is null when it is not; Gson drops null fields by
     * default, so only one of the two is written.
     */
    @Expose @SerializedName("type")
    val type = if (tagId==null) "USERNAME" else null

    @Expose @SerializedName("alias")
    val alias: String = "qr"

    @Expose @SerializedName("amount")
    val amount : String = "0"

    /**
     * A new random UUID for every instance, copy() included, since copy reruns these initializers.
     */
    @Expose @SerializedName("extOrderNumber")
    val extOrderNumber : String = UUID.randomUUID().toString()

    /**
     * Stamped when the object is built, not when it is sent.
     */
    @Expose @SerializedName("terminalDate")
    val terminalDate : String = FormatHelper.formatIso(Date())

    @Expose @SerializedName("idtag")
    val idtag: QrId? = tagId?.let { QrId(it) }
}

/** The card a QR token is asked for, sent as {"id": ...}. */
data class QrId(
    @Expose @SerializedName("id")
    val id: Long
)
