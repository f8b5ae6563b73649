package com.samsung.android.app.reminder.ui.list.main;

import app.fold.ReminderListCallback;
import logging.Logger;

/**
 * Fold callback of the main list. The list re-lays itself out through onConfigurationChanged, so a
 * fold report is only logged here.
 */
public final class WindowLayoutCallback implements ReminderListCallback {
    @Override
    public final void onFoldStateChanged() {
        Logger.info("MainListActivity", "onFoldStateChanged");
    }
}
