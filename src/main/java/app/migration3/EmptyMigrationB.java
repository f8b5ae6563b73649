/*
 * Gives Room a migration path across this version range; migrate runs no SQL, so the schema and
 * stored rows stay unchanged.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version step without schema changes.
 */
public final class EmptyMigrationB extends Migration {
    public EmptyMigrationB(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}
