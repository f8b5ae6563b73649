/*
 * A Room migration that removes the alarm_pre_notify table. IF EXISTS lets it run without error
 * whether or not the table is present.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DropAlarmPreNotify extends Migration {
    public DropAlarmPreNotify(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        reminderWriter.execSQL("DROP TABLE IF EXISTS `alarm_pre_notify`");
    }
}
