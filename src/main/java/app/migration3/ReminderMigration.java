/*
 * Room migration step that swaps reminder for a newly declared 25-column layout with gear, cloud
 * and group-share sync columns and no graph columns. Each row keeps its _id; the SELECT names its
 * columns, so graph columns in the old table, if any, are not carried over.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * {@code reminder} rebuilt through a temporary table; its unique uuid index is recreated.
 */
public final class ReminderMigration extends Migration {
    public ReminderMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `cloud_uuid` TEXT NOT NULL, `calendar_uuid` TEXT, `event_type` INTEGER NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `title` TEXT, `icon` BLOB, `time_created` INTEGER NOT NULL, `last_modified_time` INTEGER NOT NULL, `main_image_name` TEXT, `main_image_type` INTEGER NOT NULL, `is_deleted_for_gear` INTEGER NOT NULL, `is_gear_synced` INTEGER NOT NULL, `is_dirty_for_gear` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL, `cloud_synced_account` TEXT, `group_id` TEXT, `is_dirty_for_group_share` INTEGER NOT NULL, `is_deleted_for_group_share` INTEGER NOT NULL, `space_id` TEXT, `group_type` INTEGER NOT NULL)");
        // Fills by position, so the SELECT order must track the CREATE order; a NULL in cloud_uuid
        // or another NOT NULL column fails the copy and stops the migration before the drop.
        db.execSQL("INSERT INTO `reminder_temp` SELECT `_id`, `uuid`, `cloud_uuid`, `calendar_uuid`, `event_type`, `item_status`, `item_color`, `title`, `icon`, `time_created`, `last_modified_time`, `main_image_name`, `main_image_type`, `is_deleted_for_gear`, `is_gear_synced`, `is_dirty_for_gear`, `is_deleted_for_cloud`, `is_cloud_synced`, `is_dirty_for_cloud`, `cloud_synced_account`, `group_id`, `is_dirty_for_group_share`, `is_deleted_for_group_share`, `space_id`, `group_type` FROM `reminder`");
        db.execSQL("DROP TABLE IF EXISTS `reminder`");
        db.execSQL("ALTER TABLE `reminder_temp` RENAME TO `reminder`");
        // The drop removed the old unique index; rebuilding it after the copy means duplicate
        // uuids among copied rows make this statement fail.
        db.execSQL("CREATE UNIQUE INDEX `index_reminder_uuid` ON `reminder` (`uuid`)");
    }
}
