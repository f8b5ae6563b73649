/*
 * Re-sends the holder's current selection start and end to the edit text's onSelectionChanged, so
 * the selection is reported as it stands when the task runs.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

public final class SelectionRefreshRunnable implements Runnable {
    public final ReminderTextViewHolder holder;


    public SelectionRefreshRunnable(ReminderTextViewHolder vh) {
        this.holder = vh;
    }

    @Override
    public final void run() {
        AddTextAutoCompleteTextView editText = this.holder.editText;
        editText.onSelectionChanged(editText.getSelectionStart(), editText.getSelectionEnd());
    }
}
