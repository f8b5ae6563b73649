/*
 * Runnable that calls the fragment's showDialog with true, so that the call can be posted to run
 * later.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class ShowDialogRunnable implements Runnable {
    public final AddFragment fragment;

    public ShowDialogRunnable(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public final void run() {
        this.fragment.showDialog(true);
    }
}
