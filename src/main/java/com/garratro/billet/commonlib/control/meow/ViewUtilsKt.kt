/*
 * Helpers for views: converting dp to pixels with a display density that is read once and cached,
 * running an action on a view after a delay while discarding any exception it throws, and editing
 * a view's layout params in place before assigning them back.
 */
package com.garratro.billet.commonlib.control.meow

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Zero means the density has not been read yet; the first Context asked fills it, and every later
 * call reuses that value whatever Context is passed.
 */
private var density = 0f

fun Float.dpToPx(context: Context): Float {
    return this * context.getDensity()
}

private fun Context.getDensity(): Float {
    if (density == 0f) {
        val metrics = resources.displayMetrics
        density = metrics.density
        return density
    }
    return density
}

/**
 * Выполняет переданную функцию для View с задержкой, игнорируя исключения
 */
fun <T : View> T?.runOnViewDelayed(
    delayMillis: Long,
    f: (T) -> Unit
) {
    // A null receiver posts nothing.
    this?.apply {
        postDelayed({
            try {
                f(this)
            } catch (e: Exception) {
                // исключение игнорируется
            }
        }, delayMillis)
    }
}

/**
 * Изменяет параметры разметки View и применяет их заново
 */
internal inline fun <reified T> View?.refreshLayoutParams(
    onLayoutChange: (T) -> Unit
) {
    if (this == null) {
        return
    }
    try {
        // A wrong T makes a cast fail, which lands in the catch below and leaves the params
        // unchanged.
        val layoutFrame = layoutParams as T
        onLayoutChange(layoutFrame)
        // Assigning the params back is what makes the view lay itself out again with the edited
        // values.
        layoutParams = (layoutFrame as ViewGroup.LayoutParams)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
