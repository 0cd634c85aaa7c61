/*
 * Lays out the two pre-sign-in flows as pairs of calls: a code request (getOtpRegister,
 * getOtpResetPassword) whose outcome reports only how the request went, then a call that takes
 * that code as otp (registerUser, resetPassword). The second call's Success carries the access and
 * refresh tokens with a ttl.
 */
package api

import actions.OtpResult
import app.data.LocaleOption

/** Calls made before sign-in with the client's Basic credentials (RemoteActionsNotAuthImpl). Null only on cancellation. */
interface ActionApi {
    /**
     * The answer is one of OtpResult's cases; only Error carries a numeric code and an optional
     * message.
     */
    suspend fun getOtpRegister(username: String, captcha: String?, sessionId: String?, locale: LocaleOption?): OtpResult?

    suspend fun getOtpResetPassword(username: String, captcha: String?, sessionId: String?, locale: LocaleOption?): CaptchaSubmitResult?

    suspend fun registerUser(
        username: String,
        password: String,
        otp: String,
        justUpdate: Boolean?,
        createPassenger: Boolean,
        firstName: String?,
        patronymicName: String?,
        lastName: String?,
        gender: Int?,
        phone: String?,
        email: String?,
        nationalId: String?,
        documentId: String?,
        nationality: Long?,
        locationId: Long?
    ): RegisterResult?

    suspend fun resetPassword(username: String, password: String, otp: String): ResetResult?
}
