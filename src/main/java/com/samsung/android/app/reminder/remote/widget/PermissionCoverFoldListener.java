/*
 * Fold state listener for PermissionCoverActivity. It logs fold and table mode changes and
 * finishes the activity when the device reports it is unfolded.
 */
package com.samsung.android.app.reminder.remote.widget;

import app.util4.BooleanLog;
import com.samsung.android.view.SemWindowManager;

public final class PermissionCoverFoldListener implements SemWindowManager.FoldStateListener {
    public final PermissionCoverActivity activity;

    public PermissionCoverFoldListener(PermissionCoverActivity permissionCoverActivity) {
        this.activity = permissionCoverActivity;
    }

    public final void onFoldStateChanged(boolean isFolded) {
        BooleanLog.logBoolean("foldStateListener isFolded = ", "PermissionCoverActivity", isFolded);
        // Only an unfolded report finishes the activity; a folded report is only logged.
        if (!isFolded) {
            this.activity.finish();
        }
    }

    public final void onTableModeChanged(boolean isTableMode) {
        BooleanLog.logBoolean("onTableModeChanged isTableMode = ", "PermissionCoverActivity", isTableMode);
    }
}
