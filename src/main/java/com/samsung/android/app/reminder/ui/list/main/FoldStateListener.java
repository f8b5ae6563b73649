package com.samsung.android.app.reminder.ui.list.main;

import fold.FoldStateCallback;
import app.log2.Logger2;

/**
 * Logs fold state changes only.
 */
public final class FoldStateListener implements FoldStateCallback {
    @Override
    public final void onFoldStateChanged() {
        // Forces MainListActivity class initialization
        int i7 = MainListActivity.$r8$clinit;
        Logger2.logInfo("MainListActivity", "fold state changed");
    }
}
