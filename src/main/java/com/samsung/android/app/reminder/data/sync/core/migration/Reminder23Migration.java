/*
 * Reconciles local reminders' favorite and space id with the cloud records, in groups of 100. For
 * each group it fetches the server copies. Records that carry a category id are downsynced,
 * writing the server's favorite and category into the local row. Records without one are marked
 * dirty so they upload again, but only if their local copy is not newer, they have a creation time
 * above 10000000, and they sit in one of the seven color spaces. All writes go through
 * updateReminderOrder as SQL-plus-arguments entries. execute clears the migration flag after
 * success or on the third failure, and otherwise stores the raised retry count.
 */
package com.samsung.android.app.reminder.data.sync.core.migration;

import android.content.ContentValues;

import app.model.SyncRepository;

import com.samsung.android.app.reminder.data.sync.core.IServerAPIAdapter;
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.sdk.scloud.decorator.data.Records;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import strings.StringUtils;

import logging.Logger;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.base.MigrationPrefs;

public class Reminder23Migration extends MigrationExecutor {
    private static final String TAG = "Sync-Reminder23Migration";

    public Reminder23Migration(IServerAPIAdapter adapter) {
        super(adapter);
    }

    /**
     * Builds one UPDATE per server record and runs them together: favorite is written as a bare
     * number and the category id as a quoted SQL literal, with each row matched by cloud_uuid.
     */
    private void downSync(Map<String, ServerReminderModel> modelList) {
        List<Map.Entry<String, Object[]>> queryEntries = new ArrayList<>();
        for (ServerReminderModel item : modelList.values()) {
            int favorite = item.favorite;
            // quotes are doubled since the value is written into the SQL text
            String spaceId = StringUtils.concat(new StringBuilder("'"), item.category_id.replace("'", "''"), "'");
            Logger.info(TAG, favorite + " favorite");
            Logger.info(TAG, spaceId + " spaceId");

            ContentValues values = new ContentValues();
            values.put("favorite", favorite);
            values.put("space_id", spaceId);

            queryEntries.add(getQueryEntry(values, item.record_id));
        }

        if (queryEntries.size() > 0) {
            mSyncRepository.updateReminderOrder(queryEntries);
        }
    }

    /**
     * Same shape as the category version but matched on cloud_uuid. Each value is written into the
     * SQL text as its string form, so text must arrive already quoted, as downSync does.
     */
    private Map.Entry<String, Object[]> getQueryEntry(ContentValues values, String cloudUuid) {
        StringBuilder sql = new StringBuilder("UPDATE reminder SET ");
        String pre = "";
        for (String col : values.keySet()) {
            sql.append(pre);
            sql.append(col + " = " + values.get(col));
            pre = ", ";
        }

        sql.append(" WHERE cloud_uuid = ?");

        return new AbstractMap.SimpleEntry<>(sql.toString(), new String[]{cloudUuid});
    }

    /**
     * True only for a non-null id equal to one of the seven color space ids; the loop bound 7 is
     * the array length.
     */
    private boolean isAutoCreatedSpaceId(String spaceId) {
        String[] localSpaceId = new String[]{
                "RED_LOCAL_SPACE",
                "ORANGE_LOCAL_SPACE",
                "YELLOW_LOCAL_SPACE",
                "GREEN_LOCAL_SPACE",
                "BLUE_LOCAL_SPACE",
                "TURQUOISE_LOCAL_SPACE",
                "PURPLE_LOCAL_SPACE"
        };

        if (spaceId != null) {
            for (int i = 0; i < 7; i++) {
                if (spaceId.equals(localSpaceId[i])) {
                    return true;
                }
            }
        }

        return false;
    }

    private void updateDirtyToUpSync(Map<String, Reminder> reminderMap) {
        List<Map.Entry<String, Object[]>> queryEntries = new ArrayList<>();
        for (Map.Entry<String, Reminder> reminder : reminderMap.entrySet()) {
            ContentValues values = new ContentValues();
            // For example, a local time of 1000 becomes 1001.
            values.put("last_modified_time", reminder.getValue().getModifiedTime() + 1L); //for force upsync
            values.put("is_dirty_for_cloud", 1);

            queryEntries.add(getQueryEntry(values, reminder.getValue().getCloudUuid()));
        }

        if (queryEntries.size() > 0) {
            mSyncRepository.updateReminderOrder(queryEntries);
        }
    }

    // for sync local spaces
    private void updateSpaceIdFavorite(Map<String, Reminder> reminderMap) throws SamsungCloudException {

        // Copied so the lookups below do not depend on the caller's map, which the no-argument
        // updateSpaceIdFavorite clears after this returns.
        HashMap<String, Reminder> upReminderMap = new HashMap<>(reminderMap);
        HashMap<String, Reminder> upTimeStampItems = new HashMap<>();
        HashMap<String, ServerReminderModel> favoriteItems = new HashMap<>();

        ArrayList<String> uuidList = new ArrayList<>(upReminderMap.keySet());
        // One request fetches every id in the group; ids with no server copy are skipped by the
        // null check below.
        Records<ServerReminderModel> records = mCommonSync.getRecords(uuidList, ServerReminderModel.class);
        if (records != null) {
            for (String cloudId : uuidList) {
                ServerReminderModel serverItem = records.get(cloudId);
                if (serverItem != null) {
                    String spaceId = serverItem.category_id;
                    if (spaceId != null && spaceId.length() > 0) {
                        Logger.info(TAG, serverItem.category_id + " down");
                        favoriteItems.put(cloudId, serverItem); // to downsync
                    } else if (upReminderMap.get(cloudId).getModifiedTime() <= serverItem.mod_timestamp
                            && serverItem.time_create > 10000000L
                            && isAutoCreatedSpaceId(upReminderMap.get(cloudId).getSpaceId())) {
                        Logger.info(TAG, cloudId + " upTimeStamp for local");
                        upTimeStampItems.put(cloudId, upReminderMap.get(cloudId)); // update local
                    }
                }
            }

            // Both updates run only when records is non-null, so a null result leaves the whole
            // group untouched.
            downSync(favoriteItems);
            updateDirtyToUpSync(upTimeStampItems);
        }
    }

    private void updateSpaceIdFavorite() throws SamsungCloudException {
        List<Reminder> reminders = mSyncRepository.getMigrationReminders();
        HashMap<String, Reminder> rawReminder = new HashMap<>();
        for (Reminder reminder : reminders) {
            rawReminder.put(reminder.getCloudUuid(), reminder);
            // Sends a group every 100 entries; for example, 250 reminders give calls of 100 and
            // 100, then 50 after the loop. Reminders sharing a cloud uuid collapse into one entry.
            if (rawReminder.size() == 100) {
                updateSpaceIdFavorite(rawReminder);
                rawReminder.clear();
            }
        }
        if (rawReminder.size() > 0) {
            updateSpaceIdFavorite(rawReminder);
            rawReminder.clear();
        }
    }

    @Override
    public void execute() {
        // Read before the attempt so that a failure stores the count plus one.
        int retry = MigrationPrefs.getInt(mContext, "migration_info",
                "sync_sc_space_id_favorite_reminder_db_23_retry_count", 0);

        try {
            Logger.info(TAG, "update Favorite, space id");
            updateSpaceIdFavorite();
        } catch (SamsungCloudException e) {
            e.printStackTrace();
            ++retry;
            Logger.info(TAG, "updateFavorite err");
            // On the third failure the count is not stored and control falls through to clear the
            // flag, so the migration is abandoned.
            if (retry < 3) {
                MigrationPrefs.putInt(retry, "sync_sc_space_id_favorite_reminder_db_23_retry_count", mContext);
                return;
            }
        }

        // Reached after success or after the third failure; clearing the flag keeps
        // MigrationFactory from queuing this migration again.
        MigrationPrefs.putBoolean(mContext, "migration_info",
                "sync_sc_space_id_favorite_reminder_db_23", false);
    }
}
