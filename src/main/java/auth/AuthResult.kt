/*
 * Because the class is sealed, a when over these six cases is exhaustive: token, error code with
 * message, attempts left, lock, empty, and no network.
 */
package auth

/** Outcome of a token request (RepoToken.getToken). */
sealed class AuthResult {
    data class TokenSuccess(val token: String) : AuthResult()
    data class ErrorResult(val code: Int, val message: String) : AuthResult()
    data class RemainingAttempts(val remainingAttempts: Int) : AuthResult()
    data class LockedResult(val message: String) : AuthResult()
    object EmptyResult : AuthResult()
    object NoConnection : AuthResult()
}
