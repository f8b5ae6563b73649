/*
 * Predicate chosen by kind. Kind 0 delegates to a NonEmptyStringPredicate target. Other kinds hold
 * a cloud UUID string and match a Reminder whose getCloudUuid equals it ignoring case, so "ABC"
 * matches "abc". The reminder's UUID must be non-null, because equalsIgnoreCase is called on it.
 */
package app.groupshare;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class ReminderCloudUuidPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public ReminderCloudUuidPredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object object) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return (Boolean) ((NonEmptyStringPredicate) target).invoke(object);
            default: {
                String cloudUuid = (String) target;
                return ((Reminder) object).getCloudUuid().equalsIgnoreCase(cloudUuid);
            }
        }
    }
}
