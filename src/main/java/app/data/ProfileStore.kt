/*
 * Exposes the stored sign-in state as plain getters and setters, plus one suspending clearProfile.
 * The name, email, phone and token getters are typed non-null, while the secret, PIN, codes, ids
 * and timestamps are nullable and can read null.
 */
package app.data

/** The signed-in user's stored log-in data (RepoLoginDataImpl, prefs "repo_login_data"). */
interface ProfileStore {
    fun getLastName(): String

    fun getSecret(): String?

    fun setLogin(value: String)

    fun setPlainLogin(value: String)

    fun isLoggedIn(): Boolean

    /**
     * This is the only suspend member, so clearing must run in a coroutine, unlike every other
     * accessor here.
     */
    suspend fun clearProfile()

    fun setSecret(value: String?)

    fun setTimestampOne(value: Long?)

    fun getRestoreCode(): String?

    fun getEmail(): String

    fun setStoredValue(value: String)

    fun getNickname(): String?

    fun getTimestampTwo(): Long?

    fun setTimestampTwo(value: Long?)

    fun setNickname(value: String?)

    fun getPin(): String?

    fun setLastCode(value: String?)

    fun setPin(value: String?)

    fun getUserId(): Long?

    fun setPinValue(value: String?)

    fun getPinValue(): String?

    fun setMode(value: Int?)

    fun getLastCode(): String?

    fun setSecondaryToken(value: String?)

    fun isVerified(): Boolean

    fun setEncodedSecret(value: String)

    fun getCount(): Int?

    fun getPinName(): String?

    fun setFlag(value: Boolean)

    fun getSecondaryToken(): String?

    fun getToken(): String

    fun setToken(value: String?)

    fun getFirstName(): String

    fun setPinName(value: String?)

    fun getPhone(): String
}
