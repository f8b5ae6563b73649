/*
 * Click listener that only logs an analytics event, identified by a fixed pair of resource ids,
 * against the owning delegate's activity; it changes no view or activity state.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.view.View;

import app.analytics.SamsungAnalyticsHelper;

public final class SearchDialogClickListener implements View.OnClickListener {
    public final SearchViewDelegate owner;

    public SearchDialogClickListener(final SearchViewDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        SamsungAnalyticsHelper.logEventInternal(owner.activity, 2131953251, 2131952305, null, null);
    }
}
