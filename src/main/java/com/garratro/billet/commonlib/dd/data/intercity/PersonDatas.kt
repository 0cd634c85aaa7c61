/*
 * Gson-mapped entry in a person's personDatas list. Each entry holds one keyed number, such as a
 * document or profile id, with an active flag that is used when choosing among entries.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PersonDatas(
    @Expose
    @SerializedName("id")
    val id: Long?,

    @Expose
    @SerializedName("number")
    val number: String?,

    @Expose
    @SerializedName("dkey")
    val dkey: String = "data_type",

    @Expose
    @SerializedName("dentryKey")
    val dentryKey: String?,

    @Expose
    @SerializedName("active")
    val active: Boolean,

    @Expose
    @SerializedName("personId")
    val personId: String?
)
