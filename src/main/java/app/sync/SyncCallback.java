/*
 * Sync state listener: WorkStateObserver calls onStart while work waits or runs, and the others
 * when it ends.
 */
package app.sync;

public interface SyncCallback {
    void onStart();

    void onSucceeded();

    void onFailed(String error);

    void onStop();
}
