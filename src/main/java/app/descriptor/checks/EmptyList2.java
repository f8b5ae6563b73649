/*
 * Read-only list with no elements, shared through EMPTY; get returns null for any index instead of
 * throwing, iteration yields nothing, and set always throws IllegalStateException.
 */
package app.descriptor.checks;

import java.util.Iterator;

public final class EmptyList2 extends ListBase {
    public static final EmptyList2 EMPTY = new EmptyList2();

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final void set(int i, kotlin.reflect.jvm.internal.impl.types.TypeAttribute set) {
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int index) {
        return null;
    }

    @Override
    public final Iterator iterator() {
        return java.util.Collections.emptyIterator();
    }
}
