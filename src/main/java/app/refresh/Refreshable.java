/*
 * Contract for one sync source: availability and enablement, sync status flags, a listening
 * lifecycle and a refresh trigger.
 */
package app.refresh;

public interface Refreshable {

    boolean isAvailable();

    boolean isWifiOnly();

    void startListening();

    void stopListening();

    boolean refresh();

    int getTitleResId();

    String getTag();

    boolean isEnabled();

    boolean isSyncing();

    boolean isFailed();

    boolean isDone();
}
