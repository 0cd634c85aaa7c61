/*
 * Fetches service stops, routes and common route points from the remote service and turns each
 * HTTP outcome into a NetworkResult. Each method checks connectivity, builds a full URL from
 * config.baseUrl and a Bearer header from credsRepo.title. It then maps a usable body to
 * SuccessResult, a missing body or content to unparsed, and a failed response to error built from
 * a Gson-parsed ErrorDto. fetchRoutes alone reads and writes cache, and fetchCommonStops picks its
 * endpoint from config.isAllowTracking.
 */
package com.garratro.billet.commonlib.dd.data.routes


import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
class RouteRepoRemoteImpl(
    private val connectivity: appeal.ConnectivityChecker,
    private val config: app.data.AppSettings,
    private val serviceApi: com.garratro.billet.commonlib.dd.data.routes.RouteModule.RouteApi,
    private val credsRepo: app.data.SearchHistory,
    private val cache: appeal.AppealRepository,
) : com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource {

    override suspend fun fetchServiceStops(ids: List<Long?>?): appeal.NetworkResult<out List<com.garratro.billet.commonlib.data.dto.ServiceStopRaw?>?>? {
        // Checked outside the try, so an offline call returns notConnected without touching the
        // API.
        if (!connectivity.isConnected()) {
            return appeal.NetworkResult.notConnected()
        }

        try {
            // One request for page 0 with a page size of 10000; nothing past the first page is
            // requested.
            val response = serviceApi.getServiceStops(
                "${config.baseUrl}/api/v2/services/stops",
                "Bearer ${credsRepo.title}",
                0, 10000, ids
            )

            if (response.isSuccessful()) {
                val dto = response.body()
                val result = dto?.content
                // A 2xx with an empty body or a null content field gives unparsed, not an empty
                // success.
                return if (result != null) { // non nullable result
                    appeal.NetworkResult.SuccessResult(result)
                } else {
                    appeal.NetworkResult.unparsed()
                }
            }

            // Parse error body
            val errorBody = response.errorBody()
            // The error body can be read only once; if it is absent, errorJson is null, Gson
            // returns null for it, and the result is error(null, 0).
            val errorJson = errorBody?.string()
            val dto = com.google.gson.Gson()
                .fromJson(errorJson, com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto::class.java)
            return appeal.NetworkResult.error(dto?.displayMessage, dto?.effectiveCode ?: 0)

        } catch (e: java.util.concurrent.CancellationException) {
            // Caught ahead of Exception because it is a subclass of it; cancellation yields null
            // instead of an error result.
            return null
        } catch (e: kotlin.Exception) {
            return appeal.NetworkResult.error(e.message, 0)
        }
    }

    override suspend fun fetchRoutes(cityIds: List<Long?>?): appeal.NetworkResult<out List<com.garratro.billet.commonlib.dd.domain.routes.Route?>?>? {
        var cid: Long? = null
        // Only a single-element list selects a city for caching: [5] gives cid 5, while [5, 7],
        // [null] or a null list leave cid null and always go to the network.
        if (cityIds?.size == 1) {
            cid = cityIds.get(0)
        }

        // a single requested city may already have its routes cached
        if (cid != null) {
            // Looked up before the connectivity check, so a cached city still succeeds while
            // offline.
            val ch = cache.getRoutes(cid)
            if (ch != null) {
                com.garratro.billet.commonlib.utils.BilletUtils.logTrace("----- getting routes from cache, city id: $cid")
                return appeal.NetworkResult.SuccessResult(ch)
            }
        }

        try {
            if (!connectivity.isConnected()) {
                return appeal.NetworkResult.notConnected()
            }

            val response = serviceApi.getServices(
                "${config.baseUrl}/api/v2/services",
                "Bearer ${credsRepo.title}",
                0, 1000, cityIds
            )

            if (response.isSuccessful()) {
                val dto = response.body()
                val contentItems = dto?.content
                if (contentItems != null) {
                    // Only single-city results are stored, under the same cid that was looked up
                    // above.
                    if (cid != null) cache.saveRoutes(cid, contentItems)
                    return appeal.NetworkResult.SuccessResult(contentItems)
                } else {
                    return appeal.NetworkResult.unparsed()
                }
            }

            // Parse error body
            val errorBody = response.errorBody()
            val errorJson = errorBody?.string()
            val dto = com.google.gson.Gson()
                .fromJson(errorJson, com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto::class.java)
            return appeal.NetworkResult.error(dto?.displayMessage, dto?.effectiveCode ?: 0)

        } catch (e: java.util.concurrent.CancellationException) {
            return null
        } catch (e: kotlin.Exception) {
            // Unlike the other two methods, any exception here maps to unparsed and its message is
            // dropped.
            return appeal.NetworkResult.unparsed()
        }
    }

    override suspend fun fetchCommonStops(cityIds: List<Long?>?): appeal.NetworkResult<out List<com.garratro.billet.commonlib.data.common.RoutePoint?>?>? {
        if (!connectivity.isConnected()) {
            return appeal.NetworkResult.notConnected()
        }

        try {
            // The setting decides the source: true calls the tracking endpoint with cityId
            // parameters, false calls the paged devices endpoint.
            if (config.isAllowTracking) {
                val response = serviceApi.getTrackingPoints(
                    "${config.baseUrl}/api/v2/servicePoints/tracking",
                    "Bearer ${credsRepo.title}",
                    cityIds
                )

                if (response.isSuccessful()) {
                    // This endpoint returns a bare list, so the body itself is the content.
                    val contentItems: List<com.garratro.billet.commonlib.data.common.RoutePoint?>? = response.body()

                    return if (contentItems != null) { // non nullable result
                        appeal.NetworkResult.SuccessResult(contentItems)
                    } else {
                        appeal.NetworkResult.unparsed()
                    }
                }

                // Parse error body
                val errorBody: okhttp3.ResponseBody? = response.errorBody()
                val errorJson: String? = errorBody?.string()
                val dto: com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto = com.google.gson.Gson()
                    .fromJson(errorJson, com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto::class.java)
                return appeal.NetworkResult.error(dto.displayMessage, dto.effectiveCode)
            }

            // Requests page 0 with size 1000 and passes the fixed ids 13 and 14 as excludedWoType
            // values.
            val response = serviceApi.getDevices(
                "${config.baseUrl}/api/v2/services/devices",
                "Bearer ${credsRepo.title}",
                0, 1000, cityIds,
                listOf(13L, 14L)
            )

            if (response.isSuccessful()) {
                val dto = response.body()
                val contentItems = dto?.content
                return if (contentItems != null) { // non nullable result
                    appeal.NetworkResult.SuccessResult(contentItems)
                } else {
                    appeal.NetworkResult.unparsed()
                }
            }

            // Parse error body
            val errorBody = response.errorBody()
            val errorJson = errorBody?.string()
            val dto: com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto =
                com.google.gson.Gson().fromJson(
                    errorJson,
                    com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto::class.java
                )
            return appeal.NetworkResult.error(dto.displayMessage, dto.effectiveCode)

        } catch (e: java.util.concurrent.CancellationException) {
            return null
        } catch (e: Exception) {
            // Other exceptions become error with the exception message and code 0.
            return appeal.NetworkResult.error(e.message, 0)
        }
    }


}
