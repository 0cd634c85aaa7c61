/*
 * Describes one selectable app language: its code, display resources, ordering, default flag and
 * right-to-left flag.
 */
package app.data

import android.content.Context

interface LocaleOption {
    val code: String

    val label: String?

    val sortOrder: Int

    val nameResId: Int

    val flagResId: Int

    val isDefault: Boolean

    val isRtl: Boolean

    fun getDisplayName(context: Context): String?
}
