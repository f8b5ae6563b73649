package app.migration3;

import schema.SchemaMigration;
import database.ReminderWriter;

/**
 * Version step without schema changes.
 */
public final class EmptyMigrationB extends SchemaMigration {
    /**
     * Keeps the version chain unbroken; migrate does nothing.
     */
    public EmptyMigrationB(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(ReminderWriter db) {
    }
}
