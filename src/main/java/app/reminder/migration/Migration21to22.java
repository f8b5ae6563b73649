/*
 * Room migration from 21 to 22 that adds completed_time to reminder and backfills it.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration21to22 extends Migration {
    public Migration21to22(int i, int j) {
        super(i, j);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        MigrationSqlUtils.executeSql(reminderWriter, "db", "ReminderDatabaseProvider", "upgradeDB21to22",
                "ALTER TABLE reminder ADD completed_time INTEGER NOT NULL DEFAULT 0;");
        // This must follow the ALTER so the column exists; only rows with item_status 2 take their
        // last_modified_time, and every other row keeps 0.
        reminderWriter.execSQL("UPDATE reminder SET completed_time = last_modified_time WHERE item_status = 2");
    }
}
