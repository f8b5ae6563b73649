package app.reminder.migration

import schema.SchemaMigration
import database.ReminderWriter

public class MigrationSpaceCreate(startVersion: Int, endVersion: Int) : SchemaMigration(startVersion, endVersion) {
    override fun migrate(db: ReminderWriter) {
        // The work is delegated to the provider's 30→31 upgrade.
        ReminderDatabaseProvider.upgradeDb30To31(db)
    }
}
