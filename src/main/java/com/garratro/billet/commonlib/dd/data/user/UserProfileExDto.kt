package com.garratro.billet.commonlib.dd.data.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import profile.UserProfile

data class UserProfileExDto(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("firstName") val firstName: String?,
    @Expose @SerializedName("lastName") val lastName: String?,
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("gender") val gender: String?,
    @Expose @SerializedName("authList") val roleList: List<String>?,
    @Expose @SerializedName("groups") val groupList: List<UserGroup?>?,
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("params") val params: Map<String, String>?,
) {
    fun toDomain(): UserProfile? {
        // The whole conversion fails as null when the id is absent or not a whole number, for
        // example "42" becomes 42L but "abc" gives null.
        val longId = id?.toLongOrNull() ?: return null
        val roles = roleList?.filterNotNull().orEmpty()
        // Only each group's name is kept; null groups and null names are dropped.
        val groups = groupList?.mapNotNull { it?.name }.orEmpty()

        // A missing or non-numeric status falls back to 1, and gender is parsed to an Int before
        // being passed to fromCode.
        return UserProfile(
            id = longId,
            email = email,
            status = status?.toIntOrNull() ?: 1,
            firstName = firstName,
            lastName = lastName,
            gender = UserProfile.Gender.fromCode(gender?.toIntOrNull()),
            roleList = roles,
            groupList = groups,
            params = params.orEmpty(),
        )
    }
}
