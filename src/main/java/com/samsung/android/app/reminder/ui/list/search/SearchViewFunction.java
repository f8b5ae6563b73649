/*
 * Reads the current query text from a SearchListActivity's search view delegate; any other
 * listener type fails the cast.
 */
package com.samsung.android.app.reminder.ui.list.search;

import java.util.function.Function;

public final class SearchViewFunction implements Function<SearchEventListener, String> {
    @Override // java.util.function.Function
    public final String apply(SearchEventListener obj) {
        return ((SearchListActivity) obj).searchViewHolder.getQueryText();
    }
}
