/*
 * Performs no schema change of its own; the whole 38→39 step is
 * ReminderDatabaseProvider.upgradeDb30To31 run on this database.
 */
package app.reminder.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Database Migration from version 38 to 39
 */
@Suppress("ClassName")
class Migration38To39(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        ReminderDatabaseProvider.upgradeDb30To31(db)
    }
}
