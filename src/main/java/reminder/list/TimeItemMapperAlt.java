/*
 * Maps an Integer key to a shortcut item with id 80000 plus the key. Its title is the captured
 * timestamp's month and year, formatted with the span's yearChanged flag.
 */
package reminder.list;

import app.calendar.notify.DateNotifyUtils;
import app.calendar.notify.DateSpan;

import kotlin.jvm.functions.Function1;
public final class TimeItemMapperAlt implements Function1 {
    public final DateSpan resolver;
    public final long timestamp;
    public final CalendarColorProviderCache owner;

    public TimeItemMapperAlt(CalendarColorProviderCache calendarColorProviderCache, long j, DateSpan dateSpan) {
        owner = calendarColorProviderCache;
        timestamp = j;
        resolver = dateSpan;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every key gets the same title; only the id changes with the argument.
        return ReminderListItem.createShortcut(((Integer) obj), DateNotifyUtils.formatMonthYear(this.owner.context,
                this.timestamp, this.resolver.yearChanged));
    }
}
