package com.garratro.billet.commonlib.utils

/*
 * The receiver forms of the unit helpers in UtilsKt, as most Kotlin callers write them
 * (e.g. 16.dpToPxInt()). Each one is the UtilsKt function of the same name.
 */

fun Int.dpToPxInt(): Int = dpToPxInt(this)

fun Int.pxToDpInt(): Int = pxToDpInt(this)

fun Float.dpToPx(): Float = dpToPx(this)

fun Float.pxToDp(): Float = pxToDp(this)

fun Int.dpToPx(): Float = dpToPx(this.toFloat())

val Int.dpToPxInt: Int
    get() = dpToPxInt(this)

fun android.content.Context.dpToPx(dp: Int): Int = BilletUtils.dpToPxInt(this, dp)
