package app.token

import app.data.Host
import auth.AuthResult

/** OAuth password-grant token source (TokenRepoRemoteImpl). Null only when the call is cancelled. */
interface RepoToken {
    suspend fun getToken(username: String, password: String, httpHost: Host? = null): AuthResult?
}
