/*
 * Holds an ArrayMap and an AtomicReference, both empty when each instance is created.
 */
package cache.loader;

import java.util.concurrent.atomic.AtomicReference;

public final class KeyPool {

    public final AtomicReference lastKey = new AtomicReference();
    public final androidx.collection.ArrayMap pool = new androidx.collection.ArrayMap(0);
}
