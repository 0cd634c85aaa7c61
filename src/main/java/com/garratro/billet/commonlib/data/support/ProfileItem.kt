package com.garratro.billet.commonlib.data.support

/**
 * A nationality from the server's support fields (ConfigurationImpl.applyConfigFields):
 * its field id, the id as text, the localized title, the passenger form's required fields
 * for it, and the ids of the profile types linked to it.
 */
data class ProfileItem(
    val id: Long,
    val idRaw: String,
    val title: String,
    val passengerFormRequired: String?,
    val linkedTypeIds: List<Long>?
)
