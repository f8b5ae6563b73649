package com.samsung.android.app.reminder.ui.quickadd;

import java.util.ArrayList;

import functions.Callback2;
import app.permission.ReminderListCallback;

/**
 * Runs the action once the list is loaded; the list itself is ignored.
 */
public final class ListResultCallback implements ReminderListCallback {
    public final Callback2 action;

    public ListResultCallback(Callback2 action) {
        this.action = action;
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        this.action.invoke();
    }
}
