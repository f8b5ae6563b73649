package app.reminder.migration;

import migration.SchemaMigration;
import database.ReminderWriter;

/**
 * Schema step 19→20: adds a nullable extra_info column; existing categories read NULL.
 */
public final class Migration19to20 extends SchemaMigration {
    public Migration19to20(int i, int j) {
        super(i, j);
    }

    @Override
    public final void migrate(ReminderWriter reminderWriter) {
        MigrationSqlUtils.execWithLog(reminderWriter, "db", "ReminderDatabaseProvider", "upgradeDB19to20",
                "ALTER TABLE space_category ADD extra_info TEXT;");
    }
}
