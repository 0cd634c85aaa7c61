/*
 * Shift grouping whose equality and hash depend only on shiftId, ignoring name and projects.
 */
package app.shift

class ShiftEntry(val shiftId: Long, val name: String) {
    val projects = OneShiftProjects()

    override fun equals(other: Any?): Boolean {
        return other is ShiftEntry && other.shiftId == shiftId
    }

    override fun hashCode(): Int {
        return shiftId.hashCode()
    }
}
