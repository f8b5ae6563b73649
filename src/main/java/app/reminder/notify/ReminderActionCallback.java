/*
 * Handles the reminder loaded for a notification action and picks the work by the type fixed at
 * construction. Type 1 posts a count toast on the main looper. Type 3 launches the intent stored
 * as a URI in the reminder's card data. Type 2 reposts the reminder as a snoozed
 * ReminderNotification using the given alert time. A null reminder is only logged, and any other
 * type does nothing.
 */
package app.reminder.notify;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.common.utils.ShowCountToastRunnable;
import com.samsung.android.app.reminder.ui.notification.ReminderNotificationService;
import com.samsung.android.app.reminder.ui.notification.util.ReminderNotificationUtils;

import app.util.ActivityErrorHandler;
import app.log2.AppLogger;
import app.util4.AlarmUtils;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Set;

public final class ReminderActionCallback implements ReminderCallback {
    public final ReminderNotificationService service;
    public final int type;
    /**
     * Alert time for the snoozed repost. It is unboxed on the type 2 path, so it must be non-null
     * there.
     */
    public final Long alertTime;

    public ReminderActionCallback(final ReminderNotificationService service, final int type,
            final Long alertTime) {
        this.service = service;
        this.type = type;
        this.alertTime = alertTime;
    }

    @Override
    public final void onReminder(final Reminder reminder) {
        if (reminder == null) {
            AppLogger.logError("ReminderNotificationService", "getReminderCallback: reminder is null");
            return;
        }
        Context context = this.service;
        int type = this.type;
        if (type == 1) {
            Context applicationContext = context.getApplicationContext();
            Set set = Collections.singleton(reminder);
            if (applicationContext != null) {
                // Posting through a Handler on the main looper lets the toast show no matter which
                // thread delivers this callback.
                new Handler(applicationContext.getMainLooper()).post(new ShowCountToastRunnable(applicationContext, set));
                return;
            }
            AppLogger.logError("ToastUtils", "context is null while showCompleteMessageFromBackground");
            return;
        }
        if (type == 3) {
            try {
                // getData3 holds an intent URI. Both a malformed URI and a missing target activity
                // end in the error handler rather than propagating.
                Intent intent = Intent.parseUri(reminder.getCardData().getData3(), 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (URISyntaxException | ActivityNotFoundException e) {
                ActivityErrorHandler.onActivityNotFound(context);
                AppLogger.logError("ReminderNotificationService", "ActivityNotFoundException : " + e);
                return;
            }
        }
        if (type == 2) {
            // With neither an alarm nor dates there is nothing to snooze against, so no
            // notification is posted.
            if (reminder.getAlarm() == null && reminder.getDates() == null) {
                AppLogger.logError("ReminderNotificationService", "getReminderCallback: snoozed alarm is invalid");
                return;
            }
            Object alertItem = ReminderNotificationUtils.getLatestNotificationItem(reminder);
            // Sound type 1 (the ringtone channel) is used only when the latest item is an Alarm
            // with alert type 17. Anything else, including a non-Alarm item, uses 2.
            int soundType = alertItem instanceof Alarm && ((Alarm) alertItem).getAlertType() == 17 ? 1 : 2;
            if (AlarmUtils.getAlarmType(context, reminder) == 17) {
                // keep the plain channel if the reminder is already shown there
                String uuid = reminder.getUuid();
                StatusBarNotification[] notifications = NotificationUtils.getActiveNotifications(context);
                String channelId = null;
                if (notifications != null) {
                    // Only the first active notification whose extras carry this reminder's uuid
                    // counts. If none matches, channelId stays null and soundType keeps its
                    // earlier value.
                    for (StatusBarNotification notification : notifications) {
                        BaseBundle extras = notification.getNotification().extras;
                        if (extras != null && uuid.equals(extras.getString("uuid"))) {
                            channelId = notification.getNotification().getChannelId();
                            break;
                        }
                    }
                }
                if (channelId != null && channelId.equals("REMINDER_CHANNEL_ID_NOTIFICATION")) {
                    soundType = 2;
                }
            }
            ReminderNotification notification = new ReminderNotification(context, reminder, soundType,
                    ReminderNotificationUtils.getNotificationType(reminder), null);
            long alertTime = this.alertTime;
            // The constructor already ran applyContentText with the reminder's own snoozed state
            // and an alertTime of 0. Setting snoozed and alertTime here and calling
            // applyContentText again rebuilds the text with this snooze time before show().
            notification.snoozed = true;
            notification.alertTime = alertTime;
            notification.applyContentText();
            notification.show();
        }
    }
}
