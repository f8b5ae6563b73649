/*
 * Releases the presenter's pending token, then tells the list host the list was updated unless the
 * view still holds a pending intent.
 */
package com.samsung.android.app.reminder.ui.list.main;

public final class ClearPendingRunnable implements Runnable {
    public final MainListPresenter presenter;
    public final Object token;

    public ClearPendingRunnable(MainListPresenter mainListPresenter, Object obj) {
        this.presenter = mainListPresenter;
        this.token = obj;
    }

    @Override
    public final void run() {
        Object obj = this.token;
        // A null token never clears anything.
        if (obj != null) {
            MainListPresenter mainListPresenter = this.presenter;
            // Only the token that is still pending clears it; a runnable holding an older token
            // finds a different one and exits without notifying.
            if (mainListPresenter.pendingToken == obj) {
                mainListPresenter.pendingToken = null;
                MainListFragment mainListFragment = (MainListFragment) mainListPresenter.getView();
                // A pending intent in the fragment suppresses the update callback.
                if (mainListFragment.pendingIntent == null) {
                    mainListFragment.listHost.onListUpdated();
                }
            }
        }
    }
}
