package com.samsung.android.app.reminder.ui.quickadd;

import functions.Callback2;

/**
 * Clears the dialog reference and stores a connectivity branch as the pending branch.
 */
public final class ShowDelayedRunnable implements Runnable {
    public final Callback2 onCancel;

    public final Callback2 onDone;

    public final QuickAddBottomSheetFragment fragment;

    public ShowDelayedRunnable(QuickAddBottomSheetFragment fragment, Callback2 onDone, Callback2 onCancel) {
        this.fragment = fragment;
        this.onDone = onDone;
        this.onCancel = onCancel;
    }

    @Override
    public final void run() {
        this.fragment.inputMethodDialog = null;
        // Replaces any pending branch already stored.
        this.fragment.pendingBranch = new ConnectivityBranchAction(this.fragment, this.onDone, this.onCancel);
    }
}
