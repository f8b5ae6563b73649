package app.alarm;

import kotlin.jvm.functions.Function1;
import app.gear2.SyncLog;

import kotlin.Unit;

/**
 * Logs the uuid under the setDateNotificationAlarm label and returns Unit.
 */
public final class DateNotificationAlarmLoggerAlt implements Function1 {

    @Override
    public final Object invoke(Object value) {
        SyncLog.logTagged((String) value, "uuid", "setDateNotificationAlarm : ", (String) value, "EventManager");
        return Unit.INSTANCE;
    }
}
