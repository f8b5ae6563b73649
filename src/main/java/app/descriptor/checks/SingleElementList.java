/*
 * Read-only list holding one TypeAttribute tagged with an index; size is 1 and set always throws.
 */
package app.descriptor.checks;

import java.util.Iterator;

public final class SingleElementList extends ListBase {
    public final kotlin.reflect.jvm.internal.impl.types.TypeAttribute value;
    public final int index;

    public SingleElementList(int index, kotlin.reflect.jvm.internal.impl.types.TypeAttribute set) {
        this.value = set;
        this.index = index;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final void set(int i, kotlin.reflect.jvm.internal.impl.types.TypeAttribute set) {
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int index) {
        // The lookup matches the stored index, not position 0: built with index 3, get(3) returns
        // the value and get(0) returns null.
        return index == this.index ? this.value : null;
    }

    @Override
    public final Iterator iterator() {
        return new SingleValueIterator(this);
    }
}
