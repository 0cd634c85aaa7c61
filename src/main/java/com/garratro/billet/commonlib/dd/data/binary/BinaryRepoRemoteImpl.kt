/*
 * Fetches a binary by id, trying the cache first. A locally stored copy wins; otherwise the code
 * checks connectivity and downloads from the configured base URL with a bearer header. It then
 * caches the bytes and returns them wrapped in NetworkResult. Failures map to error, notConnected
 * or unparsed results, and cancellation yields null.
 */
package com.garratro.billet.commonlib.dd.data.binary

import app.data.AppSettings
import app.data.SearchHistory
import appeal.ConnectivityChecker
import appeal.NetworkResult
import com.garratro.billet.commonlib.dd.data.binary.BinaryModule.BinaryApi
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.google.gson.Gson
import binary.BinaryData
import app.binary.BinaryRepoLocal
import binary.BinaryRepository
import java.util.concurrent.CancellationException

internal class BinaryRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val apiService: BinaryApi,
    private val credsRepo: SearchHistory,
    private val repoLocal: BinaryRepoLocal
) : BinaryRepository {
    override suspend fun getBinaryItem(binaryId: Long): NetworkResult<BinaryData>? {
        // Serve the cached copy when there is one
        repoLocal.read(binaryId)?.firstOrNull()?.let {
            return NetworkResult.SuccessResult(it)
        }

        if (!connectivity.isConnected())
            return NetworkResult.notConnected()

        return try {
            // For example, id 42 gives "<baseUrl>/api/v2/binaries/42/download".
            val url = "${config.baseUrl}/api/v2/binaries/$binaryId/download"
            val authorization = "Bearer ${credsRepo.title}"
            val response = apiService.downloadBinary(url, authorization)
            return if (!response.isSuccessful) {
                // A non-2xx body is read as a JSON ErrorDto whose display message and effective
                // code fill the error result.
                val errStr = response.errorBody()?.string()
                val error = Gson().fromJson(errStr, ErrorDto::class.java)

                NetworkResult.error(msg = error.displayMessage,
                    code = error.effectiveCode
                )
            } else {
                val result = response.body()
                if (result == null) NetworkResult.unparsed() else run {
                    (BinaryData(
                        binaryId = binaryId,
                        bytes = result.bytes()
                    )).also {

                        // The copy is stored before returning, so the next call for this id is
                        // served locally. Storing also clears any previously cached binary.
                        repoLocal.store(it)

                    }.let { NetworkResult.SuccessResult(it) }
                }
            }
        } catch (ex: CancellationException) {
            null

        } catch (ex: Exception) {
            // Any other exception, including a malformed error body, becomes an unparsed result.
            NetworkResult.unparsed()
        }
    }
}
