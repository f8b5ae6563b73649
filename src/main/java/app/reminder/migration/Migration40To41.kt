/*
 * Upgrades from 40 to 41 and then sets cloud re-sync flags. It adds an extra column to dates and
 * dates_trash. It rebuilds alarm_pre_notify with offset_value and offset_unit in place of
 * minutes_before. It then counts pre-notify records in alarm_event and dates through
 * CloudMigrationUtils. sync_sc_db_41 and sync_ms_db_41 are written to MigrationPrefs only if the
 * weakly held context is still alive.
 */
package app.reminder.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import app.migration2.CloudMigrationUtils
import app.log2.Logger2
import app.ui.base.MigrationPrefs

/**
 * Database Migration from version 40 to 41
 */
@Suppress("ClassName")
class Migration40To41(
    startVersion: Int,
    endVersion: Int
) : ContextAwareMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // This may be null once the context has been collected. In that case the schema work still
        // runs, but both flags are skipped.
        val context = this.context.get()
        Logger2.logDebug("ReminderDatabaseProvider", "upgradeDB40to41")
        with(db) {
            // DATES EXTRA column & RECREATE ALARM_PRE_NOTIFY TABLE
            execSQL("ALTER TABLE dates ADD extra TEXT;")
            execSQL("ALTER TABLE dates_trash ADD extra TEXT;")
            // The table is dropped rather than altered, so any pre-notify rows saved under the
            // version-40 layout are lost. They are not converted.
            execSQL("DROP TABLE IF EXISTS alarm_pre_notify")
            execSQL(
                "CREATE TABLE IF NOT EXISTS `alarm_pre_notify` (" +
                        "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`reminder_uuid` TEXT NOT NULL, " +
                        "`offset_value` INTEGER NOT NULL, " +
                        "`offset_unit` TEXT NOT NULL, " +
                        "`alert_time` INTEGER NOT NULL, " +
                        "`time_dismissed` INTEGER NOT NULL, " +
                        "`notification_time` INTEGER NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_pre_notify_reminder_uuid` ON `alarm_pre_notify` (`reminder_uuid`)")

            // count pre-notify records for cloud migration
            if (CloudMigrationUtils.countPreNotifyRecords(db, "alarm_event", 0) > 0
                    || CloudMigrationUtils.countPreNotifyRecords(db, "dates", 0) > 0) {
                // This is reached when alarm_event or dates reports a count above zero. The second
                // table is counted only if the first reports zero.
                Logger2.logError("CloudMigrationUpdateUtils", "update40to41CloudMigration SC")
                if (context != null) {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_db_41", true)
                }
            }
            // This check is independent of the one above, so both flags may be set in the same
            // migration.
            if (CloudMigrationUtils.countPreNotifyRecords(db, "alarm_event", 2) > 0
                    || CloudMigrationUtils.countPreNotifyRecords(db, "dates", 2) > 0) {
                Logger2.logError("CloudMigrationUpdateUtils", "update40to41CloudMigration MS")
                if (context != null) {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_ms_db_41", true)
                }
            }
        }
    }
}
