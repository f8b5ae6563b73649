/*
 * Wraps a NotificationCompat.Builder tied to one notification channel, adds shared defaults and
 * posts the result. Each constructor picks a channel id and asks NotificationManager whether that
 * channel exists. If it does not, NotificationUtils creates the channels before the builder is
 * made. The one-argument constructor always uses the parking-spot channel. Subclasses fill the
 * builder and then call show(), which calls postNotification(), which calls build(). build()
 * applies the defaults last and copies flags into the built notification.
 */
package app.reminder.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;

import app.log2.AppLogger;
import androidx.core.app.NotificationCompat;
import semcompat.SemMembers;

public abstract class BaseNotification {
    public final NotificationCompat.Builder builder;
    public final Context context;
    /**
     * Extra flags stamped onto the built notification by build(). They stay 0 unless a subclass
     * changes them before build() runs.
     */
    public int flags = 0;
    public int notificationId;

    public final Notification build() {
        // Defaults run at build time, after all subclass setup. They therefore overwrite any
        // earlier auto-cancel, small icon, category or color set on the builder, and an override
        // of applyDefaults has the final say.
        applyDefaults();
        Notification notification = this.builder.build();
        SemMembers.setSemFlags(notification, this.flags);
        return notification;
    }

    public void applyDefaults() {
        this.builder.setAutoCancel(true);
        this.builder.setSmallIcon(2131231499);
        this.builder.setCategory("reminder");
        this.builder.setColor(this.context.getColor(2131101327));
    }

    public void show() {
        AppLogger.logError("BaseNotification", "show");
        postNotification();
    }

    public void postNotification() {
        NotificationUtils.showNotification(this.context, this.notificationId, null, build());
    }

    public BaseNotification(Context context) {
        this.context = context;
        final String NOTIFICATION_CHANNEL_ID = "REMINDER_CHANNEL_ID_PARKING_SPOT";
        if (((NotificationManager) context.getSystemService("notification")).getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            AppLogger.logDebug("BaseNotification", "BaseNotification - call createNotificationChannel");
            NotificationUtils.createNotificationChannels(context);
        }
        this.builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
    }

    public BaseNotification(Context context, int soundType) {
        String channelId;
        this.context = context;
        if (soundType != 0) {
            // soundType 1 maps to the ringtone channel and 2 to the connected-devices channel. 0
            // or any other value falls back to the plain notification channel.
            channelId = soundType != 1 ? soundType != 2 ? "REMINDER_CHANNEL_ID_NOTIFICATION"
                    : "REMINDER_CHANNEL_ID_CONNECTED_DEVICES"
                    : "REMINDER_CHANNEL_ID_RINGTONE";
        } else {
            channelId = "REMINDER_CHANNEL_ID_NOTIFICATION";
        }
        if (((NotificationManager) context.getSystemService("notification")).getNotificationChannel(channelId) == null) {
            AppLogger.logDebug("BaseNotification", "BaseNotification - call createNotificationChannel");
            NotificationUtils.createNotificationChannels(context);
        }
        this.builder = new NotificationCompat.Builder(context, channelId);
    }
}
