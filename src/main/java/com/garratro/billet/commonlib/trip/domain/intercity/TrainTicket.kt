/*
 * Holds one intercity train ticket and turns its start and finish time strings into display text.
 * Only the String time fields feed the formatting, not the Date fields. Each time has a plain form
 * built through FormatHelper and a zoned form parsed and reformatted here. On any parse failure
 * every path returns the raw string with "T" and ".000" replaced by spaces.
 */
package com.garratro.billet.commonlib.trip.domain.intercity

import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.utils.FormatHelper
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

data class TrainTicket(
    val ticketId: Long,
    val timeStartDate: Date,
    val timeStartString: String,
    val timeFinish: Date,
    val timeFinishString: String,
    val createdDateValue: Date?,
    val expiryDateValue: Date?,
    val costCentsValue: Long,
    val currencyValue: String,
    val seatNumber: String?,
    val from: TStation,
    val to: TStation,
    val personId: Long,
    val coachNameValue: String,
    val trainNameText: String,
    val personFullNameText: String,
    val qr: String?,
    val actStatusCode: Int,
) {

    val formattedTimeFinish: String
        get() {
            // Recomputed on each read; a null from FormatHelper.parseIsoDate and a thrown
            // exception both give the same text fallback.
            return try {
                val parsedTime = FormatHelper.parseIsoDate(timeFinishString)
                if (parsedTime == null) {
                    // Every "T" and every ".000" becomes a space, so "10:30:00.000" reads
                    // "10:30:00 " with a trailing space.
                    timeFinishString
                        .replace("T", " ")
                        .replace(".000", " ")
                } else {
                    FormatHelper.formatZonedDateTime(parsedTime)

                }
            } catch (e: Exception) {
                timeFinishString
                    .replace("T", " ")
                    .replace(".000", " ")
            }
        }

    /**
     * Same steps as formattedTimeFinish, applied to timeStartString.
     */
    val formattedTimeStart: String
        get() {
            return try {
                val parsedTime = FormatHelper.parseIsoDate(timeStartString)
                if (parsedTime == null) {
                    timeStartString
                        .replace("T", " ")
                        .replace(".000", " ")
                } else {
                    FormatHelper.formatZonedDateTime(parsedTime)

                }
            } catch (e: Exception) {
                timeStartString
                    .replace("T", " ")
                    .replace(".000", " ")
            }
        }

    /**
     * Additionally shows the UTC offset: parses with pattern "yyyy-MM-dd'T'HH:mm:ss.SSSxxx"
     * and formats with pattern "yyyy.MM.dd HH:mm XXX"
     */
    fun formatTimeStart(withZone: Boolean): String {
        return if (withZone) {
            try {
                // Input needs exactly three fraction digits and a colon offset such as +03:00; a
                // "Z" suffix does not match xxx and falls into the catch.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", Locale.getDefault())
                val ldt = formatter.parse(timeStartString)

                // Seconds and fraction are dropped, so "T10:30:00.000+03:00" prints as "10:30
                // +03:00", and a zero offset prints as "Z".
                val ftr = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm XXX", Locale.getDefault())
                ftr.format(ldt)
            } catch (e: Exception) {
                timeStartString
                    .replace("T", " ")
                    .replace(".000", " ")
            }
        } else {
            // Without a zone this returns the formattedTimeStart property, including its fallback.
            formattedTimeStart
        }
    }

    /**
     * Additionally shows the UTC offset: parses with pattern "yyyy-MM-dd'T'HH:mm:ss.SSSxxx"
     * and formats with pattern "yyyy.MM.dd HH:mm XXX"
     */
    fun formatTimeFinish(withZone: Boolean): String {
        // Same steps as formatTimeStart, applied to timeFinishString.
        return if (withZone) {
            try {
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", Locale.getDefault())
                val ldt = formatter.parse(timeFinishString)

                val ftr = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm XXX", Locale.getDefault())
                ftr.format(ldt)
            } catch (e: Exception) {
                timeFinishString
                    .replace("T", " ")
                    .replace(".000", " ")
            }
        } else {
            formattedTimeFinish
        }
    }
}
