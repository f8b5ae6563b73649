package app.reminder.migration

import schema.SchemaMigration
import database.ReminderWriter

public class MigrationSpaceVersion2(startVersion: Int, endVersion: Int) : SchemaMigration(startVersion, endVersion) {
    override fun migrate(db: ReminderWriter) {
        // The work is delegated to the provider with space version 2.
        ReminderDatabaseProvider.migrate(db, 2)
    }
}
