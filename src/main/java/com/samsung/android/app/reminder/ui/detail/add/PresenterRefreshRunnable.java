/*
 * Turns off the add view's progress indicator, casting the listener's view to AddViewImpl when it
 * runs.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class PresenterRefreshRunnable implements Runnable {
    public final PreNotifyListener presenter;

    public PresenterRefreshRunnable(PreNotifyListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ((AddViewImpl) presenter.view).setProgressVisible(false);
    }
}
