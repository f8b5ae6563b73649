/*
 * Room migration from 26 to 27 that creates the ContentsForList view over contents.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration26to27 extends Migration {
    public Migration26to27(int i, int j) {
        super(i, j);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        // SUBSTR(text, 1, 500) keeps at most the first 500 characters, so a 2000-character text
        // reads as 500, and NULL text stays NULL.
        MigrationSqlUtils.executeSql(reminderWriter, "db", "ReminderDatabaseProvider", "upgradeDB26to27",
                "CREATE VIEW `ContentsForList` AS SELECT contentsType, SUBSTR(text, 1, 500) AS text, isChecked, graph_uuid, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph, _id, reminder_uuid FROM contents");
    }
}
