package app.collections;

import java.util.ListIterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Read-only list iterator over positions 0..size: index is the position of the element next()
 * returns. Subclasses read the elements; add, set and remove are refused unless a subclass
 * supports them.
 */
public abstract class AbstractIndexIterator implements ListIterator, KMappedMarker {
    public int index;
    public int size;

    public AbstractIndexIterator(int index, int size) {
        this.index = index;
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public int nextIndex() {
        return this.index;
    }

    @Override
    public int previousIndex() {
        return this.index - 1;
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
