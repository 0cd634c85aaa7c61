package actions

/** Outcome of a sign-up code request (ActionApi.getOtpRegister). */
sealed class OtpResult {
    object Success : OtpResult()
    object Offline : OtpResult()
    object BadRequest : OtpResult()
    object Failure : OtpResult()
    data class Error(val code: Int, val message: String?) : OtpResult()
}
