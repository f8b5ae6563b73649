/*
 * Handles the navigate-up click on MainListActivity after logging it. When MainListActionUtils
 * reports a category list intent, the activity is finished outright; otherwise the press goes to
 * the presenter's onBackPressed.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.View;

import com.samsung.android.app.reminder.ui.list.main.MainListActionUtils;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import app.log2.AppLogger;

public final class NavigateUpClickListener implements View.OnClickListener {
    public final MainListActivity activity;

    public NavigateUpClickListener(MainListActivity mainListActivity) {
        this.activity = mainListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainListActivity mainListActivity = this.activity;
        AppLogger.logInfo("MainListActivity", "onNavigationUpPressed");
        // In the category-list case the presenter's back handling is skipped entirely.
        if (MainListActionUtils.isCategoryListIntent(mainListActivity)) {
            mainListActivity.finish();
        } else {
            mainListActivity.presenter.onBackPressed();
        }
    }
}
