/*
 * Holds a QR reply carrying either a single code or a list of codes, and is parcelled by writing
 * and reading the two fields in the same order. getTokens turns the reply into tokens with expiry
 * times, drops those that expire within a second, and sorts the rest earliest first.
 */
package com.garratro.billet.commonlib.data.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date
import java.util.concurrent.TimeUnit

data class QrResponse(
    @Expose
    @SerializedName("qr")
    val qr: String?,
    @Expose
    @SerializedName("qrs")
    val qrs: List<String>?
) : Parcelable {

    /**
     * Reads qr and then qrs, matching the order used in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    )

    class QrToken(val token: String, val expiry: Long)

    fun getTokens(): List<QrToken> {
        // Ответ может содержать как один код, так и список кодов.
        // Отфильтровать неактуальные коды.

        val list = arrayListOf<QrToken>()
        val currentTime = Date().time
        if (!qr.isNullOrEmpty()) {
            // A single code has no expiry of its own and is given one day from now; qrs is ignored
            // in this case.
            list.add(QrToken(qr, currentTime + TimeUnit.DAYS.toMillis(1)))
        } else {
            if (qrs.isNullOrEmpty()) return list
            qrs!!.forEach {
                try {
                    // The text after the last ';' is the expiry in milliseconds, and the last two
                    // parts are dropped: "a;b;x;5000" gives token "a;b" with expiry 5000. Entries
                    // with fewer than two parts or a non-numeric expiry throw and are skipped.
                    val values = it.split(';').toMutableList()
                    val expiry = values[values.lastIndex].toLong()
                    values.removeAt(values.lastIndex)
                    values.removeAt(values.lastIndex)
                    val token = values.joinToString(";")
                    list.add(QrToken(token, expiry))
                } catch (ex: Exception) {
                }
            }
        }
        // Removes tokens that are already expired or would expire within the next 1000 ms.
        list.removeAll { it.expiry < currentTime + 1000 }
        if (list.size > 1) {
            list.sortWith { obj1, obj2 -> obj1.expiry.compareTo(obj2.expiry) }
        }
        return list
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qr)
        parcel.writeStringList(qrs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QrResponse> {
        override fun createFromParcel(parcel: Parcel): QrResponse {
            return QrResponse(parcel)
        }

        override fun newArray(size: Int): Array<QrResponse?> {
            return arrayOfNulls(size)
        }
    }
}
