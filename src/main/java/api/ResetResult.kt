package api

/** Outcome of setting a new password with its code (ActionApi.resetPassword). */
sealed class ResetResult {
    data class Success(val accessToken: String, val refreshToken: String, val ttl: Int) : ResetResult()
    object UserNotFound : ResetResult()
    object Offline : ResetResult()
    object Failure : ResetResult()
    data class Error(val code: Int, val message: String?) : ResetResult()
}
