/*
 * Deletes one search history entry by id in a write transaction. The holder's SearchDao is cast to
 * AlarmDateDaoImpl, so any other SearchDao implementation throws ClassCastException.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl;
import com.samsung.android.app.reminder.room.dao.DeleteSearchHistory;

public final class SearchDeleteTask implements Runnable {
    public final int historyId;
    public final SearchRepositoryHolder owner;

    public SearchDeleteTask(SearchRepositoryHolder searchRepositoryHolder, int i) {
        this.owner = searchRepositoryHolder;
        this.historyId = i;
    }

    @Override
    public final void run() {
        DBUtil.performBlocking(((AlarmDateDaoImpl) this.owner.dao).database, false, true, new DeleteSearchHistory(this.historyId));
    }
}
