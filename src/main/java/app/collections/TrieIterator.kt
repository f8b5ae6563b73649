package app.collections

import java.util.NoSuchElementException

/** The 5-bit group of this index at [offset]: the slot at one trie level. */
private fun Int.extractBits(offset: Int): Int = (this shr offset) and 0x1F

/**
 * Walks a 32-way trie, keeping in path the node at each level from the root down to the current
 * leaf.
 */
class TrieIterator(
    root: Array<Any?>,
    index: Int,
    size: Int,
    height: Int
) : AbstractIndexIterator(index, size) {
    var height: Int = height

    var path = Array<Any?>(height) { null }

    var returnedLast = false

    init {
        // Level 0 is always the root; fillPath derives the lower levels from it.
        this.path[0] = root

        // Starting at size has no element to point at, so the path is built for index - 1 and
        // previous() returns that element without realigning.
        val containsReturnedLast = index == size
        returnedLast = containsReturnedLast
        fillPath(if (containsReturnedLast) index - 1 else index, 1)
    }

    fun currentElement(): Any? {
        // The low 5 bits select the slot inside the leaf.
        val elemIndex = index and 0x1F

        return (this.path[this.height - 1] as Array<Any?>)[elemIndex]
    }

    /**
     * Fill the path stack with the nodes that lead to the item at [startIndex]
     * @param startIndex the index of the item we are filling the path for
     * @param firstUnfilledLevel the level of the path that we have to start filling up from
     */
    fun fillPath(startIndex: Int, firstUnfilledLevel: Int) {
        // Each level consumes 5 index bits, starting from the highest level below the
        // already-filled ones.
        var shift = (height - firstUnfilledLevel) * 5
        for (level in firstUnfilledLevel until height) {
            val parentIndex = level - 1
            val parent = this.path[parentIndex] as Array<Any?>
            val childSlot = startIndex.extractBits(offset = shift)
            this.path[level] = parent[childSlot]
            shift -= 5
        }
    }

    /**
     * Fix the path after it overflowed or underflowed
     * @param forbiddenIndex the index in the chunk of the last array visited that would indicate an overflow/underflow if it were visited again.
     */
    fun alignPath(forbiddenIndex: Int) {
        // Counts the trailing 5-bit groups equal to forbiddenIndex, which tells how many levels
        // rolled over. After next() to index 64 the low group is 0 and the next is 2, so one level
        // is refilled.
        var atShift = 0
        while (index.extractBits(atShift) == forbiddenIndex) {
            atShift += 5
        }
        if (atShift > 0) {
            val firstUnalignedLevel = height - 1 - atShift / 5
            // Only levels below the deepest unchanged ancestor are refilled; the rest of the path
            // stays valid.
            fillPath(index, firstUnalignedLevel + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val result = currentElement()

        // Reaching size leaves the path on the last leaf so previous() can reuse it.
        index++
        if (index == size) {
            returnedLast = true
            return result
        }

        alignPath(0)

        return result
    }

    override fun previous(): Any? {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }

        index--
        if (returnedLast) {
            returnedLast = false
            return currentElement()
        }

        // A low group of 31 after decrementing means the previous leaf was entered.
        alignPath(31)
        return currentElement()
    }
}
