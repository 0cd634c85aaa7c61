package com.garratro.billet.commonlib.dd.data.intercity

import com.garratro.billet.commonlib.data.dtotrain.ServicePointPlaceDto
import com.garratro.billet.commonlib.data.dtotrain.TrainDto
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.dtotrain.TripPointInfo
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public data class TrainTicketDto(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("timeStart") var timeStart: String?,
    @Expose @SerializedName("createdDate") var createdDate: String?,
    @Expose @SerializedName("expiryDate") var expiryDate: String?,
    @Expose @SerializedName("timeFinish") var timeFinish: String?,
    @Expose @SerializedName("distance") var distance: Int,
    @Expose @SerializedName("duration") var duration: Int,
    @Expose @SerializedName("amount") var amount: Double?,
    @Expose @SerializedName("amountCurrency") var amountCurrency: String?,
    @Expose @SerializedName("seat") var seat: ServicePointPlaceDto?,
    @Expose @SerializedName("from") var from: StationDto?,
    @Expose @SerializedName("to") var to: StationDto?,
    @Expose @SerializedName("route") var route: List<StationDto>?,
    @Expose @SerializedName("train") var train: TrainDto?,
    @Expose @SerializedName("person") var person: TrainPerson?,
    @Expose @SerializedName("coach") var coach: TripPointInfo?,
    @Expose @SerializedName("params") var params: Map<String, String>?,
    @Expose @SerializedName("act_status") var actStatus: Int
) {

    /**
     * The name parts in params win over person.fullName, but only when both first and second name
     * are non-blank. For example, Anna, Petrovna and Ivanova give "Anna Petrovna Ivanova"; without
     * the patronymic the result is "Anna Ivanova".
     */
    private fun getPassengerName(): String {

        val firstName = params?.get("first_name")
        val lastName = params?.get("second_name")
        val patronymic = params?.get("patronymic_name")

        return if(firstName.isNullOrBlank() || lastName.isNullOrBlank()) {
            person?.fullName ?: ""
        } else {
            val name = StringBuilder(firstName)
            if(patronymic.isNullOrBlank()) {
                // do nothing
            } else {
                name.append(" $patronymic")
            }
            name.append(" $lastName")
            "$name"
        }
    }

    /**
     * languageCode is only forwarded to the from and to station conversions.
     */
    public fun toDomain(languageCode: String): TrainTicket? {

        // An integer string in params "cost" takes precedence over the amount field, and a
        // fallback amount of 12.99 truncates to 12. Either way the value becomes costCentsValue,
        // and null here rejects the ticket.
        val amount = params?.get("cost")?.toLongOrNull() ?: amount?.toLong()

        val timeStart = timeStart ?: return null
        val timeFinish = timeFinish ?: return null

        // parseIsoDate may return null or throw; either way the ticket is rejected.
        val dateTimeStart = try {
            FormatHelper.parseIsoDate(timeStart) ?: return null
        } catch (e: Exception) {
            return null
        }

        val dateTimeFinish = try {
            FormatHelper.parseIsoDate(timeFinish) ?: return null
        } catch (e: Exception) {
            return null
        }

        return TrainTicket(
            ticketId = id?.toLongOrNull() ?: return null,
            timeStartDate = dateTimeStart,
            timeStartString = timeStart,
            timeFinish = dateTimeFinish,
            timeFinishString = timeFinish,
            createdDateValue = try {
                // Created and expiry dates are optional: a null string or a bad format throws
                // inside the try and leaves the value null.
                FormatHelper.parseIsoDate(createdDate!!)
            } catch (e: Exception) {
                null
            },
            expiryDateValue = try {
                FormatHelper.parseIsoDate(expiryDate!!)
            } catch (e: Exception) {
                null
            },
            costCentsValue = amount ?: return null,
            currencyValue = try {
                // Unlike the dates, an unknown or missing currency code rejects the whole ticket.
                CurrencyUnit.ofCode(amountCurrency!!).code
            } catch (e: Exception) {
                return null
            },
            seatNumber = seat?.number ?: "",
            from = from?.toStation(languageCode) ?: return null,
            to = to?.toStation(languageCode) ?: return null,
            personId = person!!.id,
            coachNameValue = coach?.name ?: "",
            trainNameText = train?.name ?: "",
            personFullNameText = getPassengerName(),
            qr = params?.get("qr"),
            actStatusCode = actStatus
        )
    }

    /**
     * Only the id is compared, so a DTO with a null id equals nothing, not even itself.
     */
    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?): Boolean {
        return if (other is TrainTicketDto && id != null) {
            id == other.id
        } else false
    }

    override fun hashCode(): Int {
        // This mirrors equals by hashing the id as a Long, so "42" hashes as 42L. A null or
        // non-numeric id hashes as 0L, so equal ids always share a hash.
        var id: Long = 0
        try {
            id = this.id!!.toLong()
        } catch (e: Exception) {
        }
        return id.hashCode()
    }
}
