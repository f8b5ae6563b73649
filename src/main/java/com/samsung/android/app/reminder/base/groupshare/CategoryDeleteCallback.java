/*
 * Callback whose only action is to write an info log entry when the repository reports the action
 * complete.
 */
package com.samsung.android.app.reminder.base.groupshare;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import app.log2.Logger2;

public final class CategoryDeleteCallback implements ActionCallback {
    @Override
    public final void onComplete() {
        Logger2.logInfo("Group-GroupShareHelper", "Failed to delete old categories");
    }
}
