/*
 * Runnable that makes the holder's text view not clickable, looking the view up when it runs.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

public final class SetNotClickableRunnable implements Runnable {
    public final TodoItemViewHolder holder;

    public SetNotClickableRunnable(TodoItemViewHolder todoItemViewHolder) {
        this.holder = todoItemViewHolder;
    }

    public final void run() {
        this.holder.textView.setClickable(false);
    }
}
