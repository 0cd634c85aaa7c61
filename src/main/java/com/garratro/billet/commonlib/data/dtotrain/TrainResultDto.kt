/*
 * Wraps one train search result from JSON, keeping currency and times as raw strings. Its getters
 * convert those strings afresh on each access, and isBookable requires every conversion to succeed
 * plus at least one bookable step.
 */
package com.garratro.billet.commonlib.data.dtotrain

import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class TrainResultDto(

	@Expose
	@SerializedName("duration")
	val duration: Int,

	@Expose
	@SerializedName("currency")
	val currencyString: String?,

	@Expose
	@SerializedName("startingPrice")
	val startingPriceCents: Long?,

	@Expose
	@SerializedName("timeFinish")
	val timeFinishString: String?,

	@Expose
	@SerializedName("timeStart")
	val timeStartString: String?,

	@Expose
	@SerializedName("steps")
	val stepsDto: List<StepDto>?
) {

	/**
	 * A null or empty steps list gives false, as does a blank currency string.
	 */
	fun isBookable(): Boolean =
		currencyInfo != null &&
				startingPriceCents != null &&
				timeFinishDate != null &&
				timeStartDate != null &&
				stepsDto?.any { it.isBookable() } == true

	val currencyInfo: CurrencyUnit?
		get() = currencyString?.takeIf { it.isNotBlank() }?.let {
			// Any exception from the lookup becomes null, so an unknown code counts as missing.
			try {
				CurrencyUnit.ofCode(it)
			} catch (_: Exception) {
				null
			}
		}

	val timeFinishDate: Date?
		get() = timeFinishString?.takeIf { it.isNotBlank() }?.let {
			try {
				FormatHelper.parseIsoDate(it)
			} catch (_: Exception) {
				null
			}
		}

	val timeStartDate: Date?
		get() = timeStartString?.takeIf { it.isNotBlank() }?.let {
			try {
				FormatHelper.parseIsoDate(it)
			} catch (_: Exception) {
				null
			}
		}

}
