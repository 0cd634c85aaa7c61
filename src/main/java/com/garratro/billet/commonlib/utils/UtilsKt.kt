/*
 * Collects top-level Kotlin extensions and small functions: version-safe Parcelable reads from
 * Intents and Bundles, hex conversion both ways, dp and px conversion, Parcel read and write pairs
 * for nullable values, and null or blank fallbacks. Each Parcel writer has a matching reader that
 * expects the same layout, so they must be called in the same order on both sides. The dp and px
 * helpers use Resources.getSystem() and not a Context, so they ignore any per-context display
 * configuration.
 */
package com.garratro.billet.commonlib.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import java.text.ParseException
import java.util.Date

/**
 * On API 33 and later it uses the overload that takes a class and checks the type. Older versions
 * use the deprecated untyped call, and reified T supplies the expected type at the call site.
 */
inline fun <reified T: Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getParcelableExtra(key)
    }
}

inline fun <reified T: Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getParcelable(key)
    }

inline fun <reified T: Parcelable> Intent.getParcelableArrayListExtraCompat(key: String): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableArrayListExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getParcelableArrayListExtra(key)
    }
}

inline fun <reified T: Parcelable> Bundle.getParcelableArrayListCompat(key: String): ArrayList<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableArrayList(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getParcelableArrayList(key)
    }


/**
 * Hex digits indexed by nibble value, in uppercase.
 */
private val HexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
/**
 * Writes two uppercase hex digits per byte and puts the divider only between bytes. For example,
 * bytes 0x0A and 0xFF with ":" give "0A:FF", and an empty array gives "".
 */
fun ByteArray.bytesToHex(divider: String? = null): String {
    val sb = StringBuilder()
    for (i in indices) {
        val b = this[i]
        // Masking with 0xFF before the shift turns a negative byte such as -1 into 255, so the
        // high nibble is 15 and not a negative index.
        sb.append(HexDigits[b.toInt() and 0xFF ushr 4])
        sb.append(HexDigits[b.toInt() and 0x0F])
        if (divider != null && i < this.size - 1) sb.append(divider)
    }
    return sb.toString()
}

@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun pxToDp(px: Float): Float = px / Resources.getSystem().displayMetrics.density
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

fun pxToDpInt(px: Int): Int =
    (px.toFloat() / Resources.getSystem().displayMetrics.density).toInt()

fun dpToPxInt(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Truncates the float dimension toward zero.
 */
fun Context.getDimensionPixelSize(@DimenRes dimen: Int): Int =
    resources.getDimension(dimen).toInt()

fun Parcel.writeDate(date: Date?) {
    // A null date is written as -1, and readDate turns -1 back into null.
    writeLong(date?.time ?: -1L)
}
fun Parcel.readDate() = readLong().let {
    if (it == -1L) null else Date(it)
}

fun Parcel.writeLongSet(set: Set<Long>?) {
    // Writes the size first, or -1 for null, and then each element. An empty set writes 0 and
    // reads back as an empty set rather than null.
    writeInt(set?.size ?: -1)
    set?.forEach { writeLong(it) }
}
fun Parcel.readLongSet(): Set<Long>? {
    val size = readInt()
    return if (size == -1) null else mutableSetOf<Long>().apply {
        repeat(size) {
            add(readLong())
        }
    }
}

fun Parcel.writeStringSet(set: Set<String>?) {
    writeInt(set?.size ?: -1)
    set?.forEach { writeString(it) }
}
fun Parcel.readStringSet(): Set<String>? {
    val size = readInt()
    return if (size == -1) null else mutableSetOf<String>().apply {
        repeat(size) {
            // Null strings read from the parcel are skipped, so the resulting set can have fewer
            // than size entries.
            readString()?.let(::add)
        }
    }
}

fun TextView.setBold(makeBold: Boolean = true) {
    setTypeface(typeface, if (makeBold) Typeface.BOLD else Typeface.NORMAL)
}

fun <R> R?.orDefault(default: R) = this ?: default

/**
 * The block runs only when the receiver is null.
 */
fun <R> R?.orElse(block: () -> R) = this ?: block()

fun isNull(value: Any?): Boolean {
    return value == null
}

/**
 * The block receives the null or blank input, and its result is returned in place of the input.
 */
inline fun ifBlank(input: String?, block: (String?) -> String?): String? {
    return if (input.isNullOrBlank()) block(input) else input
}

/**
 * A null receiver is treated as empty. For example, "a1b2-3" gives "123".
 */
inline fun String?.digitsOnly(): String = (this ?: "").filter { it in '0'..'9' }

fun String.formatIsoDate(): String {
    // Replaces every "T" in the string with a space, not only the date and time separator, and
    // replaces each ".000" with a space.
    return replace("T", " ").replace(".000", " ")
}

/**
 * Spaces are removed first, then each pair of characters is parsed in base 16. "0A FF" gives bytes
 * 10 and -1. For an odd length the last character is dropped: "ABC" gives the single byte 0xAB. A
 * non-hex pair throws NumberFormatException.
 */
fun String.hexToBytes(): ByteArray {
    val source = replace(" ", "")
    val len = source.length
    val data = ByteArray(len / 2)
    var i = 0
    while (i < len - 1) {
        data[i / 2] = source.substring(i, i + 2).toInt(16).toByte()
        i += 2
    }
    return data
}

inline fun Date.isBetween(start: Date, end: Date): Boolean {
    // Both ends are inclusive.
    return time >= start.time && time <= end.time
}

/** The date of an ISO text, or null when it does not parse. */
fun iso(text: String): Date? = try {
    // Only ParseException is caught. Any other exception from FormatHelper.parseIsoDate reaches
    // the caller.
    FormatHelper.parseIsoDate(text)
} catch (e: ParseException) {
    null
}
