package app.migration3;

import app.database.ReminderWriter;
import app.migration.SchemaMigration;

/**
 * Drops the table; IF EXISTS makes the step a no-op when it is absent.
 */
public final class DropAlarmPreNotify extends SchemaMigration {
    public DropAlarmPreNotify(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(ReminderWriter reminderWriter) {
        reminderWriter.execSql("DROP TABLE IF EXISTS `alarm_pre_notify`");
    }
}
