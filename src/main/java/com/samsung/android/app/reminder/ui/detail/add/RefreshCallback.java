/*
 * When a repository action completes, posts a CallbackRunnable of type 1 for the presenter to its
 * main handler, so the follow-up runs on that handler's thread.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import callbacks.CallbackRunnable;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class RefreshCallback implements ActionCallback {
    public final AddPresenterImpl presenter;

    public RefreshCallback(AddPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        AddPresenterImpl presenter = this.presenter;
        presenter.mainHandler.post(new CallbackRunnable(presenter, 1));
    }
}
