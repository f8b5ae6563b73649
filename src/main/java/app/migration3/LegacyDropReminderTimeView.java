package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Same statement as DropReminderTimeView; IF EXISTS makes running both harmless.
 */
public final class LegacyDropReminderTimeView extends Migration {
    public LegacyDropReminderTimeView(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        reminderWriter.execSQL("DROP VIEW IF EXISTS `view_reminder_time`");
    }
}
