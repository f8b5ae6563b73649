/*
 * Callback that stops a reminder's local alert and cancels its notifications when its alarm no
 * longer applies. It compares the remind times of an original and an updated reminder given at
 * construction.
 */
package app.reminder.sync;

import android.content.Context;

import app.util4.AlarmUtils;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class ReminderAlarmChangeHandler implements ReminderCallback {
    public final Context context;
    public final Reminder original;
    public final Reminder updated;

    public ReminderAlarmChangeHandler(Reminder reminder, Reminder reminder2, Context context) {
        this.original = reminder;
        this.updated = reminder2;
        this.context = context;
    }

    @Override
    public final void onReminder(Reminder reminder) {
        // Leave the alarm alone unless the status is 2, the alarm is gone, or both alarm times are set and differ.
        if (reminder.getItemStatus() != 2 && reminder.getAlarm() != null && (this.original.getAlarmTime() == null || this.updated.getAlarmTime() == null || this.original.getAlarmTime().getRemindTime() == this.updated.getAlarmTime().getRemindTime())) {
            return;
        }
        // Example: with an alarm present, status not 2, and remind times 1000 and 2000, execution
        // reaches here. If either alarm time is null, the times are not compared.
        AlarmUtils.stopLocalAlert(this.context, reminder.getUuid(), false, false);
        NotificationUtils.cancelNotificationsByIds(this.context, reminder.getId());
    }
}
