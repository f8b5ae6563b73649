/*
 * Runs ReminderDatabaseProvider.upgradeDb30To31 first, then upgrades from 39 to 40. It adds an
 * extra text column to alarm_event and to alarm_time_trash. It then creates the alarm_pre_notify
 * table, tied to reminder.uuid with ON DELETE CASCADE, and indexes it by reminder_uuid.
 */
package app.reminder.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.log2.Logger2

/**
 * Database Migration from version 39 to 40
 */
@Suppress("ClassName")
class Migration39To40(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        ReminderDatabaseProvider.upgradeDb30To31(db)
        Logger2.logDebug("ReminderDatabaseProvider", "upgradeDB39to40")
        with(db) {
            // ALARM_EVENT EXTRA column & ALARM_PRE_NOTIFY table
            execSQL("ALTER TABLE alarm_event ADD extra TEXT;")
            // The trash table gets the same column so that its rows stay shaped like alarm_event.
            execSQL("ALTER TABLE alarm_time_trash ADD extra TEXT;")
            execSQL(
                "CREATE TABLE IF NOT EXISTS `alarm_pre_notify` (" +
                "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`reminder_uuid` TEXT NOT NULL, " +
                "`minutes_before` INTEGER NOT NULL, " +
                "`alert_time` INTEGER NOT NULL, " +
                "`time_dismissed` INTEGER NOT NULL, " +
                "`notification_time` INTEGER NOT NULL, " +
                "`status` INTEGER NOT NULL, " +
                "FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            // IF NOT EXISTS lets this statement run again without failing. The index supports
            // lookups and cascade deletes by reminder_uuid.
            execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_pre_notify_reminder_uuid` ON `alarm_pre_notify` (`reminder_uuid`)")
        }
    }
}
