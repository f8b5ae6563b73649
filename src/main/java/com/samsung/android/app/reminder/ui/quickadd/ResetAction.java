package com.samsung.android.app.reminder.ui.quickadd;

import functions.Callback2;

/**
 * Resets the delegate when invoked.
 */
public final class ResetAction implements Callback2 {
    public final QuickAddButtonDelegate delegate;

    public ResetAction(QuickAddButtonDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        this.delegate.reset();
        return kotlin.Unit.INSTANCE;
    }
}
