package app.backup.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per source key state of the backup/restore job, kept in the "backup_state" preferences:
 * whether a job runs, whether the requester cancelled it, and when the last backup succeeded.
 */
public final class BackupStateStore {
    private static BackupStateStore instance;

    private final SharedPreferences prefs;

    private BackupStateStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("backup_state", Context.MODE_PRIVATE);
    }

    public static synchronized BackupStateStore getInstance(Context context) {
        if (instance == null) {
            instance = new BackupStateStore(context);
        }
        return instance;
    }

    public void setState(String sourceKey, boolean running) {
        prefs.edit().putBoolean(sourceKey + "_running", running).apply();
    }

    public boolean getState(String sourceKey) {
        return prefs.getBoolean(sourceKey + "_running", false);
    }

    public void setCanceled(String sourceKey, boolean canceled) {
        prefs.edit().putBoolean(sourceKey + "_canceled", canceled).apply();
    }

    public boolean isCanceled(String sourceKey) {
        return prefs.getBoolean(sourceKey + "_canceled", false);
    }

    public void setLastBackupTime(String sourceKey, long time) {
        prefs.edit().putLong(sourceKey + "_last_backup_time", time).apply();
    }

    public long getLastBackupTime(String sourceKey) {
        return prefs.getLong(sourceKey + "_last_backup_time", 0L);
    }
}
