/*
 * Copies reminder data from an older database layout into the *_temp tables during a schema
 * migration, and also builds some fixed default rows. Each copy method reads one source row,
 * either through a cursor the caller has positioned or through its own query. Columns that older
 * versions lack are filled from defaults or derived values, based on the oldDbVersion checks. Each
 * row is then inserted into the matching temp table, linked to its reminder by reminder_uuid.
 * copyCardData and copyContents take a running _id counter and return its new value, so the caller
 * can keep ids unique across many reminders.
 */
package app.reminder.migration;

import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.model.type.ConditionPreset;
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.MainImage;

import app.log2.Logger2;
import app.migration2.DataMigrationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class ReminderMigrationUtils {

    private static final String TAG = "ReminderDatabaseMigration";

    /**
     * Shared static map from old integer reminder id to the uuid chosen for it, filled by
     * copyReminder; nothing in this class removes entries, so they stay for the life of the class.
     */
    public static final HashMap<Integer, String> uuidByReminderId = new HashMap<>();

    /**
     * Copies the newest alarm_event row of one reminder into alarm_event_temp; snooze, dismiss and
     * notification times and the starting event status come from the caller, not from the row.
     */
    public static void copyAlarmEvents(SupportSQLiteDatabase db, int oldDbVersion, int reminderId, int status, Map<Integer, String> uuidMap,
                                       int eventStatus, long firstAlertTime, long snoozeTime, long dismissTime, long notificationTime) {
        Logger2.logDebug(TAG, "createAlarmTimeTable WHERE reminder_id = " + reminderId);
        // ORDER BY _id DESC LIMIT 1 keeps only the highest-_id row, so the loop below runs at most
        // once; with no matching row nothing is inserted.
        Cursor cursor = db.query("SELECT * FROM alarm_event WHERE reminder_id = " + reminderId + " ORDER BY _id DESC  LIMIT 1");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    // The uuid is looked up by the row's reminder_id in the caller's uuidMap, not
                    // in uuidByReminderId; an id missing from the map writes a null reminder_uuid.
                    String reminderUuid = uuidMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("reminder_id")));
                    int repeatType = cursor.getInt(cursor.getColumnIndexOrThrow("repeat_type"));
                    long remindTime = cursor.getLong(cursor.getColumnIndexOrThrow("remind_time"));
                    int tpoType = cursor.getInt(cursor.getColumnIndexOrThrow("tpo_type"));

                    // repeat_weekdays exists only in versions after 4
                    int repeatWeekdays = 0;
                    if (oldDbVersion > 4) {
                        repeatWeekdays = cursor.getInt(cursor.getColumnIndexOrThrow("repeat_weekdays"));
                    }

                    // The alert time is only rolled forward when the event status is 1 and the
                    // first alert came before the dismissal; otherwise firstAlertTime is written
                    // unchanged.
                    if (firstAlertTime < dismissTime && eventStatus == 1) {
                        long alertTime = firstAlertTime;
                        long preAlertTime = 0L;
                        // move the alert time forward by its repeat rule until it is past the dismissed time
                        while (AlarmTimeUtils.compareTimeMinutes(alertTime, dismissTime) <= 0) {
                            // Each pass asks AlarmTimeUtils for the next occurrence after
                            // alertTime under the rule built from repeatType, remindTime and
                            // repeatWeekdays; the loop continues while compareTimeMinutes reports
                            // alertTime is not after dismissTime.
                            alertTime = AlarmTimeUtils.getNextRepeatTime(remindTime, alertTime, AlarmTimeUtils.makeRRule(repeatType, remindTime, repeatWeekdays));
                            // If a step returns the same time as the step before, the loop stops,
                            // so a rule that stops advancing cannot spin forever.
                            if (alertTime == preAlertTime) {
                                break;
                            } else {
                                preAlertTime = alertTime;
                            }
                        }
                        // The advanced value replaces the parameter, so alert_time holds the first
                        // occurrence after the dismissal, e.g. a daily alarm first due Monday and
                        // dismissed Wednesday becomes Thursday.
                        firstAlertTime = alertTime;
                    }

                    // update event status
                    if (status == 2 && eventStatus != 3) {
                        // A reminder status of 2 forces the copied event status to 3, whatever the
                        // caller passed.
                        eventStatus = 3;
                    }

                    // sound_type is always written as 0; the row keeps its old _id.
                    ContentValues values = new ContentValues();
                    values.put("_id", id);
                    values.put("reminder_uuid", reminderUuid);
                    values.put("event_status", eventStatus);
                    values.put("repeat_type", repeatType);
                    values.put("repeat_weekdays", repeatWeekdays);
                    values.put("alert_time", firstAlertTime);
                    values.put("remind_time", remindTime);
                    values.put("tpo_type", tpoType);
                    values.put("snooze_time", snoozeTime);
                    values.put("time_dismissed", dismissTime);
                    values.put("notification_time", notificationTime);
                    values.put("sound_type", 0);
                    db.insert("alarm_event_temp", SQLiteDatabase.CONFLICT_NONE, values);
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Copies the newest location_event row of one reminder into location_event_temp, using the
     * same latest-row query and status override as copyAlarmEvents.
     */
    public static void copyLocationEvents(SupportSQLiteDatabase db, int oldDbVersion, int reminderId, int reminderStatus, Map<Integer, String> uuidMap,
                                          int eventStatus, long snoozeTime, long dismissTime, long notificationTime) {
        Logger2.logDebug(TAG, "createAlarmPlaceTable WHERE reminder_id = " + reminderId);
        Cursor cursor = db.query("SELECT * FROM location_event WHERE reminder_id = " + reminderId + " ORDER BY _id DESC  LIMIT 1");

        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String uuid = uuidMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("reminder_id")));
                int repeatType = cursor.getInt(cursor.getColumnIndexOrThrow("repeat_type"));
                int transitionType = cursor.getInt(cursor.getColumnIndexOrThrow("transition_type"));
                int isReverse = cursor.getInt(cursor.getColumnIndexOrThrow("is_reverse"));

                int prevTransitionType = 0;
                // prev_transition_type exists only in versions after 2
                if (oldDbVersion > 2) {
                    prevTransitionType = cursor.getInt(cursor.getColumnIndexOrThrow("prev_transition_type"));
                }
                else {
                    // try to make prevtransition type.
                    if ((transitionType == 1 && isReverse == 0) || (transitionType == 2 && isReverse == 1)) {
                        // Derived for old rows: transition 1 not reversed, or 2 reversed, gives 2;
                        // transition 2 not reversed, or 1 reversed, gives 1; any other combination
                        // leaves 0.
                        prevTransitionType = 2;
                    } else if ((transitionType == 2 && isReverse == 0) || (transitionType == 1 && isReverse == 1)) {
                        prevTransitionType = 1;
                    }
                }

                double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
                double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
                String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                String locality = cursor.getString(cursor.getColumnIndexOrThrow("locality"));
                int geofenceId = cursor.getInt(cursor.getColumnIndexOrThrow("geofence_id"));
                String placeOfInterest = cursor.getString(cursor.getColumnIndexOrThrow("place_of_interest"));
                int unifiedProfileType = cursor.getInt(cursor.getColumnIndexOrThrow("unified_profile_type"));
                String unifiedProfileName = cursor.getString(cursor.getColumnIndexOrThrow("unified_profile_name"));

                // update event status
                if (reminderStatus == 2 && eventStatus != 3) {
                    // As with alarm events, a reminder status of 2 forces the event status to 3.
                    eventStatus = 3;
                }

                ContentValues values = new ContentValues();
                values.put("_id", id);
                values.put("reminder_uuid", uuid);
                values.put("event_status", eventStatus);
                values.put("repeat_type", repeatType);
                values.put("'sound_type'", 0);
                values.put("'transition_type'", transitionType);
                values.put("'prev_transition_type'", prevTransitionType);
                values.put("'latitude'", latitude);
                values.put("'longitude'", longitude);
                values.put("'address'", address);
                values.put("'locality'", locality);
                values.put("'geofence_id'", geofenceId);
                values.put("'place_of_interest'", placeOfInterest);
                values.put("'unified_profile_type'", unifiedProfileType);
                values.put("'unified_profile_name'", unifiedProfileName);
                values.put("'snooze_time'", snoozeTime);
                values.put("'time_dismissed'", dismissTime);
                values.put("'notification_time'", notificationTime);
                // The row keeps its old _id; the id returned by insert is not used.
                db.insert("location_event_temp", SQLiteDatabase.CONFLICT_NONE, values);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes one reminder_temp row from the caller's cursor, which must already be on the
     * reminder's row; uuid, event type, status and main image values come from the caller.
     */
    public static void copyReminder(SupportSQLiteDatabase db, Cursor cursor, int oldDbVersion, int reminderId, String uuid, int eventType,
                                    int status, String mainImageName, int mainImageType) {
        // A fresh random cloud uuid is made for each reminder unless the old version is above 7,
        // when the stored cloud_uuid is read instead.
        String cloudUuid = UUID.randomUUID().toString();
        if (oldDbVersion > 7) {
            cloudUuid = cursor.getString(cursor.getColumnIndexOrThrow("cloud_uuid"));
        }
        int itemColor = cursor.getInt(cursor.getColumnIndexOrThrow("item_color"));
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        long createdTime = cursor.getLong(cursor.getColumnIndexOrThrow("time_created"));
        long lastModifiedTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_modified_time"));

        // Defaults for version 1 rows, which have no sync columns: not deleted, not synced, and
        // dirty for both targets so they will be sent.
        int isDeletedForGear = 0;
        int isGearSynced = 0;
        int isDirtyForGear = 1;
        int isDeletedForCloud = 0;
        int isCloudSynced = 0;
        int isDirtyForCloud = 1;
        String cloudSyncedAccount  = null;

        if (oldDbVersion > 1) {  // if the previous version was more than 1
            isDeletedForGear = cursor.getInt(cursor.getColumnIndexOrThrow("is_deleted_for_gear"));
            isGearSynced = cursor.getInt(cursor.getColumnIndexOrThrow("is_gear_synced"));
            isDirtyForGear = cursor.getInt(cursor.getColumnIndexOrThrow("is_dirty_for_gear"));
            isDeletedForCloud = cursor.getInt(cursor.getColumnIndexOrThrow("is_deleted_for_cloud"));
            isCloudSynced = cursor.getInt(cursor.getColumnIndexOrThrow("is_cloud_synced"));
            isDirtyForCloud = cursor.getInt(cursor.getColumnIndexOrThrow("is_dirty_for_cloud"));
            // cloud_synced_account is read only for versions above 6 and stays null otherwise.
            if (oldDbVersion > 6) {
                cloudSyncedAccount = cursor.getString(cursor.getColumnIndexOrThrow("cloud_synced_account"));
            }
        }
        // Recorded before the insert, so the mapping exists even if the insert does not add a row.
        uuidByReminderId.put(reminderId, uuid);

        ContentValues reminderValue = new ContentValues();
        reminderValue.put("_id", reminderId);  // remember the old id
        reminderValue.put("uuid", uuid);
        reminderValue.put("cloud_uuid", cloudUuid);
        reminderValue.put("event_type", eventType);
        reminderValue.put("item_status", status);
        reminderValue.put("item_color", itemColor);
        reminderValue.put("title", title);
        reminderValue.put("time_created", createdTime);
        reminderValue.put("last_modified_time", lastModifiedTime);
        reminderValue.put("main_image_name", mainImageName);
        reminderValue.put("main_image_type", mainImageType);
        reminderValue.put("is_deleted_for_gear", isDeletedForGear);
        reminderValue.put("is_gear_synced", isGearSynced);
        reminderValue.put("is_dirty_for_gear", isDirtyForGear);
        reminderValue.put("is_deleted_for_cloud", isDeletedForCloud);
        reminderValue.put("is_cloud_synced", isCloudSynced);
        reminderValue.put("is_dirty_for_cloud", isDirtyForCloud);
        reminderValue.put("cloud_synced_account", cloudSyncedAccount);
        db.insert("reminder_temp", SQLiteDatabase.CONFLICT_NONE, reminderValue);
    }

    /**
     * Writes up to two card_data_temp rows for one reminder, a web card then an app card, and
     * returns the last _id used.
     */
    public static int copyCardData(SupportSQLiteDatabase db, Cursor cursor, int id, int updateMainImage, String uuid) {
        int appCardType = cursor.getInt(cursor.getColumnIndexOrThrow("app_card_type"));
        String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        String appCardInfo1;
        String appCardInfo2;
        String appCardContentIntent;
        String appCardInfo3;

        // A non-empty url marks a web card; it is stored with card type 7 and gets the next id.
        if (!TextUtils.isEmpty(url)) {
            Logger2.logDebug(TAG, "web card data exist ");
            id++;
            String webTitle = cursor.getString(cursor.getColumnIndexOrThrow("web_title"));
            String webDescription = cursor.getString(cursor.getColumnIndexOrThrow("web_description"));
            String webIntent = "";
            if (!TextUtils.isEmpty(url)) {
                // The url is wrapped in an ACTION_VIEW intent and serialized with the intent:
                // scheme so it can be stored as text.
                webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).toUri(Intent.URI_INTENT_SCHEME);
            }
            String tempImagePath = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_path"));
            String fileName = "";
            if (!TextUtils.isEmpty(tempImagePath)) {
                // keep only the part after the "original" folder and its separator
                int start = tempImagePath.lastIndexOf("original") + 9;
                // lastIndexOf plus 9 skips the 8 letters of original and one separator, e.g.
                // /a/original/pic.jpg gives index 3, start 12 and file name pic.jpg.
                fileName = tempImagePath.substring(start);
            }
            // updateMainImage of 0 sets the reminder's main image from the card; when both cards
            // exist, this runs for the web card and then again for the app card.
            if (updateMainImage == 0) {
                DataMigrationUtils.updateMainImage(db, fileName, 7, uuid);
            }
            // we have the webcard data. we insert:
            insertCardData(db, id, uuid, 7, webTitle, webDescription, webIntent, fileName);
        }
        // A non-zero app_card_type marks an app card, which takes the next id after any web card.
        if (appCardType != 0) {
            Logger2.logDebug(TAG, "app card data exist");
            id++;
            appCardInfo1 = cursor.getString(cursor.getColumnIndexOrThrow("app_card_info_1"));
            appCardInfo2 = cursor.getString(cursor.getColumnIndexOrThrow("app_card_info_2"));
            appCardContentIntent = cursor.getString(cursor.getColumnIndexOrThrow("app_card_content_intent"));
            appCardInfo3 = cursor.getString(cursor.getColumnIndexOrThrow("app_card_info_3"));

            // The name starts as the raw app_card_info_3 value and is trimmed the same way as the
            // web thumbnail path only when non-empty.
            String fileName = appCardInfo3;
            if (!TextUtils.isEmpty(appCardInfo3)) {
                int start = appCardInfo3.lastIndexOf("original") + 9;
                fileName = appCardInfo3.substring(start);
            }
            if (updateMainImage == 0) {
                // MainImage derives both the image name and its type from the card type, first
                // info field, content intent and file name.
                MainImage.ImageInfo imageInfo = MainImage.makeMainImageFromCardData(appCardType, appCardInfo1, appCardContentIntent, fileName);
                DataMigrationUtils.updateMainImage(db, imageInfo.getImageName(), imageInfo.getImageType(), uuid);
            }
            insertCardData(db, id, uuid, appCardType, appCardInfo1, appCardInfo2, appCardContentIntent, fileName);
        }
        // Example: called with id 5 and both cards present, the web card gets 6, the app card gets
        // 7, and 7 is returned; with no cards, 5 comes back unchanged.
        return id; // last id used in the card data table
    }

    /**
     * Maps card fields onto the generic data1 to data4 columns in order; data5 is always an empty
     * string.
     */
    public static void insertCardData(SupportSQLiteDatabase db, int id, String uuid, int appCardType, String appCardInfo1, String appCardInfo2, String appCardContentIntent, String appCardInfo3) {
        ContentValues cardValue = new ContentValues();
        cardValue.put("_id", id);
        cardValue.put("reminder_uuid", uuid);
        cardValue.put("app_card_type", appCardType);
        cardValue.put("data1", appCardInfo1);
        cardValue.put("data2", appCardInfo2);
        cardValue.put("data3", appCardContentIntent);
        cardValue.put("data4", appCardInfo3);
        cardValue.put("data5", "");
        db.insert("card_data_temp", SQLiteDatabase.CONFLICT_NONE, cardValue);
    }

    /**
     * Writes the reminder's contents rows and returns the last _id used; the utterance row, if
     * any, comes before the parsed items.
     */
    public static int copyContents(SupportSQLiteDatabase db, String contentsCursor, String uuid, int contentId, String utterance) {
        Logger2.logDebug(TAG, "createContentsTable");
        // A non-empty utterance becomes its own unchecked row of contentsType 3.
        if (!TextUtils.isEmpty(utterance)) {
            Logger2.logDebug(TAG, " utterance is not empty");
            contentId++;
            ContentValues values = new ContentValues();
            values.put("_id", contentId);
            values.put("reminder_uuid", uuid);
            values.put("contentsType", 3);
            values.put("text", utterance);
            values.put("isChecked", 0);  // unchecked
            db.insert("contents_temp", SQLiteDatabase.CONFLICT_NONE, values);
        }
        // contentsCursor is a string here and is parsed as XML into Contents items, each becoming
        // one row in list order.
        ArrayList<Contents> contentsList = DataMigrationUtils.parseContentsFromXml(uuid, contentsCursor);
        for (Contents content : contentsList) {
            contentId++;
            String text = content.getText();
            boolean isChecked = content.isChecked();
            int listType = content.getContentsType();
            // The boolean checked state is stored as 1 or 0.
            int checked = 0;
            if (isChecked) {
                checked = 1;
            }
            ContentValues values = new ContentValues();
            values.put("_id", contentId);
            values.put("reminder_uuid", uuid);
            values.put("contentsType", listType);
            values.put("text", text);
            values.put("isChecked", checked);
            db.insert("contents_temp", SQLiteDatabase.CONFLICT_NONE, values);
        }
        // Example: contentId 10, an utterance and two parsed items give ids 11, 12 and 13, and 13
        // is returned.
        return contentId;
    }

    /**
     * Inserts eight condition_preset rows with order_index 0 to 7, reusing one ContentValues so
     * each row keeps every field not reset before its insert.
     */
    public static void insertDefaultConditionPresets(SupportSQLiteDatabase db) {
        ContentValues conditionPresetValue = new ContentValues();
        // hour
        conditionPresetValue.put("order_index", 0);
        // Only the first row sets the transition, location, during-option, radius, category and
        // checked fields; all later rows inherit them.
        conditionPresetValue.put("preset_type", ConditionPresetTypeConverter.toInteger(ConditionPreset.PresetType.HOURS));
        conditionPresetValue.put("time", "YEAR=0;MONTH=0;WEEK=0;DAY=0;HOUR=1;MINUTE=0;");
        conditionPresetValue.put("transition_type", 0);
        conditionPresetValue.put("latitude", 0L);
        conditionPresetValue.put("longitude", 0L);
        conditionPresetValue.put("during_option_start_time", 0);
        conditionPresetValue.put("during_option_end_time", 0);
        conditionPresetValue.put("radius", 200);
        conditionPresetValue.put("place_category", 0);
        conditionPresetValue.put("checked", false);
        db.insert("condition_preset", SQLiteDatabase.CONFLICT_NONE, conditionPresetValue);

        // time
        conditionPresetValue.put("order_index", 1);
        // Rows 1 to 3 share this TIME_EXACT preset type, since rows 2 and 3 change only
        // order_index and time.
        conditionPresetValue.put("preset_type", ConditionPresetTypeConverter.toInteger(ConditionPreset.PresetType.TIME_EXACT));
        conditionPresetValue.put("time", "YEAR=0;MONTH=0;WEEK=0;DAY=0;HOUR=7;MINUTE=0;");
        db.insert("condition_preset", SQLiteDatabase.CONFLICT_NONE, conditionPresetValue);

        conditionPresetValue.put("order_index", 2);
        conditionPresetValue.put("time", "YEAR=0;MONTH=0;WEEK=0;DAY=0;HOUR=15;MINUTE=0;");
        db.insert("condition_preset", SQLiteDatabase.CONFLICT_NONE, conditionPresetValue);

        conditionPresetValue.put("order_index", 3);
        conditionPresetValue.put("time", "YEAR=0;MONTH=0;WEEK=0;DAY=0;HOUR=22;MINUTE=0;");
        db.insert("condition_preset", SQLiteDatabase.CONFLICT_NONE, conditionPresetValue);

        conditionPresetValue.put("order_index", 4);
        // Rows 4 and 5 are ALL_DAY_DAYS with DAY=1 and DAY=3; rows 6 and 7 set a one-week and a
        // one-month span.
        conditionPresetValue.put("preset_type", ConditionPresetTypeConverter.toInteger(ConditionPreset.PresetType.ALL_DAY_DAYS));
        conditionPresetValue.put("time", "YEAR=0;MONTH=0;WEEK=0;DAY=1;HOUR=0;MINUTE=0;");
        db.insert("condition_preset", SQLiteDatabase.CONFLICT_NONE, conditionPresetValue);

        conditionPresetValue.put("order_index", 5);
        conditionPresetValue.put("preset_type", ConditionPresetTypeConverter.toInteger(ConditionPreset.PresetType.ALL_DAY_DAYS));
        conditionPresetValue.put("time", "YEAR=0;MONTH=0;WEEK=0;DAY=3;HOUR=0;MINUTE=0;");
        db.insert("condition_preset", SQLiteDatabase.CONFLICT_NONE, conditionPresetValue);

        conditionPresetValue.put("order_index", 6);
        conditionPresetValue.put("preset_type", ConditionPresetTypeConverter.toInteger(ConditionPreset.PresetType.ALL_DAY_WEEKS));
        conditionPresetValue.put("time", "YEAR=0;MONTH=0;WEEK=1;DAY=0;HOUR=0;MINUTE=0;");
        db.insert("condition_preset", SQLiteDatabase.CONFLICT_NONE, conditionPresetValue);

        conditionPresetValue.put("order_index", 7);
        conditionPresetValue.put("preset_type", ConditionPresetTypeConverter.toInteger(ConditionPreset.PresetType.ALL_DAY_MONTHS));
        conditionPresetValue.put("time", "YEAR=0;MONTH=1;WEEK=0;DAY=0;HOUR=0;MINUTE=0;");
        db.insert("condition_preset", SQLiteDatabase.CONFLICT_NONE, conditionPresetValue);
    }

    /**
     * Builds one sync_dirty_field value set: the reminder uuid plus eight flag columns, all set to
     * the passed dirty value.
     */
    public static ContentValues buildDirtyFlags(String uuid, boolean dirty) {
        ContentValues dirtyValue = new ContentValues();
        dirtyValue.put("reminder_uuid", uuid);
        dirtyValue.put("item_status", dirty);
        dirtyValue.put("item_color", dirty);
        dirtyValue.put("alarm", dirty);
        dirtyValue.put("contents_title", dirty);
        dirtyValue.put("contents_text", dirty);
        dirtyValue.put("web_card", dirty);
        dirtyValue.put("app_card", dirty);
        dirtyValue.put("attached_file", dirty);

        return dirtyValue;
    }

    /** The migrations' name for buildDirtyFlags: one sync_dirty_field row, every flag set to dirty. */
    public static ContentValues createDirtyField(String uuid, boolean dirty) {
        // Returns exactly what buildDirtyFlags builds, so passing false gives a row with every
        // flag clear.
        return buildDirtyFlags(uuid, dirty);
    }

    /**
     * Inserts the single default local space row with fixed LOCAL_SPACE and LOCAL_GROUP ids.
     */
    public static void insertLocalSpace(SupportSQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("space_id", "LOCAL_SPACE");
        values.put("group_id", "LOCAL_GROUP");
        values.put("type", 0);
        values.put("name", "LOCAL_SPACE");
        values.put("color", -9212680);
        values.put("visible", 1);
        values.put("contents_update_time", 0);
        values.put("is_owned_by_me", 1);
        values.put("membersCount", 0);
        values.put("status", 1);
        values.put("mod_timestamp", 0L);
        values.put("order_index", 0);
        values.put("category_color", 0);
        values.put("is_deleted_for_cloud", 0);
        values.put("is_cloud_synced", 0);
        // The row starts unsynced and dirty for cloud, with pin set to 1 and order_index 0.
        values.put("is_dirty_for_cloud", 1);
        values.put("icon_index", 0);
        values.put("pin", 1);

        db.insert("space_category", SQLiteDatabase.CONFLICT_NONE, values);
    }

}
