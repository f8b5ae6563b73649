/*
 * Requests a token silently and leaves the next step to StartGraphMenuCallback. If the request
 * itself throws, errors that need re-login either clear GarroVo data, when AuthHelper says logout
 * is needed, or call helper.relogin(). Other errors are only printed.
 */
package app.reminder.settings;

import android.content.Context;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

import app.log2.Logger2;
import app.sync.GarroVoManager2;

public final class SilentTokenTask implements Runnable {
    public final SyncSettingsHelper presenter;

    public SilentTokenTask(final SyncSettingsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        SyncSettingsHelper helper = this.presenter;
        try {
            Context context = helper.getContext();
            // A null context logs an error and makes no request.
            if (context != null) {
                AuthHelper.getInstance(context).acquireTokenSilently(new StartGraphMenuCallback(helper));
            } else {
                Logger2.logError("SyncSettingsHelper", "cannot start acquireTokenSilently");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike ReLoginTask, this path checks only for a context, not that the fragment is
            // available.
            Context context = helper.getContext();
            if (context == null) {
                return;
            }
            if (AuthHelper.needReLogin(e)) {
                if (AuthHelper.needLogout(e)) {
                    GarroVoManager2.clearGarroVoData(context);
                } else {
                    helper.relogin();
                }
            }
        }
    }
}
