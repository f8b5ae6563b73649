/*
 * Background task, run on a new thread by LoadAccountCallback, that asks AuthHelper for a token
 * silently and reports the outcome to a ReLoginCallback. If the request throws, it applies the
 * same rules as ReLoginCallback.onFailed. The only difference is that the task it posts to the
 * main handler is a BackgroundTask of kind 0.
 */
package app.reminder.settings;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

import app.sync.GarroVoManager2;

public final class ReLoginTask implements Runnable {
    public final LoadAccountCallback callback;
    public final String account;

    public ReLoginTask(final LoadAccountCallback callback, final String account) {
        this.callback = callback;
        this.account = account;
    }

    @Override
    public final void run() {
        final LoadAccountCallback callback = this.callback;
        final String account = this.account;
        SyncSettingsHelper presenter = callback.presenter;
        try {
            Context context = presenter.getContext();
            if (context != null) {
                // With no context the request is skipped and no callback runs.
                AuthHelper.getInstance(context).acquireTokenSilently(new ReLoginCallback(callback, account));
            }
        } catch (Exception e) {
            // Failures are dropped once the fragment is gone, and errors for which needReLogin is
            // false change nothing.
            if (presenter.isFragmentAvailable()) {
                Context context = presenter.getContext();
                if (context == null) {
                    return;
                }
                if (AuthHelper.needReLogin(e)) {
                    if (AuthHelper.needLogout(e)) {
                        GarroVoManager2.clearGarroVoData(context);
                    } else {
                        Handler h = presenter.mainHandler;
                        if (h != null) {
                            h.post(new BackgroundTask(callback, account, 0));
                        }
                    }
                }
            }
        }
    }
}
