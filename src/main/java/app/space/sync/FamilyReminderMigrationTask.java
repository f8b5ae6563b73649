/*
 * Runs a one-time UpdateSpaceIdTask update with the given group id and key on the remote job
 * store's database. The update is guarded by a flag in the common preferences, and the callback's
 * onSuccess is called afterwards.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.app.reminder.room.dao.UpdateSpaceIdTask;

import app.groupshare.SaveSuccessCallback;
import app.log2.Logger2;
import app.sync.GarroVoUtils;

public final class FamilyReminderMigrationTask implements Runnable {
    public final GroupShareDataSource dataSource;
    public final Context context;
    public final String key;
    public final String groupId;
    public final SaveSuccessCallback callback;

    public FamilyReminderMigrationTask(final GroupShareDataSource dataSource, final Context context, final String key, final String groupId, final SaveSuccessCallback callback) {
        this.dataSource = dataSource;
        this.context = context;
        this.key = key;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final SharedPreferences commonPreferences = GarroVoUtils.getCommonPreferences(this.context);
        // The flag defaults to true, so the first run migrates. It is set to false only after the
        // blocking update returns, so an update that throws leaves the flag set and the migration
        // runs again next time.
        if (commonPreferences.getBoolean("needMigrateFamilyReminder", true)) {
            Logger2.logInfo("GroupShareDataSource", "checkFamilyReminderValidation migrateFamilyReminder");
            DBUtil.performBlocking(this.dataSource.remoteJobStore.database, false, true, new UpdateSpaceIdTask(this.groupId, this.key));
            commonPreferences.edit().putBoolean("needMigrateFamilyReminder", false).apply();
        }
        // Called whether or not the migration ran in this call.
        this.callback.onSuccess();
    }
}
