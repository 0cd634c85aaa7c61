/*
 * Answers OkHttp authentication challenges for requests that carried a Bearer header. If the
 * failed request used the stored token, it fetches a new one through tokenRepo with the stored
 * username and password and returns a copy of the request with the new header. Token and
 * credentials all live in credentialsRepo, so a refreshed token is seen by later requests. Refresh
 * failures are reported through messageBus and end the retry with null.
 */
package com.garratro.billet.commonlib.dd.di.net.bearer

import auth.AuthResult
import app.token.RepoToken
import appeal.AppealPrefs
import app.data.SearchHistory
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class AuthenticatorBearer(
    private val credentialsRepo: SearchHistory,
    private val tokenRepo: RepoToken,
    private val messageBus: AppealPrefs
) : Authenticator {

    private suspend fun getNewToken(): String? {
        // A null from getToken stops the refresh without signalling messageBus.
        val result = tokenRepo.getToken(username, password) ?: return null
        when (result) {
            is AuthResult.TokenSuccess -> {
                // Stored before returning so authenticate's header comparison matches for later
                // failing requests.
                bearerToken = result.token
                delay(50L)
                return result.token
            }

            is AuthResult.ErrorResult,
                is AuthResult.RemainingAttempts,
                is AuthResult.EmptyResult -> {
                // Error, remaining-attempts and empty results all raise the same visibility flag,
                // a locked result passes its message instead, and no connection signals nothing.
                messageBus.setVisible(true)
                return null
            }

            is AuthResult.LockedResult -> {
                messageBus.setMessage(result.message)
                return null
            }

            is AuthResult.NoConnection -> {
                return null
            }
        }
    }

    private val username: String
        get() {
            return credentialsRepo.query
        }
    private val password: String
        get() {
            return credentialsRepo.subtitle
        }
    private var bearerToken: String
        get() {
            return credentialsRepo.title
        }
        set(value) {
            credentialsRepo.title = value
        }

    override fun authenticate(route: Route?, response: Response): Request? {
        val header = response.request.header("Authorization")

        // Returning null makes OkHttp give up and deliver the failed response, so requests without
        // a Bearer header are never retried here.
        if (header == null || !header.startsWith("Bearer ")) return null

        // Serialises concurrent challenges: if two requests sent with token A fail, the first
        // stores B, and the second sees "Bearer B" differ from its "Bearer A" and retries with B
        // without a new fetch.
        synchronized(this) {
            // Only refresh when the failed request carried the currently stored token
            val isCurrentToken = "Bearer $bearerToken" == response.request.header("Authorization")
            val newToken = if (isCurrentToken) {
                // Blocks the OkHttp thread until the refresh completes; a null result cancels the
                // retry.
                runBlocking {
                    getNewToken()
                } ?: return null
            } else {
                bearerToken
            }
            return response.request.newBuilder()
                .header("Authorization", "Bearer $newToken")
                .build()
        }
    }
}
