/*
 * Maps an Integer key to a shortcut item with id 80000 plus the key. Its title is a fixed string
 * resource read from the owner's resources.
 */
package reminder.list;

import kotlin.jvm.functions.Function1;
public final class ActionItemMapper implements Function1 {
    public final CalendarColorProviderCache owner;

    public ActionItemMapper(CalendarColorProviderCache calendarColorProviderCache) {
        owner = calendarColorProviderCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return ReminderListItem.createShortcut(((Integer) obj),
                this.owner.resources.getString(2131954174));
    }
}
