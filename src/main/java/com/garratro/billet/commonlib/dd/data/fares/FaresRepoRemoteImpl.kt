/*
 * Fetches and purchases fares over the network and turns each HTTP outcome into a NetworkResult.
 * Every method follows the same path. It returns notConnected before any request when offline. It
 * then builds the URL from config.baseUrl, the bearer header from credsRepo.title and the city
 * filter, calls FaresApi and maps the body. Error bodies are parsed with Gson into
 * NetworkResult.error. Cancellation yields null, and any other exception yields unparsed.
 */
package com.garratro.billet.commonlib.dd.data.fares

import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import appeal.ConnectivityChecker
import appeal.NetworkResult
import com.garratro.billet.commonlib.data.PurchaseRequest
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.dd.data.fares.FaresModule.FaresApi
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.google.gson.Gson
import java.util.concurrent.CancellationException

/**
 * Remote implementation of the fares repository that calls the API directly.
 */
class FaresRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val settings: UserPreferences,
    private val apiService: FaresApi,
    private val credsRepo: SearchHistory,
    ) : PurchasedSubscriptionRepository {

    override suspend fun purchaseFareFromAccount(
        accountId: Long,
        customerId: Long,
        fare: Fare,
        cityIds: List<Long>?,
    ): NetworkResult<out PurchasedSubscription>? {
        // The check runs outside the try, so offline calls never reach the API or the exception
        // handlers.
        if (!connectivity.isConnected()) {
            return NetworkResult.notConnected()
        }
        return try {
            val url = config.baseUrl + "/api/v2/tickets"
            // The header is rebuilt on every call, so a changed credsRepo.title takes effect on
            // the next request.
            val authHeader = "Bearer ${credsRepo.title}"

            // When isTmpDisableFareCity is set, the request carries null in place of the city ids,
            // whatever the caller passed.
            val request = PurchaseRequest(
                fare,
                customerId,
                accountId,
                if (config.isTmpDisableFareCity) null else cityIds,
            )

            val resp = apiService.purchaseFare(url, authHeader, request)

            if (resp.isSuccessful) {
                // A successful status with no body is reported as unparsed, not as success.
                val empty = resp.body() ?: return NetworkResult.unparsed()
                // A body that fromSubscriptionDto cannot convert is also reported as unparsed.
                val created = PurchasedSubscription.fromSubscriptionDto(empty) ?: return NetworkResult.unparsed()
                NetworkResult.SuccessResult(created)
            } else {
                // Gson returns null for a null error body, so errBody may be null here. For
                // example, a 400 response with an empty body gives error(null, code = 400).
                val errBody = Gson().fromJson(resp.errorBody()?.string(), ErrorDto::class.java)
                // The code from the error body takes precedence, and the HTTP status is used only
                // when effectiveCode is null.
                NetworkResult.error(errBody?.displayMessage, code = errBody?.effectiveCode ?: resp.code())
            }
        } catch (ce: CancellationException) {
            // Kotlin coroutine cancellation is this same exception type, so a cancelled caller
            // gets null. This clause must stay above the Exception clause, which would otherwise
            // catch it.
            null
        } catch (_: Exception) {
            // Covers network failures and parse failures of both success and error bodies.
            NetworkResult.unparsed()
        }
    }

    override suspend fun getSubscriptions(cityIds: List<Long>?): NetworkResult<out List<PurchasedSubscription>>? {
        if (!connectivity.isConnected()) {
            return NetworkResult.notConnected()
        }
        return try {
            val url = config.baseUrl + "/api/v2/tickets"
            val authHeader = "Bearer ${credsRepo.title}"

            val actualCityIds = if (config.isTmpDisableFareCity) null else cityIds
            val resp = apiService.getSubscriptions(url, authHeader, cityIds = actualCityIds)

            if (resp.isSuccessful) {
                val items = resp.body() ?: return NetworkResult.unparsed()
                // Items that fail conversion are dropped silently; three DTOs with one
                // unconvertible give a success with two subscriptions.
                val created = items.mapNotNull { dto ->
                    PurchasedSubscription.fromSubscriptionDto(dto)
                }
                NetworkResult.SuccessResult(created)
            } else {
                val errBody = Gson().fromJson(resp.errorBody()?.string(), ErrorDto::class.java)
                NetworkResult.error(errBody?.displayMessage, code = errBody?.effectiveCode ?: resp.code())
            }
        } catch (ce: CancellationException) {
            null
        } catch (_: Exception) {
            NetworkResult.unparsed()
        }
    }

    override suspend fun getFaresForRoute(terminalId: String?, code: String?, cityIds: List<Long>?): NetworkResult<out List<Fare>>? {
        if (!connectivity.isConnected()) {
            return NetworkResult.notConnected()
        }
        return try {
            val url = config.baseUrl + "/api/v2/fares"
            val authHeader = "Bearer ${credsRepo.title}"

            val actualCityIds = if (config.isTmpDisableFareCity) null else cityIds
            val resp = apiService.searchFares(url, authHeader, terminalId = terminalId, code = code, cityIds = actualCityIds)

            if (resp.isSuccessful) {
                val items = resp.body() ?: return NetworkResult.unparsed()
                val fares = mutableListOf<Fare>()
                // Each wrapper can expand into several fares. They are flattened in response order
                // and converted using the user's language.
                items.forEach { wrapper ->
                    val created = Fare.createFares(wrapper, settings.language)
                    // The list is built in the order returned by the server.
                    fares.addAll(created)
                }
                NetworkResult.SuccessResult(fares)
            } else {
                val errBody = Gson().fromJson(resp.errorBody()?.string(), ErrorDto::class.java)
                NetworkResult.error(errBody?.displayMessage, code = errBody?.effectiveCode ?: resp.code())
            }
        } catch (ce: CancellationException) {
            null
        } catch (_: Exception) {
            NetworkResult.unparsed()
        }
    }

    override suspend fun getFareDtos(cityIds: List<Long>?): NetworkResult<out List<FareTicket>>? {
        if (!connectivity.isConnected()) {
            return NetworkResult.notConnected()
        }
        return try {
            val url = config.baseUrl + "/api/v2/fares"
            val authHeader = "Bearer ${credsRepo.title}"

            val actualCityIds = if (config.isTmpDisableFareCity) null else cityIds
            // This requests /api/v2/fares through getSubscriptions, so it also sends page=0 and
            // page_size=100 and decodes the body as a FareTicket list.
            val resp = apiService.getSubscriptions(url, authHeader, cityIds = actualCityIds)

            if (resp.isSuccessful) {
                val items = resp.body() ?: return NetworkResult.unparsed()
                // The DTOs are returned as received, with no conversion or filtering.
                NetworkResult.SuccessResult(items)
            } else {
                val errBody = Gson().fromJson(resp.errorBody()?.string(), ErrorDto::class.java)
                NetworkResult.error(errBody?.displayMessage, code = errBody?.effectiveCode ?: resp.code())
            }
        } catch (ce: CancellationException) {
            null
        } catch (_: Exception) {
            NetworkResult.unparsed()
        }
    }
}
