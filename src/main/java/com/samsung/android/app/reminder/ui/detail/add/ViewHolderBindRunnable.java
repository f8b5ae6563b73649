/*
 * Restores cursor focus in a text row, using the presenter's last position and the adapter's
 * removal flag.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.ContentsTextViewHolder;

import ui.addreminder.AddReminderListener;

public final class ViewHolderBindRunnable implements Runnable {
    public final ContentsTextViewHolder holder;
    public final AddListAdapter item;

    public ViewHolderBindRunnable(ContentsTextViewHolder holder, AddListAdapter item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        AddListAdapter adapter = item;
        // -1 stands for no known position and is used when the adapter has no current presenter.
        int position = -1;
        AddReminderListener addPresenter = adapter.getCurrentPresenter();
        if (addPresenter != null) {
            AddPresenterImpl addPresenterImpl = (AddPresenterImpl) addPresenter;
            position = addPresenterImpl.model.lastPosition;
        }

        // The flag is read when the task runs, not when it was created, so it reflects the
        // adapter's state at that moment.
        boolean itemRemoved = adapter.itemRemoved;
        ContentsTextViewHolder contentsTextViewHolder = holder;
        contentsTextViewHolder.requestCursorFocus(position, itemRemoved);
    }
}
