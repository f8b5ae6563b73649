/*
 * Action callback whose completion only logs an "onFailed" error under the MainListPresenter tag.
 */
package com.samsung.android.app.reminder.ui.list.main;

import app.log2.AppLogger;

public final class RepositoryFailureLogger implements com.samsung.android.app.reminder.model.repository.ActionCallback {
    @Override
    public final void onComplete() {
        AppLogger.logError("MainListPresenter", "onFailed");
    }
}
