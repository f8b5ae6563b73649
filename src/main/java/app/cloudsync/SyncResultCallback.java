/*
 * Receives a sync outcome: the force flag and two change flags.
 */
package app.cloudsync;

public interface SyncResultCallback {

    void accept(boolean forceSync, boolean hasDataSetChanged, boolean hasGroupDataChanged);
}
