/*
 * Builds a group-reminder notification in its constructor from the extras of an incoming Intent
 * and posts it on the plain notification channel. The type extra selects one of two message
 * layouts, notification id 3 or 4, and one of two short titles. Any occurrence of the reminder
 * title in the message is bolded. show() adds a tap intent that opens the reminder's detail
 * screen, routed through ActivityLauncher's pop-over conversion. postNotification() tags every
 * post with a new counter value, so repeated posts appear as separate entries rather than
 * replacing one another.
 */
package app.reminder.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;

import app.log2.AppLogger;
import androidx.core.app.NotificationCompat;

public final class GroupReminderNotification extends BaseNotification {
    /**
     * Reminder uuid read from the intent extras. It goes into the notification extras and the tap
     * intent, and is null if the extra is missing.
     */
    public final String uuid;

    public GroupReminderNotification(Context context, Intent intent) {
        super(context, 0);
        // When the type extra is absent, the default 2147483642 comes back. That selects the same
        // branch as sending that value explicitly: id 3, the naturalized share text and the fixed
        // short title.
        int reminderType = intent.getIntExtra("group_reminder_type", 2147483642);
        notificationId = reminderType == 2147483642 ? 3 : 4;
        String inviteeName = intent.getStringExtra("group_reminder_user_name");
        String groupName = intent.getStringExtra("group_reminder_group_name");
        String title = intent.getStringExtra("group_reminder_title");
        uuid = intent.getStringExtra("group_reminder_uuid");
        NotificationCompat.Builder notificationBuilder = this.builder;
        AppLogger.logDebug("GroupReminderNotification", "buildNotification");
        String text;
        if (reminderType == 2147483642) {
            String shareText = context.getResources().getString(2131952517, inviteeName, title, groupName);
            androidx.appcompat.util.SeslKoreanGeneralizer formatter = new androidx.appcompat.util.SeslKoreanGeneralizer();
            text = formatter.naturalizeText(shareText);
        } else {
            text = context.getResources().getString(2131952519, inviteeName, title);
        }
        SpannableString spannableString = new SpannableString(text);
        if (!TextUtils.isEmpty(title)) {
            // The bold span (StyleSpan 1 is bold) covers the first occurrence of the title in the
            // final text. For example, the text "Ann shared Milk" with title "Milk" gives a span
            // of 11 to 15.
            int titleStartPosition = text.indexOf(title);
            spannableString.setSpan(new StyleSpan(1), titleStartPosition, title.length() + titleStartPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Other types prefix the resource string with the group name in brackets. For example,
        // group "Family" yields "[Family] " followed by the string.
        String shortText = reminderType == 2147483642
                ? context.getResources().getString(2131952518)
                : "[" + groupName + "] " + context.getResources().getString(2131952520);
        notificationBuilder.setContentTitle(shortText);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(spannableString);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentText(spannableString);
        notificationBuilder.setShowWhen(true);
        long currentTimeMillis = System.currentTimeMillis();
        notificationBuilder.setWhen(currentTimeMillis);
        Bundle bundle = new Bundle();
        // The uuid extra is what ReminderActionCallback compares against when it scans active
        // notifications.
        bundle.putBoolean("is_group", true);
        bundle.putString("uuid", uuid);
        notificationBuilder.setExtras(bundle);
        notificationBuilder.setGroup("REMINDER_GROUP_ID_DEFAULT");
    }

    @Override
    public final void applyDefaults() {
        super.applyDefaults();
        // Runs inside build() after the base defaults, so the social category replaces the base
        // category.
        this.builder.setCategory("social");
    }

    @Override
    public final void show() {
        AppLogger.logError("GroupReminderNotification", "show");
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.app.reminder.action.ReminderAddView");
        intent.putExtra("add_view_type", 1);
        intent.setClassName("com.samsung.android.app.reminder",
                "com.samsung.android.app.reminder.ui.detail.view.DetailActivity");
        intent.putExtra("uuid", uuid);
        intent.setFlags(268992512);
        Context context = this.context;
        Intent newIntent = ActivityLauncher.toPopOverIntent(context, intent);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                NotificationUtils.requestCodeCounter.getAndIncrement(), newIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        this.builder.setContentIntent(pendingIntent);
        super.show();
    }

    @Override
    public final void postNotification() {
        // A new counter value as the tag keeps each post separate, even though notificationId
        // repeats between posts.
        NotificationUtils.showNotification(this.context, this.notificationId,
                Integer.toString(NotificationUtils.requestCodeCounter.getAndIncrement()), build());
    }
}
