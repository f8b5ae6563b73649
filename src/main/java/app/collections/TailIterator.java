/*
 * Iterates a list split between a trie and a tail buffer. Positions below the trie offset are read
 * through a TrieIterator, and later positions are read from the tail.
 */
package app.collections;

import java.util.NoSuchElementException;

public final class TailIterator extends AbstractIndexIterator {
    public final Object[] tail;
    public final TrieIterator leafIterator;

    public TailIterator (Object[] aArray_2, int aIndex, Object[] aBuffer, int aSize, int aMax) {
        super (aIndex, aSize);
        this.tail = aBuffer;
        // The trie holds size - 1 rounded down to a multiple of 32 elements, and the start index
        // is clamped to that count.
        int tailOffset = aSize - 1 & - 32;
        this.leafIterator = new TrieIterator (aArray_2, aIndex > tailOffset ? tailOffset : aIndex, tailOffset, aMax);
    }

    @Override
    public final Object next () {
        if (! this.hasNext ()) {
            throw new NoSuchElementException ();
        }
        if (this.leafIterator.hasNext ()) {
            ++this.index;
            return this.leafIterator.next ();
        }
        return this.tail[this.index++ - this.leafIterator.size];
    }

    @Override
    public final Object previous () {
        if (! this.hasPrevious ()) {
            throw new NoSuchElementException ();
        }
        int n = this.index;
        // Only positions strictly above tailOffset step back into the tail. With tailOffset 32,
        // cursor 33 reads tail[0], while cursor 32 moves into the trie.
        if (n > this.leafIterator.size) {
            this.index = --n;
            return this.tail[n - this.leafIterator.size];
        }
        this.index = n - 1;
        return this.leafIterator.previous ();
    }
}
