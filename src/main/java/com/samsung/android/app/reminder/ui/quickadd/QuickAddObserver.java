package com.samsung.android.app.reminder.ui.quickadd;

/**
 * Listens to the quick-add handler being pulled up into the full add screen: the expansion starts
 * on a drag or an accessibility click on the handler, and finishes when the handler animation ends
 * (collapsed back, or expanded into the full add screen).
 */
public interface QuickAddObserver {

    void onStartExpand();

    void onFinishExpand(boolean isCollapsed);
}
