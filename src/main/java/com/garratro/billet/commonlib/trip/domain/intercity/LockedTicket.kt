/*
 * Holds a locked intercity ticket built from a LockedTicketDto and formats its departure and
 * arrival times for display. fromDto checks the DTO, returning null when any required field is
 * absent or unparseable, and otherwise fills every constructor field. The raw ISO time strings are
 * kept beside the parsed Dates so the formatting getters and methods can parse them again. Every
 * time format falls back to the raw string, with 'T' and '.000' each replaced by a space, when
 * parsing fails.
 */
package com.garratro.billet.commonlib.trip.domain.intercity

import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dtotrain.LockedTicketDto
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.FormatHelper
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

data class LockedTicket(
    val ticketIdValue: Long,
    val createdDateValue: Date?,
    val expiryDateLocalValue: Date,              // now + validity period
    val timeStart: Date,
    val timeStartString: String,            // raw ISO
    val timeFinish: Date,
    val timeFinishString: String,           // raw ISO
    val fareKind: String?,
    val costCentsValue: Long,
    val currencyValue: String,
    val costCentsWithCommissionValue: Long,
    val trainNameValue: String,                  // train.displayName
    val personProfileIdValue: String?,
    val personNameFullValue: String,
    val coachClassValue: String?,                // coach.localizedName
    val coachTypeValue: String?,                 // coach.servicePoint.type
    val coachNameValue: String,                  // coach.name or ""
    val seatNumberValue: String,                 // seat.number or ""
    val isSeatNormalValue: Boolean,                // !seat.number.isNullOrBlank()
    val fromValue: TStation,
    val toValue: TStation
) {
    /**
     * Recomputed on each access: parseIsoDate, then formatZonedDateTime. A null parse result and
     * any Exception thrown inside the try both lead to the same raw-string cleanup.
     */
    val timeFinishFormatted: String get() {
        return try {
            FormatHelper.parseIsoDate(timeFinishString)?.let {
                FormatHelper.formatZonedDateTime(it)
            } ?: timeFinishString.replace("T", " ").replace(".000", " ")
        } catch (e: Exception) {
            timeFinishString.replace("T", " ").replace(".000", " ")
        }
    }

    /**
     * Same fallback chain as timeFinishFormatted, applied to timeStartString.
     */
    val timeStartFormatted: String get() {
        return try {
            FormatHelper.parseIsoDate(timeStartString)?.let {
                FormatHelper.formatZonedDateTime(it)
            } ?: timeStartString.replace("T", " ").replace(".000", " ")
        } catch (e: Exception) {
            timeStartString.replace("T", " ").replace(".000", " ")
        }
    }

    fun formatTimeStart(forTablet: Boolean): String {
        return if (forTablet) {
            try {
                // The tablet path needs exactly three fraction digits and a numeric offset such as
                // +03:00. A 'Z' suffix or missing milliseconds makes parse throw and lands in the
                // catch. The output keeps the offset but drops the seconds.
                val zdt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", Locale.getDefault())
                    .parse(timeStartString)
                DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm XXX", Locale.getDefault()).format(zdt)
            } catch (e: Exception) {
                timeStartString.replace("T", " ").replace(".000", " ")
            }
        } else {
            // Callers that are not tablets get the FormatHelper-based formatting.
            timeStartFormatted
        }
    }

    /**
     * Mirrors formatTimeStart, but for timeFinishString.
     */
    fun formatTimeFinish(forTablet: Boolean): String {
        return if (forTablet) {
            try {
                val zdt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", Locale.getDefault())
                    .parse(timeFinishString)
                DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm XXX", Locale.getDefault()).format(zdt)
            } catch (e: Exception) {
                timeFinishString.replace("T", " ").replace(".000", " ")
            }
        } else {
            timeFinishFormatted
        }
    }

    companion object {
        /**
         * Builds a [LockedTicket] from the DTO, or null if a required field is missing or invalid.
         */
        fun fromDto(
            langCode: String,
            validitySeconds: Int,
            lockedTicketDto: LockedTicketDto
        ): LockedTicket? {
            // Prefers the cost_w_commissions entry in params and falls back to amount; if neither
            // converts to Long, the value is 0. It ends up in costCentsWithCommissionValue.
            val costCents: Long = runCatching {
                lockedTicketDto.params
                    ?.get("cost_w_commissions")
                    ?.toLong()
                    ?: throw RuntimeException()
            }.recoverCatching {
                lockedTicketDto.amount.toLong()
            }.getOrDefault(0)

            // Uses the reverse order: amount first, then the params entry, again defaulting to 0.
            // This value ends up in costCentsValue.
            val costCentsCommission: Long = runCatching {
                lockedTicketDto.amount.toLong()
            }.recoverCatching {
                lockedTicketDto.params
                    ?.get("cost_w_commissions")
                    ?.toLong()
                    ?: throw RuntimeException()
            }.getOrDefault(0)

            // Only checked for validity; the stored expiry is computed from the validity period
            val expiryDateLocal = runCatching {
                // A missing or unparseable expiry date rejects the whole ticket, even though the
                // parsed value is not stored.
                FormatHelper.parseIsoDate(lockedTicketDto.expiryDate)!!
            }.getOrNull() ?: return null

            // Multiplying by 1000L keeps the arithmetic in Long. For example, 900 seconds gives
            // 900000 ms, fifteen minutes past the current clock.
            val expiryDate =
                Date(Date().time + validitySeconds * 1000L)

            val timeStartString: String = lockedTicketDto.timeStart ?: return null
            val timeFinishString: String = lockedTicketDto.timeFinish ?: return null
            // A non-numeric id rejects the ticket.
            val ticketId: Long = lockedTicketDto.id.toLongOrNull() ?: return null

            // Optional: a failed parse yields null instead of rejecting the ticket.
            val createdDate = runCatching {
                FormatHelper.parseIsoDate(lockedTicketDto.createdDate)
            }.getOrNull()

            // Both times must parse; the strings are still kept for the formatting members.
            val timeStart = runCatching {
                FormatHelper.parseIsoDate(timeStartString)!!
            }.getOrNull() ?: return null

            val timeFinish = runCatching {
                FormatHelper.parseIsoDate(timeFinishString)!!
            }.getOrNull() ?: return null

            val fareKind = lockedTicketDto.fareKind
            val currency = runCatching {
                // Rejects the ticket when ofCode throws for an unknown code; only the code string
                // of the resolved unit is kept.
                CurrencyUnit.ofCode(lockedTicketDto.amountCurrency).code
            }.getOrNull() ?: return null

            // Missing train and coach names become empty strings rather than nulls.
            val trainName = lockedTicketDto.train.name ?: ""
            val personProfileId = lockedTicketDto.person.profileIdNew?.toString()
            val personName = lockedTicketDto.person.fullName

            val coachClass = lockedTicketDto.coach.getLocalizedName(langCode)
            val coachType = lockedTicketDto.coach.servicePoint?.type
            val coachName = lockedTicketDto.coach.name ?: ""

            val seatNumber = lockedTicketDto.seat?.number ?: ""
            // A blank number, such as spaces, still passes through as seatNumber but marks the
            // seat as not normal.
            val seatNormal = !lockedTicketDto.seat?.number.isNullOrBlank()

            // Stations are resolved for the given language; if either is missing, the ticket is
            // rejected.
            val from = lockedTicketDto.from.toStation(langCode) ?: return null
            val to = lockedTicketDto.to.toStation(langCode) ?: return null

            // expiryDateLocalValue takes the computed expiryDate, not the parsed DTO expiry.
            return LockedTicket(
                ticketIdValue = ticketId,
                createdDateValue = createdDate,
                expiryDateLocalValue = expiryDate,
                timeStart = timeStart,
                timeStartString = timeStartString,
                timeFinish = timeFinish,
                timeFinishString = timeFinishString,
                fareKind = fareKind,
                costCentsValue = costCentsCommission,
                currencyValue = currency,
                costCentsWithCommissionValue = costCents,
                trainNameValue = trainName,
                personProfileIdValue = personProfileId,
                personNameFullValue = personName,
                coachClassValue = coachClass,
                coachTypeValue = coachType,
                coachNameValue = coachName,
                seatNumberValue = seatNumber,
                isSeatNormalValue = seatNormal,
                fromValue = from,
                toValue = to
            )
        }
    }
}
