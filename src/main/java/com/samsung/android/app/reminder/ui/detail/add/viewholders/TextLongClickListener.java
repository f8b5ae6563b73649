/*
 * On a long press, saves the edit text's current string as the text watcher's last text. It then
 * returns false, so normal long-press handling continues.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.View;

public final class TextLongClickListener implements View.OnLongClickListener {
    public final ReminderTextViewHolder holder;


    public TextLongClickListener(ReminderTextViewHolder vh) {
        this.holder = vh;
    }

    @Override
    public final boolean onLongClick(View v) {
        this.holder.textWatcher.setLastText(this.holder.editText.getText().toString());
        return false;
    }
}
