/*
 * Fetches the station list over the network and wraps it in a NetworkResult of TStation values,
 * checking connectivity first so no request is made offline.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.dd.data.intercity.StationModule.StationApi
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.trip.domain.intercity.StationRepository
import com.google.gson.Gson
import appeal.ConnectivityChecker
import appeal.NetworkResult
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import java.util.concurrent.CancellationException

internal class StationRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val settings: UserPreferences,
    private val apiService: StationApi,
    private val credsRepo: SearchHistory,
) : StationRepository {

    override suspend fun getStations(): NetworkResult<List<TStation>>? =
        if (!connectivity.isConnected()) {
            NetworkResult.notConnected()
        } else {
            try {
                // The token is credsRepo.title with a Bearer prefix, and the project query becomes
                // empty when cityHost is null.
                val responseBody = apiService.getStations(
                    "${config.baseUrl}/api/v2/serviceTripPoints/stations", "Bearer ${credsRepo.title}",
                    projectName = config.cityHost.orEmpty()
                )
                with(responseBody) {
                    if (isSuccessful) {
                        responseBody.body()?.let {
                            // DTOs without a timezone are dropped, so five entries with one
                            // missing timezone give four stations; a null body counts as unparsed.
                            NetworkResult.SuccessResult(it.mapNotNull { dto ->
                                dto.toStation(
                                    settings.language
                                )
                            })
                        } ?: NetworkResult.unparsed()
                    } else {
                        // A failed response is read as an ErrorDto and reported with its display
                        // message and code.
                        Gson().fromJson(errorBody()?.string(), ErrorDto::class.java)
                            .run { NetworkResult.error(displayMessage, effectiveCode) }
                    }
                }
            } catch (c: CancellationException) {
                // Cancellation yields null rather than an error result.
                null
            } catch (e: Exception) {
                // Any other failure, such as a network or JSON error, is reported as unparsed.
                NetworkResult.unparsed()
            }
        }
}
