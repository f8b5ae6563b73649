/*
 * Room migration step that deletes the condition_preset table with all its rows; IF EXISTS lets it
 * pass when the table is already gone.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ConditionPresetDropMigration extends Migration {
    public ConditionPresetDropMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `condition_preset`");
    }
}
