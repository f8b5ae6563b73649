/*
 * Runs ReminderDatabaseProvider.migrate with the fixed argument 2, whatever start and end versions
 * the migration was built with.
 */
package app.reminder.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class MigrationSpaceVersion2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        ReminderDatabaseProvider.migrate(db, 2)
    }
}
