package app.alarm;

import com.samsung.android.app.reminder.model.type.Alarm;

import java.util.function.Predicate;

/**
 * Passes alarms whose isEmpty returns true.
 */
public final class EmptyAlarmPredicate implements Predicate {

    @Override
    public final boolean test(Object alarmObj) {
        Alarm alarm = (Alarm) alarmObj;
        return alarm.isEmpty();
    }
}
