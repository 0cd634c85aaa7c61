package appeal

/**
 * The signed-in user's calls that RemoteUtilsImpl makes: change the password, send an appeal
 * (feedback) and log out. Null only on cancellation.
 */
interface AppealApi {
    suspend fun changeOldPassword(oldPassword: String, password: String): NetworkResult<Boolean>?

    suspend fun sendAppeal(
        name: String?,
        phone: String?,
        email: String?,
        text: String?,
        additionalInfo: String?,
        merchantEmail: String?,
        skipDefault: Boolean? = null,
        isHtml: Boolean = false
    ): NetworkResult<*>?

    suspend fun logout(): NetworkResult<*>?
}
