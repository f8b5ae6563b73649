/*
 * Iterates an Object array with the cursor inherited from AbstractIndexIterator, which also bounds
 * each step.
 */
package app.collections;

import java.util.NoSuchElementException;

public final class ArrayIterator extends AbstractIndexIterator {
    public final Object[] array;

    public ArrayIterator (int aIndex, int aSize, Object[] aArray) {
        super (aIndex, aSize);
        this.array = aArray;
    }

    @Override
    public final Object next () {
        if (! hasNext ()) {
            throw new NoSuchElementException ();
        }
        // Reads at the cursor, then advances it. previous() steps back first and then reads, so a
        // next() followed by a previous() returns the same element.
        int index = this.index;
        this.index = index + 1;
        return this.array[index];
    }

    @Override
    public final Object previous () {
        if (! hasPrevious ()) {
            throw new NoSuchElementException ();
        }
        int index = this.index - 1;
        this.index = index;
        return this.array[index];
    }
}
