package cache.loader;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Remembers the last key used, next to a pool of keys.
 */
public final class KeyPool {

    public final AtomicReference lastKey = new AtomicReference();
    public final androidx.collection.g_2 pool = new androidx.collection.g_2(0);
}
