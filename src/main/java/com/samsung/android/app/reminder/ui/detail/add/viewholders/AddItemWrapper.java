/*
 * Adapts a reminder text view holder to the touch-intercept listener interface, storing the holder
 * once at construction.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import app.ui.dialog.TouchInterceptListener;

public final class AddItemWrapper implements TouchInterceptListener {
    public final ReminderTextViewHolder holder;


    public AddItemWrapper(ReminderTextViewHolder vh) {
        this.holder = vh;
    }
}
