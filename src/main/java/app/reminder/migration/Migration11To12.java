/*
 * Adds a start and end time column to `location_event`, then remaps reminder `event_type` codes 5
 * and 2.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration11To12 extends Migration {
    public Migration11To12(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase transaction) {
        MigrationSqlUtils.executeSql(transaction, "db", "ReminderDatabaseProvider", "upgradeDB11to12",
                "ALTER TABLE location_event ADD `during_option_start_time` INTEGER NOT NULL DEFAULT 0;");
        transaction.execSQL("ALTER TABLE location_event ADD `during_option_end_time` INTEGER NOT NULL DEFAULT 0;");
        // This runs first so that existing type-5 reminders go to 999 before type 2 takes the code
        // 5. In the other order, a reminder typed 2 would end up as 999.
        transaction.execSQL("UPDATE reminder SET event_type = 999 WHERE event_type = 5");
        transaction.execSQL("UPDATE reminder SET event_type = 5 WHERE event_type = 2");
    }
}
