/*
 * Lists the three ways a chart can be drawn: bar, line or pie.
 */
package com.garratro.billet.commonlib.charts_new

enum class ChartType {
    BAR,
    LINE,
    PIE
}
