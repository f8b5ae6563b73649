package com.samsung.android.app.reminder.ui.list.search;

/**
 * Holds only a reference to the search view delegate and has no behavior.
 */
public final class SearchListHolder {
    public final SearchViewDelegate owner;

    public SearchListHolder(final SearchViewDelegate owner) {
        this.owner = owner;
    }
}
