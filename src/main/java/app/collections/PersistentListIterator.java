/*
 * Bidirectional iterator over a PersistentVectorBuilder whose elements sit in a trie under root
 * plus a tail array. Positions below the trie offset are served by a TrieIterator, and later
 * positions by indexing the tail. The iterator stores the builder's modCount and throws once the
 * two no longer match. Its own add, remove and set write through to the builder, then resync size,
 * modCount and the leaf iterator.
 */
package app.collections;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class PersistentListIterator extends AbstractIndexIterator {
    public final PersistentVectorBuilder list;
    public int lastReturned;
    public int modCount;
    public TrieIterator leafIterator;

    public PersistentListIterator (PersistentVectorBuilder aList_3, int aIndex) {
        super (aIndex, aList_3.size ());
        this.list = aList_3;
        this.modCount = aList_3.modCount ();
        this.lastReturned = -1;
        this.resetLeafIterator ();
    }

    public final void checkForComodification () {
        if (this.modCount != this.list.modCount ()) {
            throw new ConcurrentModificationException ();
        }
    }

    @Override
    public final void add (Object aValue) {
        this.checkForComodification ();
        int index = this.index;
        this.list.add (index, aValue);
        // The cursor moves past the inserted element, so the next call to next() returns what was
        // at the cursor before. Clearing lastReturned makes remove and set throw
        // IllegalStateException until next or previous runs again.
        ++this.index;
        this.size = this.list.size ();
        this.modCount = this.list.modCount ();
        this.lastReturned = -1;
        this.resetLeafIterator ();
    }

    public final void resetLeafIterator () {
        Object[] array = this.list.root;
        if (array == null) {
            this.leafIterator = null;
            return;
        }
        // Rounds size - 1 down to a multiple of 32, giving the number of trie elements. Size 70
        // gives 69 & -32 = 64, so indices 0 to 63 come from the trie and 64 to 69 from the tail.
        int tailOffset = this.list.size () - 1 & - 32;
        int index = this.index;
        if (index > tailOffset) {
            index = tailOffset;
        }
        // The trie height follows from shift in steps of five bits, so a shift of 5 gives 2
        // levels.
        int size = this.list.shift / 5 + 1;
        TrieIterator leafIterator = this.leafIterator;
        if (leafIterator == null) {
            this.leafIterator = new TrieIterator (array, index, tailOffset, size);
            return;
        }
        leafIterator.index = index;
        leafIterator.size = tailOffset;
        leafIterator.height = size;
        if (leafIterator.path.length < size) {
            leafIterator.path = new Object[size];
        }
        leafIterator.path[0] = (Object) array;
        // At the end of the trie range, returnedLast is set and fillPath gets index - 1, so the
        // path points at the last existing trie element.
        boolean returnedLast = index == tailOffset;
        leafIterator.returnedLast = returnedLast;
        leafIterator.fillPath (index - (returnedLast ? 1 : 0), 1);
    }

    @Override
    public final Object next () {
        this.checkForComodification ();
        if (! this.hasNext ()) {
            throw new NoSuchElementException ();
        }
        int index = this.index;
        this.lastReturned = index;
        TrieIterator leafIterator = this.leafIterator;
        // With no root, every element lives in the tail, which is indexed directly by position.
        if (leafIterator == null) {
            Object[] tail = this.list.tail;
            this.index = index + 1;
            return tail[index];
        }
        if (leafIterator.hasNext ()) {
            ++this.index;
            return this.leafIterator.next ();
        }
        // Past the trie, the tail index is the position minus tailOffset: position 66 with
        // tailOffset 64 reads tail[2].
        Object[] tail = this.list.tail;
        this.index += 1;
        return tail[index - this.leafIterator.size];
    }

    @Override
    public final Object previous () {
        this.checkForComodification ();
        if (! this.hasPrevious ()) {
            throw new NoSuchElementException ();
        }
        int n = this.index - 1;
        this.lastReturned = n;
        TrieIterator leafIterator = this.leafIterator;
        if (leafIterator == null) {
            this.index = n;
            return this.list.tail[n];
        }
        if (n >= leafIterator.size) {
            this.index = n;
            return this.list.tail[n - this.leafIterator.size];
        }
        this.index = n;
        return this.leafIterator.previous ();
    }

    @Override
    public final void remove () {
        this.checkForComodification ();
        if (this.lastReturned == -1) {
            throw new IllegalStateException ();
        }
        this.list.remove (this.lastReturned);
        int lastReturned = this.lastReturned;
        // After next(), the removed element was before the cursor, so the cursor steps back onto
        // its slot. After previous(), the element sat at the cursor, so the index stays the same.
        if (lastReturned < this.index) {
            this.index = lastReturned;
        }
        this.size = this.list.size ();
        this.modCount = this.list.modCount ();
        this.lastReturned = -1;
        this.resetLeafIterator ();
    }

    @Override
    public final void set (Object aValue) {
        this.checkForComodification ();
        if (this.lastReturned == -1) {
            throw new IllegalStateException ();
        }
        this.list.set (this.lastReturned, aValue);
        this.modCount = this.list.modCount ();
        this.resetLeafIterator ();
    }
}
