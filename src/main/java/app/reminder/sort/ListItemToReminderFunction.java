/*
 * Casts a ListItem to Reminder with Class.cast, which passes null through and throws
 * ClassCastException for any other ListItem.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.ListItem;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Function;

public final class ListItemToReminderFunction implements Function<ListItem, Reminder> {
    @Override
    public final Reminder apply(ListItem obj) {
        return Reminder.class.cast(obj);
    }
}
