/*
 * Posts a hint animation onto the edit text's message queue. The animation gets a
 * ScrollOrAnimateRunnable built from the delegate and 1.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.ui.list.ScrollOrAnimateRunnable;

public final class PostHintRunnable implements Runnable {

    public final QuickAddButtonDelegate delegate;

    public PostHintRunnable(QuickAddButtonDelegate quickAddButtonDelegate) {
        this.delegate = quickAddButtonDelegate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickAddButtonDelegate quickAddButtonDelegate = this.delegate;
        ScrollOrAnimateRunnable scrollOrAnimateRunnable = new ScrollOrAnimateRunnable(quickAddButtonDelegate, 1);
        QuickAddEditText quickAddEditText = quickAddButtonDelegate.editText;
        if (quickAddEditText != null) {
            // Posting defers the animation until the edit text's queue runs it. Without an edit
            // text nothing is scheduled, and the created runnable is discarded.
            quickAddEditText.post(new ShowHintAnimationRunnable(quickAddEditText, quickAddButtonDelegate, scrollOrAnimateRunnable));
        }
    }
}
