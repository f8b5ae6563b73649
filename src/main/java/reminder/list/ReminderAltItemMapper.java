/*
 * Maps an Integer key to a shortcut item with id 80000 plus the key and a fixed resource title. A
 * null argument fails when it is unboxed.
 */
package reminder.list;

import kotlin.jvm.functions.Function1;
public final class ReminderAltItemMapper implements Function1 {
    public final CalendarColorProviderCache owner;

    public ReminderAltItemMapper(CalendarColorProviderCache calendarColorProviderCache) {
        owner = calendarColorProviderCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return ReminderListItem.createShortcut(((Integer) obj),
                this.owner.resources.getString(2131954090));
    }
}
