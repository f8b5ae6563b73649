/*
 * Builds the search list from recent-search history once it loads. When the history is non-empty
 * and recent searches are enabled, it appends an optional header and one suggestion item holding
 * at most ten entries to the given item list. It then may post a scroll to the top, hands the
 * items to the fragment, and may request focus on the host.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.content.Context;
import android.util.SparseArray;

import android.preference.PreferenceManager;

import com.samsung.android.app.reminder.model.repository.ArrayListListener;
import com.samsung.android.app.reminder.model.type.SuggestionItem;

import reminder.list.ReminderListItem;

import java.util.ArrayList;
import java.util.Optional;

public final class SearchResultCallback implements ArrayListListener {
    public final boolean clearProgress;
    public final ArrayList items;
    public final SearchListPresenter presenter;
    public final boolean scrollToTop;

    public SearchResultCallback(SearchListPresenter presenter, ArrayList items, boolean scrollToTop, boolean clearProgress) {
        this.presenter = presenter;
        this.items = items;
        this.scrollToTop = scrollToTop;
        this.clearProgress = clearProgress;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ArrayListListener
    public void onArrayListReady(ArrayList list) {
        // An empty history skips the header and the suggestion, but the items are still passed to
        // the fragment below.
        if (!list.isEmpty()) {
            // A null context counts as enabled, because the preference cannot be read.
            Context context = ((SearchListFragment) this.presenter.view).getContext();
            // Recent searches are added unless the user turned them off; at most 10 are shown.
            if (context == null || context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                    .getBoolean("preferences_show_recent_search", true)) {
                // The header is the entry at key 4 of the presenter's lazily built SparseArray;
                // when that entry is missing, no header is added.
                ReminderListItem header = (ReminderListItem) ((SparseArray) this.presenter.settings.lazyMonthly.getValue()).get(4);
                if (header != null) {
                    this.items.add(header);
                }
                SuggestionItem suggestion = new SuggestionItem();
                final int count = list.size();
                // Example: 14 entries give a suggestion of 10, and 3 entries give 3. subList views
                // a copy, so later changes to list do not reach the suggestion.
                final int size = count > 10 ? 10 : count;
                suggestion.setSuggestionList(new ArrayList(list).subList(0, size));
                this.items.add(suggestion);
                this.presenter.recentHistory.add(suggestion);
                // pendingCount records the full history size, such as 14, not the 10 shown.
                this.presenter.pendingCount = list.size();
            }
        }
        // pendingCount is not reset here, so a value from an earlier call can also trigger the
        // scroll.
        if (this.scrollToTop && this.presenter.pendingCount > 0) {
            SearchListFragment view = (SearchListFragment) this.presenter.view;
            // The scroll is posted, so it runs as a later message rather than before
            // updateReminders.
            view.recyclerView.post(new ScrollToTopRunnable(view));
        }
        ((SearchListFragment) this.presenter.view).updateReminders(this.items);
        if (this.clearProgress && this.presenter.initialLoad) {
            // Focus is requested only when clearProgress and the presenter's initialLoad are both
            // true and the fragment has a host.
            Optional.ofNullable(((SearchListFragment) this.presenter.view).host).ifPresent(new FocusRequestConsumer());
        }
    }
}
