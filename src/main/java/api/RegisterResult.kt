package api

/** Outcome of confirming a sign-up with its code (ActionApi.registerUser). */
sealed class RegisterResult {
    data class Success(val accessToken: String, val refreshToken: String, val ttl: Int) : RegisterResult()
    object AlreadyRegistered : RegisterResult()
    object Offline : RegisterResult()
    object Failure : RegisterResult()
    data class Error(val code: Int, val message: String?) : RegisterResult()
}
