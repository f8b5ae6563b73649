/*
 * Receives the outcome of loading the signed-in account and shows it in the helper's preference,
 * ignoring any result that arrives after the fragment is gone. On success it starts a background
 * ReLoginTask when the "graph_sign_in_again_check" flag in the "common" preferences is true.
 */
package app.reminder.settings;

import android.content.Context;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

import app.log2.Logger2;

// loadGraphAccount
public final class LoadAccountCallback implements AuthHelper.AuthCallback {
    public final SyncSettingsHelper presenter;

    public LoadAccountCallback(final SyncSettingsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailed(Exception e) {
        SyncSettingsHelper presenter = this.presenter;
        if (!presenter.isFragmentAvailable()) {
            return;
        }
        Logger2.logError("SyncSettingsHelper", "Failed to get graph account: " + e);
        // An empty string is passed in place of an account name.
        presenter.updateGarroVoPreference("");
    }

    @Override
    public final void onSuccess(final Object string) {
        String account = (String) string;
        SyncSettingsHelper presenter = this.presenter;
        if (presenter.isFragmentAvailable()) {
            Logger2.logInfo("SyncSettingsHelper", "[loadGraphAccount] onSuccess");
            presenter.updateGarroVoPreference(account);
            Context context = presenter.getContext();
            if (context != null && context.getSharedPreferences("common", Context.MODE_PRIVATE) != null && context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("graph_sign_in_again_check", false)) {
                // A new thread keeps the silent token request in ReLoginTask off the callback's
                // thread. The account travels along so a later failure can show it again.
                new Thread(new ReLoginTask(this, account)).start();
            }
        }
    }
}
