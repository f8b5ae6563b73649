/*
 * Handles a failed reminder fetch. If the model already holds a reminder, the presenter
 * re-initialises from it; otherwise the view shows its loading-failed state. In both cases the
 * calendar flag is cleared.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import app.log2.Logger2;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class ReminderLoadFailedCallback implements ActionCallback {
    public final AddPresenterImpl presenter;

    public ReminderLoadFailedCallback(AddPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        AddPresenterImpl presenter = this.presenter;
        Logger2.logInfo("AddPresenter", "get Reminder failed");
        AddModel model = presenter.model;
        if (model.reminder != null) {
            presenter.initReminder();
        } else {
            ((AddViewImpl) presenter.addView).onLoadingFailed();
        }
        model.isFromCalendar = false;
    }
}
