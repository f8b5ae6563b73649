/*
 * Maps a ReminderListItem to its itemId field; input of any other type fails the cast.
 */
package app.reminder.sort;

import reminder.list.ReminderListItem;

import java.util.function.Function;

public final class ItemValueFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((ReminderListItem) obj).itemId;
    }
}
