/*
 * Provides shared empty arrays, binary search over the first size elements of ascending arrays,
 * and rounding of array lengths up to a byte size that is a power of two minus 12.
 */
package collections

/**
 * Array helpers: empty arrays, binary search on sorted arrays and ideal array sizes.
 */
@JvmField
internal val EMPTY_INTS = IntArray(0)
@JvmField
internal val EMPTY_LONGS = LongArray(0)
@JvmField
internal val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

internal fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1

    while (lo <= hi) {
        val mid = lo + hi ushr 1
        val midVal = array[mid]

        when {
            midVal < value -> lo = mid + 1
            value < midVal -> hi = mid - 1
            else -> return mid
        }
    }
    // When the value is absent, returns the complement of the insertion point, which is always
    // negative; e.g. searching 5 in [1,3,7] ends with lo=2 and returns -3.
    return lo.inv()
}

internal fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1

    while (lo <= hi) {
        val mid = lo + hi ushr 1
        val midVal = array[mid]

        when {
            midVal < value -> lo = mid + 1
            value < midVal -> hi = mid - 1
            else -> return mid
        }
    }
    return lo.inv()
}

internal fun objectEquals(first: Any?, second: Any?): Boolean {
    return first == second
}

internal fun idealByteArraySize(need: Int): Int {
    // Returns the smallest (1 shl i) - 12 that holds need; e.g. need 21 gives 52.
    for (i in 4..31) if (need <= (1 shl i) - 12) return (1 shl i) - 12

    return need
}

internal fun idealIntArraySize(need: Int): Int {
    return idealByteArraySize(need * 4) / 4
}

internal fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
}
