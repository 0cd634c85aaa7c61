package api

/** Outcome of a password-reset code request (ActionApi.getOtpResetPassword). */
sealed class CaptchaSubmitResult {
    object Success : CaptchaSubmitResult()
    object Offline : CaptchaSubmitResult()
    object NotFound : CaptchaSubmitResult()
    object Failure : CaptchaSubmitResult()
    data class Error(val code: Int, val message: String?) : CaptchaSubmitResult()
}
