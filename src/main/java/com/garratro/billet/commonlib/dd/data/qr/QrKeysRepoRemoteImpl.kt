/*
 * Fetches QR and payment tokens from a remote service for the QrKeysRepository contract and maps
 * each HTTP outcome to a NetworkResult. Every public method follows the same path. It checks
 * connectivity, builds the private Retrofit interface from retrofitBearer, and sends a POST with a
 * Bearer header from credsRepo.title to a URL built on config.baseUrl. It then turns the body or
 * the error body into a result. Coroutine cancellation yields null instead of a result, and any
 * other exception becomes an unparsed result. The two payment-token methods share the same token
 * parsing, expiry filtering and sorting.
 */
package com.garratro.billet.commonlib.dd.data.qr

import app.data.AppSettings
import app.data.SearchHistory
import qrkeys.QrKeysRepository
import qrrepo.QrPaymentToken
import appeal.ConnectivityChecker
import appeal.NetworkResult
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.CancellationException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The only state is the injected dependencies. The API proxy, URL and auth header are rebuilt on
 * every call, so config.baseUrl and credsRepo.title are read fresh for each request.
 */
class QrKeysRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val credsRepo: SearchHistory,
    private val retrofitBearer: RetrofitBearer,
) : QrKeysRepository {

    /**
     * Requests one staff-card QR string and, on success, wraps it in a single-element list.
     */
    override suspend fun getStaffCardQr(
        timeoutSec: Int?,
        alias: Long?,
        username: String?
    ): NetworkResult<List<String>>? {

        try {
            // When offline, this returns before any request is built.
            if (!connectivity.isConnected()) return NetworkResult.notConnected()

            val api = retrofitBearer.retrofitValue.create(QrKeysApi::class.java)

            val resp = api.postStaffCard(
                url = config.baseUrl + "",
                authHeader = "Bearer ${credsRepo.title}",
                body = RequestStaffDto(
                    timeoutSec = timeoutSec,
                    user = when {
                        // alias wins over username when both are given; for example, alias 42 is
                        // sent as the string "42". With neither, user stays null.
                        alias != null -> mapOf("" to alias.toString())
                        username != null -> mapOf("username" to username)
                        else -> null
                    }
                )
            )

            if (resp.isSuccessful) {
                val qr = resp.body()?.qr

                // A missing or blank qr counts as unparsed, not as success.
                return if (!qr.isNullOrBlank()) {
                    NetworkResult.SuccessResult(listOf(qr))
                } else {
                    NetworkResult.unparsed()
                }

            } else {
                // The error body is decoded into ErrorDto for its message and code. An absent or
                // unreadable body makes this throw, which lands in the generic catch below and
                // yields unparsed.
                val error = Gson().fromJson(resp.errorBody()?.string(), ErrorDto::class.java)
                return NetworkResult.error(error!!.displayMessage, error!!.effectiveCode)

            }
        } catch (e: CancellationException) {
            // Cancellation must be caught before the general Exception clause, or it would be
            // turned into unparsed. Returning null lets callers tell an abandoned request from a
            // failed one.
            return null
        } catch (e: Exception) {
            return NetworkResult.unparsed()
        }
    }

    /**
     * Sends params as the only entry of the keys list, with timeoutMin converted to a string, and
     * returns the server's qrs list.
     */
    override suspend fun getKeys(
        params: String,
        timeoutMin: Int
    ): NetworkResult<List<String>>? {

        try {
            if (!connectivity.isConnected()) return NetworkResult.notConnected()

            val api = retrofitBearer.retrofitValue.create(QrKeysApi::class.java)

            val resp = api.postKeys(
                url = config.baseUrl + "/api/v2/qr/keys",
                authHeader = "Bearer ${credsRepo.title}",
                body = RequestKeysDto(
                    keys = listOf(params),
                    timeoutMin = timeoutMin.toString()
                )
            )

            if (resp.isSuccessful) {
                val qrs = resp.body()?.qrs ?: return NetworkResult.unparsed()

                // Only the first entry is checked for blankness; the rest of the list is passed
                // through as received.
                if (qrs.isNotEmpty() && !qrs[0].isBlank()){
                    return NetworkResult.SuccessResult(qrs)
                }else{
                    return NetworkResult.unparsed()
                }
            } else {
                val error = Gson().fromJson(resp.errorBody()?.string(), ErrorDto::class.java)
                return NetworkResult.error(error!!.displayMessage, error!!.effectiveCode)
            }

        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return NetworkResult.unparsed()
        }

    }

    /**
     * Returns every still-valid payment token, sorted by earliest expiry first.
     */
    override suspend fun getQrPaymentTokens(
        alias: Long?,
        format: String?
    ): NetworkResult<List<QrPaymentToken>>? {

        if (!connectivity.isConnected()) return NetworkResult.notConnected()

        try {
            val api = retrofitBearer.retrofitValue.create(QrKeysApi::class.java)

            val resp = api.postQrLookup(
                url = config.baseUrl + "",
                authHeader = "Bearer ${credsRepo.title}",
                body = RequestQrToken(tagId = alias, format = format)
            )

            if (resp.isSuccessful) {
                val respBody = resp.body() ?: return NetworkResult.unparsed()

                val result = mutableListOf<QrPaymentToken>()
                val dateNow = Date().time

                // A single qr field takes precedence over the qrs list. It gets an expiry 24 hours
                // from now (86,400,000 ms).
                if (!respBody.qr.isNullOrEmpty()) {
                    result.add(QrPaymentToken(respBody.qr, dateNow + (24 * 3600 * 1000L)))
                } else if (respBody.qrs.isNullOrEmpty()) {
                    return NetworkResult.unparsed()
                } else {
                    // Each qrs entry is parsed on its own. A malformed entry is skipped by the
                    // empty catch without failing the others.
                    respBody.qrs.forEach { item ->
                        try {
                            // Item: token fields separated by ';', then two trailing fields, the last being the expiry time
                            val split = item.split(';').toMutableList()
                            // For example, "t1;t2;x;5000" splits to [t1, t2, x, 5000], giving
                            // expiry 5000. The last two fields are then dropped, leaving "t1;t2"
                            // as the token. An entry whose last field is not a number, or that has
                            // fewer than two fields, throws here or on the second removal and is
                            // skipped.
                            val expStr = split.last()
                            val expiry =  expStr.toLong()
                            split.removeAt(split.lastIndex)
                            split.removeAt(split.lastIndex)
                            result.add(QrPaymentToken(split.joinToString(";"), expiry ))
                        } catch (e: Exception) {}

                    }
                }
                // Tokens expiring within one second of now are discarded, with expiry compared in
                // epoch milliseconds. For example, with now at 10,000, a token expiring at 10,500
                // is removed and one at 11,000 is kept.
                result.removeAll{it.expiry < dateNow + 1000 }

                // If every token was dropped as malformed or expired, the call reports unparsed
                // rather than an empty success.
                if (result.isEmpty()) return NetworkResult.unparsed()
                if (result.size > 1) result.sortBy { it.expiry }

                return NetworkResult.SuccessResult(result)
            } else {
                val error = Gson().fromJson(resp.errorBody()?.string(), ErrorDto::class.java)
                return NetworkResult.error(error!!.displayMessage, error!!.effectiveCode)
            }

        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return NetworkResult.unparsed()
        }
    }

    /**
     * Uses the same lookup and parsing as getQrPaymentTokens but returns only one token.
     */
    override suspend fun getNfcPaymentToken(
        alias: Long,
        format: String?
    ): NetworkResult<QrPaymentToken>? {

        if (!connectivity.isConnected()) return NetworkResult.notConnected()

        try {
            val api = retrofitBearer.retrofitValue.create(QrKeysApi::class.java)

            val resp = api.postQrLookup(
                url = config.baseUrl + "",
                authHeader = "Bearer ${credsRepo.title}",
                body = RequestQrToken(tagId = alias, format = format)
            )

            if (resp.isSuccessful) {
                val respBody = resp.body() ?: return NetworkResult.unparsed()

                val result = mutableListOf<QrPaymentToken>()
                val dateNow = Date().time

                if (!respBody.qr.isNullOrEmpty()) {
                    result.add(QrPaymentToken(respBody.qr, dateNow + (24 * 3600 * 1000L)))
                } else if (respBody.qrs.isNullOrEmpty()) {
                    return NetworkResult.unparsed()
                } else {
                    respBody.qrs.forEach { item ->
                        try {
                            // Item: token fields separated by ';', then two trailing fields, the last being the expiry time
                            val split = item.split(';').toMutableList()
                            val expiry = split[split.lastIndex].toLong()
                            split.removeAt(split.lastIndex)
                            split.removeAt(split.lastIndex)
                            result.add(QrPaymentToken(split.joinToString(";"), expiry ))
                        } catch (e: Exception) {}

                    }
                }
                result.removeAll{it.expiry < dateNow + 1000 }

                if (result.isEmpty()) return NetworkResult.unparsed()
                if (result.size > 1) result.sortBy { it.expiry }

                // After the ascending sort, index 0 is the soonest-expiring token that still has
                // at least a second left.
                return NetworkResult.SuccessResult(result[0])
            } else {
                val error = Gson().fromJson(resp.errorBody()?.string(), ErrorDto::class.java)
                return NetworkResult.error(error!!.displayMessage, error!!.effectiveCode)
            }

        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return NetworkResult.unparsed()
        }
    }

    private interface QrKeysApi {
        @POST
        suspend fun postQrLookup(
            @Url url: String,
            @Header("Authorization") authHeader: String,
            @Body body: RequestQrToken
        ): Response<ResponseQrPaymentTokens>

        @POST
        suspend fun postStaffCard(
            @Url url: String,
            @Header("Authorization") authHeader: String,
            @Body body: RequestStaffDto
        ): Response<ResponseStaffDto>

        @POST
        suspend fun postKeys(
            @Url url: String,
            @Header("Authorization") authHeader: String,
            @Body body: RequestKeysDto
        ): Response<ResponseKeysDto>
    }

    /**
     * Request body for the staff-card call. type defaults to a fixed staff-card marker, and
     * timeoutSec and user may be null.
     */
    private data class RequestStaffDto(
        @SerializedName("type") @Expose val type: String = "STAFF_CARD",
        @SerializedName("alias") @Expose val alias: String = "",
        @SerializedName("timeoutSec") @Expose val timeoutSec: Int? = null,
        @SerializedName("user") @Expose val user: Map<String,String>? = null,
    )

    /**
     * Response of the staff-card call; only the qr field is read.
     */
    private data class ResponseStaffDto(
        @SerializedName("qr") @Expose val qr: String?,
    )

    /**
     * timeoutMin travels as a string, which is why getKeys converts its Int before building this.
     */
    private data class RequestKeysDto(
        @SerializedName("keys") @Expose val keys: List<String>,
        @SerializedName("alias") @Expose val alias: String = "",
        @SerializedName("timeoutMin") @Expose val timeoutMin: String,
    )

    /**
     * Response of the keys call. getKeys returns this list unchanged when its first entry is
     * non-blank.
     */
    private data class ResponseKeysDto(
        @SerializedName("qrs") @Expose val qrs: List<String>,
    )
}
