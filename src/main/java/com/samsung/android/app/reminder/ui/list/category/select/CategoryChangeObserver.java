/*
 * Content observer that turns each change notification into a delayed reload by reposting the
 * owning fragment's runnable on its main handler. Because the same runnable instance is reused,
 * only the last of several quick changes actually runs.
 */
package com.samsung.android.app.reminder.ui.list.category.select;

import app.log2.Logger2;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class CategoryChangeObserver extends ContentObserver {
    public final SelectCategoryFragment owner;

    public CategoryChangeObserver(SelectCategoryFragment selectCategoryFragment, Handler handler) {
        super(handler);
        this.owner = selectCategoryFragment;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        Logger2.logInfo("SelectCategoryFragment", "onChange " + uri);
        SelectCategoryFragment selectCategoryFragment = this.owner;
        Handler handler = selectCategoryFragment.mainHandler;
        PresenterUpdateRunnable presenterUpdateRunnable = selectCategoryFragment.activityCallback;
        // Coalesce bursts of change notifications into a single reload
        handler.removeCallbacks(presenterUpdateRunnable);
        // Removing the runnable and then reposting it with a 50 ms delay means ten changes
        // arriving within 50 ms of each other cause one reload, 50 ms after the last change.
        handler.postDelayed(presenterUpdateRunnable, 50L);
    }
}
