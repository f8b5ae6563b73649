/*
 * Predicate whose test depends on kind: kind 0 accepts a SyncItem whose pending flag is false, and
 * any other kind accepts a Reminder that reports itself completed.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

import reminder.sync.SyncItem;

public final class ActiveReminderFilter implements Predicate {
    public final int kind;

    public ActiveReminderFilter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(final Object o) {
        switch (this.kind) {
            case 0: {
                return !((SyncItem)o).pending;
            }
            default: {
                return ((Reminder)o).isCompleted();
            }
        }
    }
}
