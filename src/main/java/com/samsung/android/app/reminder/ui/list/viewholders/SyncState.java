package com.samsung.android.app.reminder.ui.list.viewholders;

/**
 * Progress shown by the status row (MessageListItem): nothing, in progress (the spinner shows), or
 * finished.
 */
public enum SyncState {
    NONE,
    SYNCING,
    COMPLETED
}
