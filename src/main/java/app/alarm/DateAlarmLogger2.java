/*
 * Logs a string through SyncLog.logTagged, passing it as both the first and the fourth argument,
 * and returns Unit as a Kotlin function must.
 */
package app.alarm;

import kotlin.jvm.functions.Function1;
import app.gear2.SyncLog;

import kotlin.Unit;

public final class DateAlarmLogger2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        SyncLog.logTagged(str, "uuid", "setDateNotificationAlarm: ", str, "DateAlarm");
        return Unit.INSTANCE;
    }
}
