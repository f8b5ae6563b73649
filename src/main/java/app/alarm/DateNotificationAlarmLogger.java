package app.alarm;

import kotlin.jvm.functions.Function1;
import app.gear2.SyncLog;

import kotlin.Unit;

/**
 * Logs the given uuid under the setDateNotificationAlarm label and returns Unit.
 */
public final class DateNotificationAlarmLogger implements Function1 {

    @Override
    public final Object invoke(Object uuid) {
        SyncLog.logTagged((String) uuid, "uuid", "setDateNotificationAlarm : ", (String) uuid, "EventManager");
        return Unit.INSTANCE;
    }
}
