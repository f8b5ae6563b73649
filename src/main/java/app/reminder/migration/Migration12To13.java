/*
 * Adds a start and end time column to `occasion_event`, then remaps reminder `event_type` codes 6
 * and 3.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration12To13 extends Migration {
    public Migration12To13(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase transaction) {
        MigrationSqlUtils.executeSql(transaction, "db", "ReminderDatabaseProvider", "upgradeDB12to13",
                "ALTER TABLE occasion_event ADD `during_option_start_time` INTEGER NOT NULL DEFAULT 0;"
        );
        transaction.execSQL(
                "ALTER TABLE occasion_event ADD `during_option_end_time` INTEGER NOT NULL DEFAULT 0;"
        );
        // The order matters: existing type-6 reminders are moved to 999 first, so only former
        // type-3 reminders hold code 6 afterwards.
        transaction.execSQL(
                "UPDATE reminder SET event_type = 999 WHERE event_type = 6"
        );
        transaction.execSQL(
                "UPDATE reminder SET event_type = 6 WHERE event_type = 3"
        );
    }
}
