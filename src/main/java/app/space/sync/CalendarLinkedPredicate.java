/*
 * Tests whether a reminder is linked to a calendar. The reminder needs a non-null calendar UUID,
 * and that UUID must appear in the list of calendar UUIDs read from the search DAO's database.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl;

import java.util.List;
import java.util.function.Predicate;

public final class CalendarLinkedPredicate implements Predicate {
    public final ReminderRepository dataSource;

    public CalendarLinkedPredicate(final ReminderRepository dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final boolean test(final Object o) {
        final Reminder reminder = (Reminder)o;
        final ReminderRepository dataSource = this.dataSource;
        dataSource.getClass();
        // The UUID list is queried again on every call, so filtering N reminders runs up to N
        // blocking reads. A null calendar UUID short-circuits before any query runs.
        return reminder.getCalendarUuid() != null && ((List) DBUtil.performBlocking(((AlarmDateDaoImpl) dataSource.getSearchDao()).database, true, false, new com.samsung.android.app.reminder.room.dao.CalendarUuidListQuery())).contains(reminder.getCalendarUuid());
    }
}
