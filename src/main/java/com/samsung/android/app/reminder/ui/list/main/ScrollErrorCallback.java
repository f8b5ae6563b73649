package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import logging.Logger;

/**
 * The reminder to scroll to is gone (deleted meanwhile): nothing to scroll to, only logged.
 */
public final class ScrollErrorCallback implements ActionCallback {
    public final String uuid;

    public ScrollErrorCallback(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public final void onComplete() {
        Logger.info("MainListActivity", "pending scroll target not found: " + this.uuid);
    }
}
