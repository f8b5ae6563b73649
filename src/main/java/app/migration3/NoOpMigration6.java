package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Keeps this version step in the chain although its schema needs no change.
 */
public final class NoOpMigration6 extends Migration {
    public NoOpMigration6(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
    }
}
