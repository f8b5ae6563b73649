/*
 * Iterates a single stored element over a range of size one: next and previous both return that
 * same element while moving the cursor.
 */
package app.collections;

import java.util.NoSuchElementException;

public final class SingleElementIterator extends AbstractIndexIterator {
    public final Object element;

    public SingleElementIterator (Object aElement, int aIndex) {
        super (aIndex, 1);
        this.element = aElement;
    }

    @Override
    public final Object next () {
        // Throws NoSuchElementException whenever the inherited bounds check refuses the step.
        if (this.hasNext ()) {
            ++this.index;
            return this.element;
        }
        throw new NoSuchElementException ();
    }

    @Override
    public final Object previous () {
        if (this.hasPrevious ()) {
            --this.index;
            return this.element;
        }
        throw new NoSuchElementException ();
    }
}
