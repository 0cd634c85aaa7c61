package profile

/**
 * The signed-in user as /api/v2/user reports it (UserProfileExDto.toDomain). A status of 1 is an
 * active account; params carry server extras such as the lock "reason".
 */
data class UserProfile(
    val id: Long,
    val email: String?,
    val status: Int,
    val firstName: String?,
    val lastName: String?,
    val gender: Gender?,
    val roleList: List<String>,
    val groupList: List<String>,
    val params: Map<String, String>,
) {
    enum class Gender(val code: Int) {
        MALE(1),
        FEMALE(2);

        companion object {
            fun fromCode(code: Int?): Gender? = values().firstOrNull { it.code == code }
        }
    }
}
