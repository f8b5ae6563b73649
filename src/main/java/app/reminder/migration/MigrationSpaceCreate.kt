/*
 * Runs ReminderDatabaseProvider.upgradeDb30To31 on the database, whatever start and end versions
 * the migration was built with.
 */
package app.reminder.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class MigrationSpaceCreate(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        ReminderDatabaseProvider.upgradeDb30To31(db)
    }
}
