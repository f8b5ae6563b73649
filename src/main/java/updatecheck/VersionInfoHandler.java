/*
 * Handles the outcome of a version check started by UpdateCheckManager by recording the check
 * time. On success, it also stores the server's version code as last_version when that code is not
 * older than the installed app's version.
 */
package updatecheck;

import app.log2.Logger2;
import app.log2.PackageUtils;

import app.util2.UpdateUtils;

import app.util4.IntLog;

import android.content.Context;

public final class VersionInfoHandler implements UpdateCheckListener {
    @Override
    public final void onVersionInfoReceived(int i, Context context) {
        IntLog.logInt(i, "onReceiveVersionInfo ", "UpdateCheckManager");
        // If the task's weak context was lost, handling stops before any check time is recorded,
        // so the next checkUpdate still finds a check due.
        if (context == null) {
            Logger2.logError("UpdateCheckManager", "context is null, no handle version data");
            return;
        }
        if (i >= PackageUtils.getVersionCode(context)) {
            UpdateUtils.recordCheckTime(context);
            context.getSharedPreferences("version_info", Context.MODE_PRIVATE).edit().putInt("last_version", i).apply();
        }
        UpdateUtils.recordCheckTime(context);
    }

    @Override
    public final void onVersionInfoFailed(Context context) {
        Logger2.logDebug("UpdateCheckManager", "onFailedGetVersionInfo");
        // Failures record the check time too, just as successes do.
        UpdateUtils.recordCheckTime(context);
    }
}
