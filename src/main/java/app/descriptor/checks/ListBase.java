package app.descriptor.checks;

import java.util.Iterator;

/**
 * A small index-keyed store of type attributes: get gives null at an index that holds nothing.
 */
public abstract class ListBase implements Iterable {
    public abstract int size();

    public abstract void set(int index, kotlin.reflect.jvm.internal.impl.types.TypeAttribute value);

    public abstract Object get(int index);

    @Override
    public abstract Iterator iterator();
}
