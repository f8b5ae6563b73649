/*
 * Returns its input unchanged after a cast chosen by the mode fixed at construction. Mode 0
 * expects a ReminderListItem and any other mode a Reminder; a mismatch throws ClassCastException.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.Reminder;
import reminder.list.ReminderListItem;

import java.util.function.Function;

public final class ModeCastFunction implements Function {
    public final int mode;

    public ModeCastFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return (ReminderListItem) obj;
            default:
                return (Reminder) obj;
        }
    }
}
