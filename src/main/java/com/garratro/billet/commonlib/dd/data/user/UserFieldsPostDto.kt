/*
 * Gson-mapped request body that submits only field ids, each wrapped as a UserFieldIdDto.
 */
package com.garratro.billet.commonlib.dd.data.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserFieldsPostDto(
    @Expose
    @SerializedName("fields")
    val fields: List<UserFieldIdDto>?
)
