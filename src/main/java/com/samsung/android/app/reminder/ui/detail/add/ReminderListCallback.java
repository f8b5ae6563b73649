package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.model.repository.ListSuccessCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

import ui.addreminder.AddReminderView;

import java.util.List;

/**
 * Offers a restore message for the reminder when the lookup returns at least one item.
 */
public final class ReminderListCallback implements ListSuccessCallback {
    public final HolidayCheckListener presenter;
    public final Reminder reminder;

    public ReminderListCallback(HolidayCheckListener presenter, Reminder reminder) {
        this.presenter = presenter;
        this.reminder = reminder;
    }

    @Override
    public void onSuccess(List list) {
        // A null or empty result means there is nothing to restore, so no message is shown.
        if (list != null && !list.isEmpty()) {
            boolean state = false;
            AddReminderView addView = this.presenter.addView;
            HolidayCheckListener holidayCheckListener = this.presenter;
            int model = holidayCheckListener.container.mode;
            // Mode 6 sets the flag passed to showRestoreMessage; every other mode passes false.
            if (model == 6) {
                state = true;
            }
            AddViewImpl addViewImpl = (AddViewImpl) addView;
            addViewImpl.showRestoreMessage(reminder, state, null);
        }
    }
}
