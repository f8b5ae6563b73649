/*
 * Runnable whose single action is AddPresenterImpl.loadReminder(false), which lets the call be
 * queued and run later.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class HideProgressRunnable implements Runnable {
    public final AddPresenterImpl presenter;

    public HideProgressRunnable(AddPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.loadReminder(false);
    }
}
