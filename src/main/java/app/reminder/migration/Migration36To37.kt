/*
 * Adds a type column, defaulting to 0, to both reminder and reminder_trash, so that reminders and
 * their trashed copies keep the same columns.
 */
package app.reminder.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.log2.Logger2

/**
 * Database Migration from version 36 to 37
 */
@Suppress("ClassName")
class Migration36To37(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        Logger2.logWarn("ReminderDatabaseProvider", "upgradeDB36to37")

        // reminder : type
        with(db) {
            execSQL("ALTER TABLE reminder ADD type INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE reminder_trash ADD type INTEGER NOT NULL DEFAULT 0;")
        }
    }
}
