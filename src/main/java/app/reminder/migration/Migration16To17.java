/*
 * Adds four graph-related columns to `reminder`: one nullable text column and three integer flags.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration16To17 extends Migration {
    public Migration16To17(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        String category = "db";
        String tag = "ReminderDatabaseProvider";
        MigrationSqlUtils.executeSql(database, category, tag, "upgradeDB16to17", "ALTER TABLE reminder ADD graph_uuid TEXT;");
        database.execSQL("ALTER TABLE reminder ADD is_graph_synced INTEGER NOT NULL DEFAULT 0;");
        // This flag defaults to 1, so every existing reminder starts marked dirty for graph.
        // `is_graph_synced` and `is_deleted_for_graph` start at 0, and `graph_uuid` starts null.
        database.execSQL("ALTER TABLE reminder ADD is_dirty_for_graph INTEGER NOT NULL DEFAULT 1;");
        database.execSQL("ALTER TABLE reminder ADD is_deleted_for_graph INTEGER NOT NULL DEFAULT 0;");
    }
}
