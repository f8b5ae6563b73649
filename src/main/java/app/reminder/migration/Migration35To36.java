/*
 * Sets repeat_type to 10 on location_event and occasion_event rows whose event_status is 1 and
 * repeat_type is 0. Other rows are untouched: status 0 with type 0 stays 0. A second run changes
 * nothing.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration35To36 extends Migration {
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        MigrationSqlUtils.executeSql(db, "db", "ReminderDatabaseProvider", "upgradeDB35to36",
                "UPDATE `location_event` SET `repeat_type` = 10 WHERE `event_status` = 1 AND `repeat_type` = 0");

        db.execSQL("UPDATE `occasion_event` SET `repeat_type` = 10 WHERE `event_status` = 1 AND `repeat_type` = 0");
    }

    public Migration35To36(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
