/*
 * Shows the presenter's recent history in the fragment's list; when showOverlay is set and the
 * fragment has a host, it passes that host to a FocusRequestConsumer.
 */
package com.samsung.android.app.reminder.ui.list.search;

import java.util.Optional;

public final class UpdateListRunnable implements Runnable {
    public final SearchListPresenter presenter;
    public final boolean showOverlay;

    public UpdateListRunnable(SearchListPresenter presenter, boolean showOverlay) {
        this.presenter = presenter;
        this.showOverlay = showOverlay;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((SearchListFragment) this.presenter.view).updateReminders((java.util.ArrayList) this.presenter.recentHistory);
        if (this.showOverlay) {
            Optional.ofNullable(((SearchListFragment) this.presenter.view).host).ifPresent(new FocusRequestConsumer());
        }
    }
}
