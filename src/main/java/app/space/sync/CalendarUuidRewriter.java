package app.space.sync;

import androidx.room.util.DBUtil;

import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl;
import com.samsung.android.app.reminder.room.dao.CalendarUuidUpdate;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Moves reminders linked to a calendar task under its local client id ("new_task_...") over to the
 * server id the sync tasks provider reported for it; a client id with no server id stays as it is.
 */
public final class CalendarUuidRewriter implements Consumer {
    public final ReminderRepository dataSource;
    /** Client id to server id, as read from the sync tasks provider. */
    public final Map serverIds;

    public CalendarUuidRewriter(final ReminderRepository dataSource, final Map serverIds) {
        this.dataSource = dataSource;
        this.serverIds = serverIds;
    }

    @Override
    public final void accept(final Object o) {
        final String clientId = (String) o;
        final String serverId = (String) this.serverIds.get(clientId);
        if (serverId == null) {
            return;
        }
        DBUtil.performBlocking(((AlarmDateDaoImpl) this.dataSource.getSearchDao()).database, false, true, new CalendarUuidUpdate(serverId, clientId));
    }
}
