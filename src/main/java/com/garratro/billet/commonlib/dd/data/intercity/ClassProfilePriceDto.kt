package com.garratro.billet.commonlib.dd.data.intercity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Ответ о стоимости профиля класса.
 */
data class ClassProfilePriceDto(
    @Expose
    @SerializedName("cost")
    val costCents: String?,
    @Expose
    @SerializedName("currency")
    val currency: String?
)
