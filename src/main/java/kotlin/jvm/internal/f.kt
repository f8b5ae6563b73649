/*
 * Copies a collection into arrays the way Collection.toArray does. It tolerates a size that
 * disagrees with what the iterator actually yields. When too many elements arrive the array grows;
 * when too few arrive the result is trimmed or null-terminated.
 */
@file:JvmName("f")

package kotlin.jvm.internal

/**
 * A shared empty array, returned for empty collections so none is allocated.
 */
@JvmField
val a = arrayOfNulls<Any>(0)

fun Collection<*>.a(): Array<Any?> {
    val size = size
    if (size == 0) return a

    val it = iterator()
    if (!it.hasNext()) return a
    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) return result
            // Grow by about half; on overflow fall back to the largest allowed size.
            var newSize = (index * 3 + 1) ushr 1
            // Example: a full array of 10 grows to 31 ushr 1 = 15.
            if (newSize <= index) {
                newSize = 2147483645
                if (index >= 2147483645) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else {
            // Fewer elements arrived than size reported, so the copy is trimmed to the count read.
            if (!it.hasNext()) return result.copyOf(index)
        }
    }
}

fun Collection<*>.b(array: Array<Any?>): Array<Any?> {
    var storage: Array<Any?>
    val size = size
    if (size == 0) {
        if (array.size > 0) array[0] = null
        return array
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    // Reuses the caller's array when it fits, else allocates one with the same component type.
    storage = if (size <= array.size) {
        array
    } else {
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var index = 0
    while (true) {
        storage[index++] = it.next()
        if (index >= storage.size) {
            if (!it.hasNext()) return storage
            // Grow by about half; on overflow fall back to the largest allowed size.
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                newSize = 2147483645
                if (index >= 2147483645) throw OutOfMemoryError()
            }
            storage = storage.copyOf(newSize)
        } else {
            if (!it.hasNext()) {
                // When the caller's array had room to spare, the slot after the last element is
                // set to null.
                if (storage === array) {
                    array[index] = null
                    return array
                }
                return storage.copyOf(index)
            }
        }
    }
}
