package app.migration3;

import schema.SchemaMigration;
import database.ReminderWriter;

/**
 * Removes sync_dirty_field; IF EXISTS lets this run when the table is absent.
 */
public final class SyncDirtyFieldDropMigration extends SchemaMigration {
    public SyncDirtyFieldDropMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(ReminderWriter db) {
        // A no-op when the table is already gone.
        db.execSQL("DROP TABLE IF EXISTS `sync_dirty_field`");
    }
}
