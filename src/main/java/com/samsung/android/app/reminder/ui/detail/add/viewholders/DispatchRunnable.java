/*
 * Runnable whose kind picks one of two deferred actions. Kind 0 makes a contents holder's text
 * view non-clickable and clears the click listener that ClickListenerRunnable's kind 0 installs.
 * Any other kind logs a location rejection, clears the fragment's dialog reference and refreshes
 * its presenter.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import app.log2.AppLogger;

import com.samsung.android.app.reminder.ui.list.main.MainListFragment;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ContentsTextViewHolder contentsTextViewHolder = (ContentsTextViewHolder) obj;
                contentsTextViewHolder.getTextView().setClickable(false);
                contentsTextViewHolder.getTextView().setOnClickListener(null);
                return;
            default:
                MainListFragment mainListFragment = (MainListFragment) obj;
                // If the target is null, this call throws NullPointerException before anything is
                // logged or changed.
                mainListFragment.getClass();
                AppLogger.logInfo("MainListFragment", "location reject");
                mainListFragment.dialog = null;
                mainListFragment.presenter.refresh(true);
                return;
        }
    }
}
