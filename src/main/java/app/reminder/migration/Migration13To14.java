/*
 * Adds a `radius` column to `location_event` and sets it to 1 on every existing row.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration13To14 extends Migration {
    public Migration13To14(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase transaction) {
        MigrationSqlUtils.executeSql(transaction, "db", "ReminderDatabaseProvider", "upgradeDB13to14",
                "ALTER TABLE location_event ADD `radius` REAL NOT NULL DEFAULT 0;"
        );
        // The column default of 0 applies only to rows inserted later without a `radius`; every
        // row present now is set to 1.
        transaction.execSQL(
                "UPDATE location_event SET radius = 1"
        );
    }
}
