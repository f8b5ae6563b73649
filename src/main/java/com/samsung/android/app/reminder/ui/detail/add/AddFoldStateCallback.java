package com.samsung.android.app.reminder.ui.detail.add;

import app.fold.ReminderListCallback;
import app.log2.Logger2;

/**
 * Fold callback of AddActivity. A fold changes the configuration, and AddActivity hands over to
 * the split detail from onConfigurationChanged (maybeSwitchToSplitDetail), so a fold report is
 * only logged here.
 */
public final class AddFoldStateCallback implements ReminderListCallback {
    @Override
    public final void onFoldStateChanged() {
        Logger2.logInfo("AddActivity", "onFoldStateChanged");
    }
}
