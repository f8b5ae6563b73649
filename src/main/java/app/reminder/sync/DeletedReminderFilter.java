/*
 * Keeps a reminder when deletedForGraph is 1 or deletedForGear is 0; for example, graph 0 with
 * gear 1 is dropped.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class DeletedReminderFilter implements Predicate {
    public final boolean test(Object obj) { Reminder reminder = (Reminder) obj; boolean deletedForGraph = reminder.getDeletedForGraph() == 1; boolean deletedForGear = reminder.getDeletedForGear() != 0; return deletedForGraph || !deletedForGear; }
}
