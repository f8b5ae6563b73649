/*
 * Holds the single process-wide KeyedCache that CacheKey.computeKey fills.
 */
package continuity;

public abstract class SharedState
{
    public static final KeyedCache cache = new KeyedCache();
}
