/*
 * Reacts to a broadcast listing changed reminder uuids by calling the activity's onShown when the
 * reminder being edited is in that list.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.ArrayList;

public final class ReminderUpdateReceiver extends BroadcastReceiver {
    public final AddActivity activity;

    public ReminderUpdateReceiver(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("uuidList");
        AddActivity activity = this.activity;
        // The controller may have no presenter, so the reminder lookup falls back to null.
        AddPresenterImpl presenter = activity.controller.getPresenter();
        Reminder reminder;
        if (presenter != null) {
            reminder = presenter.model.reminder;
        } else {
            reminder = null;
        }
        String uuid = reminder != null ? reminder.getUuid() : "";
        // A missing uuid list means onShown is not called.
        if (stringArrayListExtra != null && stringArrayListExtra.contains(uuid)) {
            activity.onShown();
        }
    }
}
