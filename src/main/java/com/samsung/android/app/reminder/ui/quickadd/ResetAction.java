/*
 * Runs the delegate's reset and returns Unit, so reset can be queued through postAction.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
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
