/*
 * Each call suspends and wraps its payload in NetworkResult. Fields are stored by id but removed
 * as ConfigField objects.
 */
package app.user

import app.data.ConfigField
import appeal.NetworkResult
import com.garratro.billet.commonlib.data.dto.UserProfile
import profile.UserProfile as Profile

/** The user's profile and profile fields (UserFieldsRepoRemoteImpl). Null only on cancellation. */
interface UserRepository {
    /**
     * There are two profile shapes: this returns profile.UserProfile under the alias Profile,
     * while getUserProfileOld returns the dto UserProfile.
     */
    suspend fun getUserProfile(): NetworkResult<Profile>?

    suspend fun getUserProfileOld(): NetworkResult<UserProfile>?

    suspend fun storeUserFields(fieldIds: List<Long>): NetworkResult<Any>?

    suspend fun saveFcmToken(token: String, deviceId: String, cityId: Long): NetworkResult<String>?

    suspend fun removeUserFields(fields: List<ConfigField>): NetworkResult<Any>?

    suspend fun getUserFields(): NetworkResult<List<ConfigField>>?
}
