/*
 * Keeps one GroupStats per group for a single axis entry, seeded with every given group so each
 * exists at zero; adds go through getGroupStats and the getters sum the stored stats.
 */
package com.garratro.billet.commonlib.charts_new

class ChartAxis(val axisLabel: String, groups: Set<String>) {
    private val stats = hashMapOf<String, GroupStats>()

    init {
        for (group in groups) {
            stats[group] = GroupStats(group)
        }
    }

    fun addCount(group: String, count: Int) {
        getGroupStats(group).addCount(count)
    }

    fun addValue(group: String, value: Double) {
        getGroupStats(group).addTotal(value)
    }

    /**
     * Stats are keyed by their own group, so at most one entry matches; an unknown group yields 0
     * without being added.
     */
    fun getGroupCount(group: String): Int = stats.values
            .filter { it.group == group }
            .sumBy { it.count }

    fun getCount(): Int = stats.values.sumBy { it.count }

    fun getGroupStats(group: String) = stats.getOrPut(group) { GroupStats(group) }

    fun getGroupTotal(group: String): Double = stats.values
            .filter { it.group == group }
            .sumByDouble { it.total }

    fun getTotal(): Double = stats.values.sumByDouble { it.total }
}
