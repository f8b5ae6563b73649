/*
 * Builds and posts the notification for a single reminder. Both constructors choose the channel
 * from the sound type and then call bindReminder. bindReminder sets the id, silence, title, text,
 * timestamp, a large icon chosen by image type, and the extras. show() adds the tap intent, up to
 * three actions and a delete intent, each a PendingIntent to ReminderNotificationService with a
 * different type extra. An image of type 1 is cropped into a bordered circle and posted directly;
 * all other cases post through the base show().
 */
package app.reminder.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;


import com.samsung.android.app.reminder.base.utils.BooleanLogUtils;
import com.samsung.android.app.reminder.base.utils.ImageUtils;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.MainImage;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.notification.ReminderNotificationService;
import com.samsung.android.app.reminder.ui.notification.util.ReminderNotificationUtils;

import app.prefs2.DebugLog;
import app.device.DeviceInfo;
import app.keyguard.CallStateUtils;
import app.log2.AppLogger;
import app.reminder.subtitle.ReminderDisplayUtils;
import androidx.core.app.NotificationCompat;

public final class ReminderNotification extends BaseNotification {
    /**
     * Body text before any snooze suffix. It is either passed in or formatted from the reminder
     * and the notification type.
     */
    public final String detailText;
    /**
     * Time shown in the snooze suffix. A value of 0 means applyContentText looks it up with
     * findSnoozeTime().
     */
    public long alertTime;
    /**
     * When non-null, replaces the current time as the notification timestamp.
     */
    public Long fixedTime;
    public Reminder reminder;
    /**
     * Decides whether show() adds the middle action. It becomes false when the notification type
     * is 11.
     */
    public boolean showAction;
    /**
     * Starts as reminder.isSnoozed() in bindReminder. Callers may change it afterwards and must
     * then call applyContentText again for the text to reflect the change.
     */
    public boolean snoozed;
    public String titleText;

    public ReminderNotification(int reminderType, Context context, Reminder reminder, String detailText) {
        super(context, reminderType);
        this.titleText = null;
        this.showAction = true;
        this.fixedTime = null;
        this.detailText = detailText;
        bindReminder(reminder, reminderType);
    }

    public ReminderNotification(Context context, Reminder reminder, int soundType,
            int notificationType, Long fixedTime) {
        super(context, soundType);
        this.titleText = null;
        this.showAction = true;
        this.fixedTime = null;
        this.detailText = ReminderNotificationUtils.formatNotificationText(reminder, context, notificationType);
        this.showAction = notificationType != 11;
        // Must be assigned before bindReminder, which reads fixedTime for setWhen.
        this.fixedTime = fixedTime;
        bindReminder(reminder, soundType);
    }

    public final void applyContentText() {
        String title = this.titleText;
        NotificationCompat.Builder notificationBuilder = this.builder;
        if (title != null) {
            notificationBuilder.setContentTitle(title);
        }
        String detail = this.detailText;
        if (detail != null) {
            if (this.snoozed) {
                long snoozeTime = this.alertTime;
                // An alertTime of 0 falls back to the reminder's stored snooze time, which can
                // itself be 0.
                if (snoozeTime == 0) {
                    snoozeTime = findSnoozeTime();
                }
                Object[] formatArgs = new Object[2];
                formatArgs[0] = detail;
                formatArgs[1] = ReminderDisplayUtils.getRelativeDateTime(this.context, snoozeTime);
                String format = this.context.getResources().getString(2131951684);
                // The format resource takes two arguments: the detail text and the relative snooze
                // time.
                detail = String.format(format, formatArgs);
            }
            notificationBuilder.setContentText(detail);
        }
        if (this.snoozed) {
            // Snoozed notifications clear the popup-off flag. Non-snoozed ones leave flags
            // unchanged.
            setPopupFlag(true);
        }
    }

    public final long findSnoozeTime() {
        // Dates take precedence when present. Otherwise the first alarm with a positive snooze
        // time is used, and 0 is returned if none has one.
        if (this.reminder.getDates() != null) {
            return this.reminder.getDates().getSnoozeTime();
        }
        for (Alarm alarm : this.reminder.getAlarmList()) {
            if (alarm.getSnoozeTime() > 0) {
                return alarm.getSnoozeTime();
            }
        }
        return 0;
    }

    public final void setLargeIcon(int drawableRes) {
        Bitmap bitmap;
        Drawable drawable = this.context.getResources().getDrawable(drawableRes, null);
        // A BitmapDrawable's own bitmap is reused. Any other drawable is drawn onto a new ARGB
        // bitmap at its intrinsic size.
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, get a 1x1
            // bitmap so createBitmap never receives a zero or negative size.
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        NotificationCompat.Builder builder = this.builder;
        builder.setLargeIcon(bitmap);
    }

    @Override
    public final void show() {
        AppLogger.logError("ReminderNotification", "show");
        PendingIntent createNotificationClickIntent = NotificationUtils.createNotificationClickIntent(
                this.context, this.reminder, false);
        NotificationCompat.Builder notificationBuilder = this.builder;
        notificationBuilder.setContentIntent(createNotificationClickIntent);
        Intent smartViewIntent;
        PendingIntent pendingSmartView;
        // Card type 4 gets an extra action that sends type 3 to the service.
        if (this.reminder.getCardData() != null && this.reminder.getCardData().getCardType() == 4) {
            smartViewIntent = new Intent(this.context, ReminderNotificationService.class);
            smartViewIntent.putExtra("type", 3);
            smartViewIntent.putExtra("ids", new int[]{this.reminder.getId()});
            smartViewIntent.putExtra("uuid", this.reminder.getUuid());
            smartViewIntent.putExtra("group_type", this.reminder.getGroupType());
            // Every PendingIntent gets its own request code. These intents differ only in extras,
            // so sharing a code would make FLAG_UPDATE_CURRENT merge them into one.
            pendingSmartView = PendingIntent.getService(this.context,
                    NotificationUtils.requestCodeCounter.getAndIncrement(), smartViewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.addAction(0,
                    this.context.getResources().getString(2131951657), pendingSmartView);
        }
        if (this.showAction) {
            boolean isSnoozed = this.snoozed;
            smartViewIntent = new Intent(this.context, ReminderNotificationService.class);
            // Sends type 4 when snoozed and 2 otherwise, and the label resource switches with it.
            smartViewIntent.putExtra("type", isSnoozed ? 4 : 2);
            smartViewIntent.putExtra("ids", new int[]{this.reminder.getId()});
            smartViewIntent.putExtra("uuid", this.reminder.getUuid());
            smartViewIntent.putExtra("group_type", this.reminder.getGroupType());
            pendingSmartView = PendingIntent.getService(this.context,
                    NotificationUtils.requestCodeCounter.getAndIncrement(), smartViewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.addAction(0, this.context.getResources().getString(
                            isSnoozed ? 2131951962 : 2131952868),
                    pendingSmartView);
        }
        smartViewIntent = new Intent(this.context, ReminderNotificationService.class);
        smartViewIntent.putExtra("type", 1);
        smartViewIntent.putExtra("ids", new int[]{this.reminder.getId()});
        smartViewIntent.putExtra("uuid", this.reminder.getUuid());
        smartViewIntent.putExtra("group_type", this.reminder.getGroupType());
        pendingSmartView = PendingIntent.getService(this.context,
                NotificationUtils.requestCodeCounter.getAndIncrement(), smartViewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.addAction(0, this.context.getResources().getString(2131953602),
                pendingSmartView);
        // Dismissing the notification sends type 4, the same type as the snoozed middle action.
        smartViewIntent = new Intent(this.context, ReminderNotificationService.class);
        smartViewIntent.putExtra("type", 4);
        smartViewIntent.putExtra("ids", new int[]{this.reminder.getId()});
        smartViewIntent.putExtra("uuid", this.reminder.getUuid());
        smartViewIntent.putExtra("group_type", this.reminder.getGroupType());
        pendingSmartView = PendingIntent.getService(this.context,
                NotificationUtils.requestCodeCounter.getAndIncrement(), smartViewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setDeleteIntent(pendingSmartView);
        // The image file named by the reminder is decoded at about 140x140. postNotification() is
        // called here and super.show() is skipped, so the notification is posted once.
        if (this.reminder.getMainImageType() == 1) {
            AppLogger.logError("ReminderNotification", "setThumbnailFileImage");
            Context context = this.context;
            Bitmap source = ImageUtils.decodeScaledBitmap(140, 140,
                    MainImage.getMainImagePath(context, this.reminder.getMainImageName()));
            Bitmap createBitmap = null;
            int color = context.getResources().getColor(2131100426);
            float dimension = context.getResources().getDimension(2131168585);
            // If decoding fails, createBitmap stays null and the notification is posted with a
            // null large icon.
            if (source != null) {
                // crop to a centered circle with a stroke border
                int min = Math.min(source.getWidth(), source.getHeight());
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                createBitmap = Bitmap.createBitmap(min, min, config);
                Canvas canvas = new Canvas(createBitmap);
                // The offsets centre the square crop. A 140x100 source gives min 100 and a source
                // rect of (20,0,120,100).
                int width = (source.getWidth() - min) / 2;
                int height = (source.getHeight() - min) / 2;
                Rect rect = new Rect(width, height, width + min, height + min);
                Rect rect2 = new Rect(0, 0, min, min);
                RectF rectF = new RectF(rect2);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(-1);
                float width2 = min / 2.0F;
                // A filled circle (a round rect with radius half the side) is drawn first. SRC_IN
                // then keeps the photo only where that circle is opaque.
                canvas.drawRoundRect(rectF, width2, width2, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(source, rect, rect2, paint);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dimension);
                // The same circle is stroked in the border color over the clipped photo.
                canvas.drawRoundRect(rectF, width2, width2, paint);
                // The source has already been copied into the circle bitmap, so its memory is
                // released here.
                if (!source.isRecycled()) {
                    source.recycle();
                }
            }
            notificationBuilder.setLargeIcon(createBitmap);
            postNotification();
            return;
        }
        super.show();
    }

    @Override
    public final void postNotification() {
        // The tag is the reminder id, so reposting the same reminder under the same notificationId
        // replaces its existing entry.
        NotificationUtils.showNotification(this.context, this.notificationId,
                Integer.toString(this.reminder.getId()), build());
    }

    public final void bindReminder(Reminder reminder, int soundType) {
        this.reminder = reminder;
        this.snoozed = reminder.isSnoozed();
        // The default id is 1. Sound type 1 (the ringtone channel) switches it to 2.
        this.notificationId = 1;
        DebugLog.logValue(soundType, "soundType: ", "ReminderNotification");
        Context mContext = this.context;
        if (soundType == 1) {
            this.notificationId = 2;
            // Silence is decided only when full-screen intents are allowed and no foreground game
            // is running. Otherwise the builder's silent setting is left untouched.
            if (NotificationUtils.canUseFullScreenIntent(mContext)) {
                if (NotificationUtils.isForegroundGameRunning()) {
                    AppLogger.logInfo("ReminderNotification", "no need to be silent during the game");
                } else {
                    boolean callActive = CallStateUtils.INSTANCE.isInVoipCall(mContext);
                    boolean alertOnCall = Settings.System.getInt(mContext.getContentResolver(),
                            "alertoncall_mode", 1) == 1;
                    BooleanLogUtils.appendBooleanLog("ReminderNotification", new StringBuilder("setSilent() : "),
                            !callActive || !alertOnCall);
                    // The notification is silent except during an active VoIP call with
                    // alertoncall_mode 1, which is the default when the setting is unset. No call
                    // gives true; a call with mode 0 gives true; a call with mode 1 gives false.
                    this.builder.setSilent(!callActive || !alertOnCall);
                }
            } else {
                AppLogger.logInfo("ReminderNotification",
                        "no need set silent due to can not using full screen intent");
            }
        }
        this.titleText = reminder.getTitleText(new ReminderTitleSupplier(this));
        AppLogger.logInfo("ReminderNotification", "buildNotification");
        // At this point alertTime is still 0 and snoozed comes from the reminder. A snoozed
        // reminder's suffix therefore uses findSnoozeTime() unless a caller reruns this method.
        applyContentText();
        NotificationCompat.Builder notificationBuilder = this.builder;
        notificationBuilder.setShowWhen(true);
        Long fixed = this.fixedTime;
        notificationBuilder.setWhen(fixed != null ? fixed.longValue() : System.currentTimeMillis());
        // Image types 2 to 10 map to bundled icons, with 6, 8 and 10 sharing one. Type 1 is
        // handled in show(), and every other type gets no icon here.
        switch (this.reminder.getMainImageType()) {
            case 2:
                setLargeIcon(2131230983);
                break;
            case 3:
                setLargeIcon(2131230977);
                break;
            case 4:
                setLargeIcon(2131230979);
                break;
            case 5:
                setLargeIcon(2131230981);
                break;
            case 6:
            case 8:
            case 10:
                setLargeIcon(2131230980);
                break;
            case 7:
                setLargeIcon(2131230978);
                break;
            case 9:
                setLargeIcon(2131230982);
                break;
            default:
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uuid", this.reminder.getUuid());
        // The uuid extra is how active notifications are matched back to reminders. The
        // smart_alert bundle below is merged into it rather than replacing it.
        notificationBuilder.setExtras(bundle);
        AppLogger.logDebug("ReminderNotification", "buildNotification - group type: " + this.reminder.getGroupType());
        Bundle bundle2 = new Bundle();
        bundle2.putString("smart_alert_title", mContext.getString(2131951715));
        bundle2.putString("smart_alert_desc1", this.reminder.getTitle());
        String detail = this.detailText;
        if (detail != null) {
            bundle2.putString("smart_alert_desc2", detail);
        }
        bundle2.putInt("smart_alert_icon", 2131231353);
        // After the setExtras above, the extras are non-null. The merge path therefore keeps uuid
        // alongside the smart_alert keys.
        if (notificationBuilder.getExtras() == null) {
            notificationBuilder.setExtras(new Bundle(bundle2));
        } else {
            notificationBuilder.getExtras().putAll(bundle2);
        }
        // Uses the same group key as GroupReminderNotification, so both kinds are grouped
        // together.
        notificationBuilder.setGroup("REMINDER_GROUP_ID_DEFAULT");
    }

    public final void setPopupFlag(boolean on) {
        // Only devices that support sem flags and can use full-screen intents are affected.
        // Elsewhere flags keep their current value, 0 by default.
        if (DeviceInfo.supportsSemFlags() && NotificationUtils.canUseFullScreenIntent(this.context)) {
            // 256 is set on semFlags when the popup is turned off
            this.flags = on ? 0 : 256;
        }
    }
}
