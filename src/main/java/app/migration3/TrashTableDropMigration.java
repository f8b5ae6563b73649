/*
 * Room migration step with ten independent drops, one per table; rows in them are discarded and
 * nothing is copied elsewhere.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Drops the {@code *_trash} tables and {@code sync_dirty_trash}.
 */
public final class TrashTableDropMigration extends Migration {
    public TrashTableDropMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Each drop carries IF EXISTS, so a database lacking any of these tables still migrates
        // and the remaining drops still run.
        db.execSQL("DROP TABLE IF EXISTS `alarm_occasion_trash`");
        db.execSQL("DROP TABLE IF EXISTS `alarm_place_trash`");
        db.execSQL("DROP TABLE IF EXISTS `alarm_time_trash`");
        db.execSQL("DROP TABLE IF EXISTS `card_data_trash`");
        db.execSQL("DROP TABLE IF EXISTS `contents_trash`");
        db.execSQL("DROP TABLE IF EXISTS `dates_trash`");
        db.execSQL("DROP TABLE IF EXISTS `due_date_trash`");
        db.execSQL("DROP TABLE IF EXISTS `group_share_trash`");
        db.execSQL("DROP TABLE IF EXISTS `reminder_trash`");
        db.execSQL("DROP TABLE IF EXISTS `sync_dirty_trash`");
    }
}
