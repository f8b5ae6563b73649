/*
 * Upgrades schema 24 to 25 by creating a trash copy of the reminder data. reminder_trash holds
 * reminders plus their space and deletion details, each child trash table links its rows to it
 * through reminder_uuid, and space_category_trash mirrors space_category. Each child table gets a
 * foreign key to reminder_trash.uuid with ON DELETE CASCADE and an index on reminder_uuid. The
 * step then adds graph-sync columns to contents and, as in the 23 to 24 step, records
 * sync_todo_db_25 when graph-synced to-do reminders exist and a context is present.
 */
package app.reminder.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import app.log2.AppLogger
import app.ui.base.MigrationPrefs

class ReminderMigration24To25(
    startVersion: Int,
    endVersion: Int
) : ContextAwareMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        val ctx = context.get()
        AppLogger.logDebug("ReminderDatabaseProvider", "upgradeDB24to25")

        // Creates a child table before its parent reminder_trash exists. SQLite checks foreign
        // keys only when rows change, not at CREATE TABLE, so this order is accepted. ON DELETE
        // CASCADE means deleting a reminder_trash row removes its alarm_occasion_trash rows
        // whenever foreign key enforcement is on.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `alarm_occasion_trash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `occasion_key` TEXT, `occasion_type` INTEGER NOT NULL, `occasion_event_type` INTEGER NOT NULL, `occasion_event_repeat_type` INTEGER NOT NULL, `occasion_event_info1` INTEGER NOT NULL, `occasion_event_info2` INTEGER NOT NULL, `occasion_name` TEXT, `occasion_info1` TEXT, `occasion_info2` TEXT, `occasion_info3` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Indexes the foreign key column so cascades and lookups by reminder_uuid need not scan
        // the whole table.
        db.execSQL(
            "CREATE  INDEX `index_alarm_occasion_trash_reminder_uuid` ON `alarm_occasion_trash` (`reminder_uuid`)"
        )
        // Same pattern for place alarms: reminder_uuid is required, while address, locality,
        // place_of_interest and unified_profile_name are nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_place_trash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `transition_type` INTEGER NOT NULL, `prev_transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `geofence_id` INTEGER NOT NULL, `place_of_interest` TEXT, `unified_profile_type` INTEGER NOT NULL, `unified_profile_name` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `radius` REAL NOT NULL, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_alarm_place_trash_reminder_uuid` ON `alarm_place_trash` (`reminder_uuid`)")
        // Time alarms follow the same layout; rrule is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_time_trash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `alert_time` INTEGER NOT NULL, `remind_time` INTEGER NOT NULL, `repeat_weekdays` INTEGER NOT NULL, `tpo_type` INTEGER NOT NULL, `rrule` TEXT, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_alarm_time_trash_reminder_uuid` ON `alarm_time_trash` (`reminder_uuid`)")

        // Keeps the image path, the resize state and both the cloud and local positions of each
        // attachment.
        db.execSQL("CREATE TABLE IF NOT EXISTS `attached_file_trash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `original_image_path` TEXT, `is_resized` INTEGER NOT NULL, `resize_image_hash` TEXT, `cloud_position` INTEGER NOT NULL, `local_position` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_attached_file_trash_reminder_uuid` ON `attached_file_trash` (`reminder_uuid`)")
        // Holds up to five free-text data columns plus graph ids and an is_deleted flag per card.
        db.execSQL("CREATE TABLE IF NOT EXISTS `card_data_trash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `app_card_type` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, `graph_external_id` TEXT, `graph_linked_resource_id` TEXT, `is_deleted` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_card_data_trash_reminder_uuid` ON `card_data_trash` (`reminder_uuid`)")

        // Carries graph_uuid and the three graph flags that this step also adds to contents
        // further down.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contents_trash` (`contentsType` INTEGER NOT NULL, `text` TEXT, `isChecked` INTEGER NOT NULL, `graph_uuid` TEXT, `is_deleted_for_graph` INTEGER NOT NULL, `is_graph_synced` INTEGER NOT NULL, `is_dirty_for_graph` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_contents_trash_reminder_uuid` ON `contents_trash` (`reminder_uuid`)")
        // Keeps a start and end time and an all_day flag per row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dates_trash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `all_day` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_dates_trash_reminder_uuid` ON `dates_trash` (`reminder_uuid`)")

        // due_date is required; timezone may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `due_date_trash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `due_date` INTEGER NOT NULL, `timezone` TEXT, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_due_date_trash_reminder_uuid` ON `due_date_trash` (`reminder_uuid`)")
        // Sharing metadata: the creator and modifier account and name are nullable, the server
        // times are not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_share_trash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `shared_item_id` TEXT, `creator_account` TEXT, `creator_name` TEXT, `modifier_account` TEXT, `modifier_name` TEXT, `server_created_time` INTEGER NOT NULL, `server_modified_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_group_share_trash_reminder_uuid` ON `group_share_trash` (`reminder_uuid`)")

        // Parent of every table above. The trash metadata columns come first, followed by reminder
        // columns including favorite and weight from the earlier steps. It has no foreign key
        // itself, so trash reminders do not depend on any live row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_trash` (`inserted_time` INTEGER NOT NULL, `trash_type` INTEGER NOT NULL, `related_uuid` TEXT, `space_name` TEXT NOT NULL, `space_type` INTEGER NOT NULL, `space_is_owned_by_me` INTEGER NOT NULL, `space_members_count` INTEGER NOT NULL, `space_color` INTEGER NOT NULL, `deleted_from` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `cloud_uuid` TEXT NOT NULL, `calendar_uuid` TEXT, `graph_uuid` TEXT, `event_type` INTEGER NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `title` TEXT, `icon` BLOB, `time_created` INTEGER NOT NULL, `last_modified_time` INTEGER NOT NULL, `main_image_name` TEXT, `main_image_type` INTEGER NOT NULL, `is_deleted_for_gear` INTEGER NOT NULL, `is_gear_synced` INTEGER NOT NULL, `is_dirty_for_gear` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL, `is_deleted_for_graph` INTEGER NOT NULL, `is_graph_synced` INTEGER NOT NULL, `is_dirty_for_graph` INTEGER NOT NULL, `cloud_synced_account` TEXT, `group_id` TEXT, `is_dirty_for_group_share` INTEGER NOT NULL, `is_deleted_for_group_share` INTEGER NOT NULL, `space_id` TEXT, `group_type` INTEGER NOT NULL, `completed_time` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `weight` INTEGER NOT NULL)")
        // A unique index on uuid is needed because SQLite requires the parent key of a foreign key
        // to be a primary key or unique. Without it, writes to the child tables fail with a
        // foreign key mismatch when foreign keys are enforced.
        db.execSQL("CREATE UNIQUE INDEX `index_reminder_trash_uuid` ON `reminder_trash` (`uuid`)")
        // Holds dirty flags per field, including favorite and weight, matching the columns added
        // to sync_dirty_field in the earlier steps.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_dirty_trash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `contents_title` INTEGER NOT NULL, `contents_text` INTEGER NOT NULL, `web_card` INTEGER NOT NULL, `app_card` INTEGER NOT NULL, `attached_file` INTEGER NOT NULL, `due_date` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `weight` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE  INDEX `index_sync_dirty_trash_reminder_uuid` ON `sync_dirty_trash` (`reminder_uuid`)")

        // Mirrors space_category, including the six columns added in the 22 to 23 step; it has no
        // link to reminder_trash.
        db.execSQL("CREATE TABLE IF NOT EXISTS `space_category_trash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `space_id` TEXT, `group_id` TEXT, `type` INTEGER NOT NULL, `name` TEXT, `color` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `contents_update_time` INTEGER NOT NULL, `is_owned_by_me` INTEGER NOT NULL, `membersCount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extra_info` TEXT, `mod_timestamp` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `category_color` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL)")
        // Here IF NOT EXISTS is used. The unique index still allows several rows whose space_id is
        // NULL, since SQLite treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_space_category_trash_space_id` ON `space_category_trash` (`space_id`)")
        // Existing contents rows get a NULL graph_uuid, as no default is given; the three flags
        // below default to 0.
        db.execSQL("ALTER TABLE contents ADD graph_uuid TEXT;")
        db.execSQL("ALTER TABLE contents ADD is_deleted_for_graph INTEGER NOT NULL DEFAULT 0;")

        db.execSQL("ALTER TABLE contents ADD is_graph_synced INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE contents ADD is_dirty_for_graph INTEGER NOT NULL DEFAULT 0;")

        // Reads the graph columns of reminder. COUNT always yields one row, so the cursor.count
        // check passes, and the alias count is what getColumnIndexOrThrow looks up. Zero matches,
        // or a null context, leaves sync_todo_db_25 unset.
        val query = "SELECT count(_id) as count from reminder where group_type = 2 AND is_deleted_for_graph = 0 AND is_graph_synced = 1 AND is_dirty_for_graph = 0"
        db.query(query).use { cursor ->
            if (cursor.count > 0) {
                cursor.moveToFirst()
                val count_num = cursor.getInt(cursor.getColumnIndexOrThrow("count"))
                if (count_num > 0)
                {
                    if (ctx!=null)
                        MigrationPrefs.putBoolean(ctx, "migration_info", "sync_todo_db_25",true, )
                }
            }
        }

    }
}
