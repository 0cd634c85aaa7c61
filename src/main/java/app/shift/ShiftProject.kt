/*
 * Wraps one shift record and derives a display status from its assignment flags and raw status
 * code. That status then picks the label, the color resource and which start and end strings are
 * shown. The status getter is recomputed on each access, and the assignment flags take precedence
 * over statusInt.
 */
package app.shift

import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.utils.FormatHelper
import java.util.Date

data class ShiftProject(
    val id: Long,
    val date: Date,
    val startDate: Date,
    val startTimeDisplay: String,
    val endTimeDisplay: String,
    val statusInt: Int,
    val shiftStartDisplay: String,
    val shiftEndDisplay: String,
    val shiftName: String,
    val shiftId: Long,
    val servicePointName: String?,
    val routeName: String?,
    val isReadyAssignment: Boolean,
    val isActiveAssignment: Boolean,
    val comments: List<String>?
) {
    enum class Status2(val label: String) {
        ACTIVE("ACTIVE"),
        DRAFT("Workday"),
        READY("READY"),
        NOT_AVAILABLE("Out of work"),
        OTHER("Other");

        // Maps a raw status code to a status
        fun fromCode(code: Int): Status2 = when (code) {
            1, 9 -> ACTIVE
            0 -> DRAFT
            10 -> NOT_AVAILABLE
            7 -> READY
            else -> OTHER
        }
    }

    /**
     * The active flag wins over the ready flag. Otherwise statusInt 1 gives DRAFT, 10 gives
     * NOT_AVAILABLE and anything else gives OTHER, so statusInt 7 with both flags false yields
     * OTHER.
     */
    val status: Status2
        get() {
            if (isActiveAssignment) return Status2.ACTIVE
            if (isReadyAssignment) return Status2.READY
            return statusInt.let {
                when (it) {
                    1 -> Status2.DRAFT
                    10 -> Status2.NOT_AVAILABLE
                    else -> Status2.OTHER
                }
            }
        }

    /**
     * Only OTHER appends the raw code, so statusInt 5 with no flags set yields "Other (5)".
     */
    fun getStatusLabel(): String = status.label + if (status == Status2.OTHER) " ($statusInt)" else ""

    /**
     * Returns a color resource id, and OTHER falls back to the platform's transparent color.
     */
    fun getStatusStringRes(): Int = when (status) {
        Status2.ACTIVE -> R.color.status_active
        Status2.DRAFT -> R.color.status_draft
        Status2.READY -> R.color.status_ready
        Status2.NOT_AVAILABLE -> R.color.status_not_available
        Status2.OTHER -> android.R.color.transparent
    }

    fun getFormattedDate(): String = FormatHelper.formatDate(date)

    /**
     * Assigned shifts show startTimeDisplay, while all others show the shift's own start string.
     */
    fun getDisplayStartTime(): String = when (status) {
        Status2.ACTIVE, Status2.READY -> startTimeDisplay
        Status2.DRAFT, Status2.NOT_AVAILABLE, Status2.OTHER -> shiftStartDisplay
    }

    /**
     * Assigned shifts get an empty end time.
     */
    fun getDisplayEndTime(): String = when (status) {
        Status2.ACTIVE, Status2.READY -> ""
        Status2.DRAFT, Status2.NOT_AVAILABLE, Status2.OTHER -> shiftEndDisplay
    }
}
