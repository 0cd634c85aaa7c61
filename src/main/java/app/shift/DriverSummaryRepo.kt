package app.shift

import app.shift.DriverShiftsContainer
import appeal.NetworkResult
import java.util.Date

/** Driver day summaries (DriverSummaryRepoRemoteImpl). Null only on cancellation. */
interface DriverSummaryRepo {
    suspend fun getDriverSummaries(startDate: Date, endDate: Date): NetworkResult<DriverShiftsContainer>?
}
