/*
 * Holds one RegionInfo, created at class load and shared by every reader of instance.
 */
package app.user;

public abstract class SharedInstanceHolder {
    public static final RegionInfo instance = new RegionInfo();
}
