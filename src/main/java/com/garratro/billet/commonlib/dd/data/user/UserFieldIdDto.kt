/*
 * Gson-mapped wrapper for one string identifier under JSON key id.
 */
package com.garratro.billet.commonlib.dd.data.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserFieldIdDto(
    @Expose
    @SerializedName("id")
    val id: String
)
