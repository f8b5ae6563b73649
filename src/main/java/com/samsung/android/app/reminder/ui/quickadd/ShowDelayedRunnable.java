/*
 * Delayed step that drops the fragment's input-method dialog reference and stores a connectivity
 * branch action as the fragment's pending branch, without running it.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;

public final class ShowDelayedRunnable implements Runnable {
    public final Function0 onCancel;

    public final Function0 onDone;

    public final QuickAddBottomSheetFragment fragment;

    public ShowDelayedRunnable(QuickAddBottomSheetFragment fragment, Function0 onDone, Function0 onCancel) {
        this.fragment = fragment;
        this.onDone = onDone;
        this.onCancel = onCancel;
    }

    @Override
    public final void run() {
        this.fragment.inputMethodDialog = null;
        // Any earlier pending branch is replaced.
        this.fragment.pendingBranch = new ConnectivityBranchAction(this.fragment, this.onDone, this.onCancel);
    }
}
