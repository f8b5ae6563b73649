package app.migration3;

import app.database.ReminderWriter;
import app.migration.SchemaMigration;

/**
 * Keeps this version step in the chain although its schema needs no change.
 */
public final class NoOpMigration7 extends SchemaMigration {
    public NoOpMigration7(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(ReminderWriter reminderWriter) {
    }
}
