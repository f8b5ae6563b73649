package app.migration3;

import schema.SchemaMigration;
import database.ReminderWriter;
import androidx.work.impl.i_2;

/**
 * Drops the {@code *_trash} tables and {@code sync_dirty_trash}.
 */
public final class TrashTableDropMigration extends SchemaMigration {
    public TrashTableDropMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(ReminderWriter db) {
        // Every DROP uses IF EXISTS, so the migration succeeds whichever trash tables exist.
        i_2.a(db,
                "DROP TABLE IF EXISTS `alarm_occasion_trash`",
                "DROP TABLE IF EXISTS `alarm_place_trash`",
                "DROP TABLE IF EXISTS `alarm_time_trash`",
                "DROP TABLE IF EXISTS `card_data_trash`");
        i_2.a(db,
                "DROP TABLE IF EXISTS `contents_trash`",
                "DROP TABLE IF EXISTS `dates_trash`",
                "DROP TABLE IF EXISTS `due_date_trash`",
                "DROP TABLE IF EXISTS `group_share_trash`");
        // The trash tables are independent of one another, so the drop order carries no
        // constraint.
        db.execSQL("DROP TABLE IF EXISTS `reminder_trash`");
        db.execSQL("DROP TABLE IF EXISTS `sync_dirty_trash`");
    }
}
