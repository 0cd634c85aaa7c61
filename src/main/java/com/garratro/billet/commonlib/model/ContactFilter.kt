/*
 * Holds a contact filter whose three fields are serialized by Gson and tests raw contact values
 * against it. matchesNumber returns false when either value is empty. Otherwise it compares text
 * directly in email mode, or the output of BilletUtils.getNumbers in number mode. equals and
 * hashCode use the same three fields, so equal filters hash alike.
 */
package com.garratro.billet.commonlib.model

import android.text.TextUtils
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Фильтр контакта по номеру телефона или адресу электронной почты.
 * [number] значение, с которым сравнивается контакт.
 * [email] если true, значение сравнивается как есть; иначе сравнивается номер, выделенный из значения.
 * [exact] если true, требуется полное совпадение; иначе достаточно вхождения.
 */
data class ContactFilter(
    @Expose
    @SerializedName("number")
    var number: String? = null,
    @Expose
    @SerializedName("email")
    var email:Boolean? = false,
    @Expose
    @SerializedName("exact")
    var exact: Boolean = false
) {

    fun matchesNumber(rawNumber: String?): Boolean {
        var match = false
        if (!TextUtils.isEmpty(rawNumber) && !TextUtils.isEmpty(number)) {
            if (email == true) {
                if (exact) {
                    match = rawNumber == number
                } else {
                    match = rawNumber!!.contains(number!!)
                }
            } else {
                // Only the filter side is passed through getNumbers, so rawNumber must already be
                // in that form to match.
                val filterNumber: String = BilletUtils.getNumbers(number)
                // Without this check an empty filterNumber would make contains succeed for any
                // non-empty rawNumber.
                if (TextUtils.isEmpty(filterNumber)) {
                    return false
                }

                if (exact) {
                    match = rawNumber == filterNumber
                } else {
                    match = rawNumber!!.contains(filterNumber)
                }
            }
        }

        return match
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ContactFilter) {
            return false
        }

        // Two null numbers count as equal.
        if (if (number == null) other.number != null else number != other.number) {
            return false
        }

        if (if (email == null) other.email != null else email != other.email) {
            return false
        }

        return exact == other.exact
    }

    override fun hashCode(): Int {
        // A null field contributes 0, which agrees with equals treating two nulls as equal.
        var result = number?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + exact.hashCode()
        return result
    }

    override fun toString(): String {
        return "DemoUser(number=$number, email=$email, exact=$exact)"
    }
}
