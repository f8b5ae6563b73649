/*
 * Room migration from 19 to 20 that adds a nullable extra_info text column to space_category, so
 * every existing category row reads NULL there.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration19to20 extends Migration {
    public Migration19to20(int i, int j) {
        super(i, j);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        MigrationSqlUtils.executeSql(reminderWriter, "db", "ReminderDatabaseProvider", "upgradeDB19to20",
                "ALTER TABLE space_category ADD extra_info TEXT;");
    }
}
