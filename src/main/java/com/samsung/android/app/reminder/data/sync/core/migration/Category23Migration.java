/*
 * Repairs the seven color categories listed below against the cloud copy of the category table. It
 * fetches the server's record ids. Each local color category is then either marked dirty with a
 * fresh timestamp so it is uploaded again, or, if the server reports it deleted, has its reminders
 * moved to LOCAL_SPACE. All updates are collected as SQL-plus-arguments entries and run in a
 * single updateReminderOrder call. execute clears the migration flag on success and raises the
 * retry count on a cloud error, leaving MigrationFactory to stop after three tries.
 */
package com.samsung.android.app.reminder.data.sync.core.migration;

import android.content.ContentValues;

import com.samsung.android.app.reminder.model.repository.DataCallback;

import com.samsung.android.app.reminder.data.sync.core.IServerAPIAdapter;
import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.sdk.scloud.decorator.data.Records;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import logging.Logger;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.base.MigrationPrefs;


public class Category23Migration extends MigrationExecutor {
    private static final String TAG = "Sync-Category23Migration";

    public Category23Migration(IServerAPIAdapter adapter) {
        super(adapter);
    }

    /**
     * Builds an UPDATE on space_category from every key of values, writing each value into the SQL
     * text and binding only the space id as an argument. For example, {mod_timestamp=5,
     * is_dirty_for_cloud=1} gives UPDATE space_category SET mod_timestamp = 5, is_dirty_for_cloud
     * = 1 WHERE space_id = ?, with column order following the key set.
     */
    private Map.Entry<String, Object[]> getQueryEntry(ContentValues values, String cloudUuid) {
        StringBuilder sql = new StringBuilder("UPDATE space_category SET ");
        String pre = "";
        for (String col : values.keySet()) {
            sql.append(pre);
            sql.append(col + " = " + values.get(col));
            pre = ", ";
        }

        sql.append(" WHERE space_id = ?");
        return new AbstractMap.SimpleEntry<>(sql.toString(), new String[]{cloudUuid});
    }

    /**
     * Only builds the entry; nothing runs until the caller passes it to updateReminderOrder.
     */
    private Map.Entry<String, Object[]> moveUnsyncedReminder(String spaceId) {
        Logger.info(TAG, spaceId + " moveUnsyncedReminder");

        return new AbstractMap.SimpleEntry<>(
                "UPDATE reminder SET space_id = 'LOCAL_SPACE' WHERE space_id = ?",
                new String[]{spaceId}
        );
    }

    private void updateColorSpaceCategory() throws SamsungCloudException {
        HashMap<String, SyncItem> syncItemMap = new HashMap<>();
        // The ids go into a map keyed by record id so each local category can be looked up below.
        // A null or empty result leaves the map empty, which sends every category whose modified
        // time is 100000000 down the re-upload branch.
        Records<SyncItem> records = mCommonSync.getRecordIds(SyncItem.class, 1000000000000L, null);
        if (records != null) {
            List<SyncItem> itemList = records.getIdList();
            if (itemList != null && itemList.size() > 0) {
                for (SyncItem si : itemList) {
                    Logger.info(TAG, "si " + si.toString());
                    syncItemMap.put(si.getRecordId(), si);
                }
            }
        }

        String[] localSpaceId = new String[]{
                "RED_LOCAL_SPACE",
                "ORANGE_LOCAL_SPACE",
                "YELLOW_LOCAL_SPACE",
                "GREEN_LOCAL_SPACE",
                "BLUE_LOCAL_SPACE",
                "TURQUOISE_LOCAL_SPACE",
                "PURPLE_LOCAL_SPACE"
        };
        ArrayList<SpaceCategory> colorCategories = mSyncRepository.getSpaceCategoriesByIds(Arrays.asList(localSpaceId), DataCallback.RequestType.CLOUD);
        List<Map.Entry<String, Object[]>> queryEntries = new ArrayList<>();
        for (SpaceCategory sc : colorCategories) {
            SyncItem item = syncItemMap.get(sc.getSpaceId());
            // Only a category absent from the server whose modified time is exactly 100000000 is
            // re-uploaded. A category found on the server and not deleted, or absent with any
            // other time, is left untouched.
            if (item == null && sc.getModifiedTime() == 100000000L) { // should be upsynced
                Logger.info(TAG, sc.getSpaceId() + "set dirty");
                ContentValues values = new ContentValues();
                values.put("mod_timestamp", System.currentTimeMillis());
                values.put("is_dirty_for_cloud", 1);

                queryEntries.add(getQueryEntry(values, sc.getSpaceId()));
            } else if (item != null && item.isDeleted()) {
                Logger.info(TAG, sc.getSpaceId() + " is deleted form server. unsynced reminder move to default category");
                queryEntries.add(moveUnsyncedReminder(sc.getSpaceId()));
            }
        }

        if (queryEntries.size() > 0) {
            mSyncRepository.updateReminderOrder(queryEntries);
        }
    }

    @Override
    public void execute() {
        try {
            Logger.info(TAG, "updateColorSpaceCategory");
            updateColorSpaceCategory();
        } catch (SamsungCloudException e) {
            e.printStackTrace();
            // Only the counter is raised and the flag stays set, so MigrationFactory queues this
            // again until the count reaches 3.
            int retry = MigrationPrefs.getInt(mContext, "migration_info",
                    "sync_sc_color_category_db_23_retry_count", 0);
            ++retry;
            Logger.info(TAG, "updateColorSpaceCategory err");
            MigrationPrefs.putInt(retry, "sync_sc_color_category_db_23_retry_count", mContext);
            return;
        }

        // Reached only when updateColorSpaceCategory returned normally; clearing the flag stops
        // MigrationFactory from queuing this migration again.
        MigrationPrefs.putBoolean(mContext, "migration_info",
                "sync_sc_color_category_db_23", false);
    }
}
