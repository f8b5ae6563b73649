/*
 * Failure callback for a reminder lookup. It records a drop-box entry, logs each requested UUID as
 * not available, and finishes the broadcast PendingResult.
 */
package app.reminder.alarm;

import android.content.BroadcastReceiver;

import app.alarm.ReminderUtils3;
import app.log2.AppLogger;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import java.util.ArrayList;

public final class UnavailableAlarmCallback implements ActionCallback {
    public final AlarmReceiverBase handler;
    public final ArrayList uuids;
    public final BroadcastReceiver.PendingResult pendingResult;

    public UnavailableAlarmCallback(AlarmReceiverBase alarmReceiverBase, ArrayList list, BroadcastReceiver.PendingResult pendingResult) {
        this.handler  = alarmReceiverBase;
        this.uuids = list;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onComplete() {
        ReminderUtils3.addDropBoxEntry(handler.context, "AlarmReceiveruABUL onFailed");
        // Each element is cast to String, so the raw list must hold only UUID strings. An empty
        // list logs nothing and goes straight to finish.
        for (Object uuid : uuids) {
            AppLogger.logError("AlarmReceiver", (String) uuid + " Alarm is not available");
        }
        this.pendingResult.finish();
    }
}
