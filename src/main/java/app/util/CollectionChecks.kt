/*
 * Provides index and range guards that throw on out-of-range values, plus order-sensitive equality
 * and hash helpers for collections.
 */
package app.util

object CollectionChecks {
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    @JvmStatic
    fun checkSubRange(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    @JvmStatic
    fun sameElements(c: Collection<*>, other: Collection<*>): Boolean {
        if (c.size != other.size) return false
        val it = other.iterator()
        for (aElt in c) {
            val bElt = it.next()
            if (aElt != bElt) return false
        }
        return true
    }

    @JvmStatic
    fun orderedHashCode(c: Collection<*>): Int {
        var hash = 1
        for (o in c) {
            hash = 31 * hash + (o?.hashCode() ?: 0)
        }
        return hash
    }
}
