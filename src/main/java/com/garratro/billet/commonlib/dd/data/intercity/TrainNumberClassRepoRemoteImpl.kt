/*
 * Fetches the train numbers with their classes from the backend and wraps the outcome in a
 * NetworkResult. Connectivity is checked first, then one authenticated GET is made through the
 * Retrofit interface. Success, an empty body, an HTTP error or an exception each become a result
 * value, and coroutine cancellation becomes null.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.garratro.billet.commonlib.data.dto.TrainNumberAndClasses
import com.garratro.billet.commonlib.dd.data.intercity.TrainNumberNetworkModule.TrainNumberApi
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.trip.domain.intercity.TrainNumberRepository
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import appeal.ConnectivityChecker
import appeal.NetworkResult
import app.data.AppSettings
import app.data.SearchHistory

public class TrainNumberClassRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val apiService: TrainNumberApi,
    private val credsRepo: SearchHistory,
) : TrainNumberRepository {
    override suspend fun getTrainNumberClasses(): NetworkResult<List<TrainNumberAndClasses>>? {
        // No request is attempted while offline; callers get notConnected instead.
        if (!connectivity.isConnected()) {
            return NetworkResult.notConnected()
        }
        try {
            // The full URL is built from the configured base URL, and the title held by credsRepo
            // is sent as the bearer token.
            val response =
                apiService.getAllTrainNamesWithClasses(
                    url = "${config.baseUrl}/api/v2/trainWorkOrders/allTrainNamesWithClasses",
                    authorization = "Bearer ${credsRepo.title}"
                )
            return if (response.isSuccessful) {
                // A successful response without a body counts as unparsed, not as an empty list.
                val dto = response.body() ?: return NetworkResult.unparsed()
                NetworkResult.SuccessResult(dto)
            } else {
                val errorDto =
                    Gson().fromJson(response.errorBody()?.string(), ErrorDto::class.java)
                NetworkResult.error(errorDto.displayMessage, errorDto.effectiveCode)
            }
        } catch (e: CancellationException) {
            // Это просто отмена корутины - не НЕТ интернета!
            return null
        } catch (e: Exception) {
            // Реальная проблема с сетью или парсингом
            return NetworkResult.unparsed()
        }
    }
}
