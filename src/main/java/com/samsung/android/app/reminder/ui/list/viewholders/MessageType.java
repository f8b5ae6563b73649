package com.samsung.android.app.reminder.ui.list.viewholders;

/**
 * Kind of the status row (MessageListItem) at the top of a list: none, a plain message, the graph
 * folder sync progress, or the progress of organizing reminders into categories.
 */
public enum MessageType {
    NONE,
    NORMAL,
    SYNC_GRAPH,
    SYNC_ORGANIZING
}
