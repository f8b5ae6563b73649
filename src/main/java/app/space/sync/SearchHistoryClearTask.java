/*
 * Deletes every search history entry of one history type in a single write transaction. Like
 * SearchDeleteTask, it reaches the database by casting the SearchDao to AlarmDateDaoImpl, and it
 * reports nothing back.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.reminder.model.type.SearchHistory;
import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl;
import com.samsung.android.app.reminder.room.dao.DeleteSearchHistoryByTypeAction;

public final class SearchHistoryClearTask implements Runnable {
    public final SearchHistory.HistoryType historyType;
    public final SearchRepositoryHolder owner;

    public SearchHistoryClearTask(SearchRepositoryHolder searchRepositoryHolder, SearchHistory.HistoryType historyType) {
        this.owner = searchRepositoryHolder;
        this.historyType = historyType;
    }

    @Override
    public final void run() {
        DBUtil.performBlocking(((AlarmDateDaoImpl) this.owner.dao).database, false, true, new DeleteSearchHistoryByTypeAction(this.historyType));
    }
}
