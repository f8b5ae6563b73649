/*
 * Keeps one strong ReminderTextViewHolder reference, set once at construction.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

public final class HolderRef {
    public final ReminderTextViewHolder holder;

    public HolderRef(ReminderTextViewHolder reminderTextViewHolder) {
        this.holder = reminderTextViewHolder;
    }
}
