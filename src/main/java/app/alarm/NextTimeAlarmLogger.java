package app.alarm;

import kotlin.jvm.functions.Function1;
import app.gear2.SyncLog;

import kotlin.Unit;

/**
 * Logs the given uuid under the setNextTimeAlarm label and returns Unit.
 */
public final class NextTimeAlarmLogger implements Function1 {

    @Override
    public final Object invoke(Object uuid) {
        SyncLog.logTagged((String) uuid, "uuid", "setNextTimeAlarm: ", (String) uuid, "EventManager");
        return Unit.INSTANCE;
    }
}
