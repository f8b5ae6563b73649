package app.reminder.migration;

import schema.SchemaMigration;
import database.ReminderWriter;

/**
 * Adds a nullable exact_time column. Existing alarm_pre_notify rows get NULL.
 */
public final class Migration42To43 extends SchemaMigration {
    @Override
    public final void migrate(ReminderWriter db) {
        MigrationSqlUtils.executeSql(db, "db", "ReminderDatabaseProvider", "upgradeDB42to43",
                "ALTER TABLE alarm_pre_notify ADD exact_time INTEGER;");
    }

    public Migration42To43(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
