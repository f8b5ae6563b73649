package app.migration3;

import schema.SchemaMigration;
import database.ReminderWriter;

/**
 * Removes due_date when it exists.
 */
public final class DueDateDropMigration extends SchemaMigration {
    public DueDateDropMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(ReminderWriter db) {
        // A no-op when the table is already gone.
        db.execSQL("DROP TABLE IF EXISTS `due_date`");
    }
}
