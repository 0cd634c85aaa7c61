package com.garratro.billet.commonlib.data.dtotrain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because the JSON may omit it, so call isValid before relying on any of
 * them.
 */
data class TrainDto(

	@Expose
	@SerializedName("id")
	val id: String?,

	@Expose
	@SerializedName("name")
	val name: String?,

	@Expose
	@SerializedName("servicePoints")
	val servicePoints: List<ServicePointDto>?
) {

	// Valid when the id is numeric, the name is not blank and at least one service point is valid.
	fun isValid(): Boolean =
		id?.toLongOrNull() != null &&
				name?.isNotBlank() == true &&
				servicePoints?.any { it.isValid } == true

}
