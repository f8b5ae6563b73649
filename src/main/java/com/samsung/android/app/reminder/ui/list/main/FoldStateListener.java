/*
 * Fold-state callback that only writes an info log and changes no state.
 */
package com.samsung.android.app.reminder.ui.list.main;

import app.fold.ReminderListCallback;
import app.log2.Logger2;

public final class FoldStateListener implements ReminderListCallback {
    @Override
    public final void onFoldStateChanged() {
        Logger2.logInfo("MainListActivity", "fold state changed");
    }
}
