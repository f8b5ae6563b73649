/*
 * Wraps a concurrent map, shared through SharedState, from hashed keys to the names they came
 * from.
 */
package continuity;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class KeyedCache
{
    public final ConcurrentHashMap map;

    public KeyedCache()
    {
        this.map = new ConcurrentHashMap( 1 );
        new AtomicReference<>();
    }
}
