/*
 * Maps each Reminder to the event group type that AlarmTimeUtils computes with the flag set to
 * true. Input of any other type fails the cast.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Function;

public final class EventGroupTypeFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return AlarmTimeUtils.getReminderEventGroupType((Reminder) obj, true);
    }
}
