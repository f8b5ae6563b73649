package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.ui.detail.add.AddFragment;
import functions.Callback2;

/**
 * Runs the optional action, then refreshes the add editor.
 */
public final class CompleteRunnable implements Runnable {
    public final Callback2 action;

    public final QuickAddButtonDelegate delegate;

    public CompleteRunnable(Callback2 action, QuickAddButtonDelegate delegate) {
        this.action = action;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        Callback2 callback = this.action;
        if (callback != null) {
            callback.invoke();
        }
        QuickAddButtonDelegate delegate = this.delegate;
        AddFragment fragment = delegate.getAddFragment();
        // The refresh is skipped when the fragment is missing or detached.
        if (fragment != null && fragment.isAdded()) {
            fragment.refreshEditor();
        }
    }
}
