/*
 * Gathers seven reminder counts into one map on the io thread where the presenter's start
 * subscribes it. Keys 0, 3 and 5 come from Room queries run through DBUtil.performBlocking on the
 * count DAO's database, and keys 1, 2, 4 and 6 come from data source methods. The map is later
 * zipped with the widget count in the presenter.
 */
package app.widget.category;

import androidx.room.util.DBUtil;

import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.room.dao.CountActiveReminders;
import com.samsung.android.app.reminder.room.dao.FavoriteCountQuery;
import com.samsung.android.app.reminder.room.dao.ReminderCountDao;
import com.samsung.android.app.reminder.room.dao.CountUnlinkedRemindersQuery;

import java.util.HashMap;
import java.util.concurrent.Callable;

import app.space.sync.ReminderLocalDataSource;
import repository.ReminderRepository;

/**
 * Collects the reminder counters keyed 0 to 6.
 */
public final class StatisticsCallable implements Callable {

    public final ListenerMarker repository;

    public StatisticsCallable(ListenerMarker listenerMarker) {
        this.repository = listenerMarker;
    }

    @Override
    public final Object call() {
        // The marker must be a ReminderRepository whose dataSource is a ReminderLocalDataSource,
        // or these casts throw ClassCastException.
        ReminderRepository repo = (ReminderRepository) this.repository;
        // An initial capacity of 7 matches the seven keys stored below.
        HashMap map = new HashMap<>(7);
        Integer zero = 0;

        ReminderLocalDataSource dataSource = (ReminderLocalDataSource) repo.dataSource;
        ReminderCountDao countDao = dataSource.countDao;
        // The query results arrive as Number and are stored as long values, so keys 0, 3 and 5
        // always hold Long.
        map.put(zero, ((Number) DBUtil.performBlocking(countDao.getDatabase(), true, false, new CountActiveReminders())).longValue());

        map.put(1, dataSource.getTodayReminderCount());

        map.put(2, dataSource.getCountUntilNow());

        map.put(3, ((Number) DBUtil.performBlocking(countDao.getDatabase(), true, false, new FavoriteCountQuery())).longValue());

        map.put(4, dataSource.getFavoriteCount());

        map.put(5, ((Number) DBUtil.performBlocking(countDao.getDatabase(), true, false, new CountUnlinkedRemindersQuery())).longValue());

        map.put(6, dataSource.getReminderCount());

        return map;
    }
}
