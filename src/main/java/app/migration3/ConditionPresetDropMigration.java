package app.migration3;

import schema.SchemaMigration;
import database.ReminderWriter;

/**
 * Removes condition_preset; IF EXISTS lets this run when the table is absent.
 */
public final class ConditionPresetDropMigration extends SchemaMigration {
    public ConditionPresetDropMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(ReminderWriter db) {
        // A no-op when the table is already gone.
        db.execSQL("DROP TABLE IF EXISTS `condition_preset`");
    }
}
