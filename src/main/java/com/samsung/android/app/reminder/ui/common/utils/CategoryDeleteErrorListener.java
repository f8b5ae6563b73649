/*
 * An ActionCallback whose completion does nothing but write one info log line under the
 * GroupShareUtils tag.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import logging.Logger;

public final class CategoryDeleteErrorListener implements ActionCallback {
    @Override
    public final void onComplete() {
        Logger.i("GroupShareUtils", "Failed to delete old categories");
    }
}
