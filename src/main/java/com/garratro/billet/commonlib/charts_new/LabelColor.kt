/*
 * Immutable pair of text and background colors with value equality, built only through create.
 */
package com.garratro.billet.commonlib.charts_new

class LabelColor private constructor(val textColor: Int, val backgroundColor: Int) {
    override fun equals(other: Any?): Boolean {
        return when (other) {
            !is LabelColor -> false
            else -> other.textColor == textColor && other.backgroundColor == backgroundColor
        }
    }

    override fun hashCode(): Int {
        // Summing means swapped colors share a hash, while equals still tells them apart.
        return textColor.hashCode() + backgroundColor.hashCode()
    }

    override fun toString(): String {
        // Colors are plain ints, so this prints them as decimal numbers.
        return "LabelColor {$textColor, $backgroundColor}"
    }

    companion object {
        @JvmStatic
        fun create(textColor: Int, backgroundColor: Int): LabelColor {
            return LabelColor(textColor, backgroundColor)
        }
    }
}
