/*
 * Turns the stored search histories of one type into suggestion items. A dispatch task then
 * reports either the list or completion. The query runs on the calling thread, and the dispatch
 * runs inline or is posted to the holder's executor, depending on runInline.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ArrayListListener;
import com.samsung.android.app.reminder.model.type.SearchHistory;
import com.samsung.android.app.reminder.model.type.SuggestionItem;
import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl;
import com.samsung.android.app.reminder.room.dao.SearchHistoryByTypeQuery;

import java.util.ArrayList;
import java.util.List;

public final class SearchSuggestionTask implements Runnable {
    public final ActionCallback actionCallback;
    public final SearchHistory.HistoryType historyType;
    public final ArrayListListener listener;
    public final boolean runInline;
    public final SearchRepositoryHolder owner;

    public SearchSuggestionTask(SearchRepositoryHolder searchRepositoryHolder, SearchHistory.HistoryType historyType, boolean z, ArrayListListener arrayListListener, ActionCallback actionCallback) {
        this.owner = searchRepositoryHolder;
        this.historyType = historyType;
        this.runInline = z;
        this.listener = arrayListListener;
        this.actionCallback = actionCallback;
    }

    @Override
    public final void run() {
        SearchRepositoryHolder searchRepositoryHolder = this.owner;
        // A read-only call without a transaction. The DAO cast to AlarmDateDaoImpl is required to
        // reach the database.
        List histories = (List) DBUtil.performBlocking(((AlarmDateDaoImpl) searchRepositoryHolder.dao).database, true, false,
                new SearchHistoryByTypeQuery(this.historyType));
        ArrayList arrayList = new ArrayList();
        for (SearchHistory searchHistory : (List<SearchHistory>) histories) {
            String keyword = searchHistory.getKeyword();
            // Histories with a null keyword are skipped. The result can then be empty even when
            // rows were found, which leads to onComplete rather than onArrayListReady.
            if (keyword != null) {
                // Each item keeps the history's id and update time; the 4 is the same for every
                // suggestion built here.
                SuggestionItem suggestionItem = new SuggestionItem(searchHistory.getId(), 4, keyword, searchHistory.getUpdateTime());
                arrayList.add(suggestionItem);
            }
        }
        SuggestionDispatchTask suggestionDispatchTask = new SuggestionDispatchTask(arrayList, this.listener, this.actionCallback);
        // Inline dispatch calls the listener on this thread; otherwise the task is queued on the
        // executor.
        if (this.runInline) {
            suggestionDispatchTask.run();
        } else {
            searchRepositoryHolder.executor.executor.execute(suggestionDispatchTask);
        }
    }
}
