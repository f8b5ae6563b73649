/*
 * Flattens list rows into a caller-owned list of Reminder objects and is meant for a forEach. A
 * type 1 row is added as itself, a type 16 row adds all of its reminders, and other rows are
 * skipped.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.CallbackReminder;
import com.samsung.android.app.reminder.model.type.ListItem;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ReminderCollector implements Consumer {
    /**
     * The caller's list is filled in place and keeps growing across calls; it is never cleared
     * here.
     */
    public final ArrayList items;

    public ReminderCollector(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        ListItem listItem = (ListItem) obj;
        if (listItem.getListType() == 1) {
            this.items.add((Reminder) listItem);
        } else if (listItem.getListType() == 16) {
            // Adds every reminder the callback row holds, in the order getReminders returns them,
            // matching the count ListItemSizeCounter gives for the row.
            this.items.addAll(((CallbackReminder) listItem).getReminders());
        }
    }
}
