/*
 * Runnable that, when run, passes the holder's editText to AddListAdapter.scheduleTextClear; the
 * view is looked up at run time, not when the runnable is built.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.AddTextAutoCompleteTextView;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder;

public final class TextViewUpdater implements Runnable {
    public final AddListAdapter helper;
    public final ReminderTextViewHolder textView;

    public TextViewUpdater(AddListAdapter addListAdapter, ReminderTextViewHolder reminderTextViewHolder) {
        this.helper = addListAdapter;
        this.textView = reminderTextViewHolder;
    }

    public final void run() {
        AddTextAutoCompleteTextView editText = this.textView.editText;
        this.helper.scheduleTextClear(editText);
    }
}
