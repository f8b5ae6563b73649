/*
 * Room migration from 18 to 19 that creates the due_date table, tied to reminders by uuid with a
 * nullable timezone, indexes it by reminder_uuid, and adds a due_date flag to sync_dirty_field.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration18to19 extends Migration {
    public Migration18to19(int i, int j) {
        super(i, j);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        MigrationSqlUtils.executeSql(reminderWriter, "db", "ReminderDatabaseProvider", "upgradeDB18to19",
                "CREATE TABLE IF NOT EXISTS `due_date` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `due_date` INTEGER NOT NULL, `timezone` TEXT, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        reminderWriter.execSQL("CREATE  INDEX `index_due_date_reminder_uuid` ON `due_date` (`reminder_uuid`)");
        // This needs sync_dirty_field from the previous step; SQLite requires the default here,
        // and every existing row reads 0.
        reminderWriter.execSQL("ALTER TABLE sync_dirty_field ADD due_date INTEGER NOT NULL DEFAULT 0;");
    }
}
