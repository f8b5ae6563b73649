/*
 * On click, marks the main network dialog as shown in the common preferences and resets the
 * network dialog setting. It then returns RESULT_OK with an empty intent and finishes the start
 * activity.
 */
package app.reminder.about;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.log2.Logger2;
import app.reminder.util.NetworkUtils;
import app.sync.GarroVoUtils;

import com.samsung.android.app.reminder.ui.settings.about.PermissionNoticeStartActivity;

public final class PermissionNoticeStartClickListener implements View.OnClickListener {
    public final PermissionNoticeStartActivity activity;

    public PermissionNoticeStartClickListener(PermissionNoticeStartActivity permissionNoticeStartActivity) {
        this.activity = permissionNoticeStartActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultValue = PermissionNoticeStartActivity.DEFAULT_VALUE;
        PermissionNoticeStartActivity permissionNoticeStartActivity = this.activity;
        // apply() writes to disk in the background, but the new value is visible in memory at
        // once.
        GarroVoUtils.getCommonPreferences(permissionNoticeStartActivity.getApplicationContext()).edit().putBoolean("network_dialog_shown_main", true).apply();
        NetworkUtils.resetNetworkDialogSetting(permissionNoticeStartActivity);
        Logger2.logInfo("PermissionNoticeStartActivity", "start");
        // The result has to be set before finish() for the caller to receive RESULT_OK.
        permissionNoticeStartActivity.setResult(Activity.RESULT_OK, new Intent());
        permissionNoticeStartActivity.finish();
    }
}
