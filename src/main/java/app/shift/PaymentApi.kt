package app.shift

import app.shift.DriverShiftActual
import appeal.NetworkResult
import java.util.Date

/** Driver work orders and shifts (ShiftsRepoRemoteImpl). Null only on cancellation. */
interface PaymentApi {
    suspend fun getShifts(userId: Long, dateFrom: Date, dateTo: Date): NetworkResult<List<DriverShiftActual>>?
}
