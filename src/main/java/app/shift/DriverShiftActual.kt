/*
 * Holds one driver shift's fields as read-only properties; dateEnd may be null.
 */
package app.shift

data class DriverShiftActual(
    val id: Long,
    val created: String,
    val dateStart: String,
    val dateEnd: String?,
    val shiftNumber: String,
    val isClosed: Boolean,
    val merchantName: String,
    val routeName: String
)
