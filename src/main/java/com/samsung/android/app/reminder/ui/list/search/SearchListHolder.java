package com.samsung.android.app.reminder.ui.list.search;

/**
 * Item clicks of the search screen's more-options popup: handled by the search list fragment, like
 * its other menu items.
 */
public final class SearchListHolder implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final SearchViewDelegate owner;

    public SearchListHolder(final SearchViewDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(final android.view.MenuItem item) {
        SearchListFragment fragment = owner.searchListActivity.searchListFragment;
        return fragment != null && fragment.onMenuItemSelected(item);
    }
}
