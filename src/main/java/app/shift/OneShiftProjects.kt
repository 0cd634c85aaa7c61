/*
 * Collects the ShiftProject items of one shift in insertion order and picks a primary one by
 * status priority.
 */
package app.shift

class OneShiftProjects {
    private val summaries = mutableListOf<ShiftProject>()

    private fun findActive(): ShiftProject? =
        summaries.find { it.status == ShiftProject.Status2.ACTIVE }

    private fun findDraft(): ShiftProject? =
        summaries.find { it.status == ShiftProject.Status2.DRAFT }

    private fun findOther(): ShiftProject? =
        summaries.find { it.status == ShiftProject.Status2.OTHER }

    private fun findReady(): ShiftProject? =
        summaries.find { it.status == ShiftProject.Status2.READY }

    private fun findNotAvailable(): ShiftProject? =
        summaries.find { it.status == ShiftProject.Status2.NOT_AVAILABLE }

    fun addSummary(summary: ShiftProject) {
        summaries.add(summary)
    }

    fun getPrimary(): ShiftProject? {
        // Priority is ACTIVE, READY, NOT_AVAILABLE, DRAFT, then OTHER. Within a status the
        // earliest added item wins, and the result is null when the list is empty or no item has
        // one of these statuses.
        return findActive() ?: findReady() ?: findNotAvailable() ?: findDraft() ?: findOther()
    }

    fun getSummaries(): List<ShiftProject> = summaries.toList()
}
