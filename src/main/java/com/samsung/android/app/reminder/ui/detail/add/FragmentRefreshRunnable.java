/*
 * Hides the add view's progress indicator. The listener's view must be an AddViewImpl when this
 * runs.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class FragmentRefreshRunnable implements Runnable {
    public final PreNotifyListener presenter;

    public FragmentRefreshRunnable(PreNotifyListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ((AddViewImpl) presenter.view).setProgressVisible(false);
    }
}
