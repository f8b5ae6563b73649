/*
 * Bundles a name with a type and a connectivity state.
 */
package continuity;

public final class CacheKey
{
    public final String name;
    public final int type;
    public final ConnectivityState state;

    public CacheKey( String name, int type, ConnectivityState connectivityState )
    {
        this.name = name;
        this.type = type;
        this.state = connectivityState;
    }

    public final String computeKey()
    {
        String str = this.name;
        // A null name yields a null key and leaves the cache untouched.
        if ( str == null )
        {
            return null;
        }
        // The key is the decimal hash of the lowercased name, so "Phone" and "phone" share a key.
        // The map keeps the last name stored under that key.
        String valueOf = String.valueOf( str.toLowerCase().hashCode() );
        SharedState.cache.map.put( valueOf, str );
        return valueOf;
    }
}
