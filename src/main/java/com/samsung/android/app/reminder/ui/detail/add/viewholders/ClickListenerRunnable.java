/*
 * Runnable whose kind picks one of two deferred actions. Kind 0 gives a contents holder's text
 * view the holder as its click listener and makes the text selectable. Any other kind refreshes a
 * MainListFragment's presenter with true.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import com.samsung.android.app.reminder.ui.list.main.MainListFragment;

public final class ClickListenerRunnable implements Runnable {
    public final int kind;
    /**
     * The runtime type of target must match kind: ContentsTextViewHolder for 0 and
     * MainListFragment otherwise.
     */
    public final Object target;

    public ClickListenerRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ContentsTextViewHolder contentsTextViewHolder = (ContentsTextViewHolder) obj;
                contentsTextViewHolder.getTextView().setOnClickListener(contentsTextViewHolder);
                contentsTextViewHolder.getTextView().setTextIsSelectable(true);
                return;
            default:
                ((MainListFragment) obj).presenter.refresh(true);
                return;
        }
    }
}
