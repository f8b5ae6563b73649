/*
 * An immutable list of elements held in one array, for lists of up to 32 elements. No method here
 * writes into elements: each change builds a new array, or returns this or the shared EMPTY when
 * nothing changes or nothing is left. A leaf grows to at most 32 elements. One more element moves
 * the list to a TriePersistentList, with the 32 elements as its root and the extra element in a
 * fresh 32-slot tail. Bulk additions that would pass 32 go through builder instead.
 */
package app.collections

import kotlin.collections.copyOf

/**
 * size is always elements.size. The methods here create leaves of at most 32 elements and switch
 * to TriePersistentList beyond that.
 */
class LeafPersistentList(val elements: Array<Any?>) : AbstractPersistentList() {
    /**
     * Inserts element before position index and returns a list one element longer; an index equal
     * to size appends. Below 32 elements, the array is rebuilt around a gap: for [a,b,c] and index
     * 1 the result is [a,x,b,c].
     */
    override fun setAt(index: Int, element: Any?): AbstractPersistentList {
        checkPositionIndex(index, size)
        if (index == size) return append(element)
        val array = elements
        if (size < 32) {
            val newElements = arrayOfNulls<Any?>(size + 1)
            array.copyInto(newElements, endIndex = index)
            array.copyInto(
                newElements,
                destinationOffset = index + 1,
                startIndex = index,
                endIndex = size
            )
            newElements[index] = element
            return LeafPersistentList(newElements)
        }
        // A full leaf of 32 elements keeps its 32 slots. Elements from index to 30 shift right by
        // one, the displaced array[31] becomes the first slot of a new tail, and the result holds
        // 33 elements.
        val newElements = array.copyOf()
        array.copyInto(newElements, destinationOffset = index + 1, startIndex = index, endIndex = size - 1)
        newElements[index] = element

        return TriePersistentList(
            elementsArray = newElements,
            rootSize = size + 1,
            tailArray = arrayOfNulls<Any?>(32).apply { this[0] = array[31] },
            height = 0
        )
    }

    /**
     * Below 32 elements, copyOf(size + 1) pads the copy with one null slot, which is then set. At
     * 32 elements, the existing array becomes the trie root and element starts a new 32-slot tail.
     */
    override fun append(element: Any?): AbstractPersistentList {
        val array = elements
        if (size < 32) {
            val newElements = array.copyOf(size + 1)
            newElements[size] = element
            return LeafPersistentList(newElements)
        }
        return TriePersistentList(
            elementsArray = array,
            rootSize = size + 1,
            tailArray = arrayOfNulls<Any?>(32).apply { this[0] = element },
            height = 0
        )
    }

    override val size: Int
        get() = elements.size

    override fun get(index: Int): Any? {
        checkElementIndex(index, size)
        return elements[index]
    }

    /**
     * If the combined size is 32 or less, the result stays one leaf: copyOf pads with nulls and
     * the iterator fills the slots from position size onward. Anything larger goes through
     * builder.
     */
    override fun addAllPersistent(c: Collection<Any?>): AbstractPersistentList {
        if (c.size + size <= 32) {
            val newSize = size + c.size
            val newElement = elements.copyOf(newSize)
            var i = size
            val it = c.iterator()
            while (it.hasNext()) {
                newElement[i] = it.next()
                i++
            }
            return LeafPersistentList(newElement)
        }
        return builder().apply { addAll(c) }.build()
    }

    /**
     * Both use equals and return -1 when the element is absent.
     */
    override fun indexOf(element: Any?): Int = elements.indexOf(element)

    override fun lastIndexOf(element: Any?): Int = elements.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<Any?> {
        checkPositionIndex(index, size)
        return ArrayIterator(index, size, elements)
    }

    override fun builder(): PersistentListBuilder {
        return PersistentListBuilder(this, null, elements, 0)
    }

    /**
     * Copies elements only at the first rejected element; from then on end acts as a write cursor
     * that packs the later retained elements forward. For [a,b,c,d] rejecting b: the copy happens
     * at i=1 with end=1, c goes to slot 1, d to slot 2, end becomes 3, and the result is [a,c,d].
     * If nothing is rejected the method returns this; if everything is rejected it returns EMPTY.
     */
    override fun filterWith(predicate: (Any?) -> Boolean): AbstractPersistentList {
        var end = size
        var newArr = elements

        var i = 0
        var removeFound = false
        while (i < size) {
            val element = newArr[i]
            val retain = predicate(element)
            if (!retain) {
                if (!removeFound) {
                    newArr = newArr.copyOf()
                    end = i
                    removeFound = true
                }
            } else {
                if (removeFound) {
                    newArr[end] = element
                    end++
                }
            }
            i++
        }
        if (end == size) {
            return this
        } else if(end == 0) {
            return EMPTY
        }
        return LeafPersistentList(newArr.copyOfRange(0, end))
    }

    /**
     * A one-element list becomes EMPTY. Otherwise copyOf(size - 1) drops the last slot and the
     * part after index shifts left over the removed slot, so removing index 1 of [a,b,c] gives
     * [a,c].
     */
    override fun removeAt(index: Int): AbstractPersistentList {
        checkElementIndex(index, size)
        if (size == 1) {
            return EMPTY
        }
        val array = elements
        val newElements = array.copyOf(size - 1)
        array.copyInto(
            newElements,
            destinationOffset = index,
            startIndex = index + 1,
            endIndex = size
        )
        return LeafPersistentList(newElements)
    }

    /**
     * index must be below size. The copy keeps the same length and only slot index changes, so the
     * result replaces that element and the list does not grow.
     */
    override fun insertAt(index: Int, element: Any?): AbstractPersistentList {
        checkElementIndex(index, size)
        val array = elements
        val newElements = array.copyOf()
        newElements[index] = element
        return LeafPersistentList(newElements)
    }

    companion object {
        /**
         * Shared instance returned whenever a removal or a filter leaves no elements.
         */
        val EMPTY = LeafPersistentList(emptyArray())
    }
}
