/*
 * Posts a notification that, when tapped, opens the main list activity in this app's package with
 * the group-list action and the stored space id. show() attaches that tap intent, and the base
 * show() then posts it under notificationId with no tag.
 */
package app.reminder.notify;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;

import app.log2.AppLogger;

public final class GroupReminderAcceptInvitationNotification extends BaseNotification {
    /**
     * The constructor never sets this, so it stays null unless assigned before show().
     */
    public String spaceId;

    public GroupReminderAcceptInvitationNotification(Context context, int soundType) {
        super(context, soundType);
    }

    @Override
    public final void show() {
        AppLogger.logError("GroupReminderNotificationAcceptInvitation", "show");
        Intent intent0 = new Intent("com.samsung.android.app.reminder.action.SHOW_GROUP_LIST");
        Context context = this.context;
        intent0.setComponent(new ComponentName(context.getPackageName(),
                "com.samsung.android.app.reminder.ui.list.main.MainListActivity"));
        intent0.putExtra("space_id", spaceId);
        intent0.setFlags(268992512);
        // Each call takes a fresh request code from the shared counter. Pending intents from
        // earlier posts are therefore not matched and cancelled by FLAG_CANCEL_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                NotificationUtils.requestCodeCounter.getAndIncrement(), intent0, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        this.builder.setContentIntent(pendingIntent);
        super.show();
    }

    @Override
    public final void postNotification() {
        NotificationUtils.showNotification(this.context, this.notificationId, null, this.build());
    }
}
