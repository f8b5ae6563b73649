package app.alarm;

import kotlin.jvm.functions.Function1;
import app.gear2.SyncLog;

import kotlin.Unit;

/**
 * Logs the uuid under the setNextDateAlarm label and returns Unit.
 */
public final class NextDateAlarmLoggerAlt implements Function1 {

    @Override
    public final Object invoke(Object value) {
        SyncLog.logTagged((String) value, "uuid", "setNextDateAlarm: ", (String) value, "EventManager");
        return Unit.INSTANCE;
    }
}
