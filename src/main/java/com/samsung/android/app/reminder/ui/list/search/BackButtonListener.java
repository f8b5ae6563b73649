/*
 * Closes the search activity when its view is clicked, through finishAfterTransition, so any exit
 * transition runs before the activity finishes.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {
    public final SearchListActivity activity;

    public BackButtonListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finishAfterTransition();
    }
}
