package app.migration3;

import app.database.ReminderWriter;
import app.migration.SchemaMigration;

/**
 * Drops the view, which may refer to columns of tables changed by earlier steps.
 */
public final class DropReminderTimeView extends SchemaMigration {
    public DropReminderTimeView(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(ReminderWriter reminderWriter) {
        reminderWriter.execSql("DROP VIEW IF EXISTS `view_reminder_time`");
    }
}
