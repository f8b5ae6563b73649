/*
 * Describes the whole SQLite schema of the reminder database to Room and checks an opened file
 * against it. Room calls createAllTables on a new file, and dropAllTables followed by
 * createAllTables when it rebuilds destructively. onOpen runs on every open: it switches on
 * foreign key enforcement and hands the connection to the invalidation tracker of the shared
 * database object. When the stored version differs from VERSION, onPreMigrate runs before the
 * migrations, and onValidateSchema then compares each of the 27 tables and 3 views with its
 * expected shape, stopping at the first difference. The hash written into room_master_table must
 * equal IDENTITY_HASH, so a change to any table or view has to update both literals, the DDL and
 * the matching validation block together.
 */
package app.reminder.migration

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.samsung.android.app.reminder.room.ReminderDatabase_Impl

/**
 * 数据库初始化、迁移与结构校验
 */
class ReminderDatabaseOpenCallback(@JvmField val database: ReminderDatabase_Impl) :
    RoomOpenDelegate(VERSION, IDENTITY_HASH, LEGACY_IDENTITY_HASH) {
    /**
     * Builds the full current schema on a connection that has no application tables yet: 27 tables
     * with their indexes, then 3 views, then the identity row. Every table and index statement
     * uses IF NOT EXISTS, so a rerun skips objects that are already present. The CREATE VIEW
     * statements have no such guard, and SQLite rejects them when a view of that name already
     * exists. Each statement must stay in step with the TableInfo or ViewInfo that
     * onValidateSchema builds for it, or a database created here fails its own validation after
     * the next migration.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // The parent table for most of the schema. _id is the local integer key, while uuid is the
        // column that every child table references. All flags, such as is_deleted_for_gear or
        // is_dirty_for_cloud, are INTEGER NOT NULL with no DEFAULT clause, so an insert that
        // leaves one out fails. Only calendar_uuid, graph_uuid, title, icon, main_image_name,
        // cloud_synced_account, group_id, space_id, search_title and content_uri may be NULL, and
        // the validation map marks exactly those with a false not-null flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `cloud_uuid` TEXT NOT NULL, `calendar_uuid` TEXT, `graph_uuid` TEXT, `event_type` INTEGER NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `title` TEXT, `icon` BLOB, `time_created` INTEGER NOT NULL, `last_modified_time` INTEGER NOT NULL, `main_image_name` TEXT, `main_image_type` INTEGER NOT NULL, `is_deleted_for_gear` INTEGER NOT NULL, `is_gear_synced` INTEGER NOT NULL, `is_dirty_for_gear` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL, `is_deleted_for_graph` INTEGER NOT NULL, `is_graph_synced` INTEGER NOT NULL, `is_dirty_for_graph` INTEGER NOT NULL, `cloud_synced_account` TEXT, `group_id` TEXT, `is_dirty_for_group_share` INTEGER NOT NULL, `is_deleted_for_group_share` INTEGER NOT NULL, `space_id` TEXT, `group_type` INTEGER NOT NULL, `completed_time` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `search_title` TEXT, `type` INTEGER NOT NULL, `content_uri` TEXT)")
        //基于 uuid 创建唯一索引 `index_reminder_uuid`
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reminder_uuid` ON `reminder` (`uuid`)")
        // Time-based alarm rows, linked to a reminder through reminder_uuid rather than the
        // integer _id. SQLite requires the referenced reminder.uuid to be unique, and the unique
        // index created just above supplies that. With enforcement switched on in onOpen, deleting
        // a reminder row also deletes its alarm_event rows. ON UPDATE NO ACTION means a reminder's
        // uuid cannot be changed while alarm rows still point at the old value: the update is
        // rejected instead of being carried over to them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alarm_event` (`alert_time` INTEGER NOT NULL, `remind_time` INTEGER NOT NULL, `repeat_weekdays` INTEGER NOT NULL, `tpo_type` INTEGER NOT NULL, `rrule` TEXT, `extra` TEXT, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `notify_type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // A plain, non-unique index on the child key. A reminder may own several alarm_event rows,
        // and the index lets the cascading delete and the uuid joins in the views find them
        // without a full table scan. Every child table below has the same kind of index under a
        // name of the form index_<table>_reminder_uuid, and validation expects each of these names
        // exactly.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_event_reminder_uuid` ON `alarm_event` (`reminder_uuid`)")
        // Place-triggered alarm rows. latitude, longitude and radius are REAL NOT NULL, so each
        // row carries a numeric position even when address and locality are NULL. The trailing
        // status, repeat, snooze, dismissal and notification columns are the same as in
        // alarm_event and occasion_event, and the row cascades from reminder in the same way.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `location_event` (`transition_type` INTEGER NOT NULL, `prev_transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `geofence_id` INTEGER NOT NULL, `place_of_interest` TEXT, `unified_profile_type` INTEGER NOT NULL, `unified_profile_name` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `radius` REAL NOT NULL, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `notify_type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_location_event_reminder_uuid` ON `location_event` (`reminder_uuid`)")
        // Occasion-triggered rows. occasion_key and the three occasion_info columns are nullable
        // TEXT, while occasion_event_info1 and occasion_event_info2 are INTEGER NOT NULL. Swapping
        // a text column for an integer one therefore means changing this statement, the
        // occasion_event validation map and the alarm_occasion_trash pair together.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `occasion_event` (`occasion_key` TEXT, `occasion_type` INTEGER NOT NULL, `occasion_event_type` INTEGER NOT NULL, `occasion_event_repeat_type` INTEGER NOT NULL, `occasion_event_info1` INTEGER NOT NULL, `occasion_event_info2` INTEGER NOT NULL, `occasion_name` TEXT, `occasion_info1` TEXT, `occasion_info2` TEXT, `occasion_info3` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `notify_type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_occasion_event_reminder_uuid` ON `occasion_event` (`reminder_uuid`)")
        // One row per attachment of a reminder. cloud_position and local_position are separate NOT
        // NULL integers, so each attachment must hold both values. Only original_image_path and
        // resize_image_hash may be NULL. view_search joins this table, so a reminder with several
        // attachments appears there once per attachment.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `attached_file` (`original_image_path` TEXT, `is_resized` INTEGER NOT NULL, `resize_image_hash` TEXT, `cloud_position` INTEGER NOT NULL, `local_position` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_attached_file_reminder_uuid` ON `attached_file` (`reminder_uuid`)")
        // A standalone table: it has no foreign key and no index, so its rows stay in place when
        // any reminder is deleted. update_time is the only INTEGER column in the schema's tables
        // declared without NOT NULL apart from alarm_pre_notify.exact_time, and the validation map
        // mirrors this with a false not-null flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `keyword` TEXT, `update_time` INTEGER)")
        // Card rows attached to a reminder, with five free-form text slots, data1 to data5, that
        // view_search exposes unchanged. is_deleted is kept per card, apart from the reminder's
        // own deletion flags, and none of the three views filters on it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `card_data` (`app_card_type` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, `graph_external_id` TEXT, `graph_linked_resource_id` TEXT, `is_deleted` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_data_reminder_uuid` ON `card_data` (`reminder_uuid`)")
        // Text pieces of a reminder. contentsType drives two of the views: view_search maps types
        // 4, 1 and 2 to separate title, text and check columns, and view_reminder_time keeps only
        // types 1 and 4. Several column names here are camelCase (contentsType, contentsTypeV2,
        // isChecked) while most others are snake_case, and the views and the validation map use
        // them exactly as written.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contents` (`contentsType` INTEGER NOT NULL, `contentsTypeV2` INTEGER NOT NULL, `text` TEXT, `isChecked` INTEGER NOT NULL, `graph_uuid` TEXT, `is_deleted_for_graph` INTEGER NOT NULL, `is_graph_synced` INTEGER NOT NULL, `is_dirty_for_graph` INTEGER NOT NULL, `extra_info` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contents_reminder_uuid` ON `contents` (`reminder_uuid`)")
        // The second index on contents, on contentsType alone. Validation lists both indexes for
        // this table, so removing either one in a migration makes onValidateSchema fail.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contents_contentsType` ON `contents` (`contentsType`)")
        // Sharing details per reminder. The account and name texts may be NULL, while
        // server_created_time and server_modified_time are NOT NULL. The row cascades from
        // reminder, so it disappears together with the shared reminder.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `group_share` (`shared_item_id` TEXT, `creator_account` TEXT, `creator_name` TEXT, `modifier_account` TEXT, `modifier_name` TEXT, `server_created_time` INTEGER NOT NULL, `server_modified_time` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_group_share_reminder_uuid` ON `group_share` (`reminder_uuid`)")
        // Spaces that reminders belong to. Reminders point at a space only through matching
        // space_id text, not through a foreign key, so deleting a space leaves reminders that name
        // a missing space_id, and the LEFT JOINs in the views then return NULL space columns for
        // them. The last three flags repeat the cloud sync triple of the reminder table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `space_category` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `space_id` TEXT, `group_id` TEXT, `type` INTEGER NOT NULL, `name` TEXT, `color` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `contents_update_time` INTEGER NOT NULL, `is_owned_by_me` INTEGER NOT NULL, `membersCount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extra_info` TEXT, `mod_timestamp` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `category_color` INTEGER NOT NULL, `icon_index` INTEGER NOT NULL, `pin` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL)")
        // space_id is nullable yet unique. SQLite lets several rows hold NULL in a unique index,
        // so only non-NULL ids must be distinct. This also means the LOCAL_SPACE lookup in
        // view_reminder_time matches at most one row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_space_category_space_id` ON `space_category` (`space_id`)")
        // Date ranges for a reminder. When all_day is 1, view_search takes start_time from this
        // table as remind_time in place of the alarm's value. next_start_time and next_end_time
        // are NOT NULL, so a row must fill them even when rrule is NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dates` (`start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `all_day` INTEGER NOT NULL, `next_start_time` INTEGER NOT NULL, `next_end_time` INTEGER NOT NULL, `rrule` TEXT, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `event_status` INTEGER NOT NULL, `notify_type` INTEGER NOT NULL, `extra` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_dates_reminder_uuid` ON `dates` (`reminder_uuid`)")
        // Standalone presets with no link to reminder. The columns repeat the place fields of
        // location_event and add place_key, place_category and checked. time is TEXT here, while
        // every time column in the reminder tables is an INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `condition_preset` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preset_type` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `time` TEXT, `transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `place_of_interest` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `radius` REAL NOT NULL, `place_key` TEXT, `place_category` INTEGER NOT NULL, `checked` INTEGER NOT NULL)")
        // A non-unique index on order_index, so two presets may share an order value; a query that
        // sorts only by this column returns ties in no defined order.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_condition_preset_order_index` ON `condition_preset` (`order_index`)")
        // Per-reminder change markers with one INTEGER NOT NULL column for each syncable part
        // (item_status, item_color, alarm, contents_title, contents_text, web_card, app_card,
        // attached_file, due_date, favorite, weight). The row cascades from reminder, so the
        // markers vanish with the reminder.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_dirty_field` (`item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `contents_title` INTEGER NOT NULL, `contents_text` INTEGER NOT NULL, `web_card` INTEGER NOT NULL, `app_card` INTEGER NOT NULL, `attached_file` INTEGER NOT NULL, `due_date` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_dirty_field_reminder_uuid` ON `sync_dirty_field` (`reminder_uuid`)")
        // One due date per row, linked to a reminder. due_date must be set, while timezone may be
        // NULL. Nothing makes reminder_uuid unique here, so a reminder can hold several due_date
        // rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `due_date` (`due_date` INTEGER NOT NULL, `timezone` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_due_date_reminder_uuid` ON `due_date` (`reminder_uuid`)")
        // The trash tables mirror the live ones column for column, but their reminder_uuid
        // references reminder_trash(uuid). This statement runs before reminder_trash exists.
        // SQLite accepts a foreign key to a table that has not been created yet and checks it only
        // when rows are written, so this order works as long as reminder_trash is built before any
        // trash row is inserted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alarm_occasion_trash` (`occasion_key` TEXT, `occasion_type` INTEGER NOT NULL, `occasion_event_type` INTEGER NOT NULL, `occasion_event_repeat_type` INTEGER NOT NULL, `occasion_event_info1` INTEGER NOT NULL, `occasion_event_info2` INTEGER NOT NULL, `occasion_name` TEXT, `occasion_info1` TEXT, `occasion_info2` TEXT, `occasion_info3` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `notify_type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_occasion_trash_reminder_uuid` ON `alarm_occasion_trash` (`reminder_uuid`)")
        // Same columns as location_event, including geofence_id and the three REAL position
        // fields. It cascades from reminder_trash instead of reminder, so deleting a trashed
        // reminder removes its trashed place rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alarm_place_trash` (`transition_type` INTEGER NOT NULL, `prev_transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `geofence_id` INTEGER NOT NULL, `place_of_interest` TEXT, `unified_profile_type` INTEGER NOT NULL, `unified_profile_name` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `radius` REAL NOT NULL, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `notify_type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_place_trash_reminder_uuid` ON `alarm_place_trash` (`reminder_uuid`)")
        // Same columns as alarm_event, including tpo_type and repeat_weekdays, with the cascade
        // pointing at reminder_trash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alarm_time_trash` (`alert_time` INTEGER NOT NULL, `remind_time` INTEGER NOT NULL, `repeat_weekdays` INTEGER NOT NULL, `tpo_type` INTEGER NOT NULL, `rrule` TEXT, `extra` TEXT, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `notify_type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_time_trash_reminder_uuid` ON `alarm_time_trash` (`reminder_uuid`)")
        // Same columns as attached_file, with both position columns NOT NULL, cascading from
        // reminder_trash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `attached_file_trash` (`original_image_path` TEXT, `is_resized` INTEGER NOT NULL, `resize_image_hash` TEXT, `cloud_position` INTEGER NOT NULL, `local_position` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_attached_file_trash_reminder_uuid` ON `attached_file_trash` (`reminder_uuid`)")
        // Same columns as card_data, including the per-card is_deleted flag, cascading from
        // reminder_trash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `card_data_trash` (`app_card_type` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, `graph_external_id` TEXT, `graph_linked_resource_id` TEXT, `is_deleted` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_data_trash_reminder_uuid` ON `card_data_trash` (`reminder_uuid`)")
        // Same columns as contents, including the camelCase names. None of the views reads this
        // table, so trashed text never appears in view_search or view_reminder_time.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contents_trash` (`contentsType` INTEGER NOT NULL, `contentsTypeV2` INTEGER NOT NULL, `text` TEXT, `isChecked` INTEGER NOT NULL, `graph_uuid` TEXT, `is_deleted_for_graph` INTEGER NOT NULL, `is_graph_synced` INTEGER NOT NULL, `is_dirty_for_graph` INTEGER NOT NULL, `extra_info` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contents_trash_reminder_uuid` ON `contents_trash` (`reminder_uuid`)")
        // Same columns as dates, cascading from reminder_trash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dates_trash` (`start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `all_day` INTEGER NOT NULL, `next_start_time` INTEGER NOT NULL, `next_end_time` INTEGER NOT NULL, `rrule` TEXT, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `event_status` INTEGER NOT NULL, `notify_type` INTEGER NOT NULL, `extra` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_dates_trash_reminder_uuid` ON `dates_trash` (`reminder_uuid`)")
        // Same two data columns as due_date, with a nullable timezone, cascading from
        // reminder_trash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `due_date_trash` (`due_date` INTEGER NOT NULL, `timezone` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_due_date_trash_reminder_uuid` ON `due_date_trash` (`reminder_uuid`)")
        // Same sharing columns as group_share, cascading from reminder_trash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `group_share_trash` (`shared_item_id` TEXT, `creator_account` TEXT, `creator_name` TEXT, `modifier_account` TEXT, `modifier_name` TEXT, `server_created_time` INTEGER NOT NULL, `server_modified_time` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_group_share_trash_reminder_uuid` ON `group_share_trash` (`reminder_uuid`)")
        // Every column of reminder plus eleven leading fields that describe the trash entry:
        // inserted_time, trash_type, related_uuid, a copy of the space details (space_name,
        // space_type, ownership, member count, color, icon index, pin) and deleted_from.
        // space_name is TEXT NOT NULL, so a reminder moved here must carry a space name even when
        // its space_id is NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reminder_trash` (`inserted_time` INTEGER NOT NULL, `trash_type` INTEGER NOT NULL, `related_uuid` TEXT, `space_name` TEXT NOT NULL, `space_type` INTEGER NOT NULL, `space_is_owned_by_me` INTEGER NOT NULL, `space_members_count` INTEGER NOT NULL, `space_color` INTEGER NOT NULL, `space_icon_index` INTEGER NOT NULL, `space_pin` INTEGER NOT NULL, `deleted_from` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `cloud_uuid` TEXT NOT NULL, `calendar_uuid` TEXT, `graph_uuid` TEXT, `event_type` INTEGER NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `title` TEXT, `icon` BLOB, `time_created` INTEGER NOT NULL, `last_modified_time` INTEGER NOT NULL, `main_image_name` TEXT, `main_image_type` INTEGER NOT NULL, `is_deleted_for_gear` INTEGER NOT NULL, `is_gear_synced` INTEGER NOT NULL, `is_dirty_for_gear` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL, `is_deleted_for_graph` INTEGER NOT NULL, `is_graph_synced` INTEGER NOT NULL, `is_dirty_for_graph` INTEGER NOT NULL, `cloud_synced_account` TEXT, `group_id` TEXT, `is_dirty_for_group_share` INTEGER NOT NULL, `is_deleted_for_group_share` INTEGER NOT NULL, `space_id` TEXT, `group_type` INTEGER NOT NULL, `completed_time` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `search_title` TEXT, `type` INTEGER NOT NULL, `content_uri` TEXT)")
        // Unique on uuid, which is what allows the trash child tables to reference
        // reminder_trash(uuid). It also means a uuid can appear in trash only once: a second plain
        // insert with the same uuid fails.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reminder_trash_uuid` ON `reminder_trash` (`uuid`)")
        // Same change-marker columns as sync_dirty_field, cascading from reminder_trash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_dirty_trash` (`item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `contents_title` INTEGER NOT NULL, `contents_text` INTEGER NOT NULL, `web_card` INTEGER NOT NULL, `app_card` INTEGER NOT NULL, `attached_file` INTEGER NOT NULL, `due_date` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder_trash`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_dirty_trash_reminder_uuid` ON `sync_dirty_trash` (`reminder_uuid`)")
        // Same columns as space_category. It has no foreign key, so trashed spaces are not tied to
        // trashed reminders by the schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `space_category_trash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `space_id` TEXT, `group_id` TEXT, `type` INTEGER NOT NULL, `name` TEXT, `color` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `contents_update_time` INTEGER NOT NULL, `is_owned_by_me` INTEGER NOT NULL, `membersCount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extra_info` TEXT, `mod_timestamp` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `category_color` INTEGER NOT NULL, `icon_index` INTEGER NOT NULL, `pin` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL)")
        // Same rule as the live table: space_id is unique when present, and several NULL ids are
        // allowed.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_space_category_trash_space_id` ON `space_category_trash` (`space_id`)")
        // Advance-notice rows for a reminder, cascading from reminder. Unlike the other child
        // tables, _id and reminder_uuid come first; validation does not compare column order, so
        // this makes no difference there. exact_time is the only nullable column and offset_unit
        // is TEXT NOT NULL. No trash table with these columns is created, so deleting the live
        // reminder removes these rows outright.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alarm_pre_notify` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `offset_value` INTEGER NOT NULL, `offset_unit` TEXT NOT NULL, `exact_time` INTEGER, `alert_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `status` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_pre_notify_reminder_uuid` ON `alarm_pre_notify` (`reminder_uuid`)")
        // A flat search row per joined combination. Every child is LEFT JOINed on uuid, so the row
        // counts multiply: a reminder with 3 contents rows and 2 attachments yields 3 × 2 = 6
        // rows, and one with no children still yields one row full of NULLs. remind_time is
        // dates.start_time when dates.all_day is 1 and otherwise alarm_event.remind_time.
        // contents.text is also split by type into contentsTitle (4), contentsText (1) and
        // contentsCheck (2), with NULL for other types. Only reminders whose four is_deleted_for_*
        // flags are all 0 are included.
        connection.execSQL("CREATE VIEW `view_search` AS SELECT reminder._id, reminder.uuid, reminder.content_uri, reminder.search_title AS title, reminder.item_color, reminder.item_status, reminder.main_image_name, reminder.main_image_type, reminder.last_modified_time, location_event.address, location_event.place_of_interest, occasion_event.occasion_name, (CASE dates.all_day WHEN 1 THEN dates.start_time ELSE alarm_event.remind_time END) AS remind_time, alarm_event.repeat_weekdays, alarm_event.rrule, attached_file.original_image_path, contents.contentsType, contents.text, contents.isChecked, (CASE contents.contentsType WHEN 4 THEN contents.text ELSE NULL END) AS contentsTitle,  (CASE contents.contentsType WHEN 1 THEN contents.text ELSE NULL END) AS contentsText,  (CASE contents.contentsType WHEN 2 THEN contents.text ELSE NULL END) AS contentsCheck,  card_data.app_card_type, card_data.data1, card_data.data2, card_data.data3, card_data.data4, card_data.data5, dates.start_time, dates.end_time, dates.all_day, space_category.space_id, space_category.group_id, space_category.color, space_category.name, space_category.order_index, space_category.category_color FROM reminder LEFT JOIN location_event ON reminder.uuid = location_event.reminder_uuid LEFT JOIN occasion_event ON reminder.uuid = occasion_event.reminder_uuid LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid LEFT JOIN attached_file ON reminder.uuid = attached_file.reminder_uuid LEFT JOIN contents ON reminder.uuid = contents.reminder_uuid LEFT JOIN card_data ON reminder.uuid = card_data.reminder_uuid LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid LEFT JOIN space_category ON reminder.space_id = space_category.space_id WHERE reminder.is_deleted_for_cloud = 0 AND reminder.is_deleted_for_gear = 0 AND reminder.is_deleted_for_graph = 0 AND reminder.is_deleted_for_group_share = 0")
        // Exposes contents with text cut to its first 500 characters: a 1,200-character text comes
        // back as characters 1 to 500, a shorter one unchanged, and NULL stays NULL. All other
        // columns, including _id and reminder_uuid, pass through, so rows map one to one onto
        // contents rows.
        connection.execSQL("CREATE VIEW `ContentsForList` AS SELECT contentsType, contentsTypeV2, SUBSTR(text, 1, 500) AS text, isChecked, graph_uuid, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph, extra_info, _id, reminder_uuid FROM contents")
        // The CTE keeps only reminders that have an alarm_event or a dates row. The contents
        // subquery keeps types 1 and 4 and groups by reminder; with a bare MAX, SQLite takes the
        // other columns from the row with the maximum, so a type 4 text is preferred over a type 1
        // text. The title is at most 100 characters: 250 gives 100, 30 gives 30, and NULL stays
        // NULL. item_color comes from the space's category_color, not from the reminder. The CROSS
        // JOIN adds the LOCAL_SPACE color to each row; if that space row is missing, the view
        // returns no rows at all.
        connection.execSQL("CREATE VIEW `view_reminder_time` AS WITH filtered_reminder AS (SELECT reminder._id, uuid, time_created, last_modified_time, completed_time, favorite, item_status, space_id, group_type, remind_time, alarm_event.rrule, alarm_event.notify_type, start_time, end_time, all_day, dates.rrule AS all_day_rrule, dates.notify_type AS all_day_notify_type, is_deleted_for_gear, is_deleted_for_cloud, is_deleted_for_group_share, is_deleted_for_graph FROM reminder LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid WHERE alarm_event.reminder_uuid IS NOT NULL OR dates.reminder_uuid IS NOT NULL)SELECT filtered_reminder._id, uuid, time_created, last_modified_time, completed_time, favorite, item_status, space_category.category_color AS item_color, filtered_reminder.space_id,  group_type,  substr(contents.text, 1, (case when length(contents.text) > 100 then 100 else length(contents.text) end)) AS title, remind_time, rrule, notify_type, start_time, end_time, all_day, all_day_rrule, all_day_notify_type, default_info.color, visible, filtered_reminder.is_deleted_for_gear, filtered_reminder.is_deleted_for_cloud, filtered_reminder.is_deleted_for_group_share, filtered_reminder.is_deleted_for_graph FROM filtered_reminder LEFT JOIN (SELECT *, MAX(contentsType) FROM (SELECT * FROM contents WHERE (contentsType = 1 OR contentsType = 4)) group by reminder_uuid) as contents ON filtered_reminder.uuid = contents.reminder_uuid LEFT JOIN space_category ON filtered_reminder.space_id = space_category.space_id CROSS JOIN (SELECT color FROM space_category WHERE space_id = 'LOCAL_SPACE') AS default_info WHERE filtered_reminder.is_deleted_for_cloud = 0 AND filtered_reminder.is_deleted_for_gear = 0 AND filtered_reminder.is_deleted_for_graph = 0 AND filtered_reminder.is_deleted_for_group_share = 0")
        // Room's own bookkeeping table. It holds the identity hash that Room compares with
        // IDENTITY_HASH and LEGACY_IDENTITY_HASH when it opens the file, and onValidateSchema does
        // not check it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps exactly one row, so a rerun overwrites the hash
        // instead of adding a second row. The literal must equal IDENTITY_HASH in the companion
        // object; if the two differ, Room rejects this freshly built file on its next open.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75bac781d4c344db5a9854a1db3e5708')")
    }

    /**
     * Removes all 27 tables and the 3 views. Room calls it when it rebuilds the database
     * destructively and then runs createAllTables again. IF EXISTS lets it run on a partly built
     * file without failing. room_master_table is left in place, and createAllTables later
     * overwrites its single row.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // reminder is dropped first. When foreign key enforcement is on for the connection, SQLite
        // empties a table before dropping it, and ON DELETE CASCADE then clears the live child
        // tables before they are dropped in turn.
        connection.execSQL("DROP TABLE IF EXISTS `reminder`")
        connection.execSQL("DROP TABLE IF EXISTS `alarm_event`")
        connection.execSQL("DROP TABLE IF EXISTS `location_event`")
        connection.execSQL("DROP TABLE IF EXISTS `occasion_event`")
        connection.execSQL("DROP TABLE IF EXISTS `attached_file`")
        connection.execSQL("DROP TABLE IF EXISTS `search_history`")
        connection.execSQL("DROP TABLE IF EXISTS `card_data`")
        connection.execSQL("DROP TABLE IF EXISTS `contents`")
        connection.execSQL("DROP TABLE IF EXISTS `group_share`")
        connection.execSQL("DROP TABLE IF EXISTS `space_category`")
        connection.execSQL("DROP TABLE IF EXISTS `dates`")
        connection.execSQL("DROP TABLE IF EXISTS `condition_preset`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_dirty_field`")
        connection.execSQL("DROP TABLE IF EXISTS `due_date`")
        connection.execSQL("DROP TABLE IF EXISTS `alarm_occasion_trash`")
        connection.execSQL("DROP TABLE IF EXISTS `alarm_place_trash`")
        connection.execSQL("DROP TABLE IF EXISTS `alarm_time_trash`")
        connection.execSQL("DROP TABLE IF EXISTS `attached_file_trash`")
        connection.execSQL("DROP TABLE IF EXISTS `card_data_trash`")
        connection.execSQL("DROP TABLE IF EXISTS `contents_trash`")
        connection.execSQL("DROP TABLE IF EXISTS `dates_trash`")
        connection.execSQL("DROP TABLE IF EXISTS `due_date_trash`")
        connection.execSQL("DROP TABLE IF EXISTS `group_share_trash`")
        // reminder_trash is dropped after all of its trash children are gone, so its implicit
        // delete finds no child rows left to cascade into.
        connection.execSQL("DROP TABLE IF EXISTS `reminder_trash`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_dirty_trash`")
        connection.execSQL("DROP TABLE IF EXISTS `space_category_trash`")
        connection.execSQL("DROP TABLE IF EXISTS `alarm_pre_notify`")
        // The views are dropped last. SQLite lets a table be dropped while a view still names it,
        // because the view fails only when it is queried, so once all three views are gone nothing
        // dangling remains.
        connection.execSQL("DROP VIEW IF EXISTS `view_search`")
        connection.execSQL("DROP VIEW IF EXISTS `ContentsForList`")
        connection.execSQL("DROP VIEW IF EXISTS `view_reminder_time`")
    }

    /**
     * Room runs this once, after createAllTables, on a brand-new file, and it adds nothing, so a
     * new database starts with every table empty. In particular, view_reminder_time returns no
     * rows until some space_category row has space_id LOCAL_SPACE.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs on every open, after any creation or migration has finished, so the schema already
     * exists when these statements execute.
     */
    override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Hands the connection to the invalidation tracker owned by database, so observers of
        // these tables learn when writes change them. It relies on the tables existing, which is
        // why it comes after creation and migration rather than inside createAllTables.
        database.initInvalidationTracker(connection)
    }

    /**
     * Room calls this before running any migration steps on an outdated file.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes the content-sync triggers that Room keeps for FTS tables, so migration
        // statements that rebuild or alter tables do not fire them midway.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Room calls this after the migrations have run and onValidateSchema has passed; the empty
     * body means no data is seeded or repaired at that point.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
        // Do nothing.
    }

    /**
     * Builds the expected description of each table and view and compares it with what
     * TableInfo.read and ViewInfo.read find on the connection. The checks run in a fixed order and
     * the method returns at the first difference, so a failure names only one object even if
     * several differ. Room treats a false result as a failed migration and raises an error that
     * carries the message.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Expected columns keyed by name. TableInfo compares these maps, so neither the order of
        // the puts nor the physical column order in the table matters; only each column's name,
        // declared type, not-null flag and primary key position count.
        val _columnsReminder: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // _id has primary key position 1 and every other column has 0, matching the single-column
        // INTEGER PRIMARY KEY in the DDL. TableInfo.Column has no field for AUTOINCREMENT, so that
        // keyword is not compared.
        _columnsReminder.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        // The true not-null flag pairs with TEXT NOT NULL in the DDL. A migration that added uuid
        // without NOT NULL would fail this check even if every row holds a value.
        _columnsReminder.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
        _columnsReminder.put("cloud_uuid", TableInfo.Column("cloud_uuid", "TEXT", true, 0, null, 1))
        _columnsReminder.put("calendar_uuid", TableInfo.Column("calendar_uuid", "TEXT", false, 0, null,
            1))
        _columnsReminder.put("graph_uuid", TableInfo.Column("graph_uuid", "TEXT", false, 0, null, 1))
        _columnsReminder.put("event_type", TableInfo.Column("event_type", "INTEGER", true, 0, null, 1))
        _columnsReminder.put("item_status", TableInfo.Column("item_status", "INTEGER", true, 0, null, 1))
        _columnsReminder.put("item_color", TableInfo.Column("item_color", "INTEGER", true, 0, null, 1))
        _columnsReminder.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsReminder.put("icon", TableInfo.Column("icon", "BLOB", false, 0, null, 1))
        _columnsReminder.put("time_created", TableInfo.Column("time_created", "INTEGER", true, 0, null,
            1))
        _columnsReminder.put("last_modified_time", TableInfo.Column("last_modified_time", "INTEGER",
            true, 0, null, 1))
        _columnsReminder.put("main_image_name", TableInfo.Column("main_image_name", "TEXT", false, 0,
            null, 1))
        _columnsReminder.put("main_image_type", TableInfo.Column("main_image_type", "INTEGER", true, 0,
            null, 1))
        _columnsReminder.put("is_deleted_for_gear", TableInfo.Column("is_deleted_for_gear", "INTEGER",
            true, 0, null, 1))
        _columnsReminder.put("is_gear_synced", TableInfo.Column("is_gear_synced", "INTEGER", true, 0,
            null, 1))
        _columnsReminder.put("is_dirty_for_gear", TableInfo.Column("is_dirty_for_gear", "INTEGER", true,
            0, null, 1))
        _columnsReminder.put("is_deleted_for_cloud", TableInfo.Column("is_deleted_for_cloud", "INTEGER",
            true, 0, null, 1))
        _columnsReminder.put("is_cloud_synced", TableInfo.Column("is_cloud_synced", "INTEGER", true, 0,
            null, 1))
        _columnsReminder.put("is_dirty_for_cloud", TableInfo.Column("is_dirty_for_cloud", "INTEGER",
            true, 0, null, 1))
        _columnsReminder.put("is_deleted_for_graph", TableInfo.Column("is_deleted_for_graph", "INTEGER",
            true, 0, null, 1))
        _columnsReminder.put("is_graph_synced", TableInfo.Column("is_graph_synced", "INTEGER", true, 0,
            null, 1))
        _columnsReminder.put("is_dirty_for_graph", TableInfo.Column("is_dirty_for_graph", "INTEGER",
            true, 0, null, 1))
        _columnsReminder.put("cloud_synced_account", TableInfo.Column("cloud_synced_account", "TEXT",
            false, 0, null, 1))
        _columnsReminder.put("group_id", TableInfo.Column("group_id", "TEXT", false, 0, null, 1))
        _columnsReminder.put("is_dirty_for_group_share",
            TableInfo.Column("is_dirty_for_group_share", "INTEGER", true, 0, null, 1))
        _columnsReminder.put("is_deleted_for_group_share",
            TableInfo.Column("is_deleted_for_group_share", "INTEGER", true, 0, null, 1))
        _columnsReminder.put("space_id", TableInfo.Column("space_id", "TEXT", false, 0, null, 1))
        _columnsReminder.put("group_type", TableInfo.Column("group_type", "INTEGER", true, 0, null, 1))
        _columnsReminder.put("completed_time", TableInfo.Column("completed_time", "INTEGER", true, 0,
            null, 1))
        _columnsReminder.put("favorite", TableInfo.Column("favorite", "INTEGER", true, 0, null, 1))
        _columnsReminder.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null, 1))
        _columnsReminder.put("search_title", TableInfo.Column("search_title", "TEXT", false, 0, null,
            1))
        _columnsReminder.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        _columnsReminder.put("content_uri", TableInfo.Column("content_uri", "TEXT", false, 0, null, 1))
        // Empty set: reminder is only a parent, so the live table must declare no foreign keys at
        // all.
        val _foreignKeysReminder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReminder: MutableSet<TableInfo.Index> = mutableSetOf()
        // Expected unique index on uuid in ascending order. Index names are part of the
        // comparison, so an equivalent index under any other name still fails.
        _indicesReminder.add(TableInfo.Index("index_reminder_uuid", true, listOf("uuid"),
            listOf("ASC")))
        // Expected description of the whole table: name, column map, foreign key set and index
        // set, compared as one value below.
        val _infoReminder: TableInfo = TableInfo("reminder", _columnsReminder, _foreignKeysReminder,
            _indicesReminder)
        val _existingReminder: TableInfo = TableInfo.read(connection, "reminder")
        // A single equals check means any extra column, missing index, changed type or changed
        // nullability fails the whole table.
        if (!_infoReminder.equals(_existingReminder)) {
            // The message names the table and the model class it maps to, followed by the expected
            // and found descriptions from TableInfo's toString. trimMargin strips each line up to
            // its bar, so the text comes out flush left.
            return ValidationResult(false, """
                |reminder(com.samsung.android.app.reminder.model.type.Reminder).
                | Expected:
                |""".trimMargin() + _infoReminder + """
                |
                | Found:
                |""".trimMargin() + _existingReminder)
        }
        // The expected map is named after AlarmTime while the table is alarm_event; the failure
        // message links the two names. Its entries must stay equal to the alarm_time_trash map
        // further down, since both DDL statements share one column list.
        val _columnsAlarmTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAlarmTime.put("alert_time", TableInfo.Column("alert_time", "INTEGER", true, 0, null, 1))
        _columnsAlarmTime.put("remind_time", TableInfo.Column("remind_time", "INTEGER", true, 0, null, 1))
        _columnsAlarmTime.put("repeat_weekdays", TableInfo.Column("repeat_weekdays", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmTime.put("tpo_type", TableInfo.Column("tpo_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmTime.put("rrule", TableInfo.Column("rrule", "TEXT", false, 0, null, 1))
        _columnsAlarmTime.put("extra", TableInfo.Column("extra", "TEXT", false, 0, null, 1))
        _columnsAlarmTime.put("event_status", TableInfo.Column("event_status", "INTEGER", true, 0, null,
            1))
        _columnsAlarmTime.put("repeat_type", TableInfo.Column("repeat_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmTime.put("snooze_time", TableInfo.Column("snooze_time", "INTEGER", true, 0, null, 1))
        _columnsAlarmTime.put("time_dismissed", TableInfo.Column("time_dismissed", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmTime.put("notification_time", TableInfo.Column("notification_time", "INTEGER", true,
            0, null, 1))
        _columnsAlarmTime.put("sound_type", TableInfo.Column("sound_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmTime.put("alert_type", TableInfo.Column("alert_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmTime.put("notify_type", TableInfo.Column("notify_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmTime.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsAlarmTime.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null,
            1))
        val _foreignKeysAlarmTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments are referenced table, ON DELETE action, ON UPDATE action, child columns and
        // parent columns. So this reads as reminder_uuid referencing reminder.uuid with ON DELETE
        // CASCADE and ON UPDATE NO ACTION, the reverse of the clause order in the DDL text.
        _foreignKeysAlarmTime.add(TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesAlarmTime: MutableSet<TableInfo.Index> = mutableSetOf()
        // false marks the index as non-unique, matching CREATE INDEX without UNIQUE. Making it
        // unique in the DDL would allow only one alarm per reminder and would also fail this
        // check.
        _indicesAlarmTime.add(TableInfo.Index("index_alarm_event_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoAlarmTime: TableInfo = TableInfo("alarm_event", _columnsAlarmTime,
            _foreignKeysAlarmTime, _indicesAlarmTime)
        // Reads alarm_event as it exists after migration; a missing table yields a description
        // with no columns, which cannot equal the expected one.
        val _existingAlarmTime: TableInfo = TableInfo.read(connection, "alarm_event")
        if (!_infoAlarmTime.equals(_existingAlarmTime)) {
            return ValidationResult(false, """
                |alarm_event(com.samsung.android.app.reminder.model.type.AlarmTime).
                | Expected:
                |""".trimMargin() + _infoAlarmTime + """
                |
                | Found:
                |""".trimMargin() + _existingAlarmTime)
        }
        // location_event, mapped to AlarmPlace. Three columns here are REAL (latitude, longitude,
        // radius); a migration that created them as INTEGER would fail the type comparison.
        val _columnsAlarmPlace: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAlarmPlace.put("transition_type", TableInfo.Column("transition_type", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmPlace.put("prev_transition_type", TableInfo.Column("prev_transition_type",
            "INTEGER", true, 0, null, 1))
        _columnsAlarmPlace.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
        _columnsAlarmPlace.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
        _columnsAlarmPlace.put("address", TableInfo.Column("address", "TEXT", false, 0, null, 1))
        _columnsAlarmPlace.put("locality", TableInfo.Column("locality", "TEXT", false, 0, null, 1))
        _columnsAlarmPlace.put("geofence_id", TableInfo.Column("geofence_id", "INTEGER", true, 0, null,
            1))
        _columnsAlarmPlace.put("place_of_interest", TableInfo.Column("place_of_interest", "TEXT", false,
            0, null, 1))
        _columnsAlarmPlace.put("unified_profile_type", TableInfo.Column("unified_profile_type",
            "INTEGER", true, 0, null, 1))
        _columnsAlarmPlace.put("unified_profile_name", TableInfo.Column("unified_profile_name", "TEXT",
            false, 0, null, 1))
        _columnsAlarmPlace.put("during_option_start_time",
            TableInfo.Column("during_option_start_time", "INTEGER", true, 0, null, 1))
        _columnsAlarmPlace.put("during_option_end_time", TableInfo.Column("during_option_end_time",
            "INTEGER", true, 0, null, 1))
        _columnsAlarmPlace.put("radius", TableInfo.Column("radius", "REAL", true, 0, null, 1))
        _columnsAlarmPlace.put("event_status", TableInfo.Column("event_status", "INTEGER", true, 0, null,
            1))
        _columnsAlarmPlace.put("repeat_type", TableInfo.Column("repeat_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmPlace.put("snooze_time", TableInfo.Column("snooze_time", "INTEGER", true, 0, null,
            1))
        _columnsAlarmPlace.put("time_dismissed", TableInfo.Column("time_dismissed", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmPlace.put("notification_time", TableInfo.Column("notification_time", "INTEGER", true,
            0, null, 1))
        _columnsAlarmPlace.put("sound_type", TableInfo.Column("sound_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmPlace.put("alert_type", TableInfo.Column("alert_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmPlace.put("notify_type", TableInfo.Column("notify_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmPlace.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsAlarmPlace.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null,
            1))
        val _foreignKeysAlarmPlace: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Same cascade rule as alarm_event: the location rows are deleted together with their
        // reminder.
        _foreignKeysAlarmPlace.add(TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesAlarmPlace: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAlarmPlace.add(TableInfo.Index("index_location_event_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoAlarmPlace: TableInfo = TableInfo("location_event", _columnsAlarmPlace,
            _foreignKeysAlarmPlace, _indicesAlarmPlace)
        val _existingAlarmPlace: TableInfo = TableInfo.read(connection, "location_event")
        if (!_infoAlarmPlace.equals(_existingAlarmPlace)) {
            return ValidationResult(false, """
                |location_event(com.samsung.android.app.reminder.model.type.AlarmPlace).
                | Expected:
                |""".trimMargin() + _infoAlarmPlace + """
                |
                | Found:
                |""".trimMargin() + _existingAlarmPlace)
        }
        // occasion_event, mapped to AlarmOccasion. Nullable text and not-null integer columns must
        // match the DDL one for one, for example occasion_key false and occasion_type true.
        val _columnsAlarmOccasion: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAlarmOccasion.put("occasion_key", TableInfo.Column("occasion_key", "TEXT", false, 0, null,
            1))
        _columnsAlarmOccasion.put("occasion_type", TableInfo.Column("occasion_type", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmOccasion.put("occasion_event_type",
            TableInfo.Column("occasion_event_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasion.put("occasion_event_repeat_type",
            TableInfo.Column("occasion_event_repeat_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasion.put("occasion_event_info1",
            TableInfo.Column("occasion_event_info1", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasion.put("occasion_event_info2",
            TableInfo.Column("occasion_event_info2", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasion.put("occasion_name", TableInfo.Column("occasion_name", "TEXT", false, 0,
            null, 1))
        _columnsAlarmOccasion.put("occasion_info1", TableInfo.Column("occasion_info1", "TEXT", false, 0,
            null, 1))
        _columnsAlarmOccasion.put("occasion_info2", TableInfo.Column("occasion_info2", "TEXT", false, 0,
            null, 1))
        _columnsAlarmOccasion.put("occasion_info3", TableInfo.Column("occasion_info3", "TEXT", false, 0,
            null, 1))
        _columnsAlarmOccasion.put("during_option_start_time",
            TableInfo.Column("during_option_start_time", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasion.put("during_option_end_time",
            TableInfo.Column("during_option_end_time", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasion.put("event_status", TableInfo.Column("event_status", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmOccasion.put("repeat_type", TableInfo.Column("repeat_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmOccasion.put("snooze_time", TableInfo.Column("snooze_time", "INTEGER", true, 0, null,
            1))
        _columnsAlarmOccasion.put("time_dismissed", TableInfo.Column("time_dismissed", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmOccasion.put("notification_time", TableInfo.Column("notification_time", "INTEGER",
            true, 0, null, 1))
        _columnsAlarmOccasion.put("sound_type", TableInfo.Column("sound_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmOccasion.put("alert_type", TableInfo.Column("alert_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmOccasion.put("notify_type", TableInfo.Column("notify_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmOccasion.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsAlarmOccasion.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0,
            null, 1))
        val _foreignKeysAlarmOccasion: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAlarmOccasion.add(TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesAlarmOccasion: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAlarmOccasion.add(TableInfo.Index("index_occasion_event_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoAlarmOccasion: TableInfo = TableInfo("occasion_event", _columnsAlarmOccasion,
            _foreignKeysAlarmOccasion, _indicesAlarmOccasion)
        val _existingAlarmOccasion: TableInfo = TableInfo.read(connection, "occasion_event")
        if (!_infoAlarmOccasion.equals(_existingAlarmOccasion)) {
            return ValidationResult(false, """
                |occasion_event(com.samsung.android.app.reminder.model.type.AlarmOccasion).
                | Expected:
                |""".trimMargin() + _infoAlarmOccasion + """
                |
                | Found:
                |""".trimMargin() + _existingAlarmOccasion)
        }
        // attached_file: seven columns, with only original_image_path and resize_image_hash
        // allowed to be NULL.
        val _columnsAttachedFile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAttachedFile.put("original_image_path", TableInfo.Column("original_image_path", "TEXT",
            false, 0, null, 1))
        _columnsAttachedFile.put("is_resized", TableInfo.Column("is_resized", "INTEGER", true, 0, null, 1))
        _columnsAttachedFile.put("resize_image_hash", TableInfo.Column("resize_image_hash", "TEXT", false,
            0, null, 1))
        _columnsAttachedFile.put("cloud_position", TableInfo.Column("cloud_position", "INTEGER", true, 0,
            null, 1))
        _columnsAttachedFile.put("local_position", TableInfo.Column("local_position", "INTEGER", true, 0,
            null, 1))
        _columnsAttachedFile.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsAttachedFile.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null,
            1))
        val _foreignKeysAttachedFile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAttachedFile.add(TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesAttachedFile: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAttachedFile.add(TableInfo.Index("index_attached_file_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoAttachedFile: TableInfo = TableInfo("attached_file", _columnsAttachedFile,
            _foreignKeysAttachedFile, _indicesAttachedFile)
        val _existingAttachedFile: TableInfo = TableInfo.read(connection, "attached_file")
        if (!_infoAttachedFile.equals(_existingAttachedFile)) {
            return ValidationResult(false, """
                |attached_file(com.samsung.android.app.reminder.model.type.AttachedFile).
                | Expected:
                |""".trimMargin() + _infoAttachedFile + """
                |
                | Found:
                |""".trimMargin() + _existingAttachedFile)
        }
        // search_history: update_time is the only integer column in this map with a false not-null
        // flag, mirroring its plain INTEGER in the DDL.
        val _columnsSearchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchHistory.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsSearchHistory.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        _columnsSearchHistory.put("keyword", TableInfo.Column("keyword", "TEXT", false, 0, null, 1))
        _columnsSearchHistory.put("update_time", TableInfo.Column("update_time", "INTEGER", false, 0, null,
            1))
        // Both sets are empty, so the live table must have no foreign key and no index. A
        // migration that adds an index to search_history fails validation until this set lists it.
        val _foreignKeysSearchHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSearchHistory: TableInfo = TableInfo("search_history", _columnsSearchHistory,
            _foreignKeysSearchHistory, _indicesSearchHistory)
        val _existingSearchHistory: TableInfo = TableInfo.read(connection, "search_history")
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
            return ValidationResult(false, """
                |search_history(com.samsung.android.app.reminder.model.type.SearchHistory).
                | Expected:
                |""".trimMargin() + _infoSearchHistory + """
                |
                | Found:
                |""".trimMargin() + _existingSearchHistory)
        }
        // card_data: the five data slots and both graph_ ids are nullable text, and app_card_type
        // and is_deleted are not-null integers.
        val _columnsCardData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCardData.put("app_card_type", TableInfo.Column("app_card_type", "INTEGER", true, 0, null,
            1))
        _columnsCardData.put("data1", TableInfo.Column("data1", "TEXT", false, 0, null, 1))
        _columnsCardData.put("data2", TableInfo.Column("data2", "TEXT", false, 0, null, 1))
        _columnsCardData.put("data3", TableInfo.Column("data3", "TEXT", false, 0, null, 1))
        _columnsCardData.put("data4", TableInfo.Column("data4", "TEXT", false, 0, null, 1))
        _columnsCardData.put("data5", TableInfo.Column("data5", "TEXT", false, 0, null, 1))
        _columnsCardData.put("graph_external_id", TableInfo.Column("graph_external_id", "TEXT", false, 0,
            null, 1))
        _columnsCardData.put("graph_linked_resource_id", TableInfo.Column("graph_linked_resource_id",
            "TEXT", false, 0, null, 1))
        _columnsCardData.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1))
        _columnsCardData.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsCardData.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null, 1))
        val _foreignKeysCardData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCardData.add(TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesCardData: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCardData.add(TableInfo.Index("index_card_data_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoCardData: TableInfo = TableInfo("card_data", _columnsCardData, _foreignKeysCardData,
            _indicesCardData)
        val _existingCardData: TableInfo = TableInfo.read(connection, "card_data")
        if (!_infoCardData.equals(_existingCardData)) {
            return ValidationResult(false, """
                |card_data(com.samsung.android.app.reminder.model.type.CardData).
                | Expected:
                |""".trimMargin() + _infoCardData + """
                |
                | Found:
                |""".trimMargin() + _existingCardData)
        }
        // contents: the camelCase names are map keys here as well, so a migration that renamed a
        // column to snake_case would show up as one column missing and another unexpected.
        val _columnsContents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContents.put("contentsType", TableInfo.Column("contentsType", "INTEGER", true, 0, null,
            1))
        _columnsContents.put("contentsTypeV2", TableInfo.Column("contentsTypeV2", "INTEGER", true, 0,
            null, 1))
        _columnsContents.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
        _columnsContents.put("isChecked", TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1))
        _columnsContents.put("graph_uuid", TableInfo.Column("graph_uuid", "TEXT", false, 0, null, 1))
        _columnsContents.put("is_deleted_for_graph", TableInfo.Column("is_deleted_for_graph", "INTEGER",
            true, 0, null, 1))
        _columnsContents.put("is_graph_synced", TableInfo.Column("is_graph_synced", "INTEGER", true, 0,
            null, 1))
        _columnsContents.put("is_dirty_for_graph", TableInfo.Column("is_dirty_for_graph", "INTEGER", true,
            0, null, 1))
        _columnsContents.put("extra_info", TableInfo.Column("extra_info", "TEXT", false, 0, null, 1))
        _columnsContents.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsContents.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null, 1))
        val _foreignKeysContents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysContents.add(TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesContents: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesContents.add(TableInfo.Index("index_contents_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        // The second expected index, on contentsType alone; both indexes must exist under these
        // exact names.
        _indicesContents.add(TableInfo.Index("index_contents_contentsType", false, listOf("contentsType"),
            listOf("ASC")))
        val _infoContents: TableInfo = TableInfo("contents", _columnsContents, _foreignKeysContents,
            _indicesContents)
        val _existingContents: TableInfo = TableInfo.read(connection, "contents")
        if (!_infoContents.equals(_existingContents)) {
            return ValidationResult(false, """
                |contents(com.samsung.android.app.reminder.model.type.Contents).
                | Expected:
                |""".trimMargin() + _infoContents + """
                |
                | Found:
                |""".trimMargin() + _existingContents)
        }
        // group_share: all five account and name columns may be NULL, while the two server
        // timestamps may not.
        val _columnsGroupShare: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGroupShare.put("shared_item_id", TableInfo.Column("shared_item_id", "TEXT", false, 0,
            null, 1))
        _columnsGroupShare.put("creator_account", TableInfo.Column("creator_account", "TEXT", false, 0,
            null, 1))
        _columnsGroupShare.put("creator_name", TableInfo.Column("creator_name", "TEXT", false, 0, null,
            1))
        _columnsGroupShare.put("modifier_account", TableInfo.Column("modifier_account", "TEXT", false, 0,
            null, 1))
        _columnsGroupShare.put("modifier_name", TableInfo.Column("modifier_name", "TEXT", false, 0, null,
            1))
        _columnsGroupShare.put("server_created_time",
            TableInfo.Column("server_created_time", "INTEGER", true, 0, null, 1))
        _columnsGroupShare.put("server_modified_time",
            TableInfo.Column("server_modified_time", "INTEGER", true, 0, null, 1))
        _columnsGroupShare.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsGroupShare.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null,
            1))
        val _foreignKeysGroupShare: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysGroupShare.add(TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesGroupShare: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesGroupShare.add(TableInfo.Index("index_group_share_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoGroupShare: TableInfo = TableInfo("group_share", _columnsGroupShare,
            _foreignKeysGroupShare, _indicesGroupShare)
        val _existingGroupShare: TableInfo = TableInfo.read(connection, "group_share")
        if (!_infoGroupShare.equals(_existingGroupShare)) {
            return ValidationResult(false, """
                |group_share(com.samsung.android.app.reminder.model.type.GroupShare).
                | Expected:
                |""".trimMargin() + _infoGroupShare + """
                |
                | Found:
                |""".trimMargin() + _existingGroupShare)
        }
        // space_category: no foreign keys are expected, matching the DDL. Reminders reach a space
        // only through matching space_id text, so the schema does not stop a reminder from naming
        // a space that is absent.
        val _columnsSpaceCategory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSpaceCategory.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsSpaceCategory.put("space_id", TableInfo.Column("space_id", "TEXT", false, 0, null, 1))
        _columnsSpaceCategory.put("group_id", TableInfo.Column("group_id", "TEXT", false, 0, null, 1))
        _columnsSpaceCategory.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategory.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsSpaceCategory.put("color", TableInfo.Column("color", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategory.put("visible", TableInfo.Column("visible", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategory.put("contents_update_time",
            TableInfo.Column("contents_update_time", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategory.put("is_owned_by_me", TableInfo.Column("is_owned_by_me", "INTEGER", true, 0,
            null, 1))
        _columnsSpaceCategory.put("membersCount", TableInfo.Column("membersCount", "INTEGER", true, 0,
            null, 1))
        _columnsSpaceCategory.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategory.put("extra_info", TableInfo.Column("extra_info", "TEXT", false, 0, null, 1))
        _columnsSpaceCategory.put("mod_timestamp", TableInfo.Column("mod_timestamp", "INTEGER", true, 0,
            null, 1))
        _columnsSpaceCategory.put("order_index", TableInfo.Column("order_index", "INTEGER", true, 0, null,
            1))
        _columnsSpaceCategory.put("category_color", TableInfo.Column("category_color", "INTEGER", true,
            0, null, 1))
        _columnsSpaceCategory.put("icon_index", TableInfo.Column("icon_index", "INTEGER", true, 0, null,
            1))
        _columnsSpaceCategory.put("pin", TableInfo.Column("pin", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategory.put("is_deleted_for_cloud", TableInfo.Column("is_deleted_for_cloud",
            "INTEGER", true, 0, null, 1))
        _columnsSpaceCategory.put("is_cloud_synced", TableInfo.Column("is_cloud_synced", "INTEGER", true,
            0, null, 1))
        _columnsSpaceCategory.put("is_dirty_for_cloud", TableInfo.Column("is_dirty_for_cloud", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysSpaceCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSpaceCategory: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique index on the nullable space_id, expected as unique (true), unlike the
        // per-reminder indexes of the child tables.
        _indicesSpaceCategory.add(TableInfo.Index("index_space_category_space_id", true,
            listOf("space_id"), listOf("ASC")))
        val _infoSpaceCategory: TableInfo = TableInfo("space_category", _columnsSpaceCategory,
            _foreignKeysSpaceCategory, _indicesSpaceCategory)
        val _existingSpaceCategory: TableInfo = TableInfo.read(connection, "space_category")
        if (!_infoSpaceCategory.equals(_existingSpaceCategory)) {
            return ValidationResult(false, """
                |space_category(com.samsung.android.app.reminder.model.type.SpaceCategory).
                | Expected:
                |""".trimMargin() + _infoSpaceCategory + """
                |
                | Found:
                |""".trimMargin() + _existingSpaceCategory)
        }
        // dates: all time columns are not-null integers, while rrule and extra are the only
        // nullable ones.
        val _columnsDates: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDates.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, 1))
        _columnsDates.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null, 1))
        _columnsDates.put("all_day", TableInfo.Column("all_day", "INTEGER", true, 0, null, 1))
        _columnsDates.put("next_start_time", TableInfo.Column("next_start_time", "INTEGER", true, 0, null,
            1))
        _columnsDates.put("next_end_time", TableInfo.Column("next_end_time", "INTEGER", true, 0, null, 1))
        _columnsDates.put("rrule", TableInfo.Column("rrule", "TEXT", false, 0, null, 1))
        _columnsDates.put("snooze_time", TableInfo.Column("snooze_time", "INTEGER", true, 0, null, 1))
        _columnsDates.put("time_dismissed", TableInfo.Column("time_dismissed", "INTEGER", true, 0, null,
            1))
        _columnsDates.put("notification_time", TableInfo.Column("notification_time", "INTEGER", true, 0,
            null, 1))
        _columnsDates.put("event_status", TableInfo.Column("event_status", "INTEGER", true, 0, null, 1))
        _columnsDates.put("notify_type", TableInfo.Column("notify_type", "INTEGER", true, 0, null, 1))
        _columnsDates.put("extra", TableInfo.Column("extra", "TEXT", false, 0, null, 1))
        _columnsDates.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsDates.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null, 1))
        val _foreignKeysDates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDates.add(TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesDates: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDates.add(TableInfo.Index("index_dates_reminder_uuid", false, listOf("reminder_uuid"),
            listOf("ASC")))
        val _infoDates: TableInfo = TableInfo("dates", _columnsDates, _foreignKeysDates, _indicesDates)
        val _existingDates: TableInfo = TableInfo.read(connection, "dates")
        if (!_infoDates.equals(_existingDates)) {
            return ValidationResult(false, """
                |dates(com.samsung.android.app.reminder.model.type.Dates).
                | Expected:
                |""".trimMargin() + _infoDates + """
                |
                | Found:
                |""".trimMargin() + _existingDates)
        }
        // condition_preset: stands alone like search_history, with an empty foreign key set, and
        // its time column is expected as TEXT.
        val _columnsConditionPreset: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsConditionPreset.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsConditionPreset.put("preset_type", TableInfo.Column("preset_type", "INTEGER", true, 0,
            null, 1))
        _columnsConditionPreset.put("order_index", TableInfo.Column("order_index", "INTEGER", true, 0,
            null, 1))
        _columnsConditionPreset.put("time", TableInfo.Column("time", "TEXT", false, 0, null, 1))
        _columnsConditionPreset.put("transition_type", TableInfo.Column("transition_type", "INTEGER",
            true, 0, null, 1))
        _columnsConditionPreset.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
        _columnsConditionPreset.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
        _columnsConditionPreset.put("address", TableInfo.Column("address", "TEXT", false, 0, null, 1))
        _columnsConditionPreset.put("locality", TableInfo.Column("locality", "TEXT", false, 0, null, 1))
        _columnsConditionPreset.put("place_of_interest", TableInfo.Column("place_of_interest", "TEXT",
            false, 0, null, 1))
        _columnsConditionPreset.put("during_option_start_time",
            TableInfo.Column("during_option_start_time", "INTEGER", true, 0, null, 1))
        _columnsConditionPreset.put("during_option_end_time", TableInfo.Column("during_option_end_time",
            "INTEGER", true, 0, null, 1))
        _columnsConditionPreset.put("radius", TableInfo.Column("radius", "REAL", true, 0, null, 1))
        _columnsConditionPreset.put("place_key", TableInfo.Column("place_key", "TEXT", false, 0, null, 1))
        _columnsConditionPreset.put("place_category", TableInfo.Column("place_category", "INTEGER", true,
            0, null, 1))
        _columnsConditionPreset.put("checked", TableInfo.Column("checked", "INTEGER", true, 0, null, 1))
        val _foreignKeysConditionPreset: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConditionPreset: MutableSet<TableInfo.Index> = mutableSetOf()
        // Non-unique index on order_index, matching the plain CREATE INDEX in the DDL.
        _indicesConditionPreset.add(TableInfo.Index("index_condition_preset_order_index", false,
            listOf("order_index"), listOf("ASC")))
        val _infoConditionPreset: TableInfo = TableInfo("condition_preset", _columnsConditionPreset,
            _foreignKeysConditionPreset, _indicesConditionPreset)
        val _existingConditionPreset: TableInfo = TableInfo.read(connection, "condition_preset")
        if (!_infoConditionPreset.equals(_existingConditionPreset)) {
            return ValidationResult(false, """
                |condition_preset(com.samsung.android.app.reminder.model.type.ConditionPreset).
                | Expected:
                |""".trimMargin() + _infoConditionPreset + """
                |
                | Found:
                |""".trimMargin() + _existingConditionPreset)
        }
        // sync_dirty_field: eleven not-null integer markers plus _id and reminder_uuid, and the
        // foreign key cascades from reminder.
        val _columnsSyncDirtyField: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncDirtyField.put("item_status", TableInfo.Column("item_status", "INTEGER", true, 0, null,
            1))
        _columnsSyncDirtyField.put("item_color", TableInfo.Column("item_color", "INTEGER", true, 0, null,
            1))
        _columnsSyncDirtyField.put("alarm", TableInfo.Column("alarm", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyField.put("contents_title", TableInfo.Column("contents_title", "INTEGER", true, 0,
            null, 1))
        _columnsSyncDirtyField.put("contents_text", TableInfo.Column("contents_text", "INTEGER", true, 0,
            null, 1))
        _columnsSyncDirtyField.put("web_card", TableInfo.Column("web_card", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyField.put("app_card", TableInfo.Column("app_card", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyField.put("attached_file", TableInfo.Column("attached_file", "INTEGER", true, 0,
            null, 1))
        _columnsSyncDirtyField.put("due_date", TableInfo.Column("due_date", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyField.put("favorite", TableInfo.Column("favorite", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyField.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyField.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsSyncDirtyField.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0,
            null, 1))
        val _foreignKeysSyncDirtyField: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSyncDirtyField.add(TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesSyncDirtyField: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSyncDirtyField.add(TableInfo.Index("index_sync_dirty_field_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoSyncDirtyField: TableInfo = TableInfo("sync_dirty_field", _columnsSyncDirtyField,
            _foreignKeysSyncDirtyField, _indicesSyncDirtyField)
        val _existingSyncDirtyField: TableInfo = TableInfo.read(connection, "sync_dirty_field")
        if (!_infoSyncDirtyField.equals(_existingSyncDirtyField)) {
            return ValidationResult(false, """
                |sync_dirty_field(com.samsung.android.app.reminder.model.type.SyncDirtyField).
                | Expected:
                |""".trimMargin() + _infoSyncDirtyField + """
                |
                | Found:
                |""".trimMargin() + _existingSyncDirtyField)
        }
        // due_date: the column due_date shares its name with the table; due_date must be set,
        // while timezone may be NULL.
        val _columnsDueDate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDueDate.put("due_date", TableInfo.Column("due_date", "INTEGER", true, 0, null, 1))
        _columnsDueDate.put("timezone", TableInfo.Column("timezone", "TEXT", false, 0, null, 1))
        _columnsDueDate.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsDueDate.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null, 1))
        val _foreignKeysDueDate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDueDate.add(TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesDueDate: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDueDate.add(TableInfo.Index("index_due_date_reminder_uuid", false, listOf("reminder_uuid"),
            listOf("ASC")))
        val _infoDueDate: TableInfo = TableInfo("due_date", _columnsDueDate, _foreignKeysDueDate,
            _indicesDueDate)
        val _existingDueDate: TableInfo = TableInfo.read(connection, "due_date")
        if (!_infoDueDate.equals(_existingDueDate)) {
            return ValidationResult(false, """
                |due_date(com.samsung.android.app.reminder.model.type.DueDate).
                | Expected:
                |""".trimMargin() + _infoDueDate + """
                |
                | Found:
                |""".trimMargin() + _existingDueDate)
        }
        // The trash tables are checked from here on. Their column maps repeat the live tables
        // exactly; they differ only in that their foreign key targets reminder_trash instead of
        // reminder.
        val _columnsAlarmOccasionTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAlarmOccasionTrash.put("occasion_key", TableInfo.Column("occasion_key", "TEXT", false, 0,
            null, 1))
        _columnsAlarmOccasionTrash.put("occasion_type", TableInfo.Column("occasion_type", "INTEGER", true,
            0, null, 1))
        _columnsAlarmOccasionTrash.put("occasion_event_type",
            TableInfo.Column("occasion_event_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasionTrash.put("occasion_event_repeat_type",
            TableInfo.Column("occasion_event_repeat_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasionTrash.put("occasion_event_info1",
            TableInfo.Column("occasion_event_info1", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasionTrash.put("occasion_event_info2",
            TableInfo.Column("occasion_event_info2", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasionTrash.put("occasion_name", TableInfo.Column("occasion_name", "TEXT", false, 0,
            null, 1))
        _columnsAlarmOccasionTrash.put("occasion_info1", TableInfo.Column("occasion_info1", "TEXT", false,
            0, null, 1))
        _columnsAlarmOccasionTrash.put("occasion_info2", TableInfo.Column("occasion_info2", "TEXT", false,
            0, null, 1))
        _columnsAlarmOccasionTrash.put("occasion_info3", TableInfo.Column("occasion_info3", "TEXT", false,
            0, null, 1))
        _columnsAlarmOccasionTrash.put("during_option_start_time",
            TableInfo.Column("during_option_start_time", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasionTrash.put("during_option_end_time",
            TableInfo.Column("during_option_end_time", "INTEGER", true, 0, null, 1))
        _columnsAlarmOccasionTrash.put("event_status", TableInfo.Column("event_status", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmOccasionTrash.put("repeat_type", TableInfo.Column("repeat_type", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmOccasionTrash.put("snooze_time", TableInfo.Column("snooze_time", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmOccasionTrash.put("time_dismissed", TableInfo.Column("time_dismissed", "INTEGER",
            true, 0, null, 1))
        _columnsAlarmOccasionTrash.put("notification_time", TableInfo.Column("notification_time", "INTEGER",
            true, 0, null, 1))
        _columnsAlarmOccasionTrash.put("sound_type", TableInfo.Column("sound_type", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmOccasionTrash.put("alert_type", TableInfo.Column("alert_type", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmOccasionTrash.put("notify_type", TableInfo.Column("notify_type", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmOccasionTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsAlarmOccasionTrash.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0,
            null, 1))
        val _foreignKeysAlarmOccasionTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The referenced table is reminder_trash. A trash table whose reminder_uuid pointed at
        // reminder would no longer match this set.
        _foreignKeysAlarmOccasionTrash.add(TableInfo.ForeignKey("reminder_trash", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesAlarmOccasionTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAlarmOccasionTrash.add(TableInfo.Index("index_alarm_occasion_trash_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoAlarmOccasionTrash: TableInfo = TableInfo("alarm_occasion_trash",
            _columnsAlarmOccasionTrash, _foreignKeysAlarmOccasionTrash, _indicesAlarmOccasionTrash)
        val _existingAlarmOccasionTrash: TableInfo = TableInfo.read(connection, "alarm_occasion_trash")
        if (!_infoAlarmOccasionTrash.equals(_existingAlarmOccasionTrash)) {
            return ValidationResult(false, """
                |alarm_occasion_trash(com.samsung.android.app.reminder.model.trashtype.AlarmOccasionTrash).
                | Expected:
                |""".trimMargin() + _infoAlarmOccasionTrash + """
                |
                | Found:
                |""".trimMargin() + _existingAlarmOccasionTrash)
        }
        // alarm_place_trash: same entries as the location_event map, including the three REAL
        // columns and the nullable address, locality, place_of_interest and unified_profile_name.
        val _columnsAlarmPlaceTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAlarmPlaceTrash.put("transition_type",
            TableInfo.Column("transition_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmPlaceTrash.put("prev_transition_type",
            TableInfo.Column("prev_transition_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmPlaceTrash.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
        _columnsAlarmPlaceTrash.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
        _columnsAlarmPlaceTrash.put("address", TableInfo.Column("address", "TEXT", false, 0, null, 1))
        _columnsAlarmPlaceTrash.put("locality", TableInfo.Column("locality", "TEXT", false, 0, null, 1))
        _columnsAlarmPlaceTrash.put("geofence_id", TableInfo.Column("geofence_id", "INTEGER", true, 0, null,
            1))
        _columnsAlarmPlaceTrash.put("place_of_interest", TableInfo.Column("place_of_interest", "TEXT",
            false, 0, null, 1))
        _columnsAlarmPlaceTrash.put("unified_profile_type", TableInfo.Column("unified_profile_type",
            "INTEGER", true, 0, null, 1))
        _columnsAlarmPlaceTrash.put("unified_profile_name", TableInfo.Column("unified_profile_name",
            "TEXT", false, 0, null, 1))
        _columnsAlarmPlaceTrash.put("during_option_start_time",
            TableInfo.Column("during_option_start_time", "INTEGER", true, 0, null, 1))
        _columnsAlarmPlaceTrash.put("during_option_end_time",
            TableInfo.Column("during_option_end_time", "INTEGER", true, 0, null, 1))
        _columnsAlarmPlaceTrash.put("radius", TableInfo.Column("radius", "REAL", true, 0, null, 1))
        _columnsAlarmPlaceTrash.put("event_status", TableInfo.Column("event_status", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmPlaceTrash.put("repeat_type", TableInfo.Column("repeat_type", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmPlaceTrash.put("snooze_time", TableInfo.Column("snooze_time", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmPlaceTrash.put("time_dismissed", TableInfo.Column("time_dismissed", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmPlaceTrash.put("notification_time", TableInfo.Column("notification_time", "INTEGER",
            true, 0, null, 1))
        _columnsAlarmPlaceTrash.put("sound_type", TableInfo.Column("sound_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmPlaceTrash.put("alert_type", TableInfo.Column("alert_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmPlaceTrash.put("notify_type", TableInfo.Column("notify_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmPlaceTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsAlarmPlaceTrash.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0,
            null, 1))
        val _foreignKeysAlarmPlaceTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAlarmPlaceTrash.add(TableInfo.ForeignKey("reminder_trash", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesAlarmPlaceTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAlarmPlaceTrash.add(TableInfo.Index("index_alarm_place_trash_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoAlarmPlaceTrash: TableInfo = TableInfo("alarm_place_trash",
            _columnsAlarmPlaceTrash, _foreignKeysAlarmPlaceTrash, _indicesAlarmPlaceTrash)
        val _existingAlarmPlaceTrash: TableInfo = TableInfo.read(connection, "alarm_place_trash")
        if (!_infoAlarmPlaceTrash.equals(_existingAlarmPlaceTrash)) {
            return ValidationResult(false, """
                |alarm_place_trash(com.samsung.android.app.reminder.model.trashtype.AlarmPlaceTrash).
                | Expected:
                |""".trimMargin() + _infoAlarmPlaceTrash + """
                |
                | Found:
                |""".trimMargin() + _existingAlarmPlaceTrash)
        }
        // alarm_time_trash: same entries as the alarm_event map; the two must change together with
        // their shared DDL.
        val _columnsAlarmTimeTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAlarmTimeTrash.put("alert_time", TableInfo.Column("alert_time", "INTEGER", true, 0, null,
            1))
        _columnsAlarmTimeTrash.put("remind_time", TableInfo.Column("remind_time", "INTEGER", true, 0, null,
            1))
        _columnsAlarmTimeTrash.put("repeat_weekdays", TableInfo.Column("repeat_weekdays", "INTEGER", true,
            0, null, 1))
        _columnsAlarmTimeTrash.put("tpo_type", TableInfo.Column("tpo_type", "INTEGER", true, 0, null, 1))
        _columnsAlarmTimeTrash.put("rrule", TableInfo.Column("rrule", "TEXT", false, 0, null, 1))
        _columnsAlarmTimeTrash.put("extra", TableInfo.Column("extra", "TEXT", false, 0, null, 1))
        _columnsAlarmTimeTrash.put("event_status", TableInfo.Column("event_status", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmTimeTrash.put("repeat_type", TableInfo.Column("repeat_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmTimeTrash.put("snooze_time", TableInfo.Column("snooze_time", "INTEGER", true, 0, null,
            1))
        _columnsAlarmTimeTrash.put("time_dismissed", TableInfo.Column("time_dismissed", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmTimeTrash.put("notification_time", TableInfo.Column("notification_time", "INTEGER",
            true, 0, null, 1))
        _columnsAlarmTimeTrash.put("sound_type", TableInfo.Column("sound_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmTimeTrash.put("alert_type", TableInfo.Column("alert_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmTimeTrash.put("notify_type", TableInfo.Column("notify_type", "INTEGER", true, 0, null,
            1))
        _columnsAlarmTimeTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsAlarmTimeTrash.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null,
            1))
        val _foreignKeysAlarmTimeTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAlarmTimeTrash.add(TableInfo.ForeignKey("reminder_trash", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesAlarmTimeTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAlarmTimeTrash.add(TableInfo.Index("index_alarm_time_trash_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoAlarmTimeTrash: TableInfo = TableInfo("alarm_time_trash", _columnsAlarmTimeTrash,
            _foreignKeysAlarmTimeTrash, _indicesAlarmTimeTrash)
        val _existingAlarmTimeTrash: TableInfo = TableInfo.read(connection, "alarm_time_trash")
        if (!_infoAlarmTimeTrash.equals(_existingAlarmTimeTrash)) {
            return ValidationResult(false, """
                |alarm_time_trash(com.samsung.android.app.reminder.model.trashtype.AlarmTimeTrash).
                | Expected:
                |""".trimMargin() + _infoAlarmTimeTrash + """
                |
                | Found:
                |""".trimMargin() + _existingAlarmTimeTrash)
        }
        // attached_file_trash: same seven entries as attached_file.
        val _columnsAttachedFileTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAttachedFileTrash.put("original_image_path", TableInfo.Column("original_image_path", "TEXT",
            false, 0, null, 1))
        _columnsAttachedFileTrash.put("is_resized", TableInfo.Column("is_resized", "INTEGER", true, 0, null,
            1))
        _columnsAttachedFileTrash.put("resize_image_hash", TableInfo.Column("resize_image_hash", "TEXT",
            false, 0, null, 1))
        _columnsAttachedFileTrash.put("cloud_position", TableInfo.Column("cloud_position", "INTEGER", true,
            0, null, 1))
        _columnsAttachedFileTrash.put("local_position", TableInfo.Column("local_position", "INTEGER", true,
            0, null, 1))
        _columnsAttachedFileTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsAttachedFileTrash.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0,
            null, 1))
        val _foreignKeysAttachedFileTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAttachedFileTrash.add(TableInfo.ForeignKey("reminder_trash", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesAttachedFileTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAttachedFileTrash.add(TableInfo.Index("index_attached_file_trash_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoAttachedFileTrash: TableInfo = TableInfo("attached_file_trash",
            _columnsAttachedFileTrash, _foreignKeysAttachedFileTrash, _indicesAttachedFileTrash)
        val _existingAttachedFileTrash: TableInfo = TableInfo.read(connection, "attached_file_trash")
        if (!_infoAttachedFileTrash.equals(_existingAttachedFileTrash)) {
            return ValidationResult(false, """
                |attached_file_trash(com.samsung.android.app.reminder.model.trashtype.AttachedFileTrash).
                | Expected:
                |""".trimMargin() + _infoAttachedFileTrash + """
                |
                | Found:
                |""".trimMargin() + _existingAttachedFileTrash)
        }
        // card_data_trash: same entries as card_data, including the per-card is_deleted flag.
        val _columnsCardDataTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCardDataTrash.put("app_card_type", TableInfo.Column("app_card_type", "INTEGER", true, 0,
            null, 1))
        _columnsCardDataTrash.put("data1", TableInfo.Column("data1", "TEXT", false, 0, null, 1))
        _columnsCardDataTrash.put("data2", TableInfo.Column("data2", "TEXT", false, 0, null, 1))
        _columnsCardDataTrash.put("data3", TableInfo.Column("data3", "TEXT", false, 0, null, 1))
        _columnsCardDataTrash.put("data4", TableInfo.Column("data4", "TEXT", false, 0, null, 1))
        _columnsCardDataTrash.put("data5", TableInfo.Column("data5", "TEXT", false, 0, null, 1))
        _columnsCardDataTrash.put("graph_external_id", TableInfo.Column("graph_external_id", "TEXT", false,
            0, null, 1))
        _columnsCardDataTrash.put("graph_linked_resource_id",
            TableInfo.Column("graph_linked_resource_id", "TEXT", false, 0, null, 1))
        _columnsCardDataTrash.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1))
        _columnsCardDataTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsCardDataTrash.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null,
            1))
        val _foreignKeysCardDataTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCardDataTrash.add(TableInfo.ForeignKey("reminder_trash", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesCardDataTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCardDataTrash.add(TableInfo.Index("index_card_data_trash_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoCardDataTrash: TableInfo = TableInfo("card_data_trash", _columnsCardDataTrash,
            _foreignKeysCardDataTrash, _indicesCardDataTrash)
        val _existingCardDataTrash: TableInfo = TableInfo.read(connection, "card_data_trash")
        if (!_infoCardDataTrash.equals(_existingCardDataTrash)) {
            return ValidationResult(false, """
                |card_data_trash(com.samsung.android.app.reminder.model.trashtype.CardDataTrash).
                | Expected:
                |""".trimMargin() + _infoCardDataTrash + """
                |
                | Found:
                |""".trimMargin() + _existingCardDataTrash)
        }
        // contents_trash: same entries as contents. Only one index is expected here, on
        // reminder_uuid, because the DDL creates no contentsType index for the trash copy.
        val _columnsContentsTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContentsTrash.put("contentsType", TableInfo.Column("contentsType", "INTEGER", true, 0, null,
            1))
        _columnsContentsTrash.put("contentsTypeV2", TableInfo.Column("contentsTypeV2", "INTEGER", true, 0,
            null, 1))
        _columnsContentsTrash.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
        _columnsContentsTrash.put("isChecked", TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1))
        _columnsContentsTrash.put("graph_uuid", TableInfo.Column("graph_uuid", "TEXT", false, 0, null, 1))
        _columnsContentsTrash.put("is_deleted_for_graph", TableInfo.Column("is_deleted_for_graph",
            "INTEGER", true, 0, null, 1))
        _columnsContentsTrash.put("is_graph_synced", TableInfo.Column("is_graph_synced", "INTEGER", true, 0,
            null, 1))
        _columnsContentsTrash.put("is_dirty_for_graph", TableInfo.Column("is_dirty_for_graph", "INTEGER",
            true, 0, null, 1))
        _columnsContentsTrash.put("extra_info", TableInfo.Column("extra_info", "TEXT", false, 0, null, 1))
        _columnsContentsTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsContentsTrash.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null,
            1))
        val _foreignKeysContentsTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysContentsTrash.add(TableInfo.ForeignKey("reminder_trash", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesContentsTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesContentsTrash.add(TableInfo.Index("index_contents_trash_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoContentsTrash: TableInfo = TableInfo("contents_trash", _columnsContentsTrash,
            _foreignKeysContentsTrash, _indicesContentsTrash)
        val _existingContentsTrash: TableInfo = TableInfo.read(connection, "contents_trash")
        if (!_infoContentsTrash.equals(_existingContentsTrash)) {
            return ValidationResult(false, """
                |contents_trash(com.samsung.android.app.reminder.model.trashtype.ContentsTrash).
                | Expected:
                |""".trimMargin() + _infoContentsTrash + """
                |
                | Found:
                |""".trimMargin() + _existingContentsTrash)
        }
        // dates_trash: same entries as dates.
        val _columnsDatesTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatesTrash.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, 1))
        _columnsDatesTrash.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null, 1))
        _columnsDatesTrash.put("all_day", TableInfo.Column("all_day", "INTEGER", true, 0, null, 1))
        _columnsDatesTrash.put("next_start_time", TableInfo.Column("next_start_time", "INTEGER", true, 0,
            null, 1))
        _columnsDatesTrash.put("next_end_time", TableInfo.Column("next_end_time", "INTEGER", true, 0, null,
            1))
        _columnsDatesTrash.put("rrule", TableInfo.Column("rrule", "TEXT", false, 0, null, 1))
        _columnsDatesTrash.put("snooze_time", TableInfo.Column("snooze_time", "INTEGER", true, 0, null, 1))
        _columnsDatesTrash.put("time_dismissed", TableInfo.Column("time_dismissed", "INTEGER", true, 0, null,
            1))
        _columnsDatesTrash.put("notification_time", TableInfo.Column("notification_time", "INTEGER", true,
            0, null, 1))
        _columnsDatesTrash.put("event_status", TableInfo.Column("event_status", "INTEGER", true, 0, null, 1))
        _columnsDatesTrash.put("notify_type", TableInfo.Column("notify_type", "INTEGER", true, 0, null, 1))
        _columnsDatesTrash.put("extra", TableInfo.Column("extra", "TEXT", false, 0, null, 1))
        _columnsDatesTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsDatesTrash.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null, 1))
        val _foreignKeysDatesTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatesTrash.add(TableInfo.ForeignKey("reminder_trash", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesDatesTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatesTrash.add(TableInfo.Index("index_dates_trash_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoDatesTrash: TableInfo = TableInfo("dates_trash", _columnsDatesTrash,
            _foreignKeysDatesTrash, _indicesDatesTrash)
        val _existingDatesTrash: TableInfo = TableInfo.read(connection, "dates_trash")
        if (!_infoDatesTrash.equals(_existingDatesTrash)) {
            return ValidationResult(false, """
                |dates_trash(com.samsung.android.app.reminder.model.trashtype.DatesTrash).
                | Expected:
                |""".trimMargin() + _infoDatesTrash + """
                |
                | Found:
                |""".trimMargin() + _existingDatesTrash)
        }
        // due_date_trash: same four entries as due_date.
        val _columnsDueDateTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDueDateTrash.put("due_date", TableInfo.Column("due_date", "INTEGER", true, 0, null, 1))
        _columnsDueDateTrash.put("timezone", TableInfo.Column("timezone", "TEXT", false, 0, null, 1))
        _columnsDueDateTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsDueDateTrash.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null,
            1))
        val _foreignKeysDueDateTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDueDateTrash.add(TableInfo.ForeignKey("reminder_trash", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesDueDateTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDueDateTrash.add(TableInfo.Index("index_due_date_trash_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoDueDateTrash: TableInfo = TableInfo("due_date_trash", _columnsDueDateTrash,
            _foreignKeysDueDateTrash, _indicesDueDateTrash)
        val _existingDueDateTrash: TableInfo = TableInfo.read(connection, "due_date_trash")
        if (!_infoDueDateTrash.equals(_existingDueDateTrash)) {
            return ValidationResult(false, """
                |due_date_trash(com.samsung.android.app.reminder.model.trashtype.DueDateTrash).
                | Expected:
                |""".trimMargin() + _infoDueDateTrash + """
                |
                | Found:
                |""".trimMargin() + _existingDueDateTrash)
        }
        // group_share_trash: same entries as group_share.
        val _columnsGroupShareTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGroupShareTrash.put("shared_item_id", TableInfo.Column("shared_item_id", "TEXT", false, 0,
            null, 1))
        _columnsGroupShareTrash.put("creator_account", TableInfo.Column("creator_account", "TEXT", false,
            0, null, 1))
        _columnsGroupShareTrash.put("creator_name", TableInfo.Column("creator_name", "TEXT", false, 0, null,
            1))
        _columnsGroupShareTrash.put("modifier_account", TableInfo.Column("modifier_account", "TEXT", false,
            0, null, 1))
        _columnsGroupShareTrash.put("modifier_name", TableInfo.Column("modifier_name", "TEXT", false, 0,
            null, 1))
        _columnsGroupShareTrash.put("server_created_time",
            TableInfo.Column("server_created_time", "INTEGER", true, 0, null, 1))
        _columnsGroupShareTrash.put("server_modified_time",
            TableInfo.Column("server_modified_time", "INTEGER", true, 0, null, 1))
        _columnsGroupShareTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsGroupShareTrash.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null,
            1))
        val _foreignKeysGroupShareTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysGroupShareTrash.add(TableInfo.ForeignKey("reminder_trash", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesGroupShareTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesGroupShareTrash.add(TableInfo.Index("index_group_share_trash_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoGroupShareTrash: TableInfo = TableInfo("group_share_trash", _columnsGroupShareTrash,
            _foreignKeysGroupShareTrash, _indicesGroupShareTrash)
        val _existingGroupShareTrash: TableInfo = TableInfo.read(connection, "group_share_trash")
        if (!_infoGroupShareTrash.equals(_existingGroupShareTrash)) {
            return ValidationResult(false, """
                |group_share_trash(com.samsung.android.app.reminder.model.trashtype.GroupShareTrash).
                | Expected:
                |""".trimMargin() + _infoGroupShareTrash + """
                |
                | Found:
                |""".trimMargin() + _existingGroupShareTrash)
        }
        // reminder_trash: the eleven trash fields first, then every reminder column with the same
        // flags as in the reminder map.
        val _columnsReminderTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReminderTrash.put("inserted_time", TableInfo.Column("inserted_time", "INTEGER", true, 0,
            null, 1))
        _columnsReminderTrash.put("trash_type", TableInfo.Column("trash_type", "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("related_uuid", TableInfo.Column("related_uuid", "TEXT", false, 0, null,
            1))
        // true here: unlike space_id, space_name is TEXT NOT NULL, so the live table must declare
        // it that way.
        _columnsReminderTrash.put("space_name", TableInfo.Column("space_name", "TEXT", true, 0, null, 1))
        _columnsReminderTrash.put("space_type", TableInfo.Column("space_type", "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("space_is_owned_by_me", TableInfo.Column("space_is_owned_by_me",
            "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("space_members_count", TableInfo.Column("space_members_count", "INTEGER",
            true, 0, null, 1))
        _columnsReminderTrash.put("space_color", TableInfo.Column("space_color", "INTEGER", true, 0, null,
            1))
        _columnsReminderTrash.put("space_icon_index", TableInfo.Column("space_icon_index", "INTEGER", true,
            0, null, 1))
        _columnsReminderTrash.put("space_pin", TableInfo.Column("space_pin", "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("deleted_from", TableInfo.Column("deleted_from", "TEXT", false, 0, null,
            1))
        _columnsReminderTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsReminderTrash.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
        _columnsReminderTrash.put("cloud_uuid", TableInfo.Column("cloud_uuid", "TEXT", true, 0, null, 1))
        _columnsReminderTrash.put("calendar_uuid", TableInfo.Column("calendar_uuid", "TEXT", false, 0,
            null, 1))
        _columnsReminderTrash.put("graph_uuid", TableInfo.Column("graph_uuid", "TEXT", false, 0, null, 1))
        _columnsReminderTrash.put("event_type", TableInfo.Column("event_type", "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("item_status", TableInfo.Column("item_status", "INTEGER", true, 0, null,
            1))
        _columnsReminderTrash.put("item_color", TableInfo.Column("item_color", "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsReminderTrash.put("icon", TableInfo.Column("icon", "BLOB", false, 0, null, 1))
        _columnsReminderTrash.put("time_created", TableInfo.Column("time_created", "INTEGER", true, 0, null,
            1))
        _columnsReminderTrash.put("last_modified_time", TableInfo.Column("last_modified_time", "INTEGER",
            true, 0, null, 1))
        _columnsReminderTrash.put("main_image_name", TableInfo.Column("main_image_name", "TEXT", false, 0,
            null, 1))
        _columnsReminderTrash.put("main_image_type", TableInfo.Column("main_image_type", "INTEGER", true, 0,
            null, 1))
        _columnsReminderTrash.put("is_deleted_for_gear", TableInfo.Column("is_deleted_for_gear", "INTEGER",
            true, 0, null, 1))
        _columnsReminderTrash.put("is_gear_synced", TableInfo.Column("is_gear_synced", "INTEGER", true, 0,
            null, 1))
        _columnsReminderTrash.put("is_dirty_for_gear", TableInfo.Column("is_dirty_for_gear", "INTEGER",
            true, 0, null, 1))
        _columnsReminderTrash.put("is_deleted_for_cloud", TableInfo.Column("is_deleted_for_cloud",
            "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("is_cloud_synced", TableInfo.Column("is_cloud_synced", "INTEGER", true, 0,
            null, 1))
        _columnsReminderTrash.put("is_dirty_for_cloud", TableInfo.Column("is_dirty_for_cloud", "INTEGER",
            true, 0, null, 1))
        _columnsReminderTrash.put("is_deleted_for_graph", TableInfo.Column("is_deleted_for_graph",
            "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("is_graph_synced", TableInfo.Column("is_graph_synced", "INTEGER", true, 0,
            null, 1))
        _columnsReminderTrash.put("is_dirty_for_graph", TableInfo.Column("is_dirty_for_graph", "INTEGER",
            true, 0, null, 1))
        _columnsReminderTrash.put("cloud_synced_account", TableInfo.Column("cloud_synced_account", "TEXT",
            false, 0, null, 1))
        _columnsReminderTrash.put("group_id", TableInfo.Column("group_id", "TEXT", false, 0, null, 1))
        _columnsReminderTrash.put("is_dirty_for_group_share",
            TableInfo.Column("is_dirty_for_group_share", "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("is_deleted_for_group_share",
            TableInfo.Column("is_deleted_for_group_share", "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("space_id", TableInfo.Column("space_id", "TEXT", false, 0, null, 1))
        _columnsReminderTrash.put("group_type", TableInfo.Column("group_type", "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("completed_time", TableInfo.Column("completed_time", "INTEGER", true, 0,
            null, 1))
        _columnsReminderTrash.put("favorite", TableInfo.Column("favorite", "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("search_title", TableInfo.Column("search_title", "TEXT", false, 0, null,
            1))
        _columnsReminderTrash.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        _columnsReminderTrash.put("content_uri", TableInfo.Column("content_uri", "TEXT", false, 0, null, 1))
        // reminder_trash is only a parent, so it must declare no foreign keys, like reminder.
        val _foreignKeysReminderTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReminderTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique on uuid, which SQLite needs for the trash tables' references to
        // reminder_trash(uuid) to be valid.
        _indicesReminderTrash.add(TableInfo.Index("index_reminder_trash_uuid", true, listOf("uuid"),
            listOf("ASC")))
        val _infoReminderTrash: TableInfo = TableInfo("reminder_trash", _columnsReminderTrash,
            _foreignKeysReminderTrash, _indicesReminderTrash)
        val _existingReminderTrash: TableInfo = TableInfo.read(connection, "reminder_trash")
        if (!_infoReminderTrash.equals(_existingReminderTrash)) {
            return ValidationResult(false, """
                |reminder_trash(com.samsung.android.app.reminder.model.trashtype.ReminderTrash).
                | Expected:
                |""".trimMargin() + _infoReminderTrash + """
                |
                | Found:
                |""".trimMargin() + _existingReminderTrash)
        }
        // sync_dirty_trash: same markers as sync_dirty_field, cascading from reminder_trash.
        val _columnsSyncDirtyTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncDirtyTrash.put("item_status", TableInfo.Column("item_status", "INTEGER", true, 0, null,
            1))
        _columnsSyncDirtyTrash.put("item_color", TableInfo.Column("item_color", "INTEGER", true, 0, null,
            1))
        _columnsSyncDirtyTrash.put("alarm", TableInfo.Column("alarm", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyTrash.put("contents_title", TableInfo.Column("contents_title", "INTEGER", true, 0,
            null, 1))
        _columnsSyncDirtyTrash.put("contents_text", TableInfo.Column("contents_text", "INTEGER", true, 0,
            null, 1))
        _columnsSyncDirtyTrash.put("web_card", TableInfo.Column("web_card", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyTrash.put("app_card", TableInfo.Column("app_card", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyTrash.put("attached_file", TableInfo.Column("attached_file", "INTEGER", true, 0,
            null, 1))
        _columnsSyncDirtyTrash.put("due_date", TableInfo.Column("due_date", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyTrash.put("favorite", TableInfo.Column("favorite", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyTrash.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null, 1))
        _columnsSyncDirtyTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsSyncDirtyTrash.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null,
            1))
        val _foreignKeysSyncDirtyTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSyncDirtyTrash.add(TableInfo.ForeignKey("reminder_trash", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesSyncDirtyTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSyncDirtyTrash.add(TableInfo.Index("index_sync_dirty_trash_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoSyncDirtyTrash: TableInfo = TableInfo("sync_dirty_trash", _columnsSyncDirtyTrash,
            _foreignKeysSyncDirtyTrash, _indicesSyncDirtyTrash)
        val _existingSyncDirtyTrash: TableInfo = TableInfo.read(connection, "sync_dirty_trash")
        if (!_infoSyncDirtyTrash.equals(_existingSyncDirtyTrash)) {
            return ValidationResult(false, """
                |sync_dirty_trash(com.samsung.android.app.reminder.model.trashtype.SyncDirtyFieldTrash).
                | Expected:
                |""".trimMargin() + _infoSyncDirtyTrash + """
                |
                | Found:
                |""".trimMargin() + _existingSyncDirtyTrash)
        }
        // space_category_trash: same twenty entries as space_category, with no foreign keys.
        val _columnsSpaceCategoryTrash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSpaceCategoryTrash.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsSpaceCategoryTrash.put("space_id", TableInfo.Column("space_id", "TEXT", false, 0, null, 1))
        _columnsSpaceCategoryTrash.put("group_id", TableInfo.Column("group_id", "TEXT", false, 0, null, 1))
        _columnsSpaceCategoryTrash.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategoryTrash.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsSpaceCategoryTrash.put("color", TableInfo.Column("color", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategoryTrash.put("visible", TableInfo.Column("visible", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategoryTrash.put("contents_update_time",
            TableInfo.Column("contents_update_time", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategoryTrash.put("is_owned_by_me", TableInfo.Column("is_owned_by_me", "INTEGER", true,
            0, null, 1))
        _columnsSpaceCategoryTrash.put("membersCount", TableInfo.Column("membersCount", "INTEGER", true, 0,
            null, 1))
        _columnsSpaceCategoryTrash.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategoryTrash.put("extra_info", TableInfo.Column("extra_info", "TEXT", false, 0, null,
            1))
        _columnsSpaceCategoryTrash.put("mod_timestamp", TableInfo.Column("mod_timestamp", "INTEGER", true,
            0, null, 1))
        _columnsSpaceCategoryTrash.put("order_index", TableInfo.Column("order_index", "INTEGER", true, 0,
            null, 1))
        _columnsSpaceCategoryTrash.put("category_color", TableInfo.Column("category_color", "INTEGER", true,
            0, null, 1))
        _columnsSpaceCategoryTrash.put("icon_index", TableInfo.Column("icon_index", "INTEGER", true, 0,
            null, 1))
        _columnsSpaceCategoryTrash.put("pin", TableInfo.Column("pin", "INTEGER", true, 0, null, 1))
        _columnsSpaceCategoryTrash.put("is_deleted_for_cloud", TableInfo.Column("is_deleted_for_cloud",
            "INTEGER", true, 0, null, 1))
        _columnsSpaceCategoryTrash.put("is_cloud_synced", TableInfo.Column("is_cloud_synced", "INTEGER",
            true, 0, null, 1))
        _columnsSpaceCategoryTrash.put("is_dirty_for_cloud", TableInfo.Column("is_dirty_for_cloud",
            "INTEGER", true, 0, null, 1))
        val _foreignKeysSpaceCategoryTrash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSpaceCategoryTrash: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique on space_id, with NULL ids allowed several times, as in the live table.
        _indicesSpaceCategoryTrash.add(TableInfo.Index("index_space_category_trash_space_id", true,
            listOf("space_id"), listOf("ASC")))
        val _infoSpaceCategoryTrash: TableInfo = TableInfo("space_category_trash",
            _columnsSpaceCategoryTrash, _foreignKeysSpaceCategoryTrash, _indicesSpaceCategoryTrash)
        val _existingSpaceCategoryTrash: TableInfo = TableInfo.read(connection, "space_category_trash")
        if (!_infoSpaceCategoryTrash.equals(_existingSpaceCategoryTrash)) {
            return ValidationResult(false, """
                |space_category_trash(com.samsung.android.app.reminder.model.trashtype.SpaceCategoryTrash).
                | Expected:
                |""".trimMargin() + _infoSpaceCategoryTrash + """
                |
                | Found:
                |""".trimMargin() + _existingSpaceCategoryTrash)
        }
        // alarm_pre_notify: the put order starts with _id and reminder_uuid, following its DDL,
        // though order is not compared.
        val _columnsAlarmPreNotify: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAlarmPreNotify.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsAlarmPreNotify.put("reminder_uuid", TableInfo.Column("reminder_uuid", "TEXT", true, 0, null,
            1))
        _columnsAlarmPreNotify.put("offset_value", TableInfo.Column("offset_value", "INTEGER", true, 0,
            null, 1))
        // offset_unit is expected as not-null TEXT, so a migration must not create it as a
        // nullable column.
        _columnsAlarmPreNotify.put("offset_unit", TableInfo.Column("offset_unit", "TEXT", true, 0, null, 1))
        // The only column in this table with a false not-null flag, matching exact_time INTEGER
        // without NOT NULL.
        _columnsAlarmPreNotify.put("exact_time", TableInfo.Column("exact_time", "INTEGER", false, 0, null,
            1))
        _columnsAlarmPreNotify.put("alert_time", TableInfo.Column("alert_time", "INTEGER", true, 0, null, 1))
        _columnsAlarmPreNotify.put("time_dismissed", TableInfo.Column("time_dismissed", "INTEGER", true, 0,
            null, 1))
        _columnsAlarmPreNotify.put("notification_time", TableInfo.Column("notification_time", "INTEGER",
            true, 0, null, 1))
        _columnsAlarmPreNotify.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        val _foreignKeysAlarmPreNotify: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAlarmPreNotify.add(TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION",
            listOf("reminder_uuid"), listOf("uuid")))
        val _indicesAlarmPreNotify: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAlarmPreNotify.add(TableInfo.Index("index_alarm_pre_notify_reminder_uuid", false,
            listOf("reminder_uuid"), listOf("ASC")))
        val _infoAlarmPreNotify: TableInfo = TableInfo("alarm_pre_notify", _columnsAlarmPreNotify,
            _foreignKeysAlarmPreNotify, _indicesAlarmPreNotify)
        val _existingAlarmPreNotify: TableInfo = TableInfo.read(connection, "alarm_pre_notify")
        if (!_infoAlarmPreNotify.equals(_existingAlarmPreNotify)) {
            return ValidationResult(false, """
                |alarm_pre_notify(com.samsung.android.app.reminder.model.type.AlarmPreNotify).
                | Expected:
                |""".trimMargin() + _infoAlarmPreNotify + """
                |
                | Found:
                |""".trimMargin() + _existingAlarmPreNotify)
        }
        // Views are compared by their stored SQL text, not by their columns. ViewInfo.read takes
        // the text that SQLite keeps for the view, so this string must match the CREATE VIEW
        // statement in createAllTables character for character, including the doubled spaces after
        // contentsTitle, contentsText and contentsCheck.
        val _infoSearchView: ViewInfo = ViewInfo("view_search",
            "CREATE VIEW `view_search` AS SELECT reminder._id, reminder.uuid, reminder.content_uri, reminder.search_title AS title, reminder.item_color, reminder.item_status, reminder.main_image_name, reminder.main_image_type, reminder.last_modified_time, location_event.address, location_event.place_of_interest, occasion_event.occasion_name, (CASE dates.all_day WHEN 1 THEN dates.start_time ELSE alarm_event.remind_time END) AS remind_time, alarm_event.repeat_weekdays, alarm_event.rrule, attached_file.original_image_path, contents.contentsType, contents.text, contents.isChecked, (CASE contents.contentsType WHEN 4 THEN contents.text ELSE NULL END) AS contentsTitle,  (CASE contents.contentsType WHEN 1 THEN contents.text ELSE NULL END) AS contentsText,  (CASE contents.contentsType WHEN 2 THEN contents.text ELSE NULL END) AS contentsCheck,  card_data.app_card_type, card_data.data1, card_data.data2, card_data.data3, card_data.data4, card_data.data5, dates.start_time, dates.end_time, dates.all_day, space_category.space_id, space_category.group_id, space_category.color, space_category.name, space_category.order_index, space_category.category_color FROM reminder LEFT JOIN location_event ON reminder.uuid = location_event.reminder_uuid LEFT JOIN occasion_event ON reminder.uuid = occasion_event.reminder_uuid LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid LEFT JOIN attached_file ON reminder.uuid = attached_file.reminder_uuid LEFT JOIN contents ON reminder.uuid = contents.reminder_uuid LEFT JOIN card_data ON reminder.uuid = card_data.reminder_uuid LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid LEFT JOIN space_category ON reminder.space_id = space_category.space_id WHERE reminder.is_deleted_for_cloud = 0 AND reminder.is_deleted_for_gear = 0 AND reminder.is_deleted_for_graph = 0 AND reminder.is_deleted_for_group_share = 0")
        // A view that does not exist reads back with no SQL text and therefore never equals the
        // expected value.
        val _existingSearchView: ViewInfo = ViewInfo.read(connection, "view_search")
        if (!_infoSearchView.equals(_existingSearchView)) {
            return ValidationResult(false, """
                |view_search(com.samsung.android.app.reminder.room.view.SearchView).
                | Expected:
                |""".trimMargin() + _infoSearchView + """
                |
                | Found:
                |""".trimMargin() + _existingSearchView)
        }
        // Expected ContentsForList text; changing the 500-character cut in one place only makes
        // every later migration fail here.
        val _infoContentsForListView: ViewInfo = ViewInfo("ContentsForList",
            "CREATE VIEW `ContentsForList` AS SELECT contentsType, contentsTypeV2, SUBSTR(text, 1, 500) AS text, isChecked, graph_uuid, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph, extra_info, _id, reminder_uuid FROM contents")
        val _existingContentsForListView: ViewInfo = ViewInfo.read(connection, "ContentsForList")
        if (!_infoContentsForListView.equals(_existingContentsForListView)) {
            return ValidationResult(false, """
                |ContentsForList(com.samsung.android.app.reminder.model.type.ContentsForList).
                | Expected:
                |""".trimMargin() + _infoContentsForListView + """
                |
                | Found:
                |""".trimMargin() + _existingContentsForListView)
        }
        // Expected view_reminder_time text, including the ')SELECT' with no space between them and
        // the double spaces after space_id and group_type; any whitespace change in either copy
        // breaks the match.
        val _infoReminderTimeView: ViewInfo = ViewInfo("view_reminder_time",
            "CREATE VIEW `view_reminder_time` AS WITH filtered_reminder AS (SELECT reminder._id, uuid, time_created, last_modified_time, completed_time, favorite, item_status, space_id, group_type, remind_time, alarm_event.rrule, alarm_event.notify_type, start_time, end_time, all_day, dates.rrule AS all_day_rrule, dates.notify_type AS all_day_notify_type, is_deleted_for_gear, is_deleted_for_cloud, is_deleted_for_group_share, is_deleted_for_graph FROM reminder LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid WHERE alarm_event.reminder_uuid IS NOT NULL OR dates.reminder_uuid IS NOT NULL)SELECT filtered_reminder._id, uuid, time_created, last_modified_time, completed_time, favorite, item_status, space_category.category_color AS item_color, filtered_reminder.space_id,  group_type,  substr(contents.text, 1, (case when length(contents.text) > 100 then 100 else length(contents.text) end)) AS title, remind_time, rrule, notify_type, start_time, end_time, all_day, all_day_rrule, all_day_notify_type, default_info.color, visible, filtered_reminder.is_deleted_for_gear, filtered_reminder.is_deleted_for_cloud, filtered_reminder.is_deleted_for_group_share, filtered_reminder.is_deleted_for_graph FROM filtered_reminder LEFT JOIN (SELECT *, MAX(contentsType) FROM (SELECT * FROM contents WHERE (contentsType = 1 OR contentsType = 4)) group by reminder_uuid) as contents ON filtered_reminder.uuid = contents.reminder_uuid LEFT JOIN space_category ON filtered_reminder.space_id = space_category.space_id CROSS JOIN (SELECT color FROM space_category WHERE space_id = 'LOCAL_SPACE') AS default_info WHERE filtered_reminder.is_deleted_for_cloud = 0 AND filtered_reminder.is_deleted_for_gear = 0 AND filtered_reminder.is_deleted_for_graph = 0 AND filtered_reminder.is_deleted_for_group_share = 0")
        val _existingReminderTimeView: ViewInfo = ViewInfo.read(connection, "view_reminder_time")
        if (!_infoReminderTimeView.equals(_existingReminderTimeView)) {
            return ValidationResult(false, """
                |view_reminder_time(com.samsung.android.app.reminder.room.view.ReminderTimeView).
                | Expected:
                |""".trimMargin() + _infoReminderTimeView + """
                |
                | Found:
                |""".trimMargin() + _existingReminderTimeView)
        }
        // Reached only when all 27 tables and 3 views matched; a true result with no message lets
        // Room complete the migration.
        return ValidationResult(true, null)
    }

    /**
     * Values passed to the RoomOpenDelegate constructor in the class header.
     */
    companion object {
        /**
         * Schema version. Room compares it with the version stored in the file: for a file at,
         * say, version 43, it looks for a migration path from 43 to 44 and then calls
         * onValidateSchema.
         */
        public const val VERSION: Int = 44

        /**
         * Must equal the hash that createAllTables inserts into room_master_table. Room reads the
         * stored hash on open and refuses the file if it matches neither this value nor
         * LEGACY_IDENTITY_HASH.
         */
        public const val IDENTITY_HASH: String = "75bac781d4c344db5a9854a1db3e5708"

        /**
         * A second stored value that Room accepts on open, so a file whose master row holds this
         * hash opens the same way as one holding IDENTITY_HASH.
         */
        public const val LEGACY_IDENTITY_HASH: String = "740d5e4ff7ea47bab23160e6effc7318"
    }
}
