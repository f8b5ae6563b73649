/*
 * Clears the fragment's input-method dialog reference and then runs the supplied action, so the
 * action already sees that field as null.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;

public final class ClearAndRunRunnable implements Runnable {
    public final Function0 action;

    public final QuickAddBottomSheetFragment fragment;

    public ClearAndRunRunnable(QuickAddBottomSheetFragment fragment, Function0 action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void run() {
        // This must come before the invoke so the action never finds the stale dialog reference.
        this.fragment.inputMethodDialog = null;
        this.action.invoke();
    }
}
