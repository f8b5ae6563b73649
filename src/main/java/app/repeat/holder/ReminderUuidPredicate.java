/*
 * A Predicate with two modes. Mode 0 defers to a VisibleRadioPredicate for a radio button. Any
 * other mode keeps reminders whose UUID is in a held set.
 */
package app.repeat.holder;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Set;
import java.util.function.Predicate;

public final class ReminderUuidPredicate implements Predicate {
    public final int mode;
    public final Object target;

    public ReminderUuidPredicate(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return ((VisibleRadioPredicate) obj2).invoke((android.widget.RadioButton) obj).booleanValue();
            default:
                // Membership relies on the set's own equals and hashCode applied to the reminder's
                // UUID value.
                return ((Set) obj2).contains(((Reminder) obj).getUuid());
        }
    }
}
