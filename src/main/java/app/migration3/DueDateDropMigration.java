/*
 * Room migration step that deletes the due_date table and every row in it; IF EXISTS makes a
 * missing table a no-op.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DueDateDropMigration extends Migration {
    public DueDateDropMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `due_date`");
    }
}
