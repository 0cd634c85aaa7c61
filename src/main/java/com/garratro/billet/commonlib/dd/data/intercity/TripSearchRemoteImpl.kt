/*
 * Runs a train search over the network. It checks connectivity, builds the absolute URL and bearer
 * token, sends the query, and turns the reply into a NetworkResult of TTrip entities or an error.
 * Cancellation yields null rather than a result.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import appeal.ConnectivityChecker
import appeal.NetworkResult
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip
import com.garratro.billet.commonlib.trip.domain.intercity.TripSearchRepository
import com.google.gson.Gson
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Реализация в виде удалённого репозитория для поиска поездов.
 */
class TripSearchRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val serviceApi: TripSearchModule.TripSearchApi,
    private val credsRepo: SearchHistory,
    private val settings: UserPreferences,
) : TripSearchRepository {

    override suspend fun searchTrips(
        project: String,
        fromId: Long,
        toId: Long,
        departureDate: Date,
        transfers: Boolean,
        withReservations: Boolean,
        withoutReservations: Boolean,
        trainNumbers: List<String>?,
        coachClassIds: List<String>?,
        searchMode: String,
        servicePointType: String?
    ): NetworkResult<List<TTrip>>? {
        try {
            // Returns before any request is sent when the device is offline.
            if (!connectivity.isConnected())
                return NetworkResult.notConnected()

            val url = "${config.baseUrl}/api/v2/tickets/search"
            // The title stored in SearchHistory is sent as the bearer token.
            val authToken = "Bearer ${credsRepo.title}"
            // skip_places_information is always true. Ids go as decimal strings, so 42 becomes
            // "42". The date is formatted yyyy-MM-dd in the default time zone, with Locale.US so
            // that the digits stay ASCII.
            val response = serviceApi.searchTrips(
                url,
                authToken,
                project,
                true,
                fromId.toString(),
                toId.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(departureDate),
                transfers,
                withReservations,
                withoutReservations,
                trainNumbers,
                coachClassIds,
                searchMode,
                servicePointType,
            )
            if (response.isSuccessful) {
                val dtoList = response.body() ?: return NetworkResult.unparsed()
                // Trips for which findFirstTrip yields null are dropped, so the list may be
                // shorter than the reply, or empty.
                val entityList = dtoList.mapNotNull { dto -> TTrip.findFirstTrip(dto, settings.language) }
                return NetworkResult.SuccessResult(entityList)
            } else {
                // Any exception raised while reading or using the ErrorDto falls through to the
                // generic catch below.
                val toastMessage = Gson().fromJson(response.errorBody()?.string(), ErrorDto::class.java)
                return NetworkResult.error(toastMessage.displayMessage, toastMessage.effectiveCode)
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation uses this same exception type. Catching it first keeps the
            // generic handler from reporting it as an error.
            return null
        } catch (e: Exception) {
            // Other failures, such as I/O errors, become an error with code 0.
            return NetworkResult.error(e.message, 0)
        }
    }

}
