/*
 * Gson-mapped holder for the optional JSON "key" and "id" strings, both null when absent.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FieldValue(
    @Expose @SerializedName("key") var key: String? = null,
    @Expose @SerializedName("id") var id: String? = null
)
