/*
 * Base list class that implements membership tests, iteration and sub-lists on top of indexOf and
 * listIterator(int). Single-element updates, filtering and builder creation are left to
 * subclasses. A bulk append goes through a mutable builder: the builder takes every element, then
 * builds the result list.
 */
package app.collections;

import app.collections.persistent.PersistentListSubList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * An immutable list.
 * <p>
 * Structural modifications (insertion, removal, etc.) return a new list
 * without modifying the original one.
 */
public abstract class AbstractPersistentList extends kotlin.collections.AbstractList implements List, Collection, KMappedMarker {
    public AbstractPersistentList () {
        super ();
    }

    @Override
    public final boolean contains (Object aElement) {
        // indexOf returns -1 for an absent element, so membership costs exactly one indexOf
        // lookup.
        return indexOf (aElement) != -1;
    }

    @Override
    public final boolean containsAll (Collection<?> aElement) {
        // Stops at the first element that is not found, and returns true for an empty argument
        // collection.
        for (Object obj : aElement) {
            if (! this.contains (obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator () {
        // Both no-argument iterator methods delegate to listIterator(int), so any subclass
        // override of that method controls all iteration.
        return (Iterator) listIterator ();
    }

    @Override
    public final ListIterator listIterator () {
        return (ListIterator) listIterator (0);
    }

    @Override
    public final List subList (int aStartIndex, int aEndIndex) {
        // The sub-list object receives this list and both bounds; index checking is left to
        // PersistentListSubList.
        return (List) new PersistentListSubList (this, aStartIndex, aEndIndex);
    }

    public abstract AbstractPersistentList setAt (int aIndex, Object aValue);

    public abstract AbstractPersistentList append (Object aElement);

    public abstract AbstractPersistentList insertAt (int aIndex, Object aElement);

    public abstract AbstractPersistentList removeAt (int aIndex);

    public AbstractPersistentList addAllPersistent (Collection aCollection) {
        // The result comes from a builder obtained from this list, filled with addAll and then
        // built, so builder() must return a builder seeded with this list's contents.
        PersistentVectorBuilder vectorBuilder = (PersistentVectorBuilder) builder ();
        vectorBuilder.addAll (aCollection);
        return (AbstractPersistentList) ((PersistentVectorBuilder) vectorBuilder).build ();
    }

    public abstract AbstractPersistentList filterWith (PersistentFilter filterCondition);

    public abstract PersistentVectorBuilder builder ();

}
