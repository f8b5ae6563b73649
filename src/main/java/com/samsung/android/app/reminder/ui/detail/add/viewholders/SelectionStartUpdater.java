/*
 * Records the holder text view's current selection start as pendingSelection. It is posted from a
 * touch, so it reads the cursor after the touch event has been handled.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

public final class SelectionStartUpdater implements Runnable {
    public final ContentsEditViewHolder holder;


    public SelectionStartUpdater(ContentsEditViewHolder vh) {
        this.holder = vh;
    }

    @Override
    public final void run() {
        ContentsEditViewHolder holder = this.holder;
        holder.pendingSelection = holder.getTextView().getSelectionStart();
    }
}
