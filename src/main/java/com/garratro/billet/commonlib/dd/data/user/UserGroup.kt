/*
 * Gson-mapped user group, with nullable id and name read from matching JSON keys.
 */
package com.garratro.billet.commonlib.dd.data.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserGroup(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("name")
    val name: String?
)
