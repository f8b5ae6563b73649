/*
 * Moves the holder's cursor to a saved position, then schedules a selection refresh 300 ms later.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

public final class SelectionRestoreRunnable implements Runnable {
    public final ReminderTextViewHolder holder;
    public final int position;


    public SelectionRestoreRunnable(ReminderTextViewHolder vh, int position) {
        this.holder = vh;
        this.position = position;
    }

    @Override
    public final void run() {
        AddTextAutoCompleteTextView editText = this.holder.editText;
        int i = this.position;
        // Skips negative positions, positions past the text length (null text counts as 0), and
        // positions already at the cursor. For example, position 5 on 3 characters does nothing.
        if (i >= 0 && (editText.getText() == null ? 0 : editText.getText().length()) >= i && editText.getSelectionStart() != i) {
            editText.setSelection(i);
            this.holder.itemView.postDelayed(new SelectionRefreshRunnable(this.holder), 300);
        }
    }
}
