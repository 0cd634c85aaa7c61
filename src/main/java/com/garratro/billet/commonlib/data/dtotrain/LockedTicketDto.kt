/*
 * Holds a locked (held but not yet finished) train ticket as Gson reads it from JSON: the ids,
 * dates and amount stay plain strings, and the train, person, coach, optional seat and end
 * stations are nested objects.
 */
package com.garratro.billet.commonlib.data.dtotrain

import com.garratro.billet.commonlib.dd.data.intercity.StationDto
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LockedTicketDto(
    @SerializedName("id")
    @Expose
    var id: String,
    @SerializedName("createdDate")
    @Expose
    var createdDate: String,
    @SerializedName("expiryDate")
    @Expose
    var expiryDate: String,
    @SerializedName("amount")
    @Expose
    var amount: String,
    @SerializedName("amountCurrency")
    @Expose
    var amountCurrency: String,
    @SerializedName("timeStart")
    @Expose
    var timeStart: String?,
    @SerializedName("timeFinish")
    @Expose
    var timeFinish: String?,
    @SerializedName("fareKind")
    @Expose
    var fareKind: String?,
    @SerializedName("params")
    @Expose
    var params: Map<String, String>?,
    @SerializedName("train")
    @Expose
    var train: TrainDto,
    @SerializedName("person")
    @Expose
    var person: TrainPerson,
    @SerializedName("coach")
    @Expose
    var coach: TripPointInfo,
    @SerializedName("seat")
    @Expose
    var seat: ServicePointPlaceDto?,
    @SerializedName("from")
    @Expose
    var from: StationDto,
    @SerializedName("to")
    @Expose
    var to: StationDto
)
