package com.samsung.android.app.reminder.ui.list.search;

import java.util.function.Function;

/**
 * Reads the current query text from the search view holder.
 */
public final class SearchViewFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((SearchListActivity) ((SearchEventListener) obj)).searchViewHolder.getQueryText();
    }
}
