/*
 * ActionCallback whose completion only logs an error saying a parking reminder failed to save.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class SaveFailureCallback implements ActionCallback {
    @Override
    public final void onComplete() {
        Logger2.logError("o", "Failed to save parking reminder");
    }
}
