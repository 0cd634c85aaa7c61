/*
 * Requests per-profile fares for one work order, route, schedule and coach class, and wraps the
 * outcome in a NetworkResult. Without a connection no request is sent and notConnected is
 * returned. A successful body maps profile ids to cost and currency, and each complete entry
 * becomes a ClassProfilePrice. Failed responses are read as an ErrorDto for message and code,
 * cancellation returns null, and any other exception returns unparsed.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import appeal.ConnectivityChecker
import appeal.NetworkResult
import appeal.NetworkResult.SuccessResult
import app.data.AppSettings
import app.data.SearchHistory
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.trip.domain.intercity.ClassProfilePrice
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository
import com.google.gson.Gson
import java.util.concurrent.CancellationException

class ClassProfilePriceRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val serviceApi: IntercityDataModule.PriceApi,
    private val credsRepo: SearchHistory
) : TripRepository {

    override suspend fun getTrips(
        workOrderId: Long,
        routeId: Long,
        scheduleId: Long,
        coachClassId: Long
    ): NetworkResult<List<ClassProfilePrice>>? {
        if (connectivity.isConnected()) {
            try {
                val list = ArrayList< ClassProfilePrice>()
                // The full URL is passed on each call, and the stored title value is sent as the
                // bearer token.
                val response = serviceApi.getClassPrices(
                    config.baseUrl + "/api/v2/fares/calc_profiles_fares_ext",
                    "Bearer " + credsRepo.title,
                    workOrderId,
                    routeId,
                    scheduleId,
                    coachClassId
                )
                if (response.isSuccessful) {
                    // A null body is reported as unparsed, whereas an empty map gives a success
                    // with an empty list.
                    val result = response.body() ?: return NetworkResult.unparsed()
                    // Entries whose profile id, cost or currency is missing or not numeric are skipped
                    for ((key, value) in result) {
                        val profileId = key.toLongOrNull() ?: continue
                        // For example, key "12" with costCents "1500" gives profileId 12 and
                        // priceCents 1500, while key "a" or costCents "15.00" drops the entry.
                        list.add(
                            ClassProfilePrice(
                                workOrderId = workOrderId,
                                classId = coachClassId,
                                profileId = profileId,
                                priceCents = value.costCents?.toLongOrNull() ?: continue,
                                currency = value.currency ?: continue
                            )
                        )
                    }
                    return SuccessResult(list)
                } else {
                    // If the error body is absent or not valid JSON, Gson yields null or throws,
                    // and the outer catch turns that into unparsed.
                    val errDto = Gson().fromJson(response.errorBody()?.string(), ErrorDto::class.java)
                    return NetworkResult.error(errDto.displayMessage, errDto.effectiveCode)
                }
            } catch (_: CancellationException) {
                return null
            }catch (e: Exception) {
                return NetworkResult.unparsed()
            }
        } else {
            return NetworkResult.notConnected()
        }
    }
}
