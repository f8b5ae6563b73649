package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddConditions;

import ui.addreminder.AddReminderListener;

/**
 * Minimal holder; bind, attach and recycle hooks do nothing unless overridden.
 */
public abstract class BaseViewHolder {
    public AddReminderListener presenter;
    public QuickAddConditions quickAdd;
    public final View rootView;
    public final View view;

    public void bindReminder(Reminder reminder) {
    }

    public void onAttached() {
    }

    public void onRecycled() {
    }

    public BaseViewHolder(View view) {
        this.rootView = view;
        this.view = view;
    }
}
