/*
 * Supplies the Room open-time callbacks for a version 9 reminder database. On a fresh file it
 * creates eight data tables, their indexes and the identity row; it can drop those tables for a
 * rebuild, switches on foreign keys each time a connection opens, and checks the file against an
 * expected schema description. Room calls these hooks at set points: createAllTables then onCreate
 * for a new file, onPreMigrate and onPostMigrate around migrations with onValidateSchema checking
 * the result, and onOpen on each open. The SQL in createAllTables and the TableInfo objects built
 * in onValidateSchema describe the same schema and must change together, or validation fails on a
 * file this class has just created.
 */
package bradalix

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import app.reminder.migration.RoomIndexHelper
import app.reminder.migration.RoomTableHelper
import com.samsung.android.app.reminder.room.v9.source.ReminderDatabaseV9Compat_Impl
import androidx.sqlite.execSQL
import java.util.LinkedHashMap

/**
 * The first constructor argument is the schema version. The second is the identity hash, and
 * createAllTables writes the same literal into room_master_table, so the two must stay equal. The
 * database object is kept only so onOpen can reach its invalidation tracker.
 */
class AddCategoryFragment(val database: ReminderDatabaseV9Compat_Impl) : RoomOpenDelegate(9,
        "bb1643788f4d5275ab824918490e5054", "b370b68462c4e0b054b426491174f690") {
    /**
     * Every statement here uses IF NOT EXISTS or OR REPLACE, so rerunning it over existing tables
     * leaves them and their rows alone. For the same reason it never alters a table whose columns
     * already differ; onValidateSchema is what catches that case.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // reminder is the parent of every other table except search_history. Child rows point at
        // its uuid text, not at the integer _id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `cloud_uuid` TEXT NOT NULL, `calendar_uuid` TEXT, `event_type` INTEGER NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `title` TEXT, `icon` BLOB, `time_created` INTEGER NOT NULL, `last_modified_time` INTEGER NOT NULL, `main_image_name` TEXT, `main_image_type` INTEGER NOT NULL, `is_deleted_for_gear` INTEGER NOT NULL, `is_gear_synced` INTEGER NOT NULL, `is_dirty_for_gear` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL, `cloud_synced_account` TEXT)")
        // The unique index is what lets uuid serve as a foreign-key parent. SQLite requires a
        // referenced column to be a primary key or to carry a unique index, and without one,
        // writes to the child tables fail with a foreign key mismatch. It also rejects a second
        // reminder with the same uuid.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reminder_uuid` ON `reminder` (`uuid`)")
        // Child rows reference reminder.uuid with ON DELETE CASCADE, so deleting a reminder
        // removes its alarm_event rows once foreign keys are on (see onOpen). reminder_uuid is
        // nullable, and SQLite does not check a NULL foreign key, so such a row is accepted and is
        // never cascaded.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alarm_event` (`alert_time` INTEGER NOT NULL, `remind_time` INTEGER NOT NULL, `repeat_weekdays` INTEGER NOT NULL, `tpo_type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This non-unique child index serves lookups by reminder and also the child-row search
        // SQLite runs for each cascading delete.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_event_reminder_uuid` ON `alarm_event` (`reminder_uuid`)")
        // location_event and occasion_event repeat alarm_event's trailing columns, from _id
        // through sound_type, with the same foreign key and cascade rule; only their leading
        // columns differ.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `location_event` (`transition_type` INTEGER NOT NULL, `prev_transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `geofence_id` INTEGER NOT NULL, `place_of_interest` TEXT, `unified_profile_type` INTEGER NOT NULL, `unified_profile_name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_location_event_reminder_uuid` ON `location_event` (`reminder_uuid`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `occasion_event` (`occasion_key` TEXT, `occasion_type` INTEGER NOT NULL, `occasion_event_type` INTEGER NOT NULL, `occasion_event_repeat_type` INTEGER NOT NULL, `occasion_event_info1` INTEGER NOT NULL, `occasion_event_info2` INTEGER NOT NULL, `occasion_name` TEXT, `occasion_info1` TEXT, `occasion_info2` TEXT, `occasion_info3` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `event_status` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_occasion_event_reminder_uuid` ON `occasion_event` (`reminder_uuid`)")
        // attached_file follows the same child pattern: nullable reminder_uuid, cascade on delete,
        // and an index on reminder_uuid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `attached_file` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `original_image_path` TEXT, `is_resized` INTEGER NOT NULL, `resize_image_hash` TEXT, `cloud_position` INTEGER NOT NULL, `local_position` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_attached_file_reminder_uuid` ON `attached_file` (`reminder_uuid`)")
        // search_history has no foreign key and no index. update_time is the only INTEGER column
        // in this table declared without NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `keyword` TEXT, `update_time` INTEGER)")
        // card_data is another cascading child of reminder, and all five of its data columns are
        // nullable TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `card_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `app_card_type` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_data_reminder_uuid` ON `card_data` (`reminder_uuid`)")
        // contents is the only child table whose reminder_uuid is NOT NULL, so while foreign keys
        // are enforced, each of its rows must name an existing reminder.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contents` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `contentsType` INTEGER NOT NULL, `text` TEXT, `isChecked` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contents_reminder_uuid` ON `contents` (`reminder_uuid`)")
        // room_master_table holds a single identity row, and Room compares its identity_hash with
        // this delegate's hash when the file is opened later.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE makes a rerun overwrite that single row instead of failing on the primary
        // key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb1643788f4d5275ab824918490e5054')")
    }

    /**
     * Removes the eight data tables for a destructive rebuild, and SQLite drops their indexes with
     * them. room_master_table is left in place; the INSERT OR REPLACE in createAllTables
     * overwrites its row afterwards.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // reminder is dropped first. With foreign keys on, SQLite empties a table before dropping
        // it, so this can cascade-delete child rows, and the statements that follow drop those
        // tables anyway.
        connection.execSQL("DROP TABLE IF EXISTS `reminder`")
        connection.execSQL("DROP TABLE IF EXISTS `alarm_event`")
        connection.execSQL("DROP TABLE IF EXISTS `location_event`")
        connection.execSQL("DROP TABLE IF EXISTS `occasion_event`")
        connection.execSQL("DROP TABLE IF EXISTS `attached_file`")
        connection.execSQL("DROP TABLE IF EXISTS `search_history`")
        connection.execSQL("DROP TABLE IF EXISTS `card_data`")
        connection.execSQL("DROP TABLE IF EXISTS `contents`")
    }

    /**
     * No extra work runs after a new file's tables are created.
     */
    override fun onCreate(connection: SQLiteConnection) {

    }

    /**
     * Runs each time a connection is opened.
     */
    override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Hands the opened connection to the database object's invalidation tracker.
        database.initInvalidationTracker(connection)
    }

    /**
     * Runs before migration steps.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS content-sync triggers Room has added, so migration steps that rebuild
        // tables do not run into them. None of the tables created in createAllTables is an FTS
        // table.
        dropFtsSyncTriggers(connection)
    }

    /**
     * No work runs after migrations.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Compares each expected table with what TableInfo.read finds on the connection, in the order
     * reminder, alarm_event, location_event, occasion_event, attached_file, search_history,
     * card_data, contents. It returns a failed result at the first table that differs and stops
     * there, so a later mismatch is reported only once every earlier table matches.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Columns are keyed by name. Comparing with the read TableInfo compares these maps by key,
        // so insertion order does not matter, but every key must equal a real column name.
        val _columnsReminder: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // The arguments are name, declared type, not-null flag, primary-key position and default
        // value, followed by one more flag. _id gets position 1 as the only primary-key column,
        // and every other column gets 0.
        _columnsReminder.put("_id", TableInfo.Column("_id","INTEGER",true,1,null,1))
        _columnsReminder.put("uuid", TableInfo.Column("uuid","TEXT",true,0,null,1))
        _columnsReminder.put("cloud_uuid", TableInfo.Column("cloud_uuid","TEXT",true,0,null,1))
        // calendar_uuid has false for not-null because its SQL omits NOT NULL. Each flag here has
        // to mirror the CREATE TABLE statement.
        _columnsReminder.put("calendar_uuid", TableInfo.Column("calendar_uuid","TEXT",false,0,null,1))
        _columnsReminder.put("event_type", TableInfo.Column("event_type","INTEGER",true,0,null,1))
        _columnsReminder.put("item_status", TableInfo.Column("item_status","INTEGER",true,0,null,1))
        _columnsReminder.put("item_color", TableInfo.Column("item_color","INTEGER",true,0,null,1))
        _columnsReminder.put("title", TableInfo.Column("title","TEXT",false,0,null,1))
        _columnsReminder.put("icon", TableInfo.Column("icon","BLOB",false,0,null,1))
        _columnsReminder.put("time_created", TableInfo.Column("time_created","INTEGER",true,0,null,1))
        _columnsReminder.put("last_modified_time", TableInfo.Column("last_modified_time","INTEGER",true,0,null,1))
        _columnsReminder.put("main_image_name", TableInfo.Column("main_image_name","TEXT",false,0,null,1))
        _columnsReminder.put("main_image_type", TableInfo.Column("main_image_type","INTEGER",true,0,null,1))
        _columnsReminder.put("is_deleted_for_gear", TableInfo.Column("is_deleted_for_gear","INTEGER",true,0,null,1))
        _columnsReminder.put("is_gear_synced", TableInfo.Column("is_gear_synced","INTEGER",true,0,null,1))
        _columnsReminder.put("is_dirty_for_gear", TableInfo.Column("is_dirty_for_gear","INTEGER",true,0,null,1))
        _columnsReminder.put("is_deleted_for_cloud", TableInfo.Column("is_deleted_for_cloud","INTEGER",true,0,null,1))
        _columnsReminder.put("is_cloud_synced", TableInfo.Column("is_cloud_synced","INTEGER",true,0,null,1))
        _columnsReminder.put("is_dirty_for_cloud", TableInfo.Column("is_dirty_for_cloud","INTEGER",true,0,null,1))
        // Puts the last column and returns a fresh foreign key set for the table
        val _foreignKeysReminder: MutableSet<TableInfo.ForeignKey> = RoomTableHelper.putForeignKey(_columnsReminder,"cloud_synced_account",
                TableInfo.Column("cloud_synced_account","TEXT",false,0,null,1))
        // reminder gets a fresh index set holding only the unique uuid index. It declares no
        // foreign keys of its own, and nothing in this method adds to the set returned above.
        val _indicesReminder: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        // true marks the index unique. If the file's uuid index were non-unique, or sorted other
        // than ASC, the comparison below would fail.
        _indicesReminder.add(TableInfo.Index("index_reminder_uuid",true,listOf("uuid"),listOf("ASC")))
        // Bundles the expected name, columns, foreign keys and indexes into one value that can be
        // compared with the file.
        val _infoReminder: TableInfo = TableInfo("reminder",_columnsReminder,_foreignKeysReminder,_indicesReminder)
        // Reads the actual columns, foreign keys and indexes of reminder from the file through
        // this connection.
        val _existingReminder = TableInfo.read(connection, "reminder")
            if (!(_infoReminder == _existingReminder)) {
            // The message carries the table name, the entity class, and both the expected and
            // found descriptions, so a mismatch can be traced column by column from the text
            // alone.
            return RoomOpenDelegate.ValidationResult(false, "reminder(com.samsung.android.app.reminder.model.type.v9.Reminder).\n Expected:\n$_infoReminder\n Found:\n$_existingReminder")
        }
        // alarm_event puts eleven of its twelve columns directly. The twelfth, sound_type, is
        // passed to the helper below instead.
        val _columnsAlarmTime: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsAlarmTime.put("alert_time", TableInfo.Column("alert_time","INTEGER",true,0,null,1))
        _columnsAlarmTime.put("remind_time", TableInfo.Column("remind_time","INTEGER",true,0,null,1))
        _columnsAlarmTime.put("repeat_weekdays", TableInfo.Column("repeat_weekdays","INTEGER",true,0,null,1))
        _columnsAlarmTime.put("tpo_type", TableInfo.Column("tpo_type","INTEGER",true,0,null,1))
        _columnsAlarmTime.put("_id", TableInfo.Column("_id","INTEGER",true,1,null,1))
        _columnsAlarmTime.put("reminder_uuid", TableInfo.Column("reminder_uuid","TEXT",false,0,null,1))
        _columnsAlarmTime.put("event_status", TableInfo.Column("event_status","INTEGER",true,0,null,1))
        _columnsAlarmTime.put("repeat_type", TableInfo.Column("repeat_type","INTEGER",true,0,null,1))
        _columnsAlarmTime.put("snooze_time", TableInfo.Column("snooze_time","INTEGER",true,0,null,1))
        _columnsAlarmTime.put("time_dismissed", TableInfo.Column("time_dismissed","INTEGER",true,0,null,1))
        _columnsAlarmTime.put("notification_time", TableInfo.Column("notification_time","INTEGER",true,0,null,1))
        // The last column goes through RoomTableHelper.putForeignKey rather than a put call. The
        // expected column map is therefore complete only if that helper stores the column, and the
        // same split recurs for every table below.
        val _foreignKeysAlarmTime: MutableSet<TableInfo.ForeignKey> = RoomTableHelper.putForeignKey(_columnsAlarmTime,"sound_type",
                TableInfo.Column("sound_type","INTEGER",true,0,null,1))
        // Adds the foreign key and returns a fresh index set for the table
        val _indicesAlarmTime: MutableSet<TableInfo.Index> = RoomIndexHelper.addIndex(_foreignKeysAlarmTime, TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", listOf("reminder_uuid"), listOf("uuid")))
        // The ForeignKey above takes the referenced table, the on-delete action, the on-update
        // action, the child columns and the parent columns, matching the CASCADE and NO ACTION
        // clauses in the SQL. This index is non-unique, matching a CREATE INDEX without UNIQUE.
        _indicesAlarmTime.add(TableInfo.Index("index_alarm_event_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        // Worked case: if a file lacks sound_type, TableInfo.read returns eleven columns, the
        // column maps differ, and the check below fails for alarm_event even though reminder
        // passed.
        val _infoAlarmTime: TableInfo = TableInfo("alarm_event",_columnsAlarmTime,_foreignKeysAlarmTime,_indicesAlarmTime)
        val _existingAlarmTime = TableInfo.read(connection, "alarm_event")
        if (!(_infoAlarmTime == _existingAlarmTime)) {
            return RoomOpenDelegate.ValidationResult(false, "alarm_event(com.samsung.android.app.reminder.model.type.v9.AlarmTime).\n Expected:\n$_infoAlarmTime\n Found:\n$_existingAlarmTime")
        }
        // location_event repeats alarm_event's trailing columns from _id onward; only its ten
        // leading location columns differ.
        val _columnsAlarmPlace: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsAlarmPlace.put("transition_type", TableInfo.Column("transition_type","INTEGER",true,0,null,1))
        _columnsAlarmPlace.put("prev_transition_type", TableInfo.Column("prev_transition_type","INTEGER",true,0,null,1))
        // latitude and longitude are declared REAL, and the type string here must agree for the
        // column comparison to hold.
        _columnsAlarmPlace.put("latitude", TableInfo.Column("latitude","REAL",true,0,null,1))
        _columnsAlarmPlace.put("longitude", TableInfo.Column("longitude","REAL",true,0,null,1))
        _columnsAlarmPlace.put("address", TableInfo.Column("address","TEXT",false,0,null,1))
        _columnsAlarmPlace.put("locality", TableInfo.Column("locality","TEXT",false,0,null,1))
        _columnsAlarmPlace.put("geofence_id", TableInfo.Column("geofence_id","INTEGER",true,0,null,1))
        _columnsAlarmPlace.put("place_of_interest", TableInfo.Column("place_of_interest","TEXT",false,0,null,1))
        _columnsAlarmPlace.put("unified_profile_type", TableInfo.Column("unified_profile_type","INTEGER",true,0,null,1))
        _columnsAlarmPlace.put("unified_profile_name", TableInfo.Column("unified_profile_name","TEXT",false,0,null,1))
        _columnsAlarmPlace.put("_id", TableInfo.Column("_id","INTEGER",true,1,null,1))
        _columnsAlarmPlace.put("reminder_uuid", TableInfo.Column("reminder_uuid","TEXT",false,0,null,1))
        _columnsAlarmPlace.put("event_status", TableInfo.Column("event_status","INTEGER",true,0,null,1))
        _columnsAlarmPlace.put("repeat_type", TableInfo.Column("repeat_type","INTEGER",true,0,null,1))
        _columnsAlarmPlace.put("snooze_time", TableInfo.Column("snooze_time","INTEGER",true,0,null,1))
        _columnsAlarmPlace.put("time_dismissed", TableInfo.Column("time_dismissed","INTEGER",true,0,null,1))
        _columnsAlarmPlace.put("notification_time", TableInfo.Column("notification_time","INTEGER",true,0,null,1))
        val _foreignKeysAlarmPlace: MutableSet<TableInfo.ForeignKey> = RoomTableHelper.putForeignKey(_columnsAlarmPlace,"sound_type",
                TableInfo.Column("sound_type","INTEGER",true,0,null,1))
        val _indicesAlarmPlace: MutableSet<TableInfo.Index> = RoomIndexHelper.addIndex(_foreignKeysAlarmPlace, TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", listOf("reminder_uuid"), listOf("uuid")))
        _indicesAlarmPlace.add(TableInfo.Index("index_location_event_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        val _infoAlarmPlace: TableInfo = TableInfo("location_event",_columnsAlarmPlace,_foreignKeysAlarmPlace,_indicesAlarmPlace)
        val _existingAlarmPlace = TableInfo.read(connection, "location_event")
        if (!(_infoAlarmPlace == _existingAlarmPlace)) {
            return RoomOpenDelegate.ValidationResult(false, "location_event(com.samsung.android.app.reminder.model.type.v9.AlarmPlace).\n Expected:\n$_infoAlarmPlace\n Found:\n$_existingAlarmPlace")
        }
        // occasion_event has the same layout: ten occasion columns, then the shared _id through
        // notification_time, with sound_type passed to the helper.
        val _columnsAlarmOccasion: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsAlarmOccasion.put("occasion_key", TableInfo.Column("occasion_key","TEXT",false,0,null,1))
        _columnsAlarmOccasion.put("occasion_type", TableInfo.Column("occasion_type","INTEGER",true,0,null,1))
        _columnsAlarmOccasion.put("occasion_event_type", TableInfo.Column("occasion_event_type","INTEGER",true,0,null,1))
        _columnsAlarmOccasion.put("occasion_event_repeat_type", TableInfo.Column("occasion_event_repeat_type","INTEGER",true,0,null,1))
        _columnsAlarmOccasion.put("occasion_event_info1", TableInfo.Column("occasion_event_info1","INTEGER",true,0,null,1))
        _columnsAlarmOccasion.put("occasion_event_info2", TableInfo.Column("occasion_event_info2","INTEGER",true,0,null,1))
        _columnsAlarmOccasion.put("occasion_name", TableInfo.Column("occasion_name","TEXT",false,0,null,1))
        _columnsAlarmOccasion.put("occasion_info1", TableInfo.Column("occasion_info1","TEXT",false,0,null,1))
        _columnsAlarmOccasion.put("occasion_info2", TableInfo.Column("occasion_info2","TEXT",false,0,null,1))
        _columnsAlarmOccasion.put("occasion_info3", TableInfo.Column("occasion_info3","TEXT",false,0,null,1))
        _columnsAlarmOccasion.put("_id", TableInfo.Column("_id","INTEGER",true,1,null,1))
        _columnsAlarmOccasion.put("reminder_uuid", TableInfo.Column("reminder_uuid","TEXT",false,0,null,1))
        _columnsAlarmOccasion.put("event_status", TableInfo.Column("event_status","INTEGER",true,0,null,1))
        _columnsAlarmOccasion.put("repeat_type", TableInfo.Column("repeat_type","INTEGER",true,0,null,1))
        _columnsAlarmOccasion.put("snooze_time", TableInfo.Column("snooze_time","INTEGER",true,0,null,1))
        _columnsAlarmOccasion.put("time_dismissed", TableInfo.Column("time_dismissed","INTEGER",true,0,null,1))
        _columnsAlarmOccasion.put("notification_time", TableInfo.Column("notification_time","INTEGER",true,0,null,1))
        val _foreignKeysAlarmOccasion: MutableSet<TableInfo.ForeignKey> = RoomTableHelper.putForeignKey(_columnsAlarmOccasion,"sound_type",
                TableInfo.Column("sound_type","INTEGER",true,0,null,1))
        val _indicesAlarmOccasion: MutableSet<TableInfo.Index> = RoomIndexHelper.addIndex(_foreignKeysAlarmOccasion, TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", listOf("reminder_uuid"), listOf("uuid")))
        _indicesAlarmOccasion.add(TableInfo.Index("index_occasion_event_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        val _infoAlarmOccasion: TableInfo = TableInfo("occasion_event",_columnsAlarmOccasion,_foreignKeysAlarmOccasion,_indicesAlarmOccasion)
        val _existingAlarmOccasion = TableInfo.read(connection, "occasion_event")
        if (!(_infoAlarmOccasion == _existingAlarmOccasion)) {
            return RoomOpenDelegate.ValidationResult(false, "occasion_event(com.samsung.android.app.reminder.model.type.v9.AlarmOccasion).\n Expected:\n$_infoAlarmOccasion\n Found:\n$_existingAlarmOccasion")
        }
        // attached_file puts six columns here and passes local_position through the helper. It
        // uses the same reminder foreign key and index pattern.
        val _columnsAttachedFile: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsAttachedFile.put("_id", TableInfo.Column("_id","INTEGER",true,1,null,1))
        _columnsAttachedFile.put("reminder_uuid", TableInfo.Column("reminder_uuid","TEXT",false,0,null,1))
        _columnsAttachedFile.put("original_image_path", TableInfo.Column("original_image_path","TEXT",false,0,null,1))
        _columnsAttachedFile.put("is_resized", TableInfo.Column("is_resized","INTEGER",true,0,null,1))
        _columnsAttachedFile.put("resize_image_hash", TableInfo.Column("resize_image_hash","TEXT",false,0,null,1))
        _columnsAttachedFile.put("cloud_position", TableInfo.Column("cloud_position","INTEGER",true,0,null,1))
        val _foreignKeysAttachedFile: MutableSet<TableInfo.ForeignKey> = RoomTableHelper.putForeignKey(_columnsAttachedFile,"local_position",
                TableInfo.Column("local_position","INTEGER",true,0,null,1))
        val _indicesAttachedFile: MutableSet<TableInfo.Index> = RoomIndexHelper.addIndex(_foreignKeysAttachedFile, TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", listOf("reminder_uuid"), listOf("uuid")))
        _indicesAttachedFile.add(TableInfo.Index("index_attached_file_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        val _infoAttachedFile: TableInfo = TableInfo("attached_file",_columnsAttachedFile,_foreignKeysAttachedFile,_indicesAttachedFile)
        val _existingAttachedFile = TableInfo.read(connection, "attached_file")
        if (!(_infoAttachedFile == _existingAttachedFile)) {
            return RoomOpenDelegate.ValidationResult(false, "attached_file(com.samsung.android.app.reminder.model.type.v9.AttachedFile).\n Expected:\n$_infoAttachedFile\n Found:\n$_existingAttachedFile")
        }
        // search_history passes update_time, its last column, through the helper with not-null
        // false, matching the SQL where it lacks NOT NULL.
        val _columnsSearchHistory: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsSearchHistory.put("_id", TableInfo.Column("_id","INTEGER",true,1,null,1))
        _columnsSearchHistory.put("type", TableInfo.Column("type","INTEGER",true,0,null,1))
        _columnsSearchHistory.put("keyword", TableInfo.Column("keyword","TEXT",false,0,null,1))
        val _foreignKeysSearchHistory: MutableSet<TableInfo.ForeignKey> = RoomTableHelper.putForeignKey(_columnsSearchHistory,"update_time",
                TableInfo.Column("update_time","INTEGER",false,0,null,1))
        // No indexes are expected here, so any index added to search_history on disk makes the
        // comparison fail.
        val _indicesSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoSearchHistory: TableInfo = TableInfo("search_history",_columnsSearchHistory,_foreignKeysSearchHistory,_indicesSearchHistory)
        val _existingSearchHistory = TableInfo.read(connection, "search_history")
        if (!(_infoSearchHistory == _existingSearchHistory)) {
            return RoomOpenDelegate.ValidationResult(false, "search_history(com.samsung.android.app.reminder.model.type.v9.SearchHistory).\n Expected:\n$_infoSearchHistory\n Found:\n$_existingSearchHistory")
        }
        // card_data puts data1 to data4 here, and data5 goes through the helper. All five are
        // nullable TEXT, as in the SQL.
        val _columnsCardData: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsCardData.put("_id", TableInfo.Column("_id","INTEGER",true,1,null,1))
        _columnsCardData.put("reminder_uuid", TableInfo.Column("reminder_uuid","TEXT",false,0,null,1))
        _columnsCardData.put("app_card_type", TableInfo.Column("app_card_type","INTEGER",true,0,null,1))
        _columnsCardData.put("data1", TableInfo.Column("data1","TEXT",false,0,null,1))
        _columnsCardData.put("data2", TableInfo.Column("data2","TEXT",false,0,null,1))
        _columnsCardData.put("data3", TableInfo.Column("data3","TEXT",false,0,null,1))
        _columnsCardData.put("data4", TableInfo.Column("data4","TEXT",false,0,null,1))
        val _foreignKeysCardData: MutableSet<TableInfo.ForeignKey> = RoomTableHelper.putForeignKey(_columnsCardData,"data5",
                TableInfo.Column("data5","TEXT",false,0,null,1))
        val _indicesCardData: MutableSet<TableInfo.Index> = RoomIndexHelper.addIndex(_foreignKeysCardData, TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", listOf("reminder_uuid"), listOf("uuid")))
        _indicesCardData.add(TableInfo.Index("index_card_data_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        val _infoCardData: TableInfo = TableInfo("card_data",_columnsCardData,_foreignKeysCardData,_indicesCardData)
        val _existingCardData = TableInfo.read(connection, "card_data")
        if (!(_infoCardData == _existingCardData)) {
            return RoomOpenDelegate.ValidationResult(false, "card_data(com.samsung.android.app.reminder.model.type.v9.CardData).\n Expected:\n$_infoCardData\n Found:\n$_existingCardData")
        }
        val _columnsContents: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsContents.put("_id", TableInfo.Column("_id","INTEGER",true,1,null,1))
        // reminder_uuid is not-null only in contents, and that flag must match the NOT NULL in its
        // CREATE TABLE.
        _columnsContents.put("reminder_uuid", TableInfo.Column("reminder_uuid","TEXT",true,0,null,1))
        _columnsContents.put("contentsType", TableInfo.Column("contentsType","INTEGER",true,0,null,1))
        _columnsContents.put("text", TableInfo.Column("text","TEXT",false,0,null,1))
        val _foreignKeysContents: MutableSet<TableInfo.ForeignKey> = RoomTableHelper.putForeignKey(_columnsContents,"isChecked",
                TableInfo.Column("isChecked","INTEGER",true,0,null,1))
        // This is the same reminder foreign key as on the other child tables, with cascade on
        // delete and no action on update.
        val _indicesContents: MutableSet<TableInfo.Index> = RoomIndexHelper.addIndex(_foreignKeysContents, TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", listOf("reminder_uuid"), listOf("uuid")))
        _indicesContents.add(TableInfo.Index("index_contents_reminder_uuid",false,listOf("reminder_uuid"),listOf("ASC")))
        val _infoContents: TableInfo = TableInfo("contents",_columnsContents,_foreignKeysContents,_indicesContents)
        val _existingContents = TableInfo.read(connection, "contents")
        if (!(_infoContents == _existingContents)) {
            return RoomOpenDelegate.ValidationResult(false, "contents(com.samsung.android.app.reminder.model.type.v9.Contents).\n Expected:\n$_infoContents\n Found:\n$_existingContents")
        }
        // This point is reached only when all eight tables matched; null means there is no message
        // to report.
        return RoomOpenDelegate.ValidationResult(true,null)
    }
}
