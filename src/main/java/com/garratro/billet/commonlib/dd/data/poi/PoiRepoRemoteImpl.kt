/*
 * Fetches points of interest for a list of city ids. A single-city request is served from the
 * appeal cache when possible; otherwise the API is called and each DTO is converted with the
 * user's language. Photo bytes can optionally be attached from the binary repository, and
 * single-city results are stored back in the cache. Failures are mapped to NetworkResult values.
 */
package com.garratro.billet.commonlib.dd.data.poi


import binary.BinaryData
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import appeal.AppealRepository
import appeal.ConnectivityChecker
import appeal.NetworkResult
import binary.BinaryRepository
import com.garratro.billet.commonlib.dd.data.poi.PoiModule.PoiApiService
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.utils.logNotice
import com.garratro.billet.commonlib.utils.logTrace
import com.google.gson.Gson
import places.Poi
import poi.PoiRepository
import java.util.concurrent.CancellationException

/**
 * Remote implementation of [PoiRepository].
 * Provides methods to fetch POI items from the API with caching support.
 */
class PoiRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val settings: UserPreferences,
    private val apiService: PoiApiService,
    private val credsRepo: SearchHistory,
    private val binaryRemote: BinaryRepository,
    private val cache: AppealRepository
) : PoiRepository {

    override suspend fun getPoiItems(cityIds: List<Long?>?, withBinaries: Boolean): NetworkResult<out List<Poi>>? {
        // Caching works for one city only: [5] uses the cache, while [5, 6], [null] or a null list
        // always go to the network.
        val singleCityId = if (cityIds != null && cityIds.size == 1) cityIds[0] else null
        if (singleCityId != null) {
            // The withBinaries flag is passed along with the city id, matching how results are
            // saved below.
            val cached = cache.getAppeals(singleCityId, withBinaries)
            if (cached != null) {
                logTrace("----- getting POI from cache, city id: $singleCityId, binaries: $withBinaries")
                return NetworkResult.SuccessResult(cached)
            }
        }
        // The connectivity check comes after the cache lookup, so cached data is still returned
        // offline.
        if (!connectivity.isConnected()) return NetworkResult.notConnected()
        return try {
            // The token is sent as "Bearer " followed by credsRepo.title.
            val response = apiService.getPointsOfInterest(
                "${config.baseUrl}/api/v2/assets/pointsOfInterest",
                "Bearer ${credsRepo.title}",
                cityIds
            )
            if (response.isSuccessful) {
                // A successful reply with no body is reported as unparsed, not as an empty list.
                val dtoList = response.body() ?: return NetworkResult.unparsed()
                // Items that fail validation in toPoiItem are dropped, so the result can be
                // shorter than the reply.
                val res = dtoList.mapNotNull { it.toPoiItem(settings.language) }
                if (withBinaries) {
                    for (poiItem in res) {
                        // Photos are fetched one item at a time by imageId. A failed fetch leaves
                        // that item's photo as it was, and the item stays in the list.
                        val binaryResult = binaryRemote.getBinaryItem(poiItem.imageId)
                        if (binaryResult is NetworkResult.SuccessResult<BinaryData>) {
                            poiItem.photo = binaryResult.payload.bytes
                        }
                    }
                }
                // The saved list holds whatever photos were attached above, stored under the same
                // city id and flag used in the lookup.
                if (singleCityId != null) cache.saveAppeals(singleCityId, res, withBinaries)
                NetworkResult.SuccessResult(res)
            } else {
                // The error body is parsed as ErrorDto. If the body is absent, parsing gives null,
                // and the resulting exception is handled by the generic catch below as unparsed.
                val errorDto = Gson().fromJson(response.errorBody()?.string(), ErrorDto::class.java)
                NetworkResult.error(errorDto.displayMessage, errorDto.effectiveCode)
            }

        } catch (e: CancellationException) {
            logNotice("----- PoiRepoRemoteImpl.getPoiItems canceled")
            // Cancellation returns null instead of a NetworkResult, so callers must handle a null
            // result.
            null
        } catch (e: Exception) {
            logNotice("----- PoiRepoRemoteImpl.getPoiItems exception: ${e.message}")
            // Any other exception, including network and parsing failures, is logged with its
            // message and becomes an unparsed result.
            NetworkResult.unparsed()
        }
    }
}
