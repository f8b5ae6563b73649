/*
 * Receives update-check results for the about fragment. On success it compares the reported
 * version code to the installed one and, if newer, saves the code as last_version in the
 * version_info preferences. It updates the fragment's button only while the activity is alive.
 * Both success and failure record the check time.
 */
package app.reminder.about;

import app.log2.PackageUtils;
import app.log2.Logger2;

import android.app.Activity;
import android.content.Context;

import app.util2.UpdateUtils;

import com.samsung.android.app.reminder.ui.settings.about.AboutReminderFragment;

import updatecheck.UpdateCheckListener;

public final class VersionInfoCallback implements UpdateCheckListener {
    public final AboutReminderFragment fragment;

    public VersionInfoCallback(AboutReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override // updatecheck.UpdateCheckListener
    public final void onVersionInfoReceived(int versionCode, Context context) {
        // Strictly greater: a reported 120 against an installed 120 gives false, and no version is
        // saved.
        boolean hasNewVersion = versionCode > PackageUtils.getVersionCode(context);
        if (hasNewVersion) {
            UpdateUtils.recordCheckTime(context);
            context.getSharedPreferences("version_info", Context.MODE_PRIVATE).edit().putInt("last_version", versionCode).apply();
        }
        AboutReminderFragment fragment = this.fragment;
        Activity activity = fragment.getActivity();
        // A finishing or destroyed activity, or none, skips the button update while the
        // preferences are still written.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            fragment.updateActionState(hasNewVersion);
        }
        // Runs on every success, so a newer version records the check time twice.
        UpdateUtils.recordCheckTime(context);
    }

    @Override // updatecheck.UpdateCheckListener
    public final void onVersionInfoFailed(Context context) {
        Logger2.logDebug("AboutReminderFragment", "onFailedGetVersionInfo");
        // The failure path only logs and records the check time; the button state is left as it
        // was.
        UpdateUtils.recordCheckTime(context);
    }
}
