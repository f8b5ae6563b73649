package com.samsung.android.app.reminder.ui.quickadd;

import functions.Callback2;

/**
 * Clears the fragment's input method dialog reference, then runs the action.
 */
public final class ClearAndRunRunnable implements Runnable {
    public final Callback2 action;

    public final QuickAddBottomSheetFragment fragment;

    public ClearAndRunRunnable(QuickAddBottomSheetFragment fragment, Callback2 action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void run() {
        // The reference is cleared first so the action sees no dialog.
        this.fragment.inputMethodDialog = null;
        this.action.invoke();
    }
}
