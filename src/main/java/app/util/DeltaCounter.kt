/*
 * Holds a mutable running total that add changes by any signed amount.
 */
package app.util

data class DeltaCounter(
    var count: Int = 0
) {
    fun add(value: Int) {
        count += value
    }
}
