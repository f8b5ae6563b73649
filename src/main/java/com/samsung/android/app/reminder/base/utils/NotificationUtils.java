/*
 * Posts, groups and cancels the app's reminder notifications and sets up their four channels.
 * Every method reaches the system NotificationManager through getNotificationManager, which keeps
 * it in a weakly held static cache. Reminders in group REMINDER_GROUP_ID_DEFAULT share a summary
 * posted with id 7: showNotification posts it when group members are active and no id 7 is
 * showing, and the cancel methods track the remaining group count so cancelSummaryNotification can
 * remove it. showNotification and checkLockscreenVisibility first recreate the channels when any
 * is missing. Other helpers build click intents, look up a ringtone and pass reminder actions to
 * wearables through the app's provider.
 */
package com.samsung.android.app.reminder.base.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;


import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.notification.ReminderNotificationService;
import com.samsung.android.game.SemGameManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

import app.list.category.ReminderActionConsumer;
import app.log2.AppLogger;
import app.device.DeviceInfo;
import app.util4.ExceptionLog;
import logutil.LogHelper;
import reminder.data.ReminderProvider;
import reminder.data.RingtoneProvider;
import semcompat.SemMembers;

public abstract class NotificationUtils {
    /**
     * Weakly held so the manager can be collected; getNotificationManager refills it whenever the
     * reference is null or cleared.
     */
    public static WeakReference<NotificationManager> cachedNotificationManager = null;
    /**
     * Seeded with the low 28 bits of the current time (268435455 is 2^28 - 1), so the start is
     * non-negative and far below Integer.MAX_VALUE. Each click intent takes the next value, which
     * gives every PendingIntent its own request code so FLAG_CANCEL_CURRENT does not replace
     * another reminder's intent.
     */
    public static final AtomicInteger requestCodeCounter = new AtomicInteger((int) (System.currentTimeMillis() & 268435455));

    public static boolean canUseFullScreenIntent(Context context) {
        return getNotificationManager(context).canUseFullScreenIntent();
    }

    public static void cancelNotification(int id, String tag, Context context) {
        AppLogger.logInfo("NotificationUtils", "cancelNotification tag: " + tag + " / id: " + id);
        getNotificationManager(context).cancel(tag, id);
    }

    /**
     * Cancels each active notification whose id is among ids and returns those ids in the order
     * found; an empty ids array matches nothing. The group count is read once and lowered for
     * every cancel, so the summary check sees what remains. For example, 3 counted with 2
     * cancelled leaves 1, and the summary is cancelled. A null active list gives an empty result.
     */
    public static ArrayList cancelNotificationsByIds(Context context, int... ids) {
        ArrayList cancelledIds = new ArrayList();
        StatusBarNotification[] activeNotifications = getActiveNotifications(context);
        if (activeNotifications != null) {
            int activeGroupNotificationCount = getActiveGroupNotificationCount(context);
            for (StatusBarNotification statusBarNotification : activeNotifications) {
                // Notifications with Sem flag bit 128 set are left alone; matching against ids is
                // delegated to NotificationIdFilter.
                if (statusBarNotification != null && (SemMembers.getSemFlags(statusBarNotification.getNotification()) & 128) != 128 && IntStream.of(ids).anyMatch(new NotificationIdFilter(statusBarNotification))) {
                    AppLogger.logInfo("NotificationUtils", "cancelNotification by ids - tag: " + statusBarNotification.getTag());
                    activeGroupNotificationCount--;
                    cancelledIds.add(Integer.valueOf(statusBarNotification.getId()));
                    cancelNotification(statusBarNotification.getId(), statusBarNotification.getTag(), context);
                }
            }
            cancelSummaryNotification(activeGroupNotificationCount, context);
        }
        return cancelledIds;
    }

    /**
     * Broadcasts the uuid list with the stop-alarm-service action first, then cancels active
     * notifications whose "uuid" extra is in the list and updates the summary the same way as
     * cancelNotificationsByIds. The broadcast is sent even when no notification matches.
     */
    public static void cancelNotificationsByUuid(Context context, List<String> list) {
        StatusBarNotification[] activeNotifications = getActiveNotifications(context);
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_STOP_ALARM_SERVICE");
        // Copied: callers pass any List (Kotlin listOf, ArrayList).
        // The extra needs an ArrayList.
        intent.putStringArrayListExtra("uuidList", new ArrayList<>(list));
        // The broadcast is skipped when the application context or info is missing; the cancelling
        // below still runs.
        if (context.getApplicationContext() != null && context.getApplicationInfo() != null) {
            AlarmUtils.sendLocalBroadcast(context, intent);
        }
        if (activeNotifications != null) {
            int activeGroupNotificationCount = getActiveGroupNotificationCount(context);
            for (StatusBarNotification statusBarNotification : activeNotifications) {
                Notification notification = statusBarNotification.getNotification();
                // A notification without extras, with Sem flag bit 128, or without a "uuid" extra
                // never matches.
                if (notification != null && notification.extras != null && (SemMembers.getSemFlags(notification) & 128) != 128) {
                    String string = notification.extras.getString("uuid");
                    if (string != null && list.contains(string)) {
                        AppLogger.logInfo("NotificationUtils", "cancelNotification by uuid - id : " + statusBarNotification.getId());
                        activeGroupNotificationCount--;
                        cancelNotification(statusBarNotification.getId(), statusBarNotification.getTag(), context);
                    }
                }
            }
            cancelSummaryNotification(activeGroupNotificationCount, context);
        }
    }

    /**
     * The summary is cancelled only when the count is exactly 1. Both the "gm_ignore" tagged and
     * untagged forms are cancelled because showNotification posts it under either one, depending
     * on wearable state.
     */
    public static void cancelSummaryNotification(int activeGroupNotificationCount, Context context) {
        LogHelper.logInt(activeGroupNotificationCount, "cancelSummaryNotification - ", "NotificationUtils");
        if (activeGroupNotificationCount == 1) {
            NotificationManager notificationManager = getNotificationManager(context);
            AppLogger.logDebug("NotificationUtils", "cancelNotificationById");
            notificationManager.cancel("gm_ignore", 7);
            notificationManager.cancel(7);
        }
    }

    /**
     * Builds an explicit intent to NotificationDropActivity that starts in a fresh task; with a
     * null reminder it carries only the action and no extras. FLAG_IMMUTABLE fixes the extras once
     * the intent is handed out, and the fresh request code keeps intents for different reminders
     * apart.
     */
    public static PendingIntent createNotificationClickIntent(Context context, Reminder reminder, boolean clickedCustomContent) {
        Intent intent = new Intent("com.samsung.android.app.reminder.action.ACTION_NOTIFICATION_CLICK_EVENT");
        intent.setClassName("com.samsung.android.app.reminder", "com.samsung.android.app.reminder.ui.notification.NotificationDropActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (reminder != null) {
            intent.putExtra("type", 6);
            intent.putExtra("ids", new int[]{reminder.getId()});
            intent.putExtra("uuid", reminder.getUuid());
            intent.putExtra("group_type", reminder.getGroupType());
            intent.putExtra("clicked_custom_notification_content", clickedCustomContent);
        }
        return PendingIntent.getActivity(context, requestCodeCounter.getAndIncrement(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Counts active notifications in group REMINDER_GROUP_ID_DEFAULT, skipping those with Sem flag
     * bit 128; the cancel methods and showNotification base their summary decisions on this
     * number.
     */
    public static int getActiveGroupNotificationCount(Context context) {
        int count = 0;
        for (StatusBarNotification statusBarNotification : getNotificationManager(context).getActiveNotifications()) {
            Notification notification = statusBarNotification.getNotification();
            if (notification != null && (SemMembers.getSemFlags(notification) & 128) != 128 && "REMINDER_GROUP_ID_DEFAULT".equals(notification.getGroup())) {
                count++;
            }
        }
        LogHelper.logInt(count, "getActiveGroupNotificationCount: ", "NotificationUtils");
        return count;
    }

    /**
     * Returns null when no manager is available, and callers then treat it as having nothing to
     * cancel or read.
     */
    public static StatusBarNotification[] getActiveNotifications(Context context) {
        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager != null) {
            return notificationManager.getActiveNotifications();
        }
        AppLogger.logError("NotificationUtils", "cannot find NotificationManager while cancelNotification");
        return null;
    }

    /**
     * Returns the cached manager while the weak reference still holds it. Otherwise it asks the
     * context for the "notification" system service (Context.NOTIFICATION_SERVICE) and caches
     * that, so the context is only used on a cache miss. A cleared reference maps to null and
     * falls through to the lookup.
     */
    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager notificationManager = (NotificationManager) Optional.ofNullable(cachedNotificationManager).map(new WeakNotificationManagerGetter()).orElse(null);
        if (notificationManager != null) {
            return notificationManager;
        }
        NotificationManager notificationManager2 = (NotificationManager) context.getSystemService("notification");
        cachedNotificationManager = new WeakReference<>(notificationManager2);
        return notificationManager2;
    }

    /**
     * Collects the "uuid" extra of every active notification that has extras; one without that
     * key, such as the group summary, adds a null entry.
     */
    public static ArrayList<String> getNotificationUuids(Context context) {
        ArrayList<String> uuids = new ArrayList<>();
        StatusBarNotification[] activeNotifications = getActiveNotifications(context);
        if (activeNotifications != null) {
            for (StatusBarNotification statusBarNotification : activeNotifications) {
                Notification notification = statusBarNotification.getNotification();
                if (notification != null && notification.extras != null) {
                    uuids.add(notification.extras.getString("uuid"));
                }
            }
        }
        return uuids;
    }

    public static Uri getRingtoneUri(Context context) {
        String[] toneNames = RingtoneProvider.ringtoneNames;
        Uri parse = null;
        for (int i = 0; i < 3; i++) {
            String toneName = toneNames[i];
            ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
            Uri uri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
            Cursor query = contentResolver.query(uri, new String[]{"_id"}, "title LIKE '" + toneName + "'", null, null);
            parse = null;
            try {
                // Only the first row is used when several media entries match the title.
                if (query != null && query.getCount() > 0) {
                    query.moveToFirst();
                    parse = Uri.parse(String.format("%s/%s", uri, Integer.valueOf(query.getInt(query.getColumnIndexOrThrow("_id")))));
                    AppLogger.logInfo("NotificationUtils", "getRingtoneUri");
                } else {
                    AppLogger.logError("NotificationUtils", "getRingtoneUri() - cursor is null!");
                    parse = null;
                }
            } catch (CursorIndexOutOfBoundsException e) {
                AppLogger.logError("NotificationUtils", e.toString());
            } catch (Throwable th) {
                if (query != null && !query.isClosed()) {
                    query.close();
                }
                throw th;
            }
            // Closed on every pass so each of the up to three queries releases its cursor before
            // the next one starts.
            if (query != null && !query.isClosed()) {
                query.close();
            }
            if (parse != null) {
                break;
            }
        }
        if (parse == null) {
            AppLogger.logDebug("NotificationUtils", "getRingtoneUri() - returning device default ringtone");
            parse = Uri.parse("content://settings/system/notification_sound");
        }
        return parse;
    }

    /**
     * Creates the four channels whose ids isNotificationChannelEnabled checks and showNotification
     * posts to. Importance 4, 3 and 2 are IMPORTANCE_HIGH, IMPORTANCE_DEFAULT and IMPORTANCE_LOW.
     * getRingtoneUri runs twice, so a call can make up to six media queries.
     */
    public static void createNotificationChannels(Context context) {
        AppLogger.logDebug("NotificationUtils", "initNotificationChannelReminder");
        NotificationManager notificationManager = getNotificationManager(context);
        AppLogger.logDebug("NotificationUtils", "createNotificationChannel() Called");
        String string = context.getString(R.string.notification_channel_name);
        Uri ringtoneUri = getRingtoneUri(context);
        NotificationChannel notificationChannel = new NotificationChannel("REMINDER_CHANNEL_ID_NOTIFICATION", string, 4);
        // -1 is Notification.VISIBILITY_SECRET, the value checkLockscreenVisibility expects when
        // its flag is true.
        notificationChannel.setLockscreenVisibility(-1);
        notificationChannel.setSound(ringtoneUri, notificationChannel.getAudioAttributes());
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(false);
        notificationChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel);
        AppLogger.logDebug("NotificationUtils", "createRingtoneNotificationChannel() Called");
        String string2 = context.getString(R.string.notification_ringtone_channel_name);
        NotificationChannel notificationChannel2 = new NotificationChannel("REMINDER_CHANNEL_ID_RINGTONE", string2, 3);
        notificationChannel2.setLockscreenVisibility(-1);
        // The ringtone channel plays a sound packaged in the app, addressed as an android.resource
        // URI by its resource id.
        notificationChannel2.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131886112"), notificationChannel2.getAudioAttributes());
        notificationChannel2.enableLights(false);
        notificationChannel2.enableVibration(false);
        notificationChannel2.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel2);
        AppLogger.logDebug("NotificationUtils", "createConnectDeviceNotificationChannel() Called");
        // No sound is set on the connected-devices channel, so it keeps the system default for its
        // importance.
        NotificationChannel notificationChannel3 = new NotificationChannel("REMINDER_CHANNEL_ID_CONNECTED_DEVICES", context.getString(R.string.noti_channel_reminder_connected_devices_name), 2);
        notificationChannel3.setLockscreenVisibility(-1);
        notificationChannel3.enableLights(false);
        notificationChannel3.enableVibration(false);
        notificationChannel3.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel3);
        AppLogger.logDebug("NotificationUtils", "createParkingNotificationChannel() Called");
        String string3 = context.getString(R.string.noti_channel_reminder_parking_spot_name);
        Uri ringtoneUri2 = getRingtoneUri(context);
        NotificationChannel notificationChannel4 = new NotificationChannel("REMINDER_CHANNEL_ID_PARKING_SPOT", string3, 4);
        notificationChannel4.setLockscreenVisibility(-1);
        notificationChannel4.setSound(ringtoneUri2, notificationChannel4.getAudioAttributes());
        notificationChannel4.enableLights(true);
        notificationChannel4.enableVibration(false);
        notificationChannel4.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel4);
    }

    /**
     * Any exception from the game manager counts as no game in the foreground.
     */
    public static boolean isForegroundGameRunning() {
        SemGameManager semGameManager = new SemGameManager();
        try {
            return semGameManager.isForegroundGame();
        } catch (Exception e) {
            ExceptionLog.logException(e, "Exception in isForegroundGame: ", "NotificationUtils");
            return false;
        }
    }

    /**
     * Matches by id only and ignores the tag; showNotification uses it with id 7 to see whether
     * the summary is already showing.
     */
    public static boolean isNotificationActive(int id, Context context) {
        for (StatusBarNotification statusBarNotification : getNotificationManager(context).getActiveNotifications()) {
            if (statusBarNotification.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when all four channel ids exist. It checks that the channels exist, not whether
     * the user turned one off. Each missing channel is logged, because the parking check, which
     * returns early, comes last.
     */
    public static boolean isNotificationChannelEnabled(Context context) {
        boolean allChannelsSet;
        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager.getNotificationChannel("REMINDER_CHANNEL_ID_NOTIFICATION") != null) {
            allChannelsSet = true;
        } else {
            AppLogger.logError("NotificationUtils", "isNotificationChannelEnabled: notification channel is not set");
            allChannelsSet = false;
        }
        if (notificationManager.getNotificationChannel("REMINDER_CHANNEL_ID_RINGTONE") == null) {
            AppLogger.logError("NotificationUtils", "isNotificationChannelEnabled: ringtone channel is not set");
            allChannelsSet = false;
        }
        if (notificationManager.getNotificationChannel("REMINDER_CHANNEL_ID_CONNECTED_DEVICES") == null) {
            AppLogger.logError("NotificationUtils", "isNotificationChannelEnabled: connected devices channel is not set");
            allChannelsSet = false;
        }
        if (notificationManager.getNotificationChannel("REMINDER_CHANNEL_ID_PARKING_SPOT") == null) {
            AppLogger.logError("NotificationUtils", "isNotificationChannelEnabled: parking notification channel is not set");
            return false;
        }
        return allChannelsSet;
    }

    /**
     * Recreates the channels when any is missing, then compares the main channel's lockscreen
     * visibility with -1 (VISIBILITY_SECRET) when z is true or 0 (VISIBILITY_PRIVATE) when z is
     * false. A newly created channel has -1, so z true then yields true.
     */
    public static boolean checkLockscreenVisibility(Context context, boolean z) {
        if (!isNotificationChannelEnabled(context)) {
            createNotificationChannels(context);
        }
        return getNotificationManager(context).getNotificationChannel("REMINDER_CHANNEL_ID_NOTIFICATION").getLockscreenVisibility() == (z ? -1 : 0);
    }

    /**
     * Packs the action into a Bundle and runs the provider command
     * start-gear-sync-notification-action on ReminderProvider.commandUri. The id is added only
     * when it is positive, so the -1 from sendServiceActionToWearable sends no id. A null context
     * returns after logging.
     */
    public static void sendActionToWearable(Context context, String uuid, String actionType, boolean statusUpdate, int id, long snoozeTime) {
        AppLogger.logInfo("NotificationUtils", "[sendActionToWearable] action: " + actionType + " " + Objects.nonNull(context));
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("action_type", actionType);
        bundle.putBoolean("status_update", statusUpdate);
        bundle.putLong("snooze_time", snoozeTime);
        if (id > 0) {
            bundle.putInt("id", id);
        }
        context.getContentResolver().call(ReminderProvider.commandUri, "start-gear-sync-notification-action", (String) null, bundle);
    }

    /**
     * Keeps reminders that PendingReminderFilter passes, sends at most 50 of them, and hands each
     * to ReminderActionConsumer with 1. Which 50 are kept depends on the set's iteration order.
     */
    public static void sendDismissToWearable(Context context, Set<Reminder> set) {
        AppLogger.logInfo("NotificationUtils", "[sendDismissToWearable] size: " + set.size());
        set.stream().filter(new PendingReminderFilter()).limit(50L).forEach(new ReminderActionConsumer(context, 1));
    }

    /**
     * Forwards the first id, or -1 when ids is empty, which makes sendActionToWearable leave the
     * id out.
     */
    public static void sendServiceActionToWearable(ReminderNotificationService reminderNotificationService, String uuid, String actionType, boolean statusUpdate, int[] ids, long snoozeTime) {
        sendActionToWearable(reminderNotificationService, uuid, actionType, statusUpdate, ids.length > 0 ? ids[0] : -1, snoozeTime);
    }

    /**
     * Ensures the channels exist, decides whether wearable tagging is needed, posts the group
     * summary when required, then posts the given notification.
     */
    public static void showNotification(Context context, int id, String tag, Notification notification) {
        PendingIntent pendingIntent;
        if (!isNotificationChannelEnabled(context)) {
            createNotificationChannels(context);
        }
        NotificationManager notificationManager = getNotificationManager(context);
        boolean needCustomNotification;
        // A connected band, or a remembered gear id whose reminder receiver is found, sets the
        // "gm_ignore" prefix. Otherwise the remembered id is cleared, so later calls skip the
        // receiver lookup until an id is stored again.
        if (DeviceInfo.isBandConnected(context)) {
            AppLogger.logDebug("Gear-GearPreferenceUtils", "needCustomNotification: true (band)");
            needCustomNotification = true;
        } else {
            String deviceId = DeviceInfo.getLastConnectedGearId(context);
            if (TextUtils.isEmpty(deviceId) || !DeviceInfo.findReminderReceiver(context).isPresent()) {
                AppLogger.logInfo("Gear-GearPreferenceUtils", "needCustomNotification: false");
                DeviceInfo.setLastConnectedGearId(context, "");
                needCustomNotification = false;
            } else {
                AppLogger.logDebug("Gear-GearPreferenceUtils", "needCustomNotification: true (gm_ignore O) " + (AppLogger.isSensitiveLogHidden() ? "" : deviceId));
                needCustomNotification = true;
            }
        }
        AppLogger.logInfo("NotificationUtils", "showNotification id: " + id + " / tag: " + tag + " / gm_ignore: " + needCustomNotification);
        // Read before posting, so the count covers notifications already active and not the one
        // about to be posted.
        int activeGroupNotificationCount = getActiveGroupNotificationCount(context);
        AppLogger.logInfo("NotificationUtils", "createNotificationSummary");
        // The summary uses id 7, the id that cancelSummaryNotification cancels and
        // isNotificationActive checks here, so a second summary is not posted over a showing one.
        if (activeGroupNotificationCount > 0 && !isNotificationActive(7, context)) {
            AppLogger.logInfo("NotificationUtils", "notificationCount = " + activeGroupNotificationCount);
            // GROUP_ALERT_CHILDREN keeps the summary silent and lets the child notifications
            // alert.
            Notification.Builder groupSummary = new Notification.Builder(context, "REMINDER_CHANNEL_ID_NOTIFICATION").setContentTitle(context.getString(R.string.app_label)).setSmallIcon(R.drawable.tw_ic_noti_reminder_mtrl).setColor(context.getColor(R.color.samsung_theme_color)).setCategory("reminder").setGroup("REMINDER_GROUP_ID_DEFAULT").setShowWhen(true).setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN).setGroupSummary(true);
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // Reading a static field makes sure MainListActivity is loaded
                int i2 = MainListActivity.DEFAULT_VALUE;
                Intent intent = new Intent(context, MainListActivity.class);
                intent.putExtra("launch_reminder_from_notification_group", true);
                // Request code 0 with FLAG_UPDATE_CURRENT means every summary shares one
                // PendingIntent, which is updated in place.
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } catch (ClassNotFoundException unused) {
                AppLogger.logError("NotificationUtils", "getMainActivityIntent failed");
                pendingIntent = null;
            }
            Notification build = groupSummary.setContentIntent(pendingIntent).setAutoCancel(true).build();
            SemMembers.setSemFlags(build, 256);
            // The summary follows the same tag choice as the child, so cancelSummaryNotification's
            // two cancels cover both cases.
            if (needCustomNotification) {
                notificationManager.notify("gm_ignore", 7, build);
            } else {
                notificationManager.notify(7, build);
            }
        }
        // Tags are posted wrapped, for example "abc" becomes "[abc]", or "gm_ignore-[abc]" for
        // wearables. The cancel methods pass the posted tag from StatusBarNotification.getTag(),
        // which already holds the wrapped form.
        if (tag != null) {
            if (needCustomNotification) {
                notificationManager.notify("gm_ignore-" + wrapInBrackets(tag), id, notification);
            } else {
                notificationManager.notify(wrapInBrackets(tag), id, notification);
            }
        } else {
            // Without a tag the notification is posted by id alone, whatever
            // needCustomNotification says.
            notificationManager.notify(id, notification);
        }
    }

    /**
     * Posts nothing itself: it asks ReminderReceiver, named by explicit component, to show the
     * reminder's notification with soundType 2 and isSnoozed true.
     */
    public static void showSilentNotification(Context context, String uuid) {
        AppLogger.logInfo("NotificationUtils", "[showSilentNotification] " + uuid);
        Intent intent = new Intent("com.samsung.android.app.reminder.ACTION.SHOW_REMINDER_NOTIFICATION");
        intent.putExtra("uuid", uuid);
        intent.putExtra("soundType", 2);
        intent.putExtra("isSnoozed", true);
        intent.setComponent(new ComponentName(context, "com.samsung.android.app.reminder.ui.eventreceiver.ReminderReceiver"));
        context.sendBroadcast(intent);
    }

    /**
     * showNotification calls this only for non-null tags; a null tag would give "[null]".
     */
    public static String wrapInBrackets(String tag) {
        return ("[" + tag + "]");
    }
}
