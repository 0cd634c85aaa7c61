package com.garratro.billet.commonlib.utils

/*
 * Unit helpers in the property and Context forms some callers write (16.dpToPxInt,
 * context.dpToPx(16)); the receiver function forms stand in BilletUtilsKt.
 */

val Int.dpToPxInt: Int
    get() = dpToPxInt(this)

fun android.content.Context.dpToPx(dp: Int): Int = BilletUtils.dpToPxInt(this, dp)
