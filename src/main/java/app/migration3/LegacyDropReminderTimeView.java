package app.migration3;

import app.database.ReminderWriter;
import app.migration.SchemaMigration;

/**
 * Same statement as DropReminderTimeView; IF EXISTS makes running both harmless.
 */
public final class LegacyDropReminderTimeView extends SchemaMigration {
    public LegacyDropReminderTimeView(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(ReminderWriter reminderWriter) {
        reminderWriter.execSql("DROP VIEW IF EXISTS `view_reminder_time`");
    }
}
