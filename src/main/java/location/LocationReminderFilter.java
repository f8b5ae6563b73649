/*
 * Acts as one of two predicates, chosen by kind. Kind 0 keeps non-null Locations, and any other
 * kind keeps Reminders that carry a non-empty recurrence rule.
 */
package location;

import android.location.Location;
import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Objects;
import java.util.function.Predicate;

public final class LocationReminderFilter implements Predicate {
    public final int kind;

    public LocationReminderFilter(int kind2) {
        this.kind = kind2;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return Objects.nonNull((Location) obj);
            default:
                Reminder reminder = (Reminder) obj;
                // Either source counts: a reminder whose alarm time has no rule but whose dates
                // have one still passes, and null or empty rules on both fail.
                return (reminder.getAlarmTime() != null && !TextUtils.isEmpty(reminder.getAlarmTime().getRrule())) || (reminder.getDates() != null && !TextUtils.isEmpty(reminder.getDates().getRrule()));
        }
    }
}
