/*
 * Resets the delegate's saved quick-add state to an empty title with no repeat params, returning
 * Unit as Kotlin's no-argument function type expects.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;

public final class ClearTitleLambda implements Function0 {
    public final QuickAddButtonDelegate delegate;

    public ClearTitleLambda(QuickAddButtonDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        this.delegate.setSavedParams("", null);
        return kotlin.Unit.INSTANCE;
    }
}
