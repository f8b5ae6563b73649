/*
 * Mutable holder for a single key string, which starts out null.
 */
package app.sync4;

public final class SyncKeyHolder {
    public String key;
}
