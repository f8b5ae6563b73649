/*
 * Builds an intent that opens the app as if it were started from the home screen. It prefers the
 * package manager's launch intent and falls back to an explicit main-list activity.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class LauncherIntentFactory {
    public static final Uri LAUNCHER_URI = Uri.parse("content://com.sec.android.app.launcher.settings");

    public static Intent createLauncherIntent(Context context) {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity, so the
        // fallback sets the action and class explicitly.
        if (launchIntentForPackage == null) {
            launchIntentForPackage = new Intent();
            launchIntentForPackage.setAction("com.samsung.android.app.reminder.action.ReminderMainListView");
            launchIntentForPackage.setClassName("com.samsung.android.app.reminder", "com.samsung.android.app.reminder.ui.list.main.MainListActivity");
        }
        // The package is cleared, the launcher category is added, and single-top, new-task,
        // clear-top and reset flags are set. Together these bring an existing task forward instead
        // of stacking a new copy. FLAG_ACTIVITY_NEW_TASK also allows starting from a non-activity
        // context.
        launchIntentForPackage.setPackage(null).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED).addCategory("android.intent.category.LAUNCHER").removeCategory("android.intent.category.INFO");
        return launchIntentForPackage;
    }
}
