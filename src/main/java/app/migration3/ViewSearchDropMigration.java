package app.migration3;

import schema.SchemaMigration;
import database.ReminderWriter;

/**
 * Removes view_search; a no-op when the view is absent.
 */
public final class ViewSearchDropMigration extends SchemaMigration {
    public ViewSearchDropMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(ReminderWriter db) {
        // Views are not covered by table rebuilds, so this one must be dropped separately.
        db.execSQL("DROP VIEW IF EXISTS `view_search`");
    }
}
