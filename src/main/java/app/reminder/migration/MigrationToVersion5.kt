package app.reminder.migration

import database.ReminderWriter
import schema.SchemaMigration

class MigrationToVersion5(
    startVersion: Int,
    endVersion: Int
) : SchemaMigration(startVersion, endVersion) {

    override fun migrate(db: ReminderWriter) {
        // Hands off to the shared migrate routine with target version 5.
        ReminderDatabaseProvider.migrate(db, 5)
    }
}
