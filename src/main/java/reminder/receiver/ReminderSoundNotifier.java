/*
 * Once a Reminder is delivered, builds and shows a ReminderNotification. It uses the sound type
 * from the intent, the notification type worked out from the reminder, and the stored snoozed
 * flag. When snoozed, the alert time is replaced with the snooze time before the content text is
 * applied and the notification is shown.
 */
package reminder.receiver;

import android.content.Context;
import android.content.Intent;

import app.reminder.notify.ReminderNotification;

import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.eventreceiver.ReminderReceiver;
import com.samsung.android.app.reminder.ui.notification.util.ReminderNotificationUtils;

public final class ReminderSoundNotifier implements ReminderCallback {
    public final Context context;

    public final Intent intent;

    public final boolean snoozed;

    public ReminderSoundNotifier(Context context, Intent intent, boolean snoozed) {
        this.context = context;
        this.intent = intent;
        this.snoozed = snoozed;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ReminderCallback
    public final void onReminder(Reminder reminder) {
        int state = ReminderReceiver.STATE;
        // getIntExtra gives the default 0 when the intent carries no soundType extra.
        int intExtra = this.intent.getIntExtra("soundType", 0);
        int notificationType = ReminderNotificationUtils.getNotificationType(reminder);
        Context context = this.context;
        ReminderNotification reminderNotification = new ReminderNotification(context, reminder, intExtra, notificationType, null);
        reminderNotification.snoozed = this.snoozed;
        // This step sits between setting the snoozed flag and applyContentText, so the snooze time
        // is in place before the text is built and show is called.
        if (reminderNotification.snoozed) {
            reminderNotification.alertTime = reminderNotification.findSnoozeTime();
        }
        reminderNotification.applyContentText();
        reminderNotification.show();
    }
}
