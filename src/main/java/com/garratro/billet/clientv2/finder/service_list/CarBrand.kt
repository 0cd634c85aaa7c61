/*
 * Gson entry of the car models asset: one brand with its model names.
 */
package com.garratro.billet.clientv2.finder.service_list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CarBrand(
  @Expose
  @SerializedName(value = "brand")
  val brand: String,
  @Expose
  @SerializedName(value = "models")
  val models: List<String>
)
