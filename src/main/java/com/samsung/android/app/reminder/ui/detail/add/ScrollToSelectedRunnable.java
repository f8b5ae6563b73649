/*
 * Runnable that restores a to-do item holder's cursor to the position the current presenter
 * remembers.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.TodoItemViewHolder;

public final class ScrollToSelectedRunnable implements Runnable {
    public final TodoItemViewHolder holder;
    public final AddListAdapter adapter;

    public ScrollToSelectedRunnable(TodoItemViewHolder holder, AddListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        TodoItemViewHolder holder = this.holder;
        AddListAdapter adapter = this.adapter;
        AddPresenterImpl presenter = (AddPresenterImpl) adapter.getCurrentPresenter();
        // The position is read when the runnable runs; with no current presenter it falls back to
        // -1, which is passed on unchanged.
        int cursorPosition = presenter != null ? presenter.model.lastPosition : -1;
        holder.requestCursorFocus(cursorPosition, false);
    }
}
