/*
 * Holds shared empty arrays and binary searches over the first size entries of an int or long
 * array sorted in ascending order.
 */
package app.util

object ContainerHelpers {
    @JvmField
    val EMPTY_INT_ARRAY: IntArray = intArrayOf()
    @JvmField
    val EMPTY_LONG_ARRAY: LongArray = longArrayOf()
    @JvmField
    val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

    @JvmStatic
    fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // ushr keeps the midpoint correct even if low + high overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                low = mid + 1
            } else if (midVal <= value) {
                return mid
            } else {
                high = mid - 1
            }
        }
        // A miss returns the complement of the insertion point, which is always negative. For
        // example, searching [1, 3, 5] for 4 ends with low at 2 and returns -3.
        return low.inv()
    }

    @JvmStatic
    fun binarySearchLong(size: Int, key: Long, array: LongArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < key) {
                low = mid + 1
            } else if (midVal <= key) {
                return mid
            } else {
                high = mid - 1
            }
        }
        return low.inv()
    }
}
