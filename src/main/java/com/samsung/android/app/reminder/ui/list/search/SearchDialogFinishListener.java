/*
 * Click listener that logs an analytics event for the owning delegate's activity and then finishes
 * that activity. Logging comes first, so the event is recorded while the activity is still
 * running.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.view.View;

import app.analytics.SamsungAnalyticsHelper;

public final class SearchDialogFinishListener implements View.OnClickListener {
    public final SearchViewDelegate owner;

    public SearchDialogFinishListener(final SearchViewDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final SearchListActivity activity = this.owner.activity;
        SamsungAnalyticsHelper.logEventInternal(activity, 2131953251, 2131952304, null, null);
        activity.finish();
    }
}
