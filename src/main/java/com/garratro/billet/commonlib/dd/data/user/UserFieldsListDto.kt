/*
 * Gson-mapped response body carrying configurable field definitions, with fields null when the
 * JSON omits that key.
 */
package com.garratro.billet.commonlib.dd.data.user

import com.garratro.billet.commonlib.settings.data.config.ConfigFieldDto
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserFieldsListDto(
    @Expose
    @SerializedName("fields")
    val fields: List<ConfigFieldDto>?
)
