package com.samsung.android.app.reminder.ui.quickadd;

import functions.Callback2;
import kotlin.Unit;

/**
 * Finishes dismissing quick add when the sheet close completes.
 */
public final class DismissAction implements Callback2 {

    public final QuickAddButtonDelegate delegate;

    public DismissAction(QuickAddButtonDelegate quickAddButtonDelegate) {
        this.delegate = quickAddButtonDelegate;
    }

    @Override // functions.Callback2
    public final Object invoke() {
        this.delegate.finishDismiss();
        return Unit.INSTANCE;
    }
}
