package app.migration3;

import schema.SchemaMigration;
import database.ReminderWriter;

/**
 * Version step without schema changes.
 */
public final class EmptyMigrationI extends SchemaMigration {
    /**
     * Keeps the version chain unbroken; migrate does nothing.
     */
    public EmptyMigrationI(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(ReminderWriter db) {
    }
}
