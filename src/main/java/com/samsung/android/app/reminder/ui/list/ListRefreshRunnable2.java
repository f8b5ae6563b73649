/*
 * Runnable that always hides the presenter's loading dialog; it has no flag, unlike
 * DeferredRefreshRunnable.
 */
package com.samsung.android.app.reminder.ui.list;

public final class ListRefreshRunnable2 implements Runnable {
    public final BaseListContract presenter;
    
    public ListRefreshRunnable2(BaseListContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.showLoadingDialog(false);
    }
}
