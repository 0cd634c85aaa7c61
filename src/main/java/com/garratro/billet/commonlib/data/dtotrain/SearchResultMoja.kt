package com.garratro.billet.commonlib.data.dtotrain

import android.os.Parcel
import android.os.Parcelable
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One trip found by /api/v2/tickets/search (ApiClient.searchTrips): its work order and trip
 * points (what a ticket lock names), the start and finish times, the train or bus name, the
 * lowest price with its currency (minor units as received; TicketSearchFragment turns it into
 * whole units before it is shown), and the two end points.
 */
class SearchResultMoja(
    @Expose @SerializedName("workOrderId") val workOrderId: String?,
    @Expose @SerializedName("tripPoints") val tripPoints: List<String>?,
    @Expose @SerializedName("timeStart") val dateStart: String?,
    @Expose @SerializedName("timeFinish") val dateFinish: String?,
    @Expose @SerializedName("trainName") val busName: String?,
    @Expose @SerializedName("startingPrice") var startingPrice: Long,
    @Expose @SerializedName("currency") val currency: String?,
    @Expose @SerializedName("from") val from: Place?,
    @Expose @SerializedName("to") val to: Place?,
) : Parcelable {

    class Place(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("name") val name: String?,
    )

    val departureName: String? get() = from?.name

    val destinationName: String? get() = to?.name

    /** The lowest price, taken as a whole amount, as text in its currency, e.g. 25 as "25.00 EUR". */
    val price: String
        get() {
            val unit = CurrencyUnit.ofCode(currency ?: "")
            return FormatHelper.formatCurrency(unit, startingPrice.toDouble())
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(workOrderId)
        dest.writeStringList(tripPoints)
        dest.writeString(dateStart)
        dest.writeString(dateFinish)
        dest.writeString(busName)
        dest.writeLong(startingPrice)
        dest.writeString(currency)
        dest.writeString(from?.id)
        dest.writeString(from?.name)
        dest.writeString(to?.id)
        dest.writeString(to?.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultMoja> = object : Parcelable.Creator<SearchResultMoja> {
            override fun createFromParcel(source: Parcel): SearchResultMoja = SearchResultMoja(
                source.readString(),
                source.createStringArrayList(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readString(),
                Place(source.readString(), source.readString()),
                Place(source.readString(), source.readString()),
            )

            override fun newArray(size: Int): Array<SearchResultMoja?> = arrayOfNulls(size)
        }
    }
}
