package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

/**
 * Updates action visibility based on the current focus, but only for editable reminders whose text
 * view exists.
 */
public final class FocusUpdateRunnable implements Runnable {
    public final TodoItemViewHolder holder;

    public FocusUpdateRunnable(TodoItemViewHolder todoItemViewHolder) {
        this.holder = todoItemViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TodoItemViewHolder todoItemViewHolder = this.holder;
        if (!AddUtils.isEditable(todoItemViewHolder.viewMode) || todoItemViewHolder.textView == null) {
            return;
        }
        todoItemViewHolder.setActionContainerVisibility(false, todoItemViewHolder.getTextView().hasFocus());
    }
}
