/*
 * Exposes colour, visibility, main-thread, logging and unit-conversion helpers as top-level
 * functions and receiver extensions. Most pass their arguments straight to BilletUtils, with the
 * receiver becoming the first argument; dpToPixels instead computes the value itself through
 * TypedValue.
 */
package com.garratro.billet.commonlib.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * Kotlin forms of the BilletUtils helpers, as top-level functions and extensions. Each one
 * calls BilletUtils, so both forms behave the same.
 */

fun getColor(context: Context, id: Int): Int = BilletUtils.getColor(context, id)

/** The colour of a colour resource or a theme attribute. */
fun getColorValue(context: Context, id: Int): Int = BilletUtils.getColorValue(context, id)

/**
 * An extension compiles to a static method that takes the receiver first. That gives it the same
 * JVM signature as getColorValue(Context, Int), so the distinct JVM name keeps the two apart.
 * setVisibilityAnimatedExt and dpToPixelsExt exist for the same reason.
 */
@JvmName("getColorValueExt")
fun Context.getColorValue(id: Int): Int = BilletUtils.getColorValue(this, id)

fun Context.resolveColor(id: Int): Int = BilletUtils.getColorValue(this, id)

fun Context.resolveThemeColor(attr: Int): Int = BilletUtils.getColorValue(this, attr)

fun Int.withAlpha(alpha: Int): Int = BilletUtils.withAlpha(this, alpha)

fun setVisibilityAnimated(view: View?, visibility: Int) = BilletUtils.setVisibilityAnimated(view, visibility)

@JvmName("setVisibilityAnimatedExt")
fun View.setVisibilityAnimated(visibility: Int) = BilletUtils.setVisibilityAnimated(this, visibility)

fun runOnMainThread(action: Runnable) = BilletUtils.runOnMainThread(action)

fun runDelayed(delayMillis: Long, action: Runnable) = BilletUtils.runDelayed(delayMillis, action)

fun postDelayed(delayMillis: Long, action: Runnable) = BilletUtils.postDelayed(delayMillis, action)

fun logTrace(message: String?) = BilletUtils.logTrace(message)

fun logNotice(message: String?) = BilletUtils.logNotice(message)

/** dp to whole pixels with the context's density. */
fun dpToPixels(context: Context, dp: Number): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

/**
 * toInt truncates the result: with density 2.0, 1.3 dp becomes 2.6 and then 2 pixels.
 */
@JvmName("dpToPixelsExt")
fun Context.dpToPixels(dp: Number): Int = dpToPixels(this, dp)

fun dpToPixelSize(context: Context, dp: Int): Int = BilletUtils.dpToPxInt(context, dp)

fun Context.spToPx(sp: Int): Int = BilletUtils.spToPx(this, sp)

fun TextView.setBoldDefault() = setBold()

@JvmName("dpToPxIntExt")
fun Int.dpToPxInt(): Int = dpToPxInt(this)

@JvmName("pxToDpIntExt")
fun Int.pxToDpInt(): Int = pxToDpInt(this)

@JvmName("dpToPxExt")
fun Float.dpToPx(): Float = dpToPx(this)

/**
 * The Int is widened to Float first, so this returns a Float pixel value, unlike Int.dpToPxInt.
 */
@JvmName("dpToPxIntReceiverExt")
fun Int.dpToPx(): Float = dpToPx(toFloat())

@JvmName("pxToDpExt")
fun Float.pxToDp(): Float = pxToDp(this)
