package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;
import android.view.ViewGroup;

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
    /** The holder's root view (the same view as rootView and view). */
    public final View itemView;

    public void bindReminder(Reminder reminder) {
    }

    public void onAttached() {
    }

    public void onRecycled() {
    }

    /** Shows the given reminder's condition again (after it changed elsewhere). */
    public void loadFromReminder(Reminder reminder) {
        if (reminder != null) {
            bindReminder(reminder);
        }
    }

    /** Refreshes the shown values from the holder's state. */
    public void updateView() {
    }

    /** Unbinds the holder and takes its view out of its container. */
    public void clearHolder() {
        onRecycled();
        if (itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
    }

    public BaseViewHolder(View view) {
        this.rootView = view;
        this.view = view;
        this.itemView = view;
    }
}
