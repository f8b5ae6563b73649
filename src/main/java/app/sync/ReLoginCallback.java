/*
 * Handles the result of an AuthHelper re-login check. A failure that AuthHelper says needs logout
 * clears the stored data, one that needs only re-login sets the caller's flag, and any other
 * failure changes nothing; success clears the graph_sign_in_again_check preference and cancels any
 * active notification with id 6.
 */
package app.sync;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.service.notification.StatusBarNotification;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

import app.log2.Logger2;

public final class ReLoginCallback implements AuthHelper.AuthCallback {
    public final Context context;
    /**
     * One-element array shared with the caller so this callback can report back; it is only ever
     * set to true here.
     */
    public final boolean[] needsReLogin;

    public ReLoginCallback(Context context, boolean[] needsReLogin) {
        this.context = context;
        this.needsReLogin = needsReLogin;
    }

    @Override
    public final void onFailed(Exception exc) {
        Logger2.logError("GarroVoWorker", "checkReLogin onFailed");
        if (AuthHelper.needReLogin(exc)) {
            if (AuthHelper.needLogout(exc)) {
                GarroVoManager2.clearGarroVoData(this.context);
            } else {
                this.needsReLogin[0] = true;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException if the result is not a String.
        String str = (String) obj;
        Logger2.logError("GarroVoWorker", "checkReLogin onSuccess");
        Context context = this.context;
        SharedPreferences.Editor edit = GarroVoUtils.getCommonPreferences(context).edit();
        edit.putBoolean("graph_sign_in_again_check", false);
        // apply writes asynchronously, so the change is visible in memory at once and reaches disk
        // later.
        edit.apply();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        for (StatusBarNotification statusBarNotification : notificationManager.getActiveNotifications()) {
            if (statusBarNotification.getId() == 6) {
                notificationManager.cancel(statusBarNotification.getId());
            }
        }
    }
}
