/*
 * Holds a presenter together with two immutable flags, search mode and refreshing.
 */
package com.samsung.android.app.reminder.ui.list.search;

/**
 * State data class containing presenter information.
 */
public final class PresenterState {
    public final SearchListPresenter presenter;
    public final boolean refreshing;
    public final boolean searchMode;

    /**
     * The constructor takes searchMode before refreshing, the reverse of the field declaration
     * order.
     */
    public PresenterState(SearchListPresenter presenter, boolean searchMode, boolean refreshing) {
        this.presenter = presenter;
        this.searchMode = searchMode;
        this.refreshing = refreshing;
    }

}
