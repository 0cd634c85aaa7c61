/*
 * Groups ShiftProject items first by formatted date and then by shift id. The constructor passes
 * each item to addSummary, which finds or creates the matching DayShifts. That day then finds or
 * creates a ShiftEntry and adds the item to its projects. Days and shifts keep first-seen order,
 * and each day derives its notes and visibility from primary projects.
 */
package app.shift

import android.view.View
import java.util.Date

/**
 * Groups shift summaries by day and then by shift.
 */
class DriverShiftsContainer(items: List<ShiftProject>) {
    private val days = mutableListOf<DayShifts>()

    init {
        items.forEach {
            addSummary(
                dateDisplay = it.getFormattedDate(),
                date = it.date,
                shiftId = it.shiftId,
                shiftName = it.shiftName,
                summary = it
            )
        }
    }

    fun addSummary(dateDisplay: String, date: Date, shiftId: Long, shiftName: String, summary: ShiftProject) {
        // Days are matched on the display string alone, so dates that format alike share one day,
        // which keeps the first item's date.
        val dayShifts = days.find { it.dateDisplay == dateDisplay }
            ?: DayShifts(dateDisplay, date).also {
                days.add(it)
            }
        dayShifts.addSummary(summary, shiftId, shiftName)
    }

    fun getDays(): List<DayShifts> = days.toList()

    class DayShifts(val dateDisplay: String, val date: Date) {
        private val shifts = mutableListOf<ShiftEntry>()

        // Collects the comments of each shift's primary project, once per project id
        private fun collectNotes(): List<String>? {
            val list = mutableListOf<String>()
            val usedIds = mutableSetOf<Long>()
            shifts.forEach {
                // usedIds keeps a primary project shared by several shifts from adding its
                // comments twice: if shifts 1 and 2 both have primary project 7, project 7's
                // comments are added once.
                it.projects.getPrimary()?.let { p ->
                    if (!usedIds.contains(p.id)) {
                        p.comments?.let { comments ->
                            list.addAll(comments)
                        }
                    }
                    usedIds.add(p.id)
                }
            }
            return list.toList().let {
                if (it.isEmpty()) null else it
            }
        }

        fun addSummary(summary: ShiftProject, shiftId: Long, shiftName: String) {
            val entry = shifts.find { it.shiftId == shiftId }
                ?: ShiftEntry(
                    shiftId,
                    shiftName
                ).also {
                    shifts.add(it)
                }
            entry.projects.addSummary(summary)
        }

        fun getNotes(): String? {
            return collectNotes()?.joinToString("\n")
        }

        fun getVisibility(): Int {
            val notes = collectNotes()
            return if (!notes.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        fun getShifts(): List<ShiftEntry> = shifts.toList()
    }
}
