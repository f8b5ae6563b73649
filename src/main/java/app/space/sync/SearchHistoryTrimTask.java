/*
 * Adds a search history entry while capping the stored histories of its type. It reads the
 * existing entries, deletes the surplus from the tail of that list, inserts the new entry and, on
 * a successful insert, asks the presenter to reload recent items. Each database step is its own
 * blocking call on the calling thread.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import app.log2.Logger2;
import com.samsung.android.app.reminder.model.type.SearchHistory;
import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl;
import com.samsung.android.app.reminder.room.dao.DeleteSearchHistory;
import com.samsung.android.app.reminder.room.dao.SearchDao;
import com.samsung.android.app.reminder.room.dao.SearchHistoryByTypeQuery;
import com.samsung.android.app.reminder.room.dao.SearchHistoryInserter;
import com.samsung.android.app.reminder.ui.list.search.PresenterState;
import com.samsung.android.app.reminder.ui.list.search.SearchListPresenter;

import java.util.List;

public final class SearchHistoryTrimTask implements Runnable {
    public final PresenterState presenterState;
    public final SearchHistory history;
    public final SearchRepositoryHolder owner;

    public SearchHistoryTrimTask(SearchRepositoryHolder searchRepositoryHolder, SearchHistory searchHistory, PresenterState presenterState) {
        this.owner = searchRepositoryHolder;
        this.history = searchHistory;
        this.presenterState = presenterState;
    }

    @Override
    public final void run() {
        SearchDao dao = this.owner.dao;
        SearchHistory history = this.history;
        SearchHistory.HistoryType type = history.getType();
        AlarmDateDaoImpl daoImpl = (AlarmDateDaoImpl) dao;
        RoomDatabase database = daoImpl.database;
        // A read-only query. Entries are deleted from the tail of this list, so its order decides
        // which ones survive.
        List recentHistories = (List) DBUtil.performBlocking(database, true, false, new SearchHistoryByTypeQuery(type));
        int size = recentHistories.size();
        // Example: with 22 entries, indices 21, 20 and 19 are deleted and size ends at 19; at
        // exactly 20, only index 19 goes.
        if (size >= 20) {
            Logger2.logInfo("SearchLocalDataSource", "History is full. the oldest histories will be deleted");
            // Keep the 19 newest entries so the new one fits.
            for (; 19 < size; size--) {
                int id = ((SearchHistory) recentHistories.get(size - 1)).getId();
                DBUtil.performBlocking(database, false, true, new DeleteSearchHistory(id));
            }
        }
        // The inserter's result is read as a number, and only a value above 0 triggers the reload
        // with the stored refreshing and search mode flags.
        if (((Number) DBUtil.performBlocking(database, false, true, new SearchHistoryInserter(daoImpl, history))).intValue() > 0) {
            PresenterState state = this.presenterState;
            state.presenter.loadRecentHistoryItems(state.refreshing, state.searchMode);
        }
    }
}
