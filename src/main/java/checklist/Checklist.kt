package checklist

import android.graphics.Bitmap
import java.util.Date

/**
 * A driver checklist (a work order of one shift project) with its question items. Built by
 * ChecklistRepoRemoteImpl from the shift summaries; items are loaded separately.
 */
data class Checklist(
    val id: Long,
    val date: Date?,
    val shiftName: String?,
    val shiftStart: String?,
    val driverName: String?,
    val routeName: String?,
    val busNumber: String?,
    /** Work-order status: 1 approved, 6 rejected, 7 new (mock data). */
    val status: Int,
    var items: List<ChecklistItem>,
) {
    /** Comment given when the checklist is rejected. */
    var comment: String? = null

    /** Photo attached when the checklist is rejected. */
    var photo: Bitmap? = null
}
