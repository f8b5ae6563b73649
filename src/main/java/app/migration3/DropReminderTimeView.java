/*
 * A Room migration that drops only the view_reminder_time view. Tables and their rows are
 * untouched, and IF EXISTS tolerates a missing view.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DropReminderTimeView extends Migration {
    public DropReminderTimeView(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        reminderWriter.execSQL("DROP VIEW IF EXISTS `view_reminder_time`");
    }
}
