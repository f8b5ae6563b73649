/*
 * Moves focus to the search view of a SearchListActivity only when that view exists and is
 * visible; otherwise it logs that the request was skipped.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.view.View;

import app.log2.AppLogger;

import java.util.function.Consumer;

public final class FocusRequestConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        SearchViewDelegate searchViewDelegate = ((SearchListActivity) ((SearchEventListener) obj)).searchViewHolder;
        View view = searchViewDelegate.searchView;
        // 0 is View.VISIBLE, so an invisible or gone view is not focused.
        if (view != null && view.getVisibility() == 0) {
            View searchView = searchViewDelegate.searchView;
            if (searchView != null) {
                searchView.requestFocus();
            }
            return;
        }
        AppLogger.logInfo("SearchViewDelegate", "Skip requestSearchViewFocus");
    }
}
