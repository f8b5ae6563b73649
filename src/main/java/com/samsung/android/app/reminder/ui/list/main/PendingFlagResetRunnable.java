/*
 * Consumes the fragment's pending auto-category flag: if the flag is set and no progress dialog is
 * showing, tip checks run again.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.list.ProgressDialogFragment;

public final class PendingFlagResetRunnable implements Runnable {
    public final BaseMainListFragment presenter;

    public PendingFlagResetRunnable(BaseMainListFragment baseMainListFragment) {
        this.presenter = baseMainListFragment;
    }

    @Override
    public final void run() {
        BaseMainListFragment baseMainListFragment = this.presenter;
        if (baseMainListFragment.autoCategoryPending && !ProgressDialogFragment.showing) {
            baseMainListFragment.presenter.checkTips(true);
        }
        // Cleared in every case, so a flag that was skipped because the dialog was up is dropped
        // and not retried.
        baseMainListFragment.autoCategoryPending = false;
    }
}
