/*
 * Repository action callback that, on completion, writes a fixed error line under the
 * BackupDataModel tag through Logger2.
 */
package app.pref;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class BackupHistoryCallback implements ActionCallback {
    @Override
    public final void onComplete() {
        Logger2.logError("BackupDataModel", "getReminderSearchHistoryData failed");
    }
}
