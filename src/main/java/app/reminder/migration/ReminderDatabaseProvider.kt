/*
 * Builds the Room reminder database and holds the schema-upgrade helpers used while it is opened.
 * createDatabase gives the application context to the migrations that need one, registers the step
 * migrations from every old version up to 44, adds a preferences callback and allows main-thread
 * queries. migrate moves a pre-9 schema forward: it creates temp tables, moves files out of an
 * "original" folder, and copies each old reminder with its contents, events, card data and
 * attachments through ReminderMigrationUtils. It then drops the old tables, renames the temp ones,
 * and merges two search tables into search_history. The remaining helpers seed default rows,
 * renumber space ordering and rebuild condition_preset with a NOT NULL preset_type.
 */
package app.reminder.migration

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import androidx.room.Room
import androidx.room.migration.Migration
import app.log2.AppLogger
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.room.ReminderDatabase
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Arrays

object ReminderDatabaseProvider {
    /**
     * Returns a new database instance on each call, so callers are expected to keep and reuse the
     * one they get.
     */
    @JvmStatic
    fun createDatabase(context: Context): ReminderDatabase {
        // The application context is used so the builder and the migrations never keep an Activity
        // alive; "reminder.db" is the file name on disk.
        val builder = Room.databaseBuilder(context.applicationContext, ReminderDatabase::class.java, "reminder.db")
        val migrations: Array<Migration>
        // Without this, Room throws when a DAO call runs on the main thread; with it, such calls
        // block the UI thread instead.
        builder.allowMainThreadQueries()
        // Only these seven migrations take a context, and it must be set before the database is
        // first opened, because Room runs migrations at that point. Repeated calls just set the
        // same application context again.
        migration22To23.setContext(context.applicationContext)
        migration23To24.setContext(context.applicationContext)
        migration24To25.setContext(context.applicationContext)
        migration28To29.setContext(context.applicationContext)
        migration29To30.setContext(context.applicationContext)
        migration32To33.setContext(context.applicationContext)
        migration40To41.setContext(context.applicationContext)
        // Room chains these by start and end version. A database at version 5 runs 5→9, then 9→10,
        // 10→11 and so on, one step at a time. A version with no path out of it makes Room throw
        // when the database is opened.
        migrations = arrayOf<Migration>(
            migration1To9,
            migration2To9,
            migration3To9,
            migration4To9,
            migration5To9,
            migration6To9,
            migration7To9,
            migration8To9,
            migration9To10,
            migration10To11,
            migration11To12,
            migration12To13,
            migration13To14,
            migration14To15,
            migration15To16,
            migration16To17,
            migration17To18,
            migration18To19,
            migration19To20,
            migration20To21,
            migration21To22,
            migration22To23,
            migration23To24,
            migration24To25,
            migration25To26,
            migration26To27,
            migration27To28,
            migration28To29,
            migration29To30,
            migration30To31,
            migration31To32,
            migration32To33,
            migration33To34,
            migration34To35,
            migration35To36,
            migration36To37,
            migration37To38,
            migration38To39,
            migration39To40,
            migration40To41,
            migration41To42,
            migration42To43,
            migration43To44
        )
        builder.addMigrations(*migrations)
        // PreferencesMigration is registered as a Room callback, so its hooks run when the
        // database is created or opened, after any migrations.
        val preferCon = PreferencesMigration(context)
        builder.addCallback(preferCon)
        return builder.build()
    }

    // Each table is rebuilt as a temp copy, filled from the old rows, then renamed over the old one
    @JvmStatic
    fun migrate(db: SupportSQLiteDatabase, fromDB: Int) {
        // fromDB is the old schema version. The columns read below depend on it: notification_time
        // exists only above 2, snooze_time only above 3, and the attached-file hash and positions
        // only above 1.
        AppLogger.logDebug(
            "ReminderDatabaseProvider",
            "start ReminderDatabase Migration fromDB: $fromDB to : 9"
        )
        AppLogger.logDebug("DataMigrationUtils", "createTempReminderTable ")
        // Temp tables are created with the final column layout. Their indexes already carry the
        // final names, because an index stays attached to its table through the rename at the end.
        // These CREATE INDEX statements lack IF NOT EXISTS, so an index with the same name must
        // not already exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `cloud_uuid` TEXT NOT NULL, `calendar_uuid` TEXT, `event_type` INTEGER NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `title` TEXT, `icon` BLOB, `time_created` INTEGER NOT NULL, `last_modified_time` INTEGER NOT NULL, `main_image_name` TEXT, `main_image_type` INTEGER NOT NULL, `is_deleted_for_gear` INTEGER NOT NULL, `is_gear_synced` INTEGER NOT NULL, `is_dirty_for_gear` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL, `cloud_synced_account` TEXT)")
        db.execSQL("CREATE UNIQUE INDEX `index_reminder_uuid` ON `reminder_temp` (`uuid`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_event_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_time` INTEGER NOT NULL, `remind_time` INTEGER NOT NULL, `repeat_weekdays` INTEGER NOT NULL, `tpo_type` INTEGER NOT NULL, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX `index_alarm_event_reminder_uuid` ON `alarm_event_temp` (`reminder_uuid`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_event_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `transition_type` INTEGER NOT NULL, `prev_transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `geofence_id` INTEGER NOT NULL, `place_of_interest` TEXT, `unified_profile_type` INTEGER NOT NULL, `unified_profile_name` TEXT, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX `index_location_event_reminder_uuid` ON `location_event_temp` (`reminder_uuid`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `attached_file_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `original_image_path` TEXT, `is_resized` INTEGER NOT NULL, `resize_image_hash` TEXT, `cloud_position` INTEGER NOT NULL, `local_position` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX `index_attached_file_reminder_uuid` ON `attached_file_temp` (`reminder_uuid`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `card_data_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `app_card_type` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX `index_card_data_reminder_uuid` ON `card_data_temp` (`reminder_uuid`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `contents_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `contentsType` INTEGER NOT NULL, `text` TEXT, `isChecked` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX `index_contents_reminder_uuid` ON `contents_temp` (`reminder_uuid`)")
        // occasion_event gets its final name at once, so it needs no drop or rename step below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `occasion_event` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `occasion_key` TEXT, `occasion_type` INTEGER NOT NULL, `occasion_event_type` INTEGER NOT NULL, `occasion_event_repeat_type` INTEGER NOT NULL, `occasion_event_info1` INTEGER NOT NULL, `occasion_event_info2` INTEGER NOT NULL, `occasion_name` TEXT, `occasion_info1` TEXT, `occasion_info2` TEXT, `occasion_info3` TEXT, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX `index_occasion_event_reminder_uuid` ON `occasion_event` (`reminder_uuid`)")
        // Copy the files kept under files/original up into files, then delete that folder
        val originalDir = File("/data/data/com.samsung.android.app.reminder/files/original")
        // originalFiles is null when the folder is missing, and then the copy loop and its failure
        // flag are skipped.
        val originalFiles: List<File>? = if (originalDir.exists()) {
            Arrays.asList(*originalDir.listFiles())
        } else {
            null
        }
        // This is set by any single failed copy and decides below whether the folder is cleared.
        var copyFailed = false
        if (originalFiles != null) {
            for (originalFile in originalFiles) {
                val name = originalFile.name
                try {
                    FileUtils2.copyFile(
                        "/data/data/com.samsung.android.app.reminder/files/original/" + name,
                        "/data/data/com.samsung.android.app.reminder/files/" + name,
                        false
                    )
                } catch (e: IOException) {
                    // A failed copy is logged and flagged, but the loop goes on with the remaining
                    // files.
                    AppLogger.logDebug("DataMigrationUtils", "copyFile is failed")
                    copyFailed = true
                    e.printStackTrace()
                }
            }
        }
        // The folder is deleted only when every copy succeeded, so a file that could not be
        // copied is kept in it.
        if (!copyFailed) {
            FileUtils2.clearFile(File("/data/data/com.samsung.android.app.reminder/files/original"))
        }
        // This map is keyed by old integer reminder id and holds uuid strings. It is passed to the
        // event copiers and later turns attached_file.reminder_id into reminder_uuid. An id with
        // no entry yields null, which reminder_uuid accepts.
        val imageMap: HashMap<Int, String> = ReminderMigrationUtils.uuidByReminderId
        // Running id counters. Each copy helper receives the current value and returns the one to
        // pass in for the next reminder, so ids keep rising across all rows.
        var cardDataId = 0
        var contentsId = 0
        AppLogger.logDebug("ReminderDatabaseMigration", "migrateReminderTable")
        db.query("SELECT * FROM reminder").use { cursor ->
            while (cursor.moveToNext()) {
                val reminderId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
                val uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
                val type = cursor.getInt(cursor.getColumnIndexOrThrow("event_type"))
                val status = cursor.getInt(cursor.getColumnIndexOrThrow("item_status"))
                // thumbPath stays null and listItemSourceType stays 0 when the old row has no
                // thumbnail path.
                var thumbPath: String? = null
                var listItemSourceType = 0
                var thumbPathFullString = cursor.getString(
                    cursor.getColumnIndexOrThrow("list_item_thumb_path")
                )
                // This keeps only the part after the last "original/" and URL-decodes it. For
                // example, ".../files/original/my%20pic.jpg" becomes "my pic.jpg", and a '+' would
                // also become a space. listItemSourceType becomes 1 only when decoding succeeds.
                if (!TextUtils.isEmpty(thumbPathFullString)) {
                    thumbPath = thumbPathFullString.substring(thumbPathFullString.lastIndexOf("original") + "original/".length)
                    try {
                        thumbPath = URLDecoder.decode(thumbPath, "UTF-8")
                        listItemSourceType = 1
                    } catch (e: UnsupportedEncodingException) {
                        AppLogger.logError(
                            "ReminderDatabaseMigration",
                            "Encoding fail : $e"
                        )
                    }
                }
                // This copies the reminder row itself into reminder_temp, using the already read
                // id, uuid, type, status and decoded thumbnail path.
                ReminderMigrationUtils.copyReminder(
                    db,
                    cursor,
                    fromDB,
                    reminderId,
                    uuid,
                    type,
                    status,
                    thumbPath,
                    listItemSourceType
                )
                // The old text and utterance columns of the reminder row are handed to the
                // contents copier, keyed by uuid.
                contentsId = ReminderMigrationUtils.copyContents(
                    db,
                    cursor.getString(cursor.getColumnIndexOrThrow("text")),
                    uuid,
                    contentsId,
                    cursor.getString(cursor.getColumnIndexOrThrow("utterance"))
                )
                // Type 0 reminders have no event and skip this block. Type 1 copies an alarm event
                // and type 2 a location event. Any other nonzero type reads the event columns but
                // copies nothing.
                if (type != 0) {
                    val eventStatus = cursor.getInt(cursor.getColumnIndexOrThrow("event_status"))
                    val dismissTime = cursor.getLong(cursor.getColumnIndexOrThrow("time_dismissed"))
                    // time_to_alarm is only passed on for alarm events; location events do not
                    // take it.
                    val alarmTime = cursor.getLong(cursor.getColumnIndexOrThrow("time_to_alarm"))
                    var snoozeTime: Long = 0
                    var notificationTime: Long = 0
                    // Schemas at version 3 or below have no snooze_time column, so the value stays
                    // 0. Likewise notification_time stays 0 at version 2 or below. Reading a
                    // missing column would throw from getColumnIndexOrThrow.
                    if (fromDB > 3) {
                        snoozeTime = cursor.getLong(cursor.getColumnIndexOrThrow("snooze_time"))
                    }
                    if (fromDB > 2) {
                        notificationTime = cursor.getLong(
                            cursor.getColumnIndexOrThrow("notification_time")
                        )
                    }
                    if (type == 1) {
                        ReminderMigrationUtils.copyAlarmEvents(
                            db,
                            fromDB,
                            reminderId,
                            status,
                            imageMap,
                            eventStatus,
                            alarmTime,
                            snoozeTime,
                            dismissTime,
                            notificationTime
                        )
                    } else if (type == 2) {
                        ReminderMigrationUtils.copyLocationEvents(
                            db,
                            fromDB,
                            reminderId,
                            status,
                            imageMap,
                            eventStatus,
                            snoozeTime,
                            dismissTime,
                            notificationTime
                        )
                    }
                }
                // Card data is copied for every reminder whatever its type. It receives
                // listItemSourceType, so whether the thumbnail was decoded can affect it.
                cardDataId = ReminderMigrationUtils.copyCardData(
                    db,
                    cursor,
                    cardDataId,
                    listItemSourceType,
                    uuid
                )
            }
        }
        AppLogger.logDebug("ReminderDatabaseMigration", "createAttachedFileTable")
        // Attachments are read from the old table after all reminders are copied, each re-keyed
        // from the integer reminder_id to the uuid.
        db.query("SELECT * FROM attached_file").use { cursor ->
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val attachedFileId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
                    val reminderId =
                        imageMap[cursor.getInt(cursor.getColumnIndexOrThrow("reminder_id"))]
                    val filePath = cursor.getString(
                        cursor.getColumnIndexOrThrow("original_image_path")
                    )
                    // The same trimming applies as for thumbnails. For example,
                    // ".../original/a%2Bb.png" becomes "a+b.png". A decode failure is logged and
                    // the undecoded name is kept.
                    var originalImagePath = filePath.substring(filePath.lastIndexOf("original") + "original/".length)
                    try {
                        originalImagePath =
                            URLDecoder.decode(originalImagePath, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        AppLogger.logError(
                            "ReminderDatabaseMigration",
                            "Encoding fail : $e"
                        )
                    }
                    val isResized = cursor.getInt(cursor.getColumnIndexOrThrow("is_resized"))
                    var hash: String? = ""
                    // Version 1 schemas lack these columns, so hash stays "" and both positions
                    // stay 8.
                    var cloudPosition = 8
                    var localPosition = 8
                    if (fromDB > 1) {
                        hash = cursor.getString(
                            cursor.getColumnIndexOrThrow("resize_image_hash")
                        )
                        cloudPosition = cursor.getInt(
                            cursor.getColumnIndexOrThrow("cloud_position")
                        )
                        localPosition = cursor.getInt(
                            cursor.getColumnIndexOrThrow("local_position")
                        )
                    }
                    val cValues = ContentValues()
                    cValues.put("_id", attachedFileId)
                    cValues.put("reminder_uuid", reminderId)
                    cValues.put("original_image_path", originalImagePath)
                    cValues.put("is_resized", isResized)
                    cValues.put("resize_image_hash", hash)
                    cValues.put("cloud_position", cloudPosition)
                    cValues.put("local_position", localPosition)
                    // The old _id is kept explicitly. CONFLICT_NONE issues a plain INSERT, so a
                    // duplicate _id throws instead of being replaced or skipped.
                    db.insert("attached_file_temp", SQLiteDatabase.CONFLICT_NONE, cValues)
                }
            }
        }
        AppLogger.logDebug("DataMigrationUtils", "drop temp table and change table name")
        // Drops happen only after every read above, since the copy loops still query reminder and
        // attached_file. tpo_event is dropped with no replacement table.
        db.execSQL("DROP TABLE IF EXISTS 'reminder'")
        db.execSQL("DROP TABLE IF EXISTS 'alarm_event'")
        db.execSQL("DROP TABLE IF EXISTS 'attached_file'")
        db.execSQL("DROP TABLE IF EXISTS 'location_event'")
        db.execSQL("DROP TABLE IF EXISTS 'tpo_event'")
        // Each rename puts the temp table under the final name together with its indexes.
        // card_data and contents are renamed without a drop, so no tables of those names may exist
        // at this point.
        db.execSQL("ALTER TABLE 'reminder_temp' RENAME TO 'reminder'")
        db.execSQL("ALTER TABLE 'alarm_event_temp' RENAME TO 'alarm_event'")
        db.execSQL("ALTER TABLE 'attached_file_temp' RENAME TO 'attached_file'")
        db.execSQL("ALTER TABLE 'location_event_temp' RENAME TO 'location_event'")
        db.execSQL("ALTER TABLE 'card_data_temp' RENAME TO 'card_data'")
        db.execSQL("ALTER TABLE 'contents_temp' RENAME TO 'contents'")
        // Rows from both old search tables are merged into one new table before the originals are
        // dropped.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS search_history_temp (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + " type INTEGER NOT NULL, keyword TEXT, update_time INTEGER)"
        )
        // location_history rows keep their own _id and type.
        db.execSQL("INSERT INTO search_history_temp SELECT _id, type, keyword, update_time FROM location_history")
        // recent_search rows are appended with type 1 and new AUTOINCREMENT ids above the highest
        // copied id. If location_history held ids 1 to 5, the first appended row gets 6.
        db.query("SELECT added_keyword, added_date FROM recent_search").use { cursor ->
            while (cursor.moveToNext()) {
                // All bind args are strings. The INTEGER affinity of update_time stores the
                // numeric text of added_date as an integer again.
                val params = arrayOf(
                    "1",
                    cursor.getString(0),
                    java.lang.Long.toString(cursor.getLong(1))
                )
                db.execSQL(
                    "INSERT INTO search_history_temp (type, keyword, update_time) " +
                        " VALUES (?,?,?)", params)
            }
        }
        db.execSQL("DROP TABLE IF EXISTS location_history")
        db.execSQL("DROP TABLE IF EXISTS recent_search")
        db.execSQL("ALTER TABLE search_history_temp RENAME TO search_history")
    }

    @JvmStatic
    fun insertDefaultConditionTimePreset(database: SupportSQLiteDatabase) {
        // This seeds the default presets only when condition_preset is completely empty. Once any
        // row exists, a repeated call inserts nothing.
        AppLogger.logInfo("ReminderDatabaseProvider", "insertDefaultConditionTimePreset")
        database.query("SELECT * FROM condition_preset").use { cursor ->
            if (cursor.count < 1) {
                ReminderMigrationUtils.insertDefaultConditionPresets(database)
            }
        }
    }

    @JvmStatic
    fun insertDefaultSpaceCategory(database: SupportSQLiteDatabase) {
        // This inserts the local space only when no space_category row has space_id 'LOCAL_SPACE',
        // so a repeated call adds no duplicate.
        AppLogger.logDebug("ReminderDatabaseProvider", "insertDefaultSpaceCategory")
        database.query("SELECT * FROM space_category WHERE space_id ='LOCAL_SPACE'").use { cursor ->
            if (cursor.count < 1) {
                ReminderMigrationUtils.insertLocalSpace(database)
            }
        }
    }

    /**
     * The query must select space_category rows that include an _id column. Rows get order_index
     * 0, 1, 2 and so on in the order the cursor returns them. For example, rows with _id 7, 3 and
     * 9 get 0, 1 and 2. An empty result returns before moveToFirst, and use still closes the
     * cursor.
     */
    @JvmStatic
    fun updateSpaceCategoryOrder(db: SupportSQLiteDatabase, query: String) {
        db.query(query).use { cursor ->
            if (cursor.count <= 0) return

            var orderIndex = 0L
            cursor.moveToFirst()
            do {
                db.execSQL(
                    "UPDATE space_category SET order_index = " + orderIndex + " WHERE _id = "
                        + cursor.getInt(
                        cursor.getColumnIndexOrThrow("_id")
                    )
                )
                orderIndex++
            } while (cursor.moveToNext())
        }
    }

    /**
     * This rebuilds condition_preset so that preset_type is NOT NULL, by copying into a temp table
     * and renaming it.
     */
    @JvmStatic
    fun upgradeDb30To31(db: SupportSQLiteDatabase) {
        AppLogger.logWarn("ReminderDatabaseProvider", "upgradeDB30to31")
        AppLogger.logDebug("ReminderDatabaseProvider", "preset_type not null on condition_preset")
        // Dropping any leftover temp table first matters because CREATE IF NOT EXISTS would
        // otherwise reuse it, rows included, and the copy would add duplicates.
        db.execSQL("DROP TABLE IF EXISTS `condition_preset_temp`")
        db.execSQL("CREATE TABLE IF NOT EXISTS `condition_preset_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preset_type` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `time` TEXT, `transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `place_of_interest` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `radius` REAL NOT NULL, `place_key` TEXT, `place_category` INTEGER NOT NULL, `checked` INTEGER NOT NULL)")
        // Columns are listed by name in the new table order. A row whose preset_type is null
        // breaks the NOT NULL constraint and makes this statement throw.
        db.execSQL(
            "INSERT INTO `condition_preset_temp` SELECT `_id`, `preset_type`, `order_index`, `time`," +
                " `transition_type`, `latitude`, `longitude`," +
                " `address`, `locality`, `place_of_interest`," + " `during_option_start_time`, `during_option_end_time`, `radius`," +
                " `place_key`, `place_category`, `checked` FROM `condition_preset`"
        )
        db.execSQL("DROP TABLE IF EXISTS `condition_preset`")
        db.execSQL("ALTER TABLE `condition_preset_temp` RENAME TO `condition_preset`")
        // The index must be recreated because dropping the old table removed its indexes along
        // with it.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_condition_preset_order_index` ON `condition_preset` (`order_index`)")
    }

    /**
     * Versions 1 to 8 each jump straight to 9 with their own migration. From 9 on, every migration
     * moves up exactly one version, and its two constructor arguments are its start and end
     * versions.
     */
    @JvmField val migration1To9 = MigrationToVersion1(1, 9)
    @JvmField val migration2To9 = MigrationSpaceVersion2(2, 9)
    @JvmField val migration3To9 = MigrationToVersion3(3, 9)
    @JvmField val migration4To9 = MigrationToVersion4(4, 9)
    @JvmField val migration5To9 = MigrationToVersion5(5, 9)
    @JvmField val migration6To9 = MigrationToVersion6(6, 9)
    @JvmField val migration7To9 = MigrationToVersion7(7, 9)
    @JvmField val migration8To9 = MigrationToVersion8(8, 9)
    @JvmField val migration9To10 = GroupShareMigration(9, 10)
    @JvmField val migration10To11 = Migration10To11(10, 11)
    @JvmField val migration11To12 = Migration11To12(11, 12)
    @JvmField val migration12To13 = Migration12To13(12, 13)
    @JvmField val migration13To14 = Migration13To14(13, 14)
    @JvmField val migration14To15 = Migration14To15(14, 15)
    @JvmField val migration15To16 = Migration15To16(15, 16)
    @JvmField val migration16To17 = Migration16To17(16, 17)
    @JvmField val migration17To18 = Migration17to18(17, 18)
    @JvmField val migration18To19 = Migration18to19(18, 19)
    @JvmField val migration19To20 = Migration19to20(19, 20)
    @JvmField val migration20To21 = Migration20to21(20, 21)
    @JvmField val migration21To22 = Migration21to22(21, 22)
    /**
     * These migrations, along with 28→29, 29→30, 32→33 and 40→41, receive the application context
     * in createDatabase before the database opens.
     */
    @JvmField val migration22To23 = ReminderMigration22To23(22, 23)
    @JvmField val migration23To24 = ReminderMigration23To24(23, 24)
    @JvmField val migration24To25 = ReminderMigration24To25(24, 25)
    @JvmField val migration25To26 = Migration25to26(25, 26)
    @JvmField val migration26To27 = Migration26to27(26, 27)
    @JvmField val migration27To28 = Migration27to28(27, 28)
    @JvmField val migration28To29 = MigrationDb28To29(28, 29)
    @JvmField val migration29To30 = MigrationDb29To30(29, 30)
    @JvmField val migration30To31 = MigrationSpaceCreate(30, 31)
    @JvmField val migration31To32 = Migration31To32(31, 32)
    @JvmField val migration32To33 = Migration32To33(32, 33)
    @JvmField val migration33To34 = Migration33To34(33, 34)
    @JvmField val migration34To35 = Migration34To35(34, 35)
    @JvmField val migration35To36 = Migration35To36(35, 36)
    @JvmField val migration36To37 = Migration36To37(36, 37)
    @JvmField val migration37To38 = Migration37To38(37, 38)
    @JvmField val migration38To39 = Migration38To39(38, 39)
    @JvmField val migration39To40 = Migration39To40(39, 40)
    @JvmField val migration40To41 = Migration40To41(40, 41)
    @JvmField val migration41To42 = Migration41To42(41, 42)
    @JvmField val migration42To43 = Migration42To43(42, 43)
    @JvmField val migration43To44 = Migration43To44(43, 44)
}
