/*
 * Runnable that asks a to-do item holder to place its cursor at a fixed position, captured when
 * the runnable was built, passing false as the second argument.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.TodoItemViewHolder;

public final class PositionRunnable implements Runnable {
    public final TodoItemViewHolder holder;
    public final int position;

    public PositionRunnable(int position, TodoItemViewHolder todoItemViewHolder) {
        this.holder = todoItemViewHolder;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        this.holder.requestCursorFocus(position, false);
    }
}
