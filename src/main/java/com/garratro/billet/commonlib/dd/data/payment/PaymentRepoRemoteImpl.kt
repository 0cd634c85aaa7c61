/*
 * Performs a payment by code or by terminal ID and turns the HTTP reply into a
 * NetworkResult<EventEntry>. Both methods check connectivity, build the absolute url and bearer
 * header, send one CodeRequestDto, and map the response. The first returned event becomes the
 * success value. Null is returned only when a CancellationException is caught.
 */
package com.garratro.billet.commonlib.dd.data.payment

import appeal.ConnectivityChecker
import appeal.NetworkResult
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.dd.data.payment.PaymentModule.CodeRequestDto
import com.garratro.billet.commonlib.dd.data.payment.PaymentModule.PaymentApi
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.google.gson.Gson
import app.data.AppSettings
import app.data.SearchHistory
import repository.PaymentRepo
import java.util.concurrent.CancellationException

class PaymentRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val apiService: PaymentApi,
    private val credsRepo: SearchHistory,
) : PaymentRepo {


    override suspend fun payByTransportCode(
        idTagId: Long,
        fareId: Long,
        code: String,
        latitude: Double,
        longitude: Double,
    ): NetworkResult<EventEntry>? {
        // When offline, the method returns before reading the token or building a request.
        return if (!connectivity.isConnected()) {
            NetworkResult.notConnected()
        } else {
            try {
                val url = config.baseUrl + "/api/v2/qr/pay"
                // The token is read from credsRepo.title on every call, so a new value applies to
                // the next payment.
                val auth = "Bearer ${credsRepo.title}"
                // Narrowing Double to Float keeps about seven significant digits, so the last
                // decimals of a precise fix are dropped.
                val request =
                    CodeRequestDto.createForCode(idTagId, fareId, code, latitude.toFloat(), longitude.toFloat())
                val response = apiService.postPayment(url, auth, request)
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data == null) {
                        NetworkResult.unparsed()
                    } else {
                        // A null or empty events list is treated as unparsed, the same as a
                        // missing body.
                        data.events?.firstOrNull()?.let {
                            NetworkResult.SuccessResult(EventEntry.fromProxy(it))
                        } ?: NetworkResult.unparsed()
                    }
                } else {
                    // With no error body, Gson returns null, giving a null message and code 0.
                    // Malformed JSON throws instead and is handled by the generic catch.
                    val error = Gson().fromJson(response.errorBody()?.string(), ErrorDto::class.java)
                    NetworkResult.error(error?.displayMessage, error?.effectiveCode ?: 0)
                }
            } catch (ce: CancellationException) {
                null
            } catch (e: Exception) {
                // Network and parsing failures share code 0 with error bodies that lack a code.
                NetworkResult.error(e.message, 0)
            }
        }
    }


    override suspend fun payByTerminalId(
        idTagId: Long,
        fareId: Long,
        terminalId: String,
        latitude: Double,
        longitude: Double,
    ): NetworkResult<EventEntry>? {
        return if (!connectivity.isConnected()) {
            NetworkResult.notConnected()
        } else {
            try {
                val url = config.baseUrl + "/api/v2/qr/pay"
                val auth = "Bearer ${credsRepo.title}"
                // Only the factory differs from payByTransportCode; url, header and response
                // mapping are identical, so a change to either has to be made in both.
                val request = CodeRequestDto.createForTerminalId(
                    idTagId,
                    fareId,
                    terminalId,
                    latitude.toFloat(),
                    longitude.toFloat()
                )
                val response = apiService.postPayment(url, auth, request)

                if (response.isSuccessful) {
                    val data = response.body()
                    if (data == null) {
                        NetworkResult.unparsed()
                    } else {
                        data.events?.firstOrNull()?.let {
                            NetworkResult.SuccessResult(EventEntry.fromProxy(it))
                        } ?: NetworkResult.unparsed()
                    }
                } else {
                    val error = Gson().fromJson(response.errorBody()?.string(), ErrorDto::class.java)
                    NetworkResult.error(error?.displayMessage, error?.effectiveCode ?: 0)
                }
            } catch (ce: CancellationException) {
                null
            } catch (e: Exception) {
                NetworkResult.error(e.message, 0)
            }
        }
    }

}
