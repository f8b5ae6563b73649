/*
 * Success callback that shows a restore message for the held reminder once a query returns a
 * non-empty list.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.model.repository.ListSuccessCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

import ui.addreminder.AddReminderView;

import java.util.List;

public final class ReminderListCallback implements ListSuccessCallback {
    public final AddDependencies presenter;
    public final Reminder reminder;

    public ReminderListCallback(AddDependencies presenter, Reminder reminder) {
        this.presenter = presenter;
        this.reminder = reminder;
    }

    @Override
    public void onSuccess(List list) {
        // A null or empty list shows nothing.
        if (list != null && !list.isEmpty()) {
            boolean state = false;
            AddReminderView addView = this.presenter.addView;
            AddDependencies holidayCheckListener = this.presenter;
            String model = holidayCheckListener.addModel.getMode();
            // Mode "6" sets the flag to true. Any other mode, including null, leaves it false,
            // because calling equals on the literal is null-safe.
            if ("6".equals(model)) {
                state = true;
            }
            AddViewImpl addViewImpl = (AddViewImpl) addView;
            // The view must be an AddViewImpl. The message gets the reminder, the mode flag and a
            // null third argument.
            addViewImpl.showRestoreMessage(reminder, state, null);
        }
    }
}
