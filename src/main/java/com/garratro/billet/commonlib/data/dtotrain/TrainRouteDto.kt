/*
 * Holds a route identifier from JSON; hasId reports whether the id arrived.
 */
package com.garratro.billet.commonlib.data.dtotrain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TrainRouteDto(

	@Expose
	@SerializedName("id")
	val id: Long?
) {

	val hasId: Boolean
		get() = id != null
}
