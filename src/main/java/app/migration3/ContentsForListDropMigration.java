/*
 * Room migration step that removes the ContentsForList view; only the stored query goes, and IF
 * EXISTS lets it pass when the view is absent.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ContentsForListDropMigration extends Migration {
    public ContentsForListDropMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("DROP VIEW IF EXISTS `ContentsForList`");
    }
}
