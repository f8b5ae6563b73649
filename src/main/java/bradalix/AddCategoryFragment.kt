package bradalix

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.i_2
import androidx.room.util.j_2
import androidx.room.util.k_2
import app.reminder.migration.RoomIndexHelper
import app.reminder.migration.RoomTableHelper
import com.samsung.android.app.reminder.room.v9.source.ReminderDatabaseV9Compat_Impl
import db.SqlExecutor
import javax.xml.bind.a_2
import java.util.LinkedHashMap

/**
 * Schema version 9. The first hash string must be the same value that createAllTables writes into
 * room_master_table; if the two differ, the stored identity no longer matches this delegate.
 */
class AddCategoryFragment(val database: ReminderDatabaseV9Compat_Impl) : RoomOpenDelegate(9,
        "bb1643788f4d5275ab824918490e5054", "b35100184a5ee97946b8380a0c749f24") {
    override fun createAllTables(connection: SQLiteConnection) {
        // Column names, types and NOT NULL flags must match the reminder entries in
        // onValidateSchema one for one. Any change here needs the same change there, or validation
        // reports reminder as a mismatch.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `reminder` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `cloud_uuid` TEXT NOT NULL, `calendar_uuid` TEXT, `event_type` INTEGER NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `title` TEXT, `icon` BLOB, `time_created` INTEGER NOT NULL, `last_modified_time` INTEGER NOT NULL, `main_image_name` TEXT, `main_image_type` INTEGER NOT NULL, `is_deleted_for_gear` INTEGER NOT NULL, `is_gear_synced` INTEGER NOT NULL, `is_dirty_for_gear` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL, `cloud_synced_account` TEXT)")
        // Every child table's foreign key points at reminder(uuid) rather than at _id. SQLite
        // accepts a parent key only if it is the primary key or has a unique index. Dropping or
        // weakening this unique index makes writes to the child tables fail with a foreign key
        // mismatch.
        SqlExecutor.execute(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_reminder_uuid` ON `reminder` (`uuid`)")
        // reminder_uuid has no NOT NULL here. A row with a null reminder_uuid is not checked
        // against reminder and is not removed by the cascade.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `alarm_event` (`alert_time` INTEGER NOT NULL, `remind_time` INTEGER NOT NULL, `repeat_weekdays` INTEGER NOT NULL, `tpo_type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_alarm_event_reminder_uuid` ON `alarm_event` (`reminder_uuid`)")
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `location_event` (`transition_type` INTEGER NOT NULL, `prev_transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `geofence_id` INTEGER NOT NULL, `place_of_interest` TEXT, `unified_profile_type` INTEGER NOT NULL, `unified_profile_name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_location_event_reminder_uuid` ON `location_event` (`reminder_uuid`)")
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `occasion_event` (`occasion_key` TEXT, `occasion_type` INTEGER NOT NULL, `occasion_event_type` INTEGER NOT NULL, `occasion_event_repeat_type` INTEGER NOT NULL, `occasion_event_info1` INTEGER NOT NULL, `occasion_event_info2` INTEGER NOT NULL, `occasion_name` TEXT, `occasion_info1` TEXT, `occasion_info2` TEXT, `occasion_info3` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_occasion_event_reminder_uuid` ON `occasion_event` (`reminder_uuid`)")
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `attached_file` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `original_image_path` TEXT, `is_resized` INTEGER NOT NULL, `resize_image_hash` TEXT, `cloud_position` INTEGER NOT NULL, `local_position` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_attached_file_reminder_uuid` ON `attached_file` (`reminder_uuid`)")
        // search_history has no foreign key and no index, and update_time may be null.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `keyword` TEXT, `update_time` INTEGER)")
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `card_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `app_card_type` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_card_data_reminder_uuid` ON `card_data` (`reminder_uuid`)")
        // contents is the only child table whose reminder_uuid is NOT NULL, so every contents row
        // must belong to a reminder.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `contents` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `contentsType` INTEGER NOT NULL, `text` TEXT, `isChecked` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_contents_reminder_uuid` ON `contents` (`reminder_uuid`)")
        // room_master_table is not in dropAllTables, so the identity row outlives a drop of the
        // data tables.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Keeps a single identity row under the fixed key 42. INSERT OR REPLACE overwrites that
        // row rather than adding another, so running this again is harmless. The literal must stay
        // equal to the first hash passed to the constructor.
        SqlExecutor.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb1643788f4d5275ab824918490e5054')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // reminder is dropped while child tables still point at it. With foreign keys on, SQLite's
        // implicit delete on DROP TABLE cascades into the child rows before those tables are
        // dropped themselves.
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `reminder`")
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `alarm_event`")
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `location_event`")
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `occasion_event`")
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `attached_file`")
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `search_history`")
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `card_data`")
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `contents`")
    }

    override fun onCreate(connection: SQLiteConnection) {

    }

    override fun onOpen(connection: SQLiteConnection) {
        SqlExecutor.execute(connection, "PRAGMA foreign_keys = ON")
        database.internalInitInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration step on the same connection.
        b_2.a(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Checks the eight tables in creation order and stops at the first mismatch. Tables after a
     * failing one are not compared, so the message names at most one table.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // A LinkedHashMap keeps the entries in the same order as the columns in the CREATE TABLE
        // statement.
        val _columnsReminder: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
        // _id is the only entry built with a leading 1, which lines up with it being the PRIMARY
        // KEY in the DDL. All other columns pass 0.
        _columnsReminder.put("_id", i_2(1,"_id","INTEGER",true,null,1))
        _columnsReminder.put("uuid", i_2(0,"uuid","TEXT",true,null,1))
        _columnsReminder.put("cloud_uuid", i_2(0,"cloud_uuid","TEXT",true,null,1))
        // false marks the nullable TEXT column: calendar_uuid has no NOT NULL in the DDL.
        _columnsReminder.put("calendar_uuid", i_2(0,"calendar_uuid","TEXT",false,null,1))
        _columnsReminder.put("event_type", i_2(0,"event_type","INTEGER",true,null,1))
        _columnsReminder.put("item_status", i_2(0,"item_status","INTEGER",true,null,1))
        _columnsReminder.put("item_color", i_2(0,"item_color","INTEGER",true,null,1))
        _columnsReminder.put("title", i_2(0,"title","TEXT",false,null,1))
        _columnsReminder.put("icon", i_2(0,"icon","BLOB",false,null,1))
        _columnsReminder.put("time_created", i_2(0,"time_created","INTEGER",true,null,1))
        _columnsReminder.put("last_modified_time", i_2(0,"last_modified_time","INTEGER",true,null,1))
        _columnsReminder.put("main_image_name", i_2(0,"main_image_name","TEXT",false,null,1))
        _columnsReminder.put("main_image_type", i_2(0,"main_image_type","INTEGER",true,null,1))
        _columnsReminder.put("is_deleted_for_gear", i_2(0,"is_deleted_for_gear","INTEGER",true,null,1))
        _columnsReminder.put("is_gear_synced", i_2(0,"is_gear_synced","INTEGER",true,null,1))
        _columnsReminder.put("is_dirty_for_gear", i_2(0,"is_dirty_for_gear","INTEGER",true,null,1))
        _columnsReminder.put("is_deleted_for_cloud", i_2(0,"is_deleted_for_cloud","INTEGER",true,null,1))
        _columnsReminder.put("is_cloud_synced", i_2(0,"is_cloud_synced","INTEGER",true,null,1))
        _columnsReminder.put("is_dirty_for_cloud", i_2(0,"is_dirty_for_cloud","INTEGER",true,null,1))
        // Puts the last column and returns a fresh foreign key set for the table
        val _foreignKeysReminder: MutableSet<j_2> = RoomTableHelper.putForeignKey(_columnsReminder,"cloud_synced_account",
                i_2(0,"cloud_synced_account","TEXT",false,null,1))
        val _indicesReminder: MutableSet<k_2> = mutableSetOf<k_2>()
        // true lines up with CREATE UNIQUE INDEX on uuid. That is the index the child foreign keys
        // depend on.
        _indicesReminder.add(k_2("index_reminder_uuid",true,listOf("uuid"),listOf("ASC")))
        val _infoReminder: TableInfo = TableInfo("reminder",_columnsReminder,_foreignKeysReminder,_indicesReminder)
        // Reads the table as it currently exists on this connection, for comparison with the
        // expected description.
        val _existingReminder = a_2.b(connection, "reminder")
            // The whole description must be equal: columns, foreign keys and indices. One extra
            // index or one changed nullability is enough to fail.
            if (!(_infoReminder == _existingReminder)) {
            // The text shows both the expected and the found description, so a mismatch can be
            // diagnosed from the message alone.
            return RoomOpenDelegate.ValidationResult(false, "reminder(com.samsung.android.app.reminder.model.type.v9.Reminder).\n Expected:\n$_infoReminder\n Found:\n$_existingReminder")
        }
        val _columnsAlarmTime: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
        _columnsAlarmTime.put("alert_time", i_2(0,"alert_time","INTEGER",true,null,1))
        _columnsAlarmTime.put("remind_time", i_2(0,"remind_time","INTEGER",true,null,1))
        _columnsAlarmTime.put("repeat_weekdays", i_2(0,"repeat_weekdays","INTEGER",true,null,1))
        _columnsAlarmTime.put("tpo_type", i_2(0,"tpo_type","INTEGER",true,null,1))
        _columnsAlarmTime.put("_id", i_2(1,"_id","INTEGER",true,null,1))
        // Nullable here, as in the DDL. Keep this in step with the NOT NULL flag if it is ever
        // added.
        _columnsAlarmTime.put("reminder_uuid", i_2(0,"reminder_uuid","TEXT",false,null,1))
        _columnsAlarmTime.put("event_status", i_2(0,"event_status","INTEGER",true,null,1))
        _columnsAlarmTime.put("repeat_type", i_2(0,"repeat_type","INTEGER",true,null,1))
        _columnsAlarmTime.put("snooze_time", i_2(0,"snooze_time","INTEGER",true,null,1))
        _columnsAlarmTime.put("time_dismissed", i_2(0,"time_dismissed","INTEGER",true,null,1))
        _columnsAlarmTime.put("notification_time", i_2(0,"notification_time","INTEGER",true,null,1))
        val _foreignKeysAlarmTime: MutableSet<j_2> = RoomTableHelper.putForeignKey(_columnsAlarmTime,"sound_type",
                i_2(0,"sound_type","INTEGER",true,null,1))
        // Adds the foreign key and returns a fresh index set for the table
        val _indicesAlarmTime: MutableSet<k_2> = RoomIndexHelper.addIndex(_foreignKeysAlarmTime, j_2(
                "reminder", "CASCADE", listOf("reminder_uuid"), "NO ACTION", listOf("uuid")))
        // false lines up with the plain CREATE INDEX on alarm_event.reminder_uuid. This index
        // keeps the cascade from scanning the whole child table when a reminder is deleted.
        _indicesAlarmTime.add(k_2("index_alarm_event_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        val _infoAlarmTime: TableInfo = TableInfo("alarm_event",_columnsAlarmTime,_foreignKeysAlarmTime,_indicesAlarmTime)
        val _existingAlarmTime = a_2.b(connection, "alarm_event")
        if (!(_infoAlarmTime == _existingAlarmTime)) {
            return RoomOpenDelegate.ValidationResult(false, "alarm_event(com.samsung.android.app.reminder.model.type.v9.AlarmTime).\n Expected:\n$_infoAlarmTime\n Found:\n$_existingAlarmTime")
        }
        val _columnsAlarmPlace: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
        _columnsAlarmPlace.put("transition_type", i_2(0,"transition_type","INTEGER",true,null,1))
        _columnsAlarmPlace.put("prev_transition_type", i_2(0,"prev_transition_type","INTEGER",true,null,1))
        // latitude and longitude are REAL and NOT NULL in both places. Storing them under another
        // affinity fails validation.
        _columnsAlarmPlace.put("latitude", i_2(0,"latitude","REAL",true,null,1))
        _columnsAlarmPlace.put("longitude", i_2(0,"longitude","REAL",true,null,1))
        _columnsAlarmPlace.put("address", i_2(0,"address","TEXT",false,null,1))
        _columnsAlarmPlace.put("locality", i_2(0,"locality","TEXT",false,null,1))
        _columnsAlarmPlace.put("geofence_id", i_2(0,"geofence_id","INTEGER",true,null,1))
        _columnsAlarmPlace.put("place_of_interest", i_2(0,"place_of_interest","TEXT",false,null,1))
        _columnsAlarmPlace.put("unified_profile_type", i_2(0,"unified_profile_type","INTEGER",true,null,1))
        _columnsAlarmPlace.put("unified_profile_name", i_2(0,"unified_profile_name","TEXT",false,null,1))
        // _id sits in the middle of the column list because the DDL declares it after the
        // type-specific columns. Only the set of entries is compared, but keeping the order eases
        // reading against the DDL.
        _columnsAlarmPlace.put("_id", i_2(1,"_id","INTEGER",true,null,1))
        _columnsAlarmPlace.put("reminder_uuid", i_2(0,"reminder_uuid","TEXT",false,null,1))
        _columnsAlarmPlace.put("event_status", i_2(0,"event_status","INTEGER",true,null,1))
        _columnsAlarmPlace.put("repeat_type", i_2(0,"repeat_type","INTEGER",true,null,1))
        _columnsAlarmPlace.put("snooze_time", i_2(0,"snooze_time","INTEGER",true,null,1))
        _columnsAlarmPlace.put("time_dismissed", i_2(0,"time_dismissed","INTEGER",true,null,1))
        _columnsAlarmPlace.put("notification_time", i_2(0,"notification_time","INTEGER",true,null,1))
        val _foreignKeysAlarmPlace: MutableSet<j_2> = RoomTableHelper.putForeignKey(_columnsAlarmPlace,"sound_type",
                i_2(0,"sound_type","INTEGER",true,null,1))
        val _indicesAlarmPlace: MutableSet<k_2> = RoomIndexHelper.addIndex(_foreignKeysAlarmPlace, j_2(
                "reminder", "CASCADE", listOf("reminder_uuid"), "NO ACTION", listOf("uuid")))
        _indicesAlarmPlace.add(k_2("index_location_event_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        val _infoAlarmPlace: TableInfo = TableInfo("location_event",_columnsAlarmPlace,_foreignKeysAlarmPlace,_indicesAlarmPlace)
        val _existingAlarmPlace = a_2.b(connection, "location_event")
        if (!(_infoAlarmPlace == _existingAlarmPlace)) {
            return RoomOpenDelegate.ValidationResult(false, "location_event(com.samsung.android.app.reminder.model.type.v9.AlarmPlace).\n Expected:\n$_infoAlarmPlace\n Found:\n$_existingAlarmPlace")
        }
        val _columnsAlarmOccasion: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
        // occasion_key is nullable TEXT, matching the DDL.
        _columnsAlarmOccasion.put("occasion_key", i_2(0,"occasion_key","TEXT",false,null,1))
        _columnsAlarmOccasion.put("occasion_type", i_2(0,"occasion_type","INTEGER",true,null,1))
        _columnsAlarmOccasion.put("occasion_event_type", i_2(0,"occasion_event_type","INTEGER",true,null,1))
        _columnsAlarmOccasion.put("occasion_event_repeat_type", i_2(0,"occasion_event_repeat_type","INTEGER",true,null,1))
        _columnsAlarmOccasion.put("occasion_event_info1", i_2(0,"occasion_event_info1","INTEGER",true,null,1))
        _columnsAlarmOccasion.put("occasion_event_info2", i_2(0,"occasion_event_info2","INTEGER",true,null,1))
        _columnsAlarmOccasion.put("occasion_name", i_2(0,"occasion_name","TEXT",false,null,1))
        _columnsAlarmOccasion.put("occasion_info1", i_2(0,"occasion_info1","TEXT",false,null,1))
        _columnsAlarmOccasion.put("occasion_info2", i_2(0,"occasion_info2","TEXT",false,null,1))
        _columnsAlarmOccasion.put("occasion_info3", i_2(0,"occasion_info3","TEXT",false,null,1))
        _columnsAlarmOccasion.put("_id", i_2(1,"_id","INTEGER",true,null,1))
        _columnsAlarmOccasion.put("reminder_uuid", i_2(0,"reminder_uuid","TEXT",false,null,1))
        _columnsAlarmOccasion.put("event_status", i_2(0,"event_status","INTEGER",true,null,1))
        _columnsAlarmOccasion.put("repeat_type", i_2(0,"repeat_type","INTEGER",true,null,1))
        _columnsAlarmOccasion.put("snooze_time", i_2(0,"snooze_time","INTEGER",true,null,1))
        _columnsAlarmOccasion.put("time_dismissed", i_2(0,"time_dismissed","INTEGER",true,null,1))
        _columnsAlarmOccasion.put("notification_time", i_2(0,"notification_time","INTEGER",true,null,1))
        val _foreignKeysAlarmOccasion: MutableSet<j_2> = RoomTableHelper.putForeignKey(_columnsAlarmOccasion,"sound_type",
                i_2(0,"sound_type","INTEGER",true,null,1))
        val _indicesAlarmOccasion: MutableSet<k_2> = RoomIndexHelper.addIndex(_foreignKeysAlarmOccasion, j_2(
                "reminder", "CASCADE", listOf("reminder_uuid"), "NO ACTION", listOf("uuid")))
        _indicesAlarmOccasion.add(k_2("index_occasion_event_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        val _infoAlarmOccasion: TableInfo = TableInfo("occasion_event",_columnsAlarmOccasion,_foreignKeysAlarmOccasion,_indicesAlarmOccasion)
        val _existingAlarmOccasion = a_2.b(connection, "occasion_event")
        if (!(_infoAlarmOccasion == _existingAlarmOccasion)) {
            return RoomOpenDelegate.ValidationResult(false, "occasion_event(com.samsung.android.app.reminder.model.type.v9.AlarmOccasion).\n Expected:\n$_infoAlarmOccasion\n Found:\n$_existingAlarmOccasion")
        }
        val _columnsAttachedFile: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
        _columnsAttachedFile.put("_id", i_2(1,"_id","INTEGER",true,null,1))
        _columnsAttachedFile.put("reminder_uuid", i_2(0,"reminder_uuid","TEXT",false,null,1))
        _columnsAttachedFile.put("original_image_path", i_2(0,"original_image_path","TEXT",false,null,1))
        _columnsAttachedFile.put("is_resized", i_2(0,"is_resized","INTEGER",true,null,1))
        _columnsAttachedFile.put("resize_image_hash", i_2(0,"resize_image_hash","TEXT",false,null,1))
        _columnsAttachedFile.put("cloud_position", i_2(0,"cloud_position","INTEGER",true,null,1))
        // local_position goes in last, completing the seven attached_file columns in DDL order.
        val _foreignKeysAttachedFile: MutableSet<j_2> = RoomTableHelper.putForeignKey(_columnsAttachedFile,"local_position",
                i_2(0,"local_position","INTEGER",true,null,1))
        val _indicesAttachedFile: MutableSet<k_2> = RoomIndexHelper.addIndex(_foreignKeysAttachedFile, j_2(
                "reminder", "CASCADE", listOf("reminder_uuid"), "NO ACTION", listOf("uuid")))
        _indicesAttachedFile.add(k_2("index_attached_file_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        val _infoAttachedFile: TableInfo = TableInfo("attached_file",_columnsAttachedFile,_foreignKeysAttachedFile,_indicesAttachedFile)
        val _existingAttachedFile = a_2.b(connection, "attached_file")
        if (!(_infoAttachedFile == _existingAttachedFile)) {
            return RoomOpenDelegate.ValidationResult(false, "attached_file(com.samsung.android.app.reminder.model.type.v9.AttachedFile).\n Expected:\n$_infoAttachedFile\n Found:\n$_existingAttachedFile")
        }
        val _columnsSearchHistory: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
        _columnsSearchHistory.put("_id", i_2(1,"_id","INTEGER",true,null,1))
        _columnsSearchHistory.put("type", i_2(0,"type","INTEGER",true,null,1))
        _columnsSearchHistory.put("keyword", i_2(0,"keyword","TEXT",false,null,1))
        // update_time passes false because the DDL has no NOT NULL on it. This is the only
        // nullable INTEGER column among the tables.
        val _foreignKeysSearchHistory: MutableSet<j_2> = RoomTableHelper.putForeignKey(_columnsSearchHistory,"update_time",
                i_2(0,"update_time","INTEGER",false,null,1))
        // Empty on purpose: search_history declares no index, and the existing table must show
        // none either.
        val _indicesSearchHistory: MutableSet<k_2> = mutableSetOf<k_2>()
        val _infoSearchHistory: TableInfo = TableInfo("search_history",_columnsSearchHistory,_foreignKeysSearchHistory,_indicesSearchHistory)
        val _existingSearchHistory = a_2.b(connection, "search_history")
        if (!(_infoSearchHistory == _existingSearchHistory)) {
            return RoomOpenDelegate.ValidationResult(false, "search_history(com.samsung.android.app.reminder.model.type.v9.SearchHistory).\n Expected:\n$_infoSearchHistory\n Found:\n$_existingSearchHistory")
        }
        val _columnsCardData: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
        _columnsCardData.put("_id", i_2(1,"_id","INTEGER",true,null,1))
        _columnsCardData.put("reminder_uuid", i_2(0,"reminder_uuid","TEXT",false,null,1))
        _columnsCardData.put("app_card_type", i_2(0,"app_card_type","INTEGER",true,null,1))
        _columnsCardData.put("data1", i_2(0,"data1","TEXT",false,null,1))
        _columnsCardData.put("data2", i_2(0,"data2","TEXT",false,null,1))
        _columnsCardData.put("data3", i_2(0,"data3","TEXT",false,null,1))
        _columnsCardData.put("data4", i_2(0,"data4","TEXT",false,null,1))
        // data5 completes the eight card_data columns. data1 to data5 are all nullable TEXT.
        val _foreignKeysCardData: MutableSet<j_2> = RoomTableHelper.putForeignKey(_columnsCardData,"data5",
                i_2(0,"data5","TEXT",false,null,1))
        val _indicesCardData: MutableSet<k_2> = RoomIndexHelper.addIndex(_foreignKeysCardData, j_2(
                "reminder", "CASCADE", listOf("reminder_uuid"), "NO ACTION", listOf("uuid")))
        _indicesCardData.add(k_2("index_card_data_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        val _infoCardData: TableInfo = TableInfo("card_data",_columnsCardData,_foreignKeysCardData,_indicesCardData)
        val _existingCardData = a_2.b(connection, "card_data")
        if (!(_infoCardData == _existingCardData)) {
            return RoomOpenDelegate.ValidationResult(false, "card_data(com.samsung.android.app.reminder.model.type.v9.CardData).\n Expected:\n$_infoCardData\n Found:\n$_existingCardData")
        }
        val _columnsContents: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
        _columnsContents.put("_id", i_2(1,"_id","INTEGER",true,null,1))
        // true here, unlike the other child tables, because contents declares reminder_uuid NOT
        // NULL.
        _columnsContents.put("reminder_uuid", i_2(0,"reminder_uuid","TEXT",true,null,1))
        // contentsType and isChecked keep their camel-case names exactly as in the DDL. The
        // comparison matches names as written.
        _columnsContents.put("contentsType", i_2(0,"contentsType","INTEGER",true,null,1))
        _columnsContents.put("text", i_2(0,"text","TEXT",false,null,1))
        val _foreignKeysContents: MutableSet<j_2> = RoomTableHelper.putForeignKey(_columnsContents,"isChecked",
                i_2(0,"isChecked","INTEGER",true,null,1))
        val _indicesContents: MutableSet<k_2> = RoomIndexHelper.addIndex(_foreignKeysContents, j_2(
                "reminder", "CASCADE", listOf("reminder_uuid"), "NO ACTION", listOf("uuid")))
        _indicesContents.add(k_2("index_contents_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        val _infoContents: TableInfo = TableInfo("contents",_columnsContents,_foreignKeysContents,_indicesContents)
        val _existingContents = a_2.b(connection, "contents")
        if (!(_infoContents == _existingContents)) {
            return RoomOpenDelegate.ValidationResult(false, "contents(com.samsung.android.app.reminder.model.type.v9.Contents).\n Expected:\n$_infoContents\n Found:\n$_existingContents")
        }
        // Reached only when all eight tables matched, so a null message goes with success.
        return RoomOpenDelegate.ValidationResult(true,null)
    }
}
