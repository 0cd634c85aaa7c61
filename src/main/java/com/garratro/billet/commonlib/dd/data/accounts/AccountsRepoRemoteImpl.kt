/*
 * Calls the accounts endpoints and turns each HTTP outcome into a NetworkResult. Every method
 * follows the same order. First it checks connectivity. Then it builds the URL from config.baseUrl
 * and a "Bearer" header from credsRepo.title, calls AccountsApi, and maps the result: a parsed
 * body becomes a success, a missing body becomes unparsed, and an error body parsed with Gson
 * becomes an error. A coroutine cancellation returns null, and any other exception returns
 * unparsed.
 */
package com.garratro.billet.commonlib.dd.data.accounts

import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import appeal.ConnectivityChecker
import appeal.NetworkResult
import accounts.AccountsRepository
import app.data.AppSettings
import app.data.SearchHistory

/**
 * Keeps no state between calls, so the token and base URL are read again on every request.
 */
class AccountsRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val apiService: AccountsModule.AccountsApi,
    private val credsRepo: SearchHistory
) : AccountsRepository {

    override suspend fun createAccount(account: Account): NetworkResult<Account>? {
        // Returning early here means no request is made and no exception path is taken while
        // offline.
        if (!connectivity.isConnected()) {
            return NetworkResult.notConnected()
        }
        return try {
            val url = config.baseUrl + "/api/v2/accounts"
            // The token is read on every call, so a value changed in credsRepo takes effect on the
            // next request.
            val bearerToken = "Bearer ${credsRepo.title}"
            val accountDto = AccountDto.fromAccount(account)
            val response = apiService.createAccount(
                url,
                bearerToken,
                accountDto
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    // The cast gives the success value and the unparsed fallback one common type
                    // for the elvis expression.
                    NetworkResult.SuccessResult(it.toAccount()) as NetworkResult<Account>
                } ?: NetworkResult.unparsed()
            } else {
                // When the error body is absent, the string passed to Gson is null; Gson then
                // returns null, which is why displayMessage is read with a safe call.
                val errorDto = Gson().fromJson<ErrorDto>(
                    response.errorBody()?.string(),
                    ErrorDto::class.java
                )
                NetworkResult.error(
                    errorDto?.displayMessage,
                    errorDto.effectiveCode
                )
            }
        } catch (e: CancellationException) {
            // Kotlin coroutine cancellation uses this exception type. Catching it before Exception
            // makes a cancelled call yield null, not an unparsed result.
            null
        } catch (e: Exception) {
            // Any other failure, such as an IO error or a malformed JSON body, ends up here as
            // unparsed.
            NetworkResult.unparsed()
        }
    }

    override suspend fun updateAccount(account: Account): NetworkResult<Account>? {
        if (!connectivity.isConnected()) {
            return NetworkResult.notConnected()
        }
        return try {
            // The account id goes into the path. For example, a baseUrl of B and an id of 42 give
            // "B/api/v2/accounts/edit/42".
            val url = "${config.baseUrl}/api/v2/accounts/edit/${account.id}"
            val bearerToken = "Bearer ${credsRepo.title}"
            // The whole account is sent as the body, so the server receives every field, not only
            // the changed ones.
            val accountDto = AccountDto.fromAccount(account)
            val response = apiService.updateAccount(
                url,
                bearerToken,
                accountDto
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    NetworkResult.SuccessResult(it.toAccount()) as NetworkResult<Account>
                } ?: NetworkResult.unparsed()
            } else {
                val errorDto = Gson().fromJson<ErrorDto>(
                    response.errorBody()?.string(),
                    ErrorDto::class.java
                )
                NetworkResult.error(
                    errorDto?.displayMessage,
                    errorDto.effectiveCode
                )
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }

    override suspend fun getAccounts(): NetworkResult<List<Account>>? {
        if (!connectivity.isConnected()) {
            return NetworkResult.notConnected()
        }
        return try {
            // This uses the same URL as createAccount; only the HTTP method differs, GET here and
            // POST there.
            val url = config.baseUrl + "/api/v2/accounts"
            val bearerToken = "Bearer ${credsRepo.title}"
            val response = apiService.getAccounts(
                url,
                bearerToken
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    // Each DTO is mapped in list order, and an empty JSON array gives a success
                    // holding an empty list, not unparsed.
                    NetworkResult.SuccessResult(it.map { it.toAccount() }) as NetworkResult<List<Account>>
                } ?: NetworkResult.unparsed()
            } else {
                val errorDto = Gson().fromJson<ErrorDto>(
                    response.errorBody()?.string(),
                    ErrorDto::class.java
                )
                NetworkResult.error(
                    errorDto?.displayMessage,
                    errorDto.effectiveCode
                )
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }

    override suspend fun deleteAccount(id: Long): NetworkResult<Boolean>? {
        if (!connectivity.isConnected()) {
            return NetworkResult.notConnected()
        }
        return try {
            // The id is only placed in the path here; the request has no body.
            val url = "${config.baseUrl}/api/v2/accounts/delete/$id"
            val bearerToken = "Bearer ${credsRepo.title}"
            val response = apiService.deleteAccount(
                url,
                bearerToken
            )
            if (response.isSuccessful) {
                // Success depends only on the returned body having a non-null id. The id is
                // trimmed but never compared with the requested id, so any id in the reply counts
                // as a deletion.
                response.body()?.id?.trim()?.let {
                    NetworkResult.SuccessResult(true)
                } ?: NetworkResult.unparsed()
            } else {
                val errorDto = Gson().fromJson<ErrorDto>(
                    response.errorBody()?.string(),
                    ErrorDto::class.java
                )
                // The error result uses the same Gson mapping as the other three methods, so a
                // failed delete gives a message and code in the same form as they do.
                NetworkResult.error(
                    errorDto?.displayMessage,
                    errorDto.effectiveCode
                )
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }
}
