/*
 * Room migration step that deletes the sync_dirty_field table with its rows; IF EXISTS lets it
 * pass when the table is missing.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SyncDirtyFieldDropMigration extends Migration {
    public SyncDirtyFieldDropMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `sync_dirty_field`");
    }
}
