package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Removes view_search; a no-op when the view is absent.
 */
public final class ViewSearchDropMigration extends Migration {
    public ViewSearchDropMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Views are not covered by table rebuilds, so this one must be dropped separately.
        db.execSQL("DROP VIEW IF EXISTS `view_search`");
    }
}
