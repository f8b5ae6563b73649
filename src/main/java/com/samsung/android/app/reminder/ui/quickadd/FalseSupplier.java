package com.samsung.android.app.reminder.ui.quickadd;

import functions.Callback2;

/**
 * Always answers false, whatever the quick-add state is.
 */
public final class FalseSupplier implements Callback2 {

    @Override // functions.Callback2
    public final Object invoke() {
        // the value read here is not used
        int state = QuickAddState.state;
        return Boolean.FALSE;
    }
}
