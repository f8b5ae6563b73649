/*
 * No-argument function that calls finishDismiss on the delegate. QuickAddButtonDelegate2 hands it
 * to the hide animation when dismissing after the hide is requested.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DismissAction implements Function0 {

    public final QuickAddButtonDelegate delegate;

    public DismissAction(QuickAddButtonDelegate quickAddButtonDelegate) {
        this.delegate = quickAddButtonDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.delegate.finishDismiss();
        return Unit.INSTANCE;
    }
}
