/*
 * Key handling for a to-do item's text field: Enter splits the item with splitItem(-1, -1), and
 * backspace passes the holder's contents and current item height to the adapter.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

public final class AddKeyListener implements KeyPressedListener {
    public final TodoItemViewHolder holder;

    public AddKeyListener(TodoItemViewHolder todoItemViewHolder) {
        this.holder = todoItemViewHolder;
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.KeyPressedListener
    public final void onEnter() {
        this.holder.splitItem(-1, -1);
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.KeyPressedListener
    public final int getLineLimit() {
        return 4;
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.KeyPressedListener
    public final void onBackspace() {
        TodoItemViewHolder todoItemViewHolder = this.holder;
        todoItemViewHolder.adapter.updateContentsAfterEdit(todoItemViewHolder.contents, todoItemViewHolder.itemView.getHeight(), false);
    }
}
