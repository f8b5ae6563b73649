/*
 * Moves reminder data between SQLite databases during a Room migration. resolveDuplicate and
 * checkLastModified compare incoming values with any reminder or reminder_trash row that has the
 * same uuid or cloud_uuid, and return 1 to proceed or 2 to skip. buildReminderValues and
 * putAlertValues turn cursor rows into ContentValues. copyReminderData writes one reminder, plus
 * its contents, event, attached_file and card_data rows read from a source database, under a new
 * uuid. resolveDuplicate and copyReminderData both record uuid pairs in the uuid_list_update
 * shared preferences, while copyDatabase and downgradeTo9 work on whole database files.
 */
package app.dbcleanup;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.log2.AppLogger;
import strings.StringUtils;
import app.util4.ExceptionLog;

import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.room.v9.source.ReminderDatabaseV9Compat;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import semcompat.SemCompat;

/**
 * Copies reminder rows and their related tables between database versions during Room migration.
 */
public final class GoogleMapStrategy {
    /**
     * Supplies the uuid_list_update shared preferences used by copyReminderData and the databases
     * directory used by downgradeTo9.
     */
    public final Context context;

    public GoogleMapStrategy(Context context) {
        this.context = context;
    }

    /**
     * Reason codes returned by checkLastModified:
     * 1 = newer (proceed with update)
     * 2 = same or older (skip)
     */
    public static int checkLastModified(Cursor c, ContentValues cv, boolean isSameUuid) {
        // Callers pass a freshly queried cursor with at least one row, so moveToNext lands on the
        // first row; its return value is not checked.
        c.moveToNext();
        long lastModifiedTime = c.getLong(c.getColumnIndexOrThrow("last_modified_time"));
        // When the incoming values carry no last_modified_time, the row counts as newer and 1 is
        // returned.
        if (cv.containsKey("last_modified_time")) {
            Long cvLatestTime = cv.getAsLong("last_modified_time");
            // A null incoming time, or one not greater than the stored time, means skip. With a
            // stored time of 1000, an incoming 1000 returns 2 and an incoming 1001 returns 1.
            if (cvLatestTime == null || cvLatestTime <= lastModifiedTime) {
                String msg = isSameUuid
                        ? "reminder is not changed. keep current reminder"
                        : "skip inserting new reminder. cloud_uuid already exist.";
                AppLogger.logInfo("RoomMigration", msg);
                return 2;
            }
        }
        return 1;
    }

    // Looks for an existing row with the same uuid, then the same cloud_uuid, and decides whether to keep it.
    public static int resolveDuplicate(Context context, SupportSQLiteDatabase rw, ContentValues cv, boolean isTrash) {
        // The same lookups run against reminder_trash when isTrash is set, so trash rows are only
        // compared with other trash rows.
        String tableName = isTrash ? "reminder_trash" : "reminder";
        if (cv.containsKey("uuid")) {
            String uuid = cv.getAsString("uuid");
            // The uuid is quoted with sqlEscapeString before it is concatenated into the query,
            // and LIMIT 1 means only the first matching row is compared.
            try (Cursor c = rw.query("SELECT * FROM " + tableName + " WHERE uuid = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(uuid)) + " LIMIT 1")) {
                if (c.getCount() != 0) {
                    // A uuid match returns at once, so the cloud_uuid lookup only runs when no row
                    // shares the uuid.
                    return checkLastModified(c, cv, true);
                }
            } catch (Exception e) {
                // A failed query is only logged, and the method falls through to the cloud_uuid
                // check or to returning 1.
                ExceptionLog.logException(e, "fail to open reminderCursor: ", "RoomMigration");
            }
        }
        if (cv.containsKey("cloud_uuid")) {
            String cloudUuid = cv.getAsString("cloud_uuid");
            try (Cursor c = rw.query("SELECT * FROM " + tableName + " WHERE cloud_uuid = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(cloudUuid)) + " LIMIT 1")) {
                if (c.getCount() != 0) {
                    int result = checkLastModified(c, cv, false);
                    // When a row with a different uuid but the same cloud_uuid wins the timestamp
                    // check, the incoming uuid is stored as a key whose value is the kept row's
                    // uuid. For example, incoming uuid B at time 100 against stored uuid A at time
                    // 200 returns 2 and stores B mapped to A.
                    if (result == 2 && cv.containsKey("uuid")) {
                        String newUuid = cv.getAsString("uuid");
                        try {
                            // checkLastModified has already moved this cursor, and moveToFirst
                            // makes sure the uuid is read from the matched row.
                            c.moveToFirst();
                            String oldUuid = c.getString(c.getColumnIndexOrThrow("uuid"));
                            context.getSharedPreferences("uuid_list_update", Context.MODE_PRIVATE)
                                    .edit().putString(newUuid, oldUuid).apply();
                        } catch (Exception e) {
                            // A failure to record the mapping is only logged and does not change
                            // the returned result.
                            AppLogger.logError("RoomMigration", "fail to record new Uuid: " + e);
                        }
                    }
                    return result;
                }
            } catch (Exception e) {
                ExceptionLog.logException(e, "fail to open reminderCursor: ", "RoomMigration");
            }
        }
        // No match on either key, or values with neither uuid nor cloud_uuid, means the row should
        // be inserted.
        return 1;
    }

    public static void insertAll(SupportSQLiteDatabase rw, String tableName, List<ContentValues> values) {
        for (ContentValues cv : values) {
            // Rows are inserted in list order, with no transaction of their own; run this inside
            // runInTransaction to make the whole batch all or nothing.
            rw.insert(tableName, SQLiteDatabase.CONFLICT_NONE, cv);
        }
    }

    /**
     * Reads the cursor's current row, so the caller must position the cursor first.
     * getColumnIndexOrThrow throws IllegalArgumentException if a listed column is absent, and the
     * given uuid replaces the source row's uuid.
     */
    public static ContentValues buildReminderValues(Cursor c, String uuid) {
        ContentValues cv = new ContentValues();
        cv.put("uuid", uuid);
        cv.put("cloud_uuid", c.getString(c.getColumnIndexOrThrow("cloud_uuid")));
        cv.put("calendar_uuid", c.getString(c.getColumnIndexOrThrow("calendar_uuid")));
        cv.put("event_type", c.getInt(c.getColumnIndexOrThrow("event_type")));
        cv.put("item_status", c.getInt(c.getColumnIndexOrThrow("item_status")));
        cv.put("item_color", c.getInt(c.getColumnIndexOrThrow("item_color")));
        cv.put("title", c.getString(c.getColumnIndexOrThrow("title")));
        cv.put("icon", c.getString(c.getColumnIndexOrThrow("icon")));
        cv.put("time_created", c.getLong(c.getColumnIndexOrThrow("time_created")));
        cv.put("last_modified_time", c.getLong(c.getColumnIndexOrThrow("last_modified_time")));
        cv.put("main_image_name", c.getString(c.getColumnIndexOrThrow("main_image_name")));
        cv.put("main_image_type", c.getInt(c.getColumnIndexOrThrow("main_image_type")));
        cv.put("is_deleted_for_gear", c.getInt(c.getColumnIndexOrThrow("is_deleted_for_gear")));
        cv.put("is_gear_synced", c.getInt(c.getColumnIndexOrThrow("is_gear_synced")));
        cv.put("is_dirty_for_gear", c.getInt(c.getColumnIndexOrThrow("is_dirty_for_gear")));
        cv.put("is_deleted_for_cloud", c.getInt(c.getColumnIndexOrThrow("is_deleted_for_cloud")));
        cv.put("is_cloud_synced", c.getInt(c.getColumnIndexOrThrow("is_cloud_synced")));
        cv.put("is_dirty_for_cloud", c.getInt(c.getColumnIndexOrThrow("is_dirty_for_cloud")));
        cv.put("cloud_synced_account", c.getString(c.getColumnIndexOrThrow("cloud_synced_account")));
        cv.put("group_id", c.getString(c.getColumnIndexOrThrow("group_id")));
        // Group share, graph, favorite, weight and type are reset rather than copied.
        // is_dirty_for_graph is set to 1 while is_graph_synced is 0, so every copied reminder
        // starts out dirty for graph.
        cv.put("is_dirty_for_group_share", 0);
        cv.put("is_deleted_for_group_share", 0);
        cv.put("space_id", c.getString(c.getColumnIndexOrThrow("space_id")));
        cv.put("group_type", c.getString(c.getColumnIndexOrThrow("group_type")));
        cv.put("completed_time", c.getString(c.getColumnIndexOrThrow("completed_time")));
        cv.put("is_graph_synced", 0);
        cv.put("is_dirty_for_graph", 1);
        cv.put("is_deleted_for_graph", 0);
        cv.put("favorite", 0);
        cv.put("weight", 0);
        cv.put("search_title", c.getString(c.getColumnIndexOrThrow("search_title")));
        cv.put("type", 0);
        return cv;
    }

    /**
     * Fills the columns shared by alarm_event, location_event and occasion_event rows, with
     * sound_type always reset to 0. Callers may overwrite event_status or repeat_type afterwards,
     * as the alarm copy does.
     */
    public static void putAlertValues(ContentValues cv, Cursor c, String uuid) {
        cv.put("reminder_uuid", uuid);
        cv.put("repeat_type", c.getInt(c.getColumnIndexOrThrow("repeat_type")));
        cv.put("sound_type", 0);
        cv.put("alert_type", c.getInt(c.getColumnIndexOrThrow("alert_type")));
        cv.put("event_status", c.getInt(c.getColumnIndexOrThrow("event_status")));
        cv.put("snooze_time", c.getLong(c.getColumnIndexOrThrow("snooze_time")));
        cv.put("time_dismissed", c.getLong(c.getColumnIndexOrThrow("time_dismissed")));
        cv.put("notification_time", c.getLong(c.getColumnIndexOrThrow("notification_time")));
        cv.put("notify_type", c.getInt(c.getColumnIndexOrThrow("notify_type")));
    }

    /**
     * Marks the transaction successful only after task.run returns. If the task throws,
     * endTransaction runs without that mark, so every write the task made is rolled back, and the
     * exception still propagates to the caller.
     */
    public static void runInTransaction(SupportSQLiteDatabase rw, CleanupTask task) {
        rw.beginTransaction();
        try {
            task.run();
            rw.setTransactionSuccessful();
        } finally {
            // The inTransaction check skips endTransaction when no transaction is open any more on
            // this connection.
            if (rw.inTransaction()) {
                rw.endTransaction();
            }
        }
    }

    /**
     * Inserts rCV as the new reminder, then copies every row tied to oldUuid in db into rw, keyed
     * to newUuid. It opens no transaction, so a failure partway leaves the earlier inserts in
     * place unless the caller wraps the call, for example in runInTransaction.
     */
    public final void copyReminderData(SupportSQLiteDatabase rw, SQLiteDatabase db, String oldUuid, String newUuid, ContentValues rCV) {
        rw.insert("reminder", SQLiteDatabase.CONFLICT_NONE, rCV);
        try (Cursor cur = db.rawQuery("SELECT * FROM contents WHERE reminder_uuid = ?", new String[] {oldUuid})) {
            // Each child-table copy first checks for a null or empty cursor, then uses moveToFirst
            // with do-while so the first row is not skipped.
            if (cur != null && cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    ContentValues cCV = new ContentValues();
                    cCV.put("reminder_uuid", newUuid);
                    cCV.put("contentsType", cur.getInt(cur.getColumnIndexOrThrow("contentsType")));
                    cCV.put("text", cur.getString(cur.getColumnIndexOrThrow("text")));
                    cCV.put("isChecked", cur.getInt(cur.getColumnIndexOrThrow("isChecked")));
                    // Contents rows get all three graph flags set to 0, unlike the reminder row,
                    // which is marked dirty for graph.
                    cCV.put("is_deleted_for_graph", 0);
                    cCV.put("is_graph_synced", 0);
                    cCV.put("is_dirty_for_graph", 0);
                    cCV.put("extra_info", cur.getString(cur.getColumnIndexOrThrow("extra_info")));
                    cCV.put("contentsTypeV2", cur.getInt(cur.getColumnIndexOrThrow("contentsTypeV2")));
                    rw.insert("contents", SQLiteDatabase.CONFLICT_NONE, cCV);
                } while (cur.moveToNext());
            }
        }
        // event_type decides which event table is copied: 4 or 7 copy alarm_event, 5 copies
        // location_event and 6 copies occasion_event. A missing or other value copies none of
        // them.
        Integer eventType = rCV.getAsInteger("event_type");
        if (eventType != null) {
            if (eventType == 4 || eventType == 7) {
                try (Cursor cur = db.rawQuery("SELECT * FROM alarm_event WHERE reminder_uuid = ?", new String[] {oldUuid})) {
                    if (cur != null && cur.getCount() > 0) {
                        cur.moveToFirst();
                        do {
                            ContentValues aCV = new ContentValues();
                            putAlertValues(aCV, cur, newUuid);
                            int repeatType = cur.getInt(cur.getColumnIndexOrThrow("repeat_type"));
                            long alertTime = cur.getLong(cur.getColumnIndexOrThrow("alert_time"));
                            long remindTime = cur.getLong(cur.getColumnIndexOrThrow("remind_time"));
                            int eventStatus = cur.getInt(cur.getColumnIndexOrThrow("event_status"));
                            String rrule = cur.getString(cur.getColumnIndexOrThrow("rrule"));
                            // Only an alarm with event_status 1 whose alert time is already past
                            // the current time is adjusted; all other alarms keep their copied
                            // times and status.
                            if (eventStatus == 1 && alertTime < System.currentTimeMillis()) {
                                if (repeatType == 5) {
                                    // Advance a past repeating alarm to its next occurrence in the future
                                    while (AlarmTimeUtils.compareTimeMinutes(alertTime, System.currentTimeMillis()) <= 0) {
                                        // Each step moves the previous alert time into
                                        // remind_time. The loop relies on getNextRepeatTime
                                        // returning a later time each step, and stops once
                                        // compareTimeMinutes reports the alert time after now.
                                        long nextAlertTime = AlarmTimeUtils.getNextRepeatTime(alertTime, alertTime, rrule);
                                        remindTime = alertTime;
                                        alertTime = nextAlertTime;
                                    }
                                } else {
                                    // A past non-repeating alarm keeps its original alert and
                                    // remind times but is written with event_status 2 instead of
                                    // the copied value. For example, repeat_type 0 with status 1
                                    // and a past time is stored with status 2.
                                    aCV.put("event_status", 2);
                                }
                            }
                            // A non-blank rrule forces repeat_type 5 over the value that
                            // putAlertValues copied.
                            if (!StringUtils.isBlank(rrule)) {
                                aCV.put("rrule", rrule);
                                aCV.put("repeat_type", 5);
                            }
                            aCV.put("alert_time", alertTime);
                            aCV.put("remind_time", remindTime);
                            // repeat_weekdays and tpo_type are not carried over; both are written
                            // as 0.
                            aCV.put("repeat_weekdays", 0);
                            aCV.put("tpo_type", 0);
                            rw.insert("alarm_event", SQLiteDatabase.CONFLICT_NONE, aCV);
                        } while (cur.moveToNext());
                    }
                }
            } else if (eventType == 5) {
                try (Cursor cur = db.rawQuery("SELECT * FROM location_event WHERE reminder_uuid = ?", new String[] {oldUuid})) {
                    if (cur != null && cur.getCount() > 0) {
                        cur.moveToFirst();
                        do {
                            ContentValues lCV = new ContentValues();
                            putAlertValues(lCV, cur, newUuid);
                            lCV.put("transition_type", cur.getInt(cur.getColumnIndexOrThrow("transition_type")));
                            lCV.put("prev_transition_type", cur.getInt(cur.getColumnIndexOrThrow("prev_transition_type")));
                            lCV.put("latitude", cur.getDouble(cur.getColumnIndexOrThrow("latitude")));
                            lCV.put("longitude", cur.getDouble(cur.getColumnIndexOrThrow("longitude")));
                            lCV.put("address", cur.getString(cur.getColumnIndexOrThrow("address")));
                            lCV.put("locality", cur.getString(cur.getColumnIndexOrThrow("locality")));
                            lCV.put("geofence_id", cur.getInt(cur.getColumnIndexOrThrow("geofence_id")));
                            lCV.put("place_of_interest", cur.getString(cur.getColumnIndexOrThrow("place_of_interest")));
                            lCV.put("unified_profile_type", cur.getInt(cur.getColumnIndexOrThrow("unified_profile_type")));
                            lCV.put("unified_profile_name", cur.getString(cur.getColumnIndexOrThrow("unified_profile_name")));
                            lCV.put("during_option_start_time", cur.getString(cur.getColumnIndexOrThrow("during_option_start_time")));
                            lCV.put("during_option_end_time", cur.getString(cur.getColumnIndexOrThrow("during_option_end_time")));
                            lCV.put("radius", cur.getDouble(cur.getColumnIndexOrThrow("radius")));
                            rw.insert("location_event", SQLiteDatabase.CONFLICT_NONE, lCV);
                        } while (cur.moveToNext());
                    }
                }
            } else if (eventType == 6) {
                try (Cursor cur = db.rawQuery("SELECT * FROM occasion_event WHERE reminder_uuid = ?", new String[] {oldUuid})) {
                    if (cur != null && cur.getCount() > 0) {
                        cur.moveToFirst();
                        do {
                            ContentValues oCV = new ContentValues();
                            putAlertValues(oCV, cur, newUuid);
                            oCV.put("occasion_key", cur.getString(cur.getColumnIndexOrThrow("occasion_key")));
                            oCV.put("occasion_type", cur.getInt(cur.getColumnIndexOrThrow("occasion_type")));
                            oCV.put("occasion_event_type", cur.getInt(cur.getColumnIndexOrThrow("occasion_event_type")));
                            oCV.put("occasion_event_repeat_type", cur.getInt(cur.getColumnIndexOrThrow("occasion_event_repeat_type")));
                            oCV.put("occasion_event_info1", cur.getInt(cur.getColumnIndexOrThrow("occasion_event_info1")));
                            oCV.put("occasion_event_info2", cur.getInt(cur.getColumnIndexOrThrow("occasion_event_info2")));
                            oCV.put("occasion_name", cur.getString(cur.getColumnIndexOrThrow("occasion_name")));
                            oCV.put("occasion_info1", cur.getString(cur.getColumnIndexOrThrow("occasion_info1")));
                            oCV.put("occasion_info2", cur.getString(cur.getColumnIndexOrThrow("occasion_info2")));
                            oCV.put("occasion_info3", cur.getString(cur.getColumnIndexOrThrow("occasion_info3")));
                            oCV.put("during_option_start_time", cur.getString(cur.getColumnIndexOrThrow("during_option_start_time")));
                            oCV.put("during_option_end_time", cur.getString(cur.getColumnIndexOrThrow("during_option_end_time")));
                            rw.insert("occasion_event", SQLiteDatabase.CONFLICT_NONE, oCV);
                        } while (cur.moveToNext());
                    }
                }
            }
        }
        // Attached files and card data are copied for every event type, including reminders with
        // no event table.
        try (Cursor cur = db.rawQuery("SELECT * FROM attached_file WHERE reminder_uuid = ?", new String[] {oldUuid})) {
            if (cur != null && cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    ContentValues fCV = new ContentValues();
                    fCV.put("reminder_uuid", newUuid);
                    fCV.put("original_image_path", cur.getString(cur.getColumnIndexOrThrow("original_image_path")));
                    fCV.put("is_resized", cur.getInt(cur.getColumnIndexOrThrow("is_resized")));
                    fCV.put("resize_image_hash", cur.getString(cur.getColumnIndexOrThrow("resize_image_hash")));
                    fCV.put("cloud_position", cur.getInt(cur.getColumnIndexOrThrow("cloud_position")));
                    fCV.put("local_position", cur.getInt(cur.getColumnIndexOrThrow("local_position")));
                    rw.insert("attached_file", SQLiteDatabase.CONFLICT_NONE, fCV);
                } while (cur.moveToNext());
            }
        }
        try (Cursor cur = db.rawQuery("SELECT * FROM card_data WHERE reminder_uuid = ?", new String[] {oldUuid})) {
            if (cur != null && cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    ContentValues fCV = new ContentValues();
                    fCV.put("reminder_uuid", newUuid);
                    fCV.put("app_card_type", cur.getInt(cur.getColumnIndexOrThrow("app_card_type")));
                    fCV.put("data1", cur.getString(cur.getColumnIndexOrThrow("data1")));
                    fCV.put("data2", cur.getString(cur.getColumnIndexOrThrow("data2")));
                    fCV.put("data3", cur.getString(cur.getColumnIndexOrThrow("data3")));
                    fCV.put("data4", cur.getString(cur.getColumnIndexOrThrow("data4")));
                    fCV.put("data5", cur.getString(cur.getColumnIndexOrThrow("data5")));
                    // is_deleted is reset to 0 for each copied card, whatever the source row held.
                    fCV.put("is_deleted", 0);
                    rw.insert("card_data", SQLiteDatabase.CONFLICT_NONE, fCV);
                } while (cur.moveToNext());
            }
        }
        // The mapping is written only when the uuid changes, with oldUuid as the key and newUuid
        // as the value, in the same preferences file that resolveDuplicate writes to. apply
        // updates memory at once and writes to disk in the background.
        if (!oldUuid.equals(newUuid)) {
            context.getSharedPreferences("uuid_list_update", Context.MODE_PRIVATE)
                    .edit().putString(oldUuid, newUuid).apply();
        }
    }

    /**
     * Copies the database file at dbPath to backupPath with the same file copy downgradeTo9 uses.
     * It returns false if the copy reports a negative result.
     */
    public final boolean copyDatabase(String dbPath, String backupPath) {
        // Only a negative value from semBackupDatabaseFile counts as failure; zero or a positive
        // value means success.
        if (SemCompat.semBackupDatabaseFile(dbPath, backupPath) < 0) {
            AppLogger.logError("RoomMigration", "failed to copy db file.");
            return false;
        }
        return true;
    }

    /**
     * Copies dbPath to reminder_tmp_comp.db in the app's database directory and opens that copy
     * through Room with ReminderDatabaseV9Compat and its migration chain. It then copies the
     * result to dbPath9 and deletes temporary files, returning false if either file copy fails.
     */
    public final boolean downgradeTo9(String dbPath, String dbPath9) {
        File file = context.getDatabasePath("reminder_tmp_comp.db");
        if (SemCompat.semBackupDatabaseFile(dbPath, file.getAbsolutePath()) < 0) {
            AppLogger.logError("RoomMigration", "failed to create tmp db file.");
            return false;
        }
        RoomDatabase database;
        // The static instance is built and published under ReminderDatabaseV9Compat.lock, so other
        // code taking the same lock sees a complete instance. The local reference lets the open
        // and close happen outside the lock.
        synchronized (ReminderDatabaseV9Compat.lock) {
            RoomDatabase.Builder<ReminderDatabaseV9Compat> builder = Room.databaseBuilder(context.getApplicationContext(), ReminderDatabaseV9Compat.class, "reminder_tmp_comp.db");
            // Room applies the consecutive migrations from the file's stored version up to the
            // schema version of ReminderDatabaseV9Compat, and without a fallback it throws if a
            // needed step is missing from this list.
            builder.addMigrations(ReminderDatabaseV9Compat.MIGRATION_9_10, ReminderDatabaseV9Compat.MIGRATION_10_11, ReminderDatabaseV9Compat.MIGRATION_11_12, ReminderDatabaseV9Compat.MIGRATION_12_13, ReminderDatabaseV9Compat.MIGRATION_13_14, ReminderDatabaseV9Compat.MIGRATION_14_15, ReminderDatabaseV9Compat.MIGRATION_15_16, ReminderDatabaseV9Compat.MIGRATION_16_17, ReminderDatabaseV9Compat.MIGRATION_17_18, ReminderDatabaseV9Compat.MIGRATION_18_19, ReminderDatabaseV9Compat.MIGRATION_19_20, ReminderDatabaseV9Compat.MIGRATION_20_21, ReminderDatabaseV9Compat.MIGRATION_21_22, ReminderDatabaseV9Compat.MIGRATION_22_23, ReminderDatabaseV9Compat.MIGRATION_23_24, ReminderDatabaseV9Compat.MIGRATION_24_25, ReminderDatabaseV9Compat.MIGRATION_25_26, ReminderDatabaseV9Compat.MIGRATION_26_27, ReminderDatabaseV9Compat.MIGRATION_27_28, ReminderDatabaseV9Compat.MIGRATION_28_29, ReminderDatabaseV9Compat.MIGRATION_29_30, ReminderDatabaseV9Compat.MIGRATION_30_31, ReminderDatabaseV9Compat.MIGRATION_31_32, ReminderDatabaseV9Compat.MIGRATION_32_33, ReminderDatabaseV9Compat.MIGRATION_33_34, ReminderDatabaseV9Compat.MIGRATION_34_35, ReminderDatabaseV9Compat.MIGRATION_35_36, ReminderDatabaseV9Compat.MIGRATION_36_37, ReminderDatabaseV9Compat.MIGRATION_37_38, ReminderDatabaseV9Compat.MIGRATION_38_39, ReminderDatabaseV9Compat.MIGRATION_39_40, ReminderDatabaseV9Compat.MIGRATION_40_41, ReminderDatabaseV9Compat.MIGRATION_41_42, ReminderDatabaseV9Compat.MIGRATION_42_43, ReminderDatabaseV9Compat.MIGRATION_43_44);
            ReminderDatabaseV9Compat.instance = builder.build();
            database = ReminderDatabaseV9Compat.instance;
        }
        // Room opens the file and runs its migrations only on first access, so asking for the
        // writable database forces them here. Closing then releases the temp file before it is
        // copied.
        database.getOpenHelper().getWritableDatabase();
        database.close();
        AppLogger.logError("RoomMigration", "downgrade to version 9");
        // The migrated temp copy, not the file at dbPath, is what ends up at dbPath9.
        if (SemCompat.semBackupDatabaseFile(file.getAbsolutePath(), dbPath9) < 0) {
            AppLogger.logError("RoomMigration", "failed to create tmp 9 db file.");
            return false;
        }
        // Cleanup runs only after a successful copy. Every file in the databases directory that
        // TmpDbFilenameFilter accepts is passed to FileDeleter, and a null parent skips the
        // cleanup.
        File parent = file.getParentFile();
        if (parent != null) {
            Arrays.stream(parent.listFiles(new TmpDbFilenameFilter()))
                    .forEach(new FileDeleter());
        }
        return true;
    }

}
