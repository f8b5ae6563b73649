package app.alarm;

import kotlin.jvm.functions.Function1;
import app.gear2.SyncLog;

import kotlin.Unit;

/**
 * Logs the uuid under the setNextTimeAlarm label and returns Unit.
 */
public final class NextTimeAlarmLoggerAlt implements Function1 {

    @Override
    public final Object invoke(Object value) {
        SyncLog.logTagged((String) value, "uuid", "setNextTimeAlarm: ", (String) value, "EventManager");
        return Unit.INSTANCE;
    }
}
