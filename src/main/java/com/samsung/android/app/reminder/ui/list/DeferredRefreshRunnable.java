/*
 * Runnable that hides the presenter's loading dialog when run, but only if it was built with
 * refresh set to true.
 */
package com.samsung.android.app.reminder.ui.list;

public final class DeferredRefreshRunnable implements Runnable {
    public final BaseListContract presenter;
    public final boolean refresh;

    public DeferredRefreshRunnable(BaseListContract presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        if (this.refresh) {
            this.presenter.showLoadingDialog(false);
        }
    }
}
