/*
 * Mutable running count and sum for one group, starting at zero and changed only by adding.
 */
package com.garratro.billet.commonlib.charts_new

class GroupStats(val group: String) {
    var count = 0
    var total = 0.0

    fun addTotal(amount: Double) {
        this.total += amount
    }

    fun addCount(amount: Int) {
        this.count += amount
    }
}
