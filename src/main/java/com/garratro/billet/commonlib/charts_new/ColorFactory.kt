package com.garratro.billet.commonlib.charts_new

import android.graphics.Color

/**
 * Hands out the chart's group colours in turn: white text on a palette of distinct backgrounds,
 * starting over when the palette is used up.
 */
class ColorFactory {
    private var next = 0

    fun create(): LabelColor {
        val background = PALETTE[next % PALETTE.size]
        next++
        return LabelColor.create(Color.WHITE, background)
    }

    private companion object {
        val PALETTE = intArrayOf(
            Color.rgb(0x33, 0xB5, 0xE5),
            Color.rgb(0xAA, 0x66, 0xCC),
            Color.rgb(0x99, 0xCC, 0x00),
            Color.rgb(0xFF, 0xBB, 0x33),
            Color.rgb(0xFF, 0x44, 0x44),
            Color.rgb(0x00, 0x99, 0xCC),
            Color.rgb(0x66, 0x99, 0x00),
            Color.rgb(0xCC, 0x00, 0x00),
        )
    }
}
