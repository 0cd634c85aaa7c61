/*
 * Fetches the coach directory from the service-points endpoint with a bearer token and flattens
 * every coach's seat places into one list. Without a connection it returns notConnected and sends
 * nothing. Failed responses are parsed as an ErrorDto for message and code, and cancellation
 * returns null. Other exceptions, including a missing or malformed error body, return unparsed.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import appeal.ConnectivityChecker
import appeal.NetworkResult
import appeal.NetworkResult.SuccessResult
import app.data.AppSettings
import app.data.SearchHistory
import com.garratro.billet.commonlib.data.dto.CoachSeatDirectoryDto
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.trip.domain.intercity.CoachSeatRepository
import com.google.gson.Gson
import java.util.concurrent.CancellationException

class CoachDirectoryRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val apiService: CoachDirectoryModule.ServicePointApi,
    private val credsRepo: SearchHistory
) : CoachSeatRepository {
    override suspend fun getCoachDirectory(): NetworkResult<List<CoachSeatDirectoryDto>>? {
        if (connectivity.isConnected()) {
            try {
                val response = apiService.getCoaches(
                    config.baseUrl + "/api/v2/servicePoints/coaches",
                    "Bearer " + credsRepo.title
                )
                if(response.isSuccessful) {
                    // A null body is reported as unparsed, while an empty coach list succeeds with
                    // an empty list.
                    val result = response.body() ?: return NetworkResult.unparsed()
                    val list = mutableListOf<CoachSeatDirectoryDto>()
                    result.forEach { coachDirectory ->
                        // Each seat entry takes the id of the coach it belongs to
                        coachDirectory.places.forEach { coachPlacesDirectory ->
                            coachPlacesDirectory.coachId = coachDirectory.id
                        }
                        // Places are appended in coach order. For example, coach 7 with two places
                        // followed by coach 9 with one place gives three entries, and the first
                        // two carry coachId 7.
                        list.addAll(coachDirectory.places)
                    }
                    return SuccessResult(list)
                } else {
                    val errDto = Gson().fromJson(response.errorBody()?.string(), ErrorDto::class.java)
                    return NetworkResult.error(errDto.displayMessage, errDto.effectiveCode)
                }
            } catch (_: CancellationException) {
                return null
            } catch (e: Exception) {
                return NetworkResult.unparsed()
            }
        }  else {
            return NetworkResult.notConnected()
        }
    }
}
