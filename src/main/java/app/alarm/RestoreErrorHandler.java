package app.alarm;

/**
 * Reports a failed restore, still passing the account and categories back to the caller.
 */
public final class RestoreErrorHandler implements ErrorCallback {
    public final RestoreSession restoreTask;
    public final RestoreData restoreData;

    public RestoreErrorHandler(final RestoreSession restoreTask, final RestoreData restoreData) {
        this.restoreTask = restoreTask;
        this.restoreData = restoreData;
    }

    @Override
    public final void onError() {
        final RestoreSession restoreTask = this.restoreTask;
        ReminderSyncState restoreState = restoreTask.restoreState;
        RestoreData data = restoreData;
        restoreState.account = data.account;
        restoreState.categories = data.categories;

        restoreTask.dispatch(false, restoreState);
    }
}
