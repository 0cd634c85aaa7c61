/*
 * Fetches the train person list from the remote API and turns every outcome into a NetworkResult,
 * or null when the coroutine is cancelled.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.trip.domain.intercity.TrainPersonRepository
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import appeal.ConnectivityChecker
import appeal.NetworkResult
import app.data.AppSettings
import app.data.SearchHistory

class PersonRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val apiService: IntercityModule.PersonApi,
    private val credsRepo: SearchHistory,
) : TrainPersonRepository {

    override suspend fun getPersons(): NetworkResult<List<TrainPerson>>? {
        // Offline calls return notConnected before any request is built.
        if (!connectivity.isConnected()) {
            return NetworkResult.notConnected()
        }
        return try {
            val endpoint = "${config.baseUrl}/api/v2/persons"
            val token = "Bearer ${credsRepo.title}"
            val wrapper = apiService.getPersons(endpoint, token)

            if (wrapper.isSuccessful) {
                // A missing body or null content is reported as unparsed, not as an empty success.
                val payload = wrapper.body() ?: return NetworkResult.unparsed()
                val items = payload.content ?: return NetworkResult.unparsed()
                val mapped = items.map { it.toTrainPerson() }
                NetworkResult.SuccessResult(mapped)
            } else {
                val raw = wrapper.errorBody()?.string()
                // If the error body is absent or unreadable, the failing dereference falls to the
                // general catch and yields unparsed.
                val dto = Gson().fromJson(raw, ErrorDto::class.java)
                NetworkResult.error(dto.displayMessage, dto.effectiveCode)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }
}
