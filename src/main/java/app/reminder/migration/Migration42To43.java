/*
 * Adds a nullable exact_time INTEGER column to alarm_pre_notify by handing the ALTER TABLE to
 * MigrationSqlUtils.executeSql; existing rows hold NULL there.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration42To43 extends Migration {
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        MigrationSqlUtils.executeSql(db, "db", "ReminderDatabaseProvider", "upgradeDB42to43",
                "ALTER TABLE alarm_pre_notify ADD exact_time INTEGER;");
    }

    public Migration42To43(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
