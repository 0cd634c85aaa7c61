/*
 * Holds an x/y coordinate pair read from JSON, complete only when both values are present.
 */
package com.garratro.billet.commonlib.data.dtotrain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopLeftDto(

	@Expose
	@SerializedName("x")
	var x: Double?,

	@Expose
	@SerializedName("y")
	var y: Double?
) {

	fun isComplete(): Boolean =
		x != null && y != null

}
