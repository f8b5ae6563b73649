/*
 * On click, tells the search list fragment that its items were updated and then finishes the
 * activity with its exit transition.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.view.View;

public final class FinishButtonListener implements View.OnClickListener {
    public final SearchListActivity activity;

    public FinishButtonListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The fragment is notified first, before the activity starts finishing.
        this.activity.searchListFragment.onItemsUpdated();
        this.activity.finishAfterTransition();
    }
}
