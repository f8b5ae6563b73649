/*
 * Keeps a ReminderTextViewHolder only weakly, so ref.get() returns null once the holder has been
 * garbage collected.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import java.lang.ref.WeakReference;

public final class HolderWeakRef {
    public final WeakReference<ReminderTextViewHolder> ref;

    public HolderWeakRef(ReminderTextViewHolder reminderTextViewHolder) {
        this.ref = new WeakReference<>(reminderTextViewHolder);
    }
}
