/*
 * Ignores the reminder list it is given and calls AlarmReceiverBase.removeGeofence with the stored
 * handler and int.
 */
package app.reminder.alarm;

import app.permission.ReminderListCallback;

import java.util.ArrayList;

public final class KindResultCallback implements ReminderListCallback {
    public final AlarmReceiverBase handler;
    /**
     * Passed unchanged to removeGeofence every time onResult fires.
     */
    public final int kind;

    public KindResultCallback(AlarmReceiverBase alarmReceiverBase, int n) {
        this.handler = alarmReceiverBase;
        this.kind = n;
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        AlarmReceiverBase.removeGeofence(this.handler, this.kind);
    }
}
