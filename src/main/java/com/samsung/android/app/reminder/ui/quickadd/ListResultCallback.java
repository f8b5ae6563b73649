/*
 * Adapts a reminder-list callback into a plain action; the result list is ignored and the action
 * must be non-null.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import app.permission.ReminderListCallback;

public final class ListResultCallback implements ReminderListCallback {
    public final Function0 action;

    public ListResultCallback(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        this.action.invoke();
    }
}
