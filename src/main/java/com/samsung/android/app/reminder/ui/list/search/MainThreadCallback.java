/*
 * Moves an action's completion onto the main thread: onComplete may run on any thread, and it
 * posts an UpdateListRunnable carrying the presenter and the showEmpty flag to the main looper.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.os.Handler;
import android.os.Looper;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class MainThreadCallback implements ActionCallback {
    public final SearchListPresenter presenter;
    public final boolean showEmpty;

    public MainThreadCallback(SearchListPresenter presenter, boolean showEmpty) {
        this.presenter = presenter;
        this.showEmpty = showEmpty;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ActionCallback
    public void onComplete() {
        // A new Handler is made on each call, and the list update runs later, not before
        // onComplete returns.
        new Handler(Looper.getMainLooper()).post(new UpdateListRunnable(this.presenter, this.showEmpty));
    }
}
