/*
 * One-shot iterator over a SingleElementList: available starts true, the first next returns the
 * list's value whatever its index, and later calls throw NoSuchElementException.
 */
package app.descriptor.checks;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SingleValueIterator implements Iterator, KMappedMarker {
    public final SingleElementList source;
    public boolean available;

    public SingleValueIterator(SingleElementList source) {
        this.source = source;
        this.available = true;
    }

    @Override
    public final boolean hasNext() {
        return available;
    }

    @Override
    public final Object next() {
        if (!available)
            throw new NoSuchElementException();
        // Clearing the flag before returning makes hasNext false afterwards, so a loop sees
        // exactly one element.
        available = false;
        return source.value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
