/*
 * Completion callback whose only effect is an error log, "onFailed", under the MainListPresenter
 * tag.
 */
package com.samsung.android.app.reminder.ui.list.main;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class FailureLogCallback implements ActionCallback {
    @Override
    public final void onComplete() {
        Logger2.logError("MainListPresenter", "onFailed");
    }
}
