/*
 * Buckets values into ChartAxis entries keyed by an integer, each seeded with all groups; colors
 * come from the factory per group, and group sums span every axis.
 */
package com.garratro.billet.commonlib.charts_new

import android.graphics.Color

class ChartData(val groups: Set<String>, colorFactory: ColorFactory) {
    private val axes = hashMapOf<Int, ChartAxis>()
    private val colors = hashMapOf<String, LabelColor>()

    init {
        for (group in groups) {
            colors[group] = colorFactory.create()
        }
    }

    fun addValue(key: Int, axisLabel: String, group: String, value: Double, count: Int) {
        // Only the first call for a key sets its label; labels passed with later values for that
        // key are ignored.
        val axis = axes.getOrPut(key) { ChartAxis(axisLabel, groups) }
        axis.addCount(group, count)
        axis.addValue(group, value)
    }

    fun getColor(group: String): LabelColor = colors.getOrPut(group) {
        // Groups outside the constructor set get this fallback, which is cached so later calls
        // return the same object.
        LabelColor.create(Color.BLACK, Color.rgb(200, 100, 100))
    }

    fun getCount(group: String): Int = axes.values.sumBy { it.getGroupCount(group) }

    fun getSortedAxes(): List<ChartAxis> {
        return axes.entries.sortedBy { it.key }.map { it.value }
    }

    fun getTotal(group: String): Double {
        return axes.values.sumByDouble { it.getGroupTotal(group) }
    }
}
