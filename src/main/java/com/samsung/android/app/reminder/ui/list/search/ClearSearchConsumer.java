/*
 * Ends search input on a SearchListActivity: it hides the keyboard, takes focus off the search
 * view and hides the delegate's hidden icon.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.annotations2.ActivityHelper;

import java.util.function.Consumer;

public final class ClearSearchConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        SearchViewDelegate searchViewDelegate = ((SearchListActivity) ((SearchEventListener) obj)).searchViewHolder;
        ActivityHelper.hideKeyboard(searchViewDelegate.activity);
        SearchView searchView = searchViewDelegate.searchView;
        // Focus is cleared only when the view actually holds it; a null view or a null icon is
        // skipped.
        if (searchView != null && searchView.hasFocus()) {
            searchView.clearFocus();
        }
        View view = searchViewDelegate.hiddenIcon;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
