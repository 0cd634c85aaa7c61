/*
 * TTrip models one intercity train trip built from a TrainResultDto. A private constructor
 * converts the DTO's price from cents using CurrencyUnit, builds a TStep for each step DTO, drops
 * steps that fail to build or have no coaches, and sorts the rest by seqno. findFirstTrip is the
 * public entry point and returns null when parsing fails or no steps remain. The format methods
 * turn the stored date strings into display text, falling back to simple string edits when parsing
 * fails, and the comparators sort trips.
 */
package com.garratro.billet.commonlib.trip.domain.intercity

import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dtotrain.TrainResultDto
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.FormatHelper
import org.threeten.bp.format.DateTimeFormatter
import java.util.Comparator
import java.util.Date
import java.util.Locale

data class TTrip(
    val durationMinutes: Int,
    val price: Double,
    val currencyCode: String,
    val startDate: Date,
    private val startDateString: String,
    val finishDate: Date,
    private val finishDateString: String,
    val stepList: MutableList<TStep>
) {
    /**
     * first() and last() throw on an empty list; parseTrips only keeps trips that have at least
     * one step.
     */
    val originStation: TStation
        get() = this.stepList.first().from
    val destinationStation: TStation
        get() = this.stepList.last().to

    private constructor(dto: TrainResultDto, languageCode: String, isFromRest: Boolean) : this(
        durationMinutes = dto.duration,
        price = CurrencyUnit.ofCode(dto.currencyString!!).centsToAmount(dto.startingPriceCents!!),
        currencyCode = dto.currencyString!!,
        startDate = dto.timeStartDate!!,
        startDateString = dto.timeStartString!!,
        finishDate = dto.timeFinishDate!!,
        finishDateString = dto.timeFinishString!!,
        stepList = mutableListOf<TStep>()
    ) {
        // The currency unit is resolved once and shared by every step.
        val currencyUnit: CurrencyUnit = CurrencyUnit.ofCode(currencyCode)
        for (stepDto in dto.stepsDto!!) {
            val route: TStep
            try {
                // A step whose creation throws is skipped instead of failing the whole trip.
                route = TStep.create(stepDto, languageCode, currencyUnit, isFromRest)
            } catch (e: Exception) {
                continue
            }

            // Steps without coaches are skipped
            if (route.coachList.isEmpty()) {
                continue
            }

            stepList.add(route)
        }
        // Sorting by seqno makes first() and last() give the origin and destination whatever order
        // the DTO listed the steps in.
        stepList.sortBy { it.seqno }
    }

    /**
     * When true, the string is parsed with the ISO pattern and reprinted with the display pattern.
     * On any parse error, 'T' and ".000" are each replaced by a space, so date, time and offset
     * come out space-separated.
     */
    fun formatStartDate(isDatesFromRest: Boolean): String {
        if (isDatesFromRest) {
            try {
                val date = DateTimeFormatter.ofPattern(ISO_DATE_TIME_PATTERN, Locale.getDefault())
                    .parse(startDateString)
                return DateTimeFormatter.ofPattern(DISPLAY_DATE_PATTERN, Locale.getDefault())
                    .format(date)
            } catch (e: Exception) {
                return startDateString.replace("T", " ").replace(".000", " ")
            }
        } else {
            return formatStartDateTime()
        }
    }

    /**
     * Works the same way as formatStartDate, but on the finish string.
     */
    fun formatFinishDate(isDatesFromRest: Boolean): String {
        if (isDatesFromRest) {
            try {
                val date = DateTimeFormatter.ofPattern(ISO_DATE_TIME_PATTERN, Locale.getDefault()).parse(finishDateString)
                return DateTimeFormatter.ofPattern(DISPLAY_DATE_PATTERN, Locale.getDefault()).format(date)
            } catch (e: Exception) {
                return finishDateString.replace("T", " ").replace(".000", " ")
            }
        } else {
            return formatFinishDateTime()
        }
    }

    /**
     * Both a null result from parseIsoDate and an exception lead to the same string-replacement
     * fallback.
     */
    fun formatStartDateTime(): String {
        try {
            val date = FormatHelper.parseIsoDate(startDateString)
            if (date == null) {
                return startDateString.replace("T", " ").replace(".000", " ")
            } else {
                return FormatHelper.formatZonedDateTime(date)
            }
        } catch (e: Exception) {
            return startDateString.replace("T", " ").replace(".000", " ")
        }
    }

    fun formatFinishDateTime(): String {
        try {
            val date = FormatHelper.parseIsoDate(finishDateString)
            if (date == null) {
                return finishDateString.replace("T", " ").replace(".000", " ")
            } else {
                return FormatHelper.formatZonedDateTime(date)
            }
        } catch (e: Exception) {
            return finishDateString.replace("T", " ").replace(".000", " ")
        }
    }

    /**
     * Returns the smallest availableSeatsValue among steps whose allCoachesNormal() is true.
     * Returns null when no step qualifies.
     */
    fun findMinDuration(): Int? {
        var min: Int? = null
        for (step in stepList) {
            if (step.allCoachesNormal()) {
                if (min == null || min > step.availableSeatsValue) {
                    min = step.availableSeatsValue
                }
            }
        }
        return min
    }

    companion object {
        /**
         * The xxx offset parses forms like +03:00. The display pattern's XXX prints Z for a zero
         * offset.
         */
        const val ISO_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSxxx"
        const val DISPLAY_DATE_PATTERN = "yyyy.MM.dd HH:mm XXX"

        /**
         * Exceptions, such as those from the !! checks on missing DTO fields, are swallowed, and
         * the method then returns null.
         */
        fun findFirstTrip(dto: TrainResultDto, languageCode: String): TTrip? {
            val trips: ArrayList<TTrip> = ArrayList()

            try {
                trips.addAll(parseTrips(dto, languageCode))
            } catch (e: Exception) {
            }
            return if (trips.isEmpty()) null else trips[0]
        }

        private fun parseTrips(dto: TrainResultDto, languageCode: String): List<TTrip> {
            val trips: MutableList<TTrip> = ArrayList()
            // A DTO yields at most one trip, so the list has zero or one element.
            val trip = TTrip(dto, languageCode, true)
            if (!trip.stepList.isEmpty()) {
                trips.add(trip)
            }
            return trips
        }

        fun durationComparator(): Comparator<TTrip> {
            return Comparator.comparingInt { t: TTrip -> t.durationMinutes }
        }

        fun priceComparator(): Comparator<TTrip> {
            return Comparator.comparingDouble { t: TTrip -> t.price }
        }

        fun startTimeComparator(): Comparator<TTrip> {
            // Compares start dates by their epoch milliseconds.
            return Comparator.comparingLong { t: TTrip -> t.startDate.time }
        }
    }
}
