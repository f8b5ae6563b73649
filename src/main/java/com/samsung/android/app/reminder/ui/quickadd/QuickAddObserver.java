package com.samsung.android.app.reminder.ui.quickadd;

/**
 * Marker interface with no members.
 */
public interface QuickAddObserver {
}
