package app.kmx;

/**
 * getInstance treats a null or empty result as an uninitialized SDK.
 */
public interface GuidProvider {
    /**
     * Returns the user's GUID.
     */
    String getGUID();
}
