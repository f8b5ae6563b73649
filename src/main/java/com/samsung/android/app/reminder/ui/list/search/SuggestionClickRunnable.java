/*
 * Handles a tap on a suggestion entry in the search results. It first runs an activity refresh on
 * the fragment's host, if there is one. It then uses the tapped view's tag as a position and reads
 * that entry's suggestion text and status type from the results item. It stores the status type on
 * the search presenter and dispatches the text, with a fixed value of 1, to the host of the
 * presenter's view.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.net.Uri;
import android.util.Pair;
import android.view.View;

import app.list.category.SearchResultsItem;
import app.log2.AppLogger;

import com.samsung.android.app.reminder.model.type.DispatchConsumer;
import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.Optional;

public final class SuggestionClickRunnable implements Runnable {
    public final SearchListFragment fragment;
    public final ListItem item;
    public final View view;

    public SuggestionClickRunnable(final SearchListFragment fragment, final ListItem item, final View view) {
        this.fragment = fragment;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void run() {
        final Uri modelsUri = SearchListFragment.modelsUri;
        // The item must be a SearchResultsItem whose items list holds pairs of a suggestion string
        // and an integer status type; any other type throws ClassCastException.
        final SearchResultsItem searchResultsItem = (SearchResultsItem)this.item;
        final SearchListFragment fragment = this.fragment;
        // The host refresh runs before the view check, so it happens even when the view is null.
        Optional.ofNullable(fragment.host).ifPresent(new ActivityRefreshConsumer());
        final View view = this.view;
        if (view == null) {
            AppLogger.logError("SearchListFragment", "cannot handleSuggestionItem");
            return;
        }
        // The view's tag must be an Integer index into items; for example, tag 2 selects the third
        // pair.
        final int position = (int)view.getTag();
        final String suggestion = (String)((Pair)searchResultsItem.items.get(position)).first;
        final int statusType = (int)((Pair)searchResultsItem.items.get(position)).second;
        final SearchListPresenter searchPresenter = fragment.searchPresenter;
        searchPresenter.statusType = statusType;
        // The presenter's view is cast back to SearchListFragment. If its host is null nothing is
        // dispatched, although the status type has already been stored.
        Optional.ofNullable(((SearchListFragment)searchPresenter.view).host).ifPresent(new DispatchConsumer(suggestion, 1));
    }
}
