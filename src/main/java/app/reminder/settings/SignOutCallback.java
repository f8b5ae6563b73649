/*
 * Reacts to the outcome of a sign-out; both outcomes end by reloading the account name through the
 * view's sync helper.
 */
package app.reminder.settings;

import android.content.Context;

import app.entry.EntryPointLocator;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;

import app.sync.GarroVoManager2;

public final class SignOutCallback implements AuthHelper.AuthCallback {
    public final SyncSettingsPresenter presenter;

    public SignOutCallback(SyncSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailed(Exception e) {
        GraphLogger.i("SettingsPresenter", "Sign out failed");
        this.presenter.view.syncHelper.loadAccountName();
    }

    @Override
    public final void onSuccess(Object success) {
        GraphLogger.i("SettingsPresenter", "Sign out success");
        SyncSettingsPresenter presenter = this.presenter;
        // On success, GarroVo data is cleared, the signed-in state is turned off and the welcome
        // drawer is reset with its badge flag set to true, all before the reload that comes last.
        GarroVoManager2.clearGarroVoData(presenter.context);
        Context context = presenter.context;
        EntryPointLocator.setGraphSignedIn(context, false);
        EntryPointLocator.getPreferences(context).edit().putBoolean("todo_welcome_drawer", false).putBoolean("todo_welcome_drawer_badge", true).apply();
        presenter.view.syncHelper.loadAccountName();
    }
}
