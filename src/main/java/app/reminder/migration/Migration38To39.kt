package app.reminder.migration

import database.ReminderWriter
import schema.SchemaMigration

/**
 * Database Migration from version 38 to 39
 */
@Suppress("ClassName")
class Migration38To39(
    startVersion: Int,
    endVersion: Int
) : SchemaMigration(startVersion, endVersion) {

    /**
     * This step reuses the upgradeDb30To31 routine as it stands, with no other changes.
     */
    override fun migrate(db: ReminderWriter) {
        ReminderDatabaseProvider.upgradeDb30To31(db)
    }
}
