/*
 * Room migration step that swaps location_event for a newly declared 21-column layout; each row
 * keeps its _id, and the copy ties reminder_uuid to reminder.uuid with ON DELETE CASCADE.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * location_event rebuilt through a temporary table; its reminder_uuid index is recreated.
 */
public final class LocationEventMigration extends Migration {
    public LocationEventMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_event_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `transition_type` INTEGER NOT NULL, `prev_transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `geofence_id` INTEGER NOT NULL, `place_of_interest` TEXT, `unified_profile_type` INTEGER NOT NULL, `unified_profile_name` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // INSERT without a column list fills by position, so these 21 names must stay in the
        // CREATE order; a NULL in any NOT NULL column, such as latitude, makes the whole statement
        // fail.
        db.execSQL("INSERT INTO `location_event_temp` SELECT `_id`, `reminder_uuid`, `repeat_type`, `sound_type`, `alert_type`, `transition_type`, `prev_transition_type`, `latitude`, `longitude`, `address`, `locality`, `geofence_id`, `place_of_interest`, `unified_profile_type`, `unified_profile_name`, `during_option_start_time`, `during_option_end_time`, `event_status`, `snooze_time`, `time_dismissed`, `notification_time` FROM `location_event`");
        // Runs only after the copy, so the old rows already sit in location_event_temp before the
        // original goes.
        db.execSQL("DROP TABLE IF EXISTS `location_event`");
        db.execSQL("ALTER TABLE `location_event_temp` RENAME TO `location_event`");
        // Dropping the original also dropped its index, and the renamed copy has none, so this one
        // is created fresh.
        db.execSQL("CREATE INDEX `index_location_event_reminder_uuid` ON `location_event` (`reminder_uuid`)");
    }
}
