/*
 * Starts a top-up against the remote API and turns the reply into a NetworkResult. It checks
 * connectivity, then posts the body from StartTopup8RequestDto.create to the register endpoint
 * under config.baseUrl, with a bearer token taken from credsRepo.title. Success carries the
 * redirect URL. A missing body or URL gives unparsed. HTTP errors are read as ErrorDto, and thrown
 * exceptions become errors with code 0.
 */
package com.garratro.billet.commonlib.dd.data.topup

import appeal.ConnectivityChecker
import appeal.NetworkResult
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.google.gson.Gson
import app.data.AppSettings
import app.data.SearchHistory
import topup.TopupRepository
import java.util.concurrent.CancellationException

class TopupRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val apiService: TopupModule.TopupApiService,
    private val credsRepo: SearchHistory,
) : TopupRepository {

    override suspend fun startTopup(
        amountInMinorUnits: Long,
        currencyCode: String,
        cardNumber: String,
        returnUrl: String?,
    ): NetworkResult<String>? {
        // When offline, it returns at once without building or sending a request.
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()
        try {
            val fullUrl = "${config.baseUrl}/api/v3/topups/register"
            val response = apiService.startTopup(
                fullUrl = fullUrl,
                token = "Bearer ${credsRepo.title}",
                request = StartTopup8RequestDto.create(
                    amountInMinorUnits = amountInMinorUnits,
                    currency = currencyCode,
                    cardNumber = cardNumber,
                    returnUrl = returnUrl,
                ),
            )
            return if (response.isSuccessful) {
                // A successful status without a parsable body, or without a non-blank redirectUrl,
                // counts as unparsed rather than as an error.
                val body = response.body() ?: return NetworkResult.unparsed()
                val url = body.redirectUrl ?: return NetworkResult.unparsed()
                NetworkResult.SuccessResult(url)
            } else {
                // When there is no error body, fromJson receives null and returns null, so the
                // result has a null message and code 0. Malformed JSON throws instead, and the
                // generic catch below handles it.
                val errorDto = Gson().fromJson(response.errorBody()?.string(), ErrorDto::class.java)
                NetworkResult.error(errorDto?.displayMessage, errorDto?.effectiveCode ?: 0)
            }
        } catch (cancellation: CancellationException) {
            return null
        } catch (exception: Exception) {
            // Network and parsing failures all map to code 0 and carry the exception message.
            return NetworkResult.error(exception.message, 0)
        }
    }
}
