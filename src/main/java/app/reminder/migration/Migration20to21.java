/*
 * Room migration from 20 to 21 that adds three columns to card_data, the first through
 * MigrationSqlUtils.executeSql and the other two directly.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration20to21 extends Migration {
    public Migration20to21(int i, int j) {
        super(i, j);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        MigrationSqlUtils.executeSql(reminderWriter, "db", "ReminderDatabaseProvider", "upgradeDB20to21",
                "ALTER TABLE card_data ADD graph_linked_resource_id TEXT;");
        reminderWriter.execSQL("ALTER TABLE card_data ADD graph_external_id TEXT;");
        // The default of 0 fills every existing card row, so no card is marked deleted by the
        // upgrade.
        reminderWriter.execSQL("ALTER TABLE card_data ADD is_deleted INTEGER NOT NULL DEFAULT 0;");
    }
}
