/*
 * Decides whether to start a background version check. getInstance lazily creates one shared
 * manager. checkUpdate runs a chain of guards: network permission, store-app presence and a task
 * already running. It then replaces the task and, if the daily interval and connectivity allow,
 * attaches this manager's VersionInfoHandler and executes it. The task holds the handler only
 * weakly, so this manager's final field is what keeps it alive.
 */
package updatecheck;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import app.reminder.util.NetworkUtils;

import app.log2.Logger2;

import app.calendar.notify.DateNotifyUtils;

import app.util2.UpdateUtils;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

import java.lang.ref.WeakReference;

public final class UpdateCheckManager {
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    public static UpdateCheckManager instance;
    public UpdateCheckTask task;
    /**
     * Strong reference that keeps the handler reachable, since the task stores it only in a
     * WeakReference.
     */
    public final VersionInfoHandler listener = new VersionInfoHandler();

    public static UpdateCheckManager getInstance() {
        UpdateCheckManager updateCheckManager = instance;
        if (updateCheckManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (UpdateCheckManager.class) {
                updateCheckManager = instance;
                if (updateCheckManager == null) {
                    updateCheckManager = new UpdateCheckManager();
                    instance = updateCheckManager;
                }
            }
        }
        return updateCheckManager;
    }

    public final void checkUpdate(Activity activity) {
        Logger2.logInfo("UpdateCheckManager", "checkUpdate");
        // In that region, a pending network-use dialog blocks the check entirely.
        if (FeatureUtils2.isChina() && NetworkUtils.shouldShowNetworkDialog(activity)) {
            Logger2.logInfo("UpdateCheckManager", "network not allowed");
            return;
        }
        if (!UpdateUtils.isSamsungAppsInstalled(activity)) {
            Logger2.logInfo("UpdateCheckManager", "no need to update check");
            return;
        }
        UpdateCheckTask updateCheckTask = this.task;
        // A task that is still running prevents a second concurrent check; a finished or absent
        // task lets a new one be created.
        if ((updateCheckTask != null && updateCheckTask.getStatus() == AsyncTask.Status.RUNNING) || !UpdateUtils.isSamsungAppsInstalled(activity)) {
            return;
        }
        // The application context is used so the task's context is not tied to this activity.
        this.task = new UpdateCheckTask(activity.getApplicationContext());
        // last_check defaults to 0 when it was never recorded, and the condition below treats 0 as
        // due.
        long lastCheckTime = activity.getSharedPreferences("version_info", Context.MODE_PRIVATE).getLong("last_check", 0L);
        if (lastCheckTime > 0) {
            StringBuilder sb = new StringBuilder("last checkTime: ");
            sb.append(DateNotifyUtils.describeTime(lastCheckTime));
            Logger2.logInfo("UpdateUtils", sb.toString());
        }
        // Checks the server at most once a day
        if (lastCheckTime == 0 || lastCheckTime + 86400000 < System.currentTimeMillis()) {
            // For example, a last check at 1,000,000 ms becomes due once the clock passes
            // 87,400,000 ms. Even then a connection is required; without one nothing is recorded,
            // so the next call tries again.
            if (!NetworkUtils.isNetworkConnected(activity)) {
                Logger2.logInfo("UpdateCheckManager", "checkServerVersionInfo-NOT start");
                return;
            }
            Logger2.logInfo("UpdateCheckManager", "checkServerVersionInfo-start");
            // The task was just created above, so it is normally PENDING; an AsyncTask can execute
            // only once.
            if (this.task.getStatus() == AsyncTask.Status.PENDING) {
                UpdateCheckTask updateCheckTask2 = this.task;
                VersionInfoHandler versionInfoHandler = this.listener;
                updateCheckTask2.listener = new WeakReference(versionInfoHandler);
                this.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            return;
        }
        Logger2.logInfo("UpdateCheckManager", "checkServerVersionInfo-NOT start");
    }
}
