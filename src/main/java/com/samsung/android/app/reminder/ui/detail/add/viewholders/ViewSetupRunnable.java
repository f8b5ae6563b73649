/*
 * Runnable that sets the item's text view up for reading: clicks go to a ToggleClickListener, the
 * text becomes selectable, and the width becomes wrap content (-2), undoing ReminderViewRunnable's
 * -1.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.ViewGroup;

public final class ViewSetupRunnable implements Runnable {
    public final TodoItemViewHolder holder;

    public ViewSetupRunnable(TodoItemViewHolder todoItemViewHolder) {
        this.holder = todoItemViewHolder;
    }

    public final void run() {
        TodoItemViewHolder todoItemViewHolder = this.holder;
        todoItemViewHolder.textView.setOnClickListener(new ToggleClickListener(todoItemViewHolder));
        this.holder.textView.setTextIsSelectable(true);
        ViewGroup.LayoutParams layoutParams = this.holder.textView.getLayoutParams();
        layoutParams.width = -2;
        this.holder.textView.setLayoutParams(layoutParams);
    }
}
