package support;

import java.util.Iterator;

/**
 * Used where the context engine adapter walks its listener set: no listener type is known for
 * that set, so a present entry is taken and reported as an error that the caller throws.
 */
public final class IndexKeyHolder {
    private IndexKeyHolder() {
    }

    public static IllegalStateException failOnNext(Iterator iterator) {
        return new IllegalStateException("unexpected context engine listener: " + iterator.next());
    }
}
