/*
 * Handles the result of the silent token request that ReLoginTask starts. Success clears the
 * sign-in-again state in three places: the "common" preference flag, EntryPointLocator's required
 * flag and the notice keyed by code 10. Failure either wipes GarroVo data or posts a
 * RetryLoginTask that shows the account again, depending on what AuthHelper says the exception
 * needs.
 */
package app.reminder.settings;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

import app.list.NoticeListItem;
import app.sync.GarroVoManager2;

import app.entry.EntryPointLocator;

public final class ReLoginCallback implements AuthHelper.AuthCallback {
    public final LoadAccountCallback callback;
    public final String account;

    public ReLoginCallback(final LoadAccountCallback callback, final String account) {
        this.callback = callback;
        this.account = account;
    }

    @Override
    public final void onFailed(Exception e) {
        SyncSettingsHelper presenter = this.callback.presenter;
        if (presenter.isFragmentAvailable()) {
            Context context = presenter.getContext();
            if (context == null) {
                return;
            }
            // Errors that need no re-login are ignored. For the rest, needLogout decides between
            // clearing the data and keeping the account on screen.
            if (AuthHelper.needReLogin(e)) {
                if (AuthHelper.needLogout(e)) {
                    GarroVoManager2.clearGarroVoData(context);
                } else {
                    Handler h = presenter.mainHandler;
                    if (h != null) {
                        h.post(new RetryLoginTask(this, this.account));
                    }
                }
            }
        }
    }

    @Override
    public final void onSuccess(final Object string) {
        SyncSettingsHelper presenter = this.callback.presenter;
        Context context = presenter.getContext();
        // Unlike onFailed, success does not require the fragment to be available, only a non-null
        // context.
        if (context == null) {
            return;
        }
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("graph_sign_in_again_check", false).apply();
        EntryPointLocator.setSignInAgainRequired(context, false);
        EntryPointLocator.setNoticeVisible(context, NoticeListItem.keyForCode(10), false);
    }
}
