/*
 * Looks up the reminders whose UUIDs are the keys of the intent's alive-notification bundle. It
 * hands the lookup result to callbacks that hold the broadcast's PendingResult: success goes to
 * AlarmNotificationCallback along with the bundle, and failure goes to ReminderFailureCallback,
 * which finishes it.
 */
package app.reminder.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log2.AppLogger;
import kotlin.jvm.functions.Function0;

import repository.ReminderRepository;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import java.util.ArrayList;

public final class AliveMissedAlarmHandler extends AlarmReceiverBase {
    public AliveMissedAlarmHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent, Function0<Object> completion) {
        Bundle bundle = intent.getBundleExtra("alive_notification_list");
        // Without the bundle the method returns before invoking completion, so no PendingResult is
        // obtained or finished.
        if (bundle == null) {
            AppLogger.logError("AlarmReceiver", "attachAliveMissedAlarmNotification - missing ALARM_ALIVE_NOTIFICATION_LIST");
            return;
        }
        ArrayList<String> uuidList = new ArrayList<>(bundle.keySet());
        ReminderRepository repo = (ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository();
        // The result of completion is cast to PendingResult, so the function must return one; it
        // is invoked only once.
        BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) completion.invoke();
        repo.getRemindersByUuids(uuidList, new AlarmNotificationCallback(this, bundle, pendingResult), new ReminderFailureCallback(pendingResult), true, false);
    }
}
