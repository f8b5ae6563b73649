/*
 * Posted to the helper's mainHandler by ReLoginCallback when re-login fails without needing
 * logout. It reaches the helper through that callback's LoadAccountCallback and shows the saved
 * account again.
 */
package app.reminder.settings;

public final class RetryLoginTask implements Runnable {
    public final ReLoginCallback callback;
    public final String account;

    public RetryLoginTask(final ReLoginCallback callback, final String account) {
        this.callback = callback;
        this.account = account;
    }

    @Override
    public final void run() {
        LoadAccountCallback loadCallback = this.callback.callback;
        String account = this.account;
        SyncSettingsHelper presenter = loadCallback.presenter;
        presenter.updateGarroVoPreference(account);
    }
}
