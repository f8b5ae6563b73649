/*
 * Holds the fixed table of permission groups used to override platform group lookups, and opens
 * this app's details page in system settings. showPermissionSettings records an analytics value
 * first. It then either queues the settings page to open after the keyguard is unlocked and
 * dismisses the dialog, or starts the page at once.
 */
package app.reminder.helper;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;

import app.log2.ActivityUtils2;
import app.log2.DesktopModeUtils;
import app.log2.Logger2;
import text.highlight.CommonUiUtils;
import semcompat.SemMembers;

public abstract class PermissionUtil {

    /**
     * Only the permissions listed below are overridden, and two permissions may share one group,
     * as the contacts and calendar pairs do.
     */
    public static final ArrayMap permissionGroups;

    static {
        ArrayMap<String, String> map = new ArrayMap<>();
        permissionGroups = map;
        map.put("android.permission.READ_CONTACTS", "android.permission-group.CONTACTS");
        map.put("android.permission.WRITE_CONTACTS", "android.permission-group.CONTACTS");
        map.put("android.permission.READ_CALENDAR", "android.permission-group.CALENDAR");
        map.put("android.permission.WRITE_CALENDAR", "android.permission-group.CALENDAR");
        map.put("android.permission.READ_MEDIA_AUDIO", "android.permission-group.READ_MEDIA_AURAL");
        map.put("android.permission.READ_MEDIA_VIDEO", "android.permission-group.READ_MEDIA_VISUAL");
        map.put("android.permission.READ_MEDIA_IMAGES", "android.permission-group.READ_MEDIA_VISUAL");
        map.put("android.permission.POST_NOTIFICATIONS", "android.permission-group.NOTIFICATIONS");
        map.put("android.permission.ACCESS_FINE_LOCATION", "android.permission-group.LOCATION");
        map.put("android.permission.READ_PHONE_STATE", "android.permission-group.PHONE");
    }

    public static void showPermissionSettings(Context context, boolean afterUnlock, DialogInterface dialogInterface) {
        ReminderUtils2.sendValueEvent(1L);
        // This branch needs context to be an Activity, because needsNewTask receives it through a
        // cast. The intent here names the running package, while the other branch uses a fixed
        // package string.
        if (afterUnlock) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName()));
            if (ActivityUtils2.needsNewTask((Activity) context)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // The task is only cleared on a tablet or in desktop mode.
                intent.setFlags(CommonUiUtils.isTablet() || DesktopModeUtils.isInDesktopMode(context) ? Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            Bundle bundle = new Bundle();
            bundle.putString(":settings:fragment_args_key", "permission_settings");
            intent.putExtra(":settings:show_fragment_args", bundle);
            // FLAG_UPDATE_CURRENT lets an existing PendingIntent with request code 0 and an equal
            // intent take these new extras, and FLAG_IMMUTABLE stops the receiver from changing
            // them.
            PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
            Intent intent2 = new Intent();
            intent2.putExtra("showCoverToast", true);
            intent2.putExtra("ignoreKeyguardState", true);
            // The extras in intent2 are handed over together with the PendingIntent to the
            // after-unlock call; the dialog is dismissed only in this branch.
            SemMembers.semSetPendingIntentAfterUnlock(keyguardManager, activity, intent2);
            dialogInterface.dismiss();
            return;
        }
        Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent3.addCategory("android.intent.category.DEFAULT");
        intent3.setData(Uri.parse("package:com.samsung.android.app.reminder"));
        // setFlags replaces any earlier flags, so the page opens in a new task that stays out of
        // the recents list.
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent3.putExtra("hideInfoButton", true);
        try {
            // A missing settings activity is only logged, so the click handler returns normally.
            context.startActivity(intent3);
        } catch (ActivityNotFoundException e) {
            Logger2.logError("PermissionUtil", "showPermissionPopup: " + e.toString());
        }
    }
}
