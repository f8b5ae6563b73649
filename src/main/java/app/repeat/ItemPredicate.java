/*
 * Adapts a ReminderQueryTask to a Predicate by unboxing the Boolean its invoke returns for each
 * element.
 */
package app.repeat;

import com.samsung.android.app.reminder.room.dao.ReminderQueryTask;

import java.util.function.Predicate;

public final class ItemPredicate implements Predicate {

    public final ReminderQueryTask task;

    public ItemPredicate(ReminderQueryTask reminderQueryTask) {
        this.task = reminderQueryTask;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Boolean) this.task.invoke(obj)).booleanValue();
    }
}
