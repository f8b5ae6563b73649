/*
 * Receives a uuid string from an event bus, logs it, and moves the fragment's list position to
 * that item through updateListPosition.
 */
package com.samsung.android.app.reminder.ui.list.main;

import app.log2.AppLogger;

public final class PendingScrollUuidListener implements androidx.core.util.Consumer {
    public final MainListFragment fragment;

    public PendingScrollUuidListener(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        MainListFragment mainListFragment = this.fragment;
        // Logged before the update, so the value is recorded even if updateListPosition throws.
        AppLogger.logInfo("MainListFragment", "setPendingScrollUUID by eventBus to:" + str);
        mainListFragment.updateListPosition(str);
    }
}
