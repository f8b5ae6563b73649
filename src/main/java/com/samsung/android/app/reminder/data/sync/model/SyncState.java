/*
 * Lists sync lifecycle states, each carrying an integer connection state for the UI; values are
 * shared, and five states map to 1.
 */
package com.samsung.android.app.reminder.data.sync.model;

public enum SyncState {
    IDLE(0),
    DONE(4),
    REQUEST_ACCESS_TOKEN(1),
    PUSH_REGISTRATION(1),
    SYNC(1),
    PROGRESS(1),
    SYNC_RETRY(1),
    CANCELING(3),
    CANCELED(6),
    FAILED(5),
    FAILED_GDPR(5);

    int uiConnectionState;

    SyncState(int state) {
        this.uiConnectionState = state;
    }

    public int getUiConnectionState() {
        return this.uiConnectionState;
    }

    /**
     * CANCELING counts as still trying even though its UI value is 3, not 1.
     */
    public boolean isTryingSync() {
        return this == REQUEST_ACCESS_TOKEN
                || this == PUSH_REGISTRATION
                || this == SYNC
                || this == PROGRESS
                || this == SYNC_RETRY
                || this == CANCELING;
    }
}
