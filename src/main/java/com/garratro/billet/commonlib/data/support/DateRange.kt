package com.garratro.billet.commonlib.data.support

import java.util.Calendar
import java.util.Date

/**
 * Именованный диапазон дат, упорядочивается по дате начала
 */
class DateRange(
    val name: String,
    val start: Date,
    val end: Date,
    private val unbounded: Boolean // если true - то диапазон не ограничен
) : Comparable<DateRange> {

    /**
     * Ranges sort by start instant only, so two ranges with the same start compare as equal
     * whatever their names or ends.
     */
    override fun compareTo(other: DateRange) = start.time.compareTo(other.start.time)

    /**
     * A null date is never valid, and an unbounded range accepts any other date.
     */
    fun isValidOn(date: Date?): Boolean {
        if (date == null) {
            return false
        }
        if (unbounded) {
            return true
        }
        var c = Calendar.getInstance()
        c.time = date
        val diff = Calendar.getInstance()
        diff.time = start
        // переносим дату на день начала диапазона, сравнивается только время суток
        c.set(Calendar.YEAR, diff.get(Calendar.YEAR))
        c.set(Calendar.MONTH, diff.get(Calendar.MONTH))
        c.set(Calendar.DAY_OF_MONTH, diff.get(Calendar.DAY_OF_MONTH))
        // Both bounds are inclusive, and after the shift only the date's time of day decides the
        // result.
        return (c.time.time >= start.time && c.time.time <= end.time)
    }

    companion object DateRangeFactory {

        /**
         * Start and end are both set to the creation time and are never read by isValidOn, but
         * compareTo still sorts on start.
         */
        fun createUnbounded(name: String) = DateRange(name, Date(), Date(), unbounded = true)
    }
}
