/*
 * Fetches one page of events from a remote API and returns them in a NetworkResult, using one of
 * two endpoints chosen by a settings flag. getEvents delegates to one of two private fetchers that
 * follow the same flow. Each fetcher checks connectivity and builds an ISO date window from one
 * year back to one day ahead. It then sends a bearer-authenticated request and converts each
 * returned item to an EventEntry. Only entries that pass filterEvent are kept. Failed responses
 * become error results, cancellation yields null, and any other exception yields an unparsed
 * result.
 */
package com.garratro.billet.commonlib.dd.data.events

import androidx.core.util.Predicate
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.gson.Gson
import java.util.Date
import java.util.concurrent.CancellationException
import appeal.ConnectivityChecker
import appeal.NetworkResult
import events.EventsRepository
import app.data.AppSettings
import app.data.SearchHistory

class EventRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val apiService: EventsModule.EventApiService,
    private val credsRepo: SearchHistory
) : EventsRepository {

    /**
     * Returns the entry unchanged only if it passes every non-null filter, and returns null
     * otherwise. Its actionApiCode must be in allowedAction, its actionType must not be in
     * excludedAction, and the predicate must accept it. A null filter is skipped, so with all
     * three null every non-null entry passes. An empty allowedAction list rejects every entry.
     */
    private fun filterEvent(
        entry: EventEntry?,
        allowedAction: List<String>?,
        excludedAction: List<Int>?,
        predicate: Predicate<EventEntry>?
    ): EventEntry? {

        if (entry == null) {
            return null
        }

        if (allowedAction != null) {
            if (!allowedAction.contains(entry.actionApiCode)) {
                return null
            }
        }

        if (excludedAction != null) {
            if (excludedAction.contains(entry.actionType)) {
                return null
            }
        }

        if (predicate != null) {
            if (!predicate.test(entry)) {
                return null
            }
        }

        return entry
    }

    /**
     * Requests the uevents path under /api/v2, reads items from the body's content field and
     * converts each one with EventEntry.fromProxy.
     */
    private suspend fun getEventsV2(
        status: String?,
        actions: List<String>?,
        idtagIds: List<Long>?,
        pageSize: Int,
        predicate: Predicate<EventEntry>?
    ): NetworkResult<List<EventEntry>>? = try {
        // Without connectivity no request is sent.
        if (connectivity.isConnected().not()) {
            NetworkResult.notConnected()
        } else {
            // Query range: one year back up to one day ahead
            val yearAgo = Date(Date().time - 365 * 24 * 60 * 60 * 1000L)
            // The window spans 366 days. The back offset is 31,536,000 s times 1000L, which is
            // evaluated as a Long (31,536,000,000 ms). The forward offset is 86,400,000 ms.
            val tomorrow = Date(Date().time + 24 * 60 * 60 * 1000L)
            val from = yearAgo.run(FormatHelper::formatIso)
            val to = tomorrow.run(FormatHelper::formatIso)

            val urlRel = config.baseUrl + "/api/v2/uevents"
            // The token is taken from credsRepo.title.
            val authHeader = "Bearer ${credsRepo.title}"

            // Only page 0 with pageSize items is requested, and later pages are never fetched
            // here.
            val call = apiService.fetchEventsV3(
                url = urlRel,
                authToken = authHeader,
                page = 0,
                pageSize = pageSize,
                status = status,
                actions = actions,
                idtagIds = idtagIds,
                dateFrom = from,
                dateTo = to,
                onlyWithToken = true
            )

            val response = call
            if (response.isSuccessful) {
                val entries = response.body()?.content
                // A successful response whose body or item list is null counts as unparsed, not as
                // an empty success.
                if (entries != null) {

                    val list = mutableListOf<EventEntry>()
                    val allowActions = config.transactionFilters
                    val excludeActions = config.hiddenTransactionTypes

                    entries.forEach { entryItem ->
                        val proxy = EventEntry.fromProxy(entryItem)
                        val entry = proxy?.let { itEntry ->
                            filterEvent(
                                itEntry,
                                allowActions,
                                excludeActions,
                                predicate
                            )
                        }
                        // Items that fail conversion or filtering are dropped, so a success can
                        // carry an empty list.
                        entry?.let(list::add)
                    }
                    NetworkResult.SuccessResult(list)
                } else {
                    NetworkResult.unparsed()
                }
            } else {
                // The error body is parsed as ErrorDto, whose message and code fill the error
                // result. If Gson throws while parsing, the outer catch turns that into an
                // unparsed result.
                val errorDto =
                    Gson()
                        .fromJson(response.errorBody()?.string(), ErrorDto::class.java)
                NetworkResult.error(errorDto?.displayMessage, errorDto.effectiveCode)
            }
        }
    } catch (e: CancellationException) {
        // This catch must stay before the generic Exception catch, because CancellationException
        // is itself an Exception. Callers receive null on cancellation.
        null
    } catch (e: Exception) {
        // Network, JSON and any other exceptions all collapse into an unparsed result.
        NetworkResult.unparsed()
    }

    /**
     * Follows the same flow as getEventsV2 but targets /api/v3/events with proxies set to idtagId.
     * It reads items from the body's data field and converts them with EventEntry.fromDetailProxy.
     */
    private suspend fun getEventsV3(
        status: String?,
        actions: List<String>?,
        idtagIds: List<Long>?,
        pageSize: Int,
        predicate: Predicate<EventEntry>?
    ): NetworkResult<List<EventEntry>>? = try {
        if (connectivity.isConnected().not()) {
            NetworkResult.notConnected()
        } else {
            // Query range: one year back up to one day ahead
            val yearAgo = Date(Date().time - 365 * 24 * 60 * 60 * 1000L)
            val tomorrow = Date(Date().time + 24 * 60 * 60 * 1000L)
            val from = yearAgo.run(FormatHelper::formatIso)
            val to = tomorrow.run(FormatHelper::formatIso)
            val baseUrl = config.baseUrl
            val urlRel = "$baseUrl/api/v3/events"
            val authHeader = "Bearer ${credsRepo.title}"
            val call = apiService.fetchEventsV2(
                url = urlRel,
                authToken = authHeader,
                page = 0,
                pageSize = pageSize,
                status = status,
                actions = actions,
                idtagIds = idtagIds,
                dateFrom = from,
                dateTo = to,
                onlyWithToken = true,
                proxies = "idtagId"
            )
            val response = call
            if (response.isSuccessful) {
                val entries = response.body()?.data
                if (entries != null) {
                    val list = mutableListOf<EventEntry>()
                    val allowActions = config.transactionFilters
                    val excludeActions = config.hiddenTransactionTypes
                    entries.forEach { entryItem ->
                        val proxy = EventEntry.fromDetailProxy(entryItem)
                        val entry = proxy?.let { itEntry ->
                            filterEvent(
                                itEntry,
                                allowActions,
                                excludeActions,
                                predicate
                            )
                        }
                        entry?.let(list::add)
                    }
                    NetworkResult.SuccessResult(list)
                } else NetworkResult.unparsed()
            } else {
                val errorDto =
                    Gson()
                        .fromJson(response.errorBody()?.string(), ErrorDto::class.java)
                NetworkResult.error(errorDto?.displayMessage, errorDto.effectiveCode)
            }
        }
    } catch (e: CancellationException) {
        null
    } catch (e: Exception) {
        NetworkResult.unparsed()
    }


    /**
     * The setting is read on every call, so changing isUseNewEventsApi affects the next request.
     * True selects the /api/v3 path.
     */
    override suspend fun getEvents(
        status: String?,
        actions: List<String>?,
        idtagIds: List<Long>?,
        pageSize: Int,
        predicate: Predicate<EventEntry>?
    ): NetworkResult<List<EventEntry>>? {
        return if (config.isUseNewEventsApi) {
            getEventsV3(status, actions, idtagIds, pageSize, predicate)
        } else {
            getEventsV2(status, actions, idtagIds, pageSize, predicate)
        }
    }

}
