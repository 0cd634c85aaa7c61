/*
 * Holds one person record read by Gson and decides, from its two keys, its active flag and its ISO
 * date range, whether it is a student benefit valid right now.
 */
package com.garratro.billet.commonlib.dsk

import com.garratro.billet.commonlib.data.ContentPage
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.NonNullPair
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PersonDskDataDto(
    @Expose @SerializedName("dkey") var dkey: String?,
    @Expose @SerializedName("dentryKey") var dentryKey: String?,
    @Expose @SerializedName("startDate") var startDate: String?,
    @Expose @SerializedName("expiryDate") var expiryDate: String?,
    @Expose @SerializedName("active") var active: Boolean?
) {
    /**
     * A null date is parsed as an empty string; a null result for either date or any exception
     * gives null for the whole range.
     */
    private fun parseDateRange(): NonNullPair<Date, Date>? {
        try {
            val start = FormatHelper.parseIsoDate(startDate ?: "")
            val end = FormatHelper.parseIsoDate(expiryDate ?: "")
            if (start != null && end != null)
                return NonNullPair.of(start, end)
            return null
        } catch (ignored: Exception) {
            return null
        }
    }

    /**
     * True only when active is exactly true, the keys match and now lies strictly between start
     * and expiry. Without a parsed range, start falls back to Long.MAX_VALUE and expiry to 0, so
     * both time checks fail. For example, start 1000 and expiry 5000 pass at now 3000 but fail at
     * now 5000.
     */
    fun isValidStudentBenefit(): Boolean {
        return (this.active == true)
                && ("benefit" == this.dkey)
                && ("student" == this.dentryKey)
                && ((parseDateRange()?.first?.time ?: Long.MAX_VALUE) < Date().time)
                && ((parseDateRange()?.second?.time ?: 0L) > Date().time)

    }

    companion object {
        /** A page with no persons: what non-student users get from ApiClient.fetchActivePersons. */
        fun emptyPage(): ContentPage<PersonDskDataDto> = ContentPage<PersonDskDataDto>().apply { content = emptyList() }
    }
}
