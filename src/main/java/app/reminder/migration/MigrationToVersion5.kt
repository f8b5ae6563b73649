/*
 * Hands the step ending at version 5 to ReminderDatabaseProvider.migrate with target 5;
 * startVersion is not passed on.
 */
package app.reminder.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationToVersion5(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        ReminderDatabaseProvider.migrate(db, 5)
    }
}
