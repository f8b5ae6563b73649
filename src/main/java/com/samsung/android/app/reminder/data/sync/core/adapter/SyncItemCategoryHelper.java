/*
 * Moves space categories between the local database and the cloud sync engine. Candidates come
 * from getLocalCandidateListFromDirty (dirty local rows) or getLocalCandidateListFromServerChange
 * (local rows matching server ids). Each candidate is keyed by space id, and that id is also used
 * as both its local and cloud uuid. Server changes enter through updateCategory, which attaches
 * the matching local row as the old category and then routes to updateRecord or addRecord.
 * createSyncUpload builds the outgoing JSON, and updateSyncColumn records the timestamp of an
 * upload. Every method reaches the database through the one repository taken in the constructor.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter;

import android.content.Context;

import androidx.fragment.app.g_2;

import com.google.gson.JsonObject;
import com.samsung.android.app.reminder.data.sync.core.model.LocalSpaceCategoryModel;
import com.samsung.android.app.reminder.data.sync.core.model.ServerCategoryModel;
import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import injection.GearSyncManager;

import logging.Logger;

import datasource.ReminderRemoteDataSource;
import datasource.SyncController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import repository.SyncSource;
import repository.SyncDataSource;

public class SyncItemCategoryHelper {
    private static final String TAG = "Sync-SyncItemCategoryHelper";

    /**
     * Repository from GearSyncManager; each method casts it to g_2 to reach the SyncController and
     * ReminderRemoteDataSource it holds.
     */
    private SyncDataSource mSyncRepo;

    public SyncItemCategoryHelper(Context context) {
        mSyncRepo = GearSyncManager.getSyncRepository(context);
    }

    private void addRecord(ServerCategoryModel serverModel) throws SamsungCloudException {
        Logger.debug(TAG, "addRecord");

        SpaceCategory spaceCategory = serverModel.getSpaceCategory();

        // Any incoming index is replaced with -1 before the upload call.
        spaceCategory.setIndex(-1);
        ((SyncController) ((g_2) mSyncRepo).d).upload(spaceCategory, SyncSource.CLOUD, null);
    }

    /**
     * Returns true when no row in the list from v has is-deleted-for-cloud 0; an empty list also
     * yields true.
     */
    private boolean checkAllItemDeleted(ArrayList<String> deletedList) {
        ArrayList<SpaceCategory> reminderList = ((g_2) mSyncRepo).v(SyncSource.LOCAL, deletedList);
        ArrayList<SpaceCategory> remainList = new ArrayList<>();
        for (SpaceCategory r : reminderList) {
            if (r.getIsDeletedForCloud() == 0) {
                remainList.add(r);
            }
        }
        return (remainList.size() == 0);
    }

    private void updateRecord(ServerCategoryModel serverModel) throws SamsungCloudException {
        Logger.debug(TAG, "updateRecord");
        SpaceCategory spaceCategory = serverModel.getSpaceCategory();
        SpaceCategory oldSpaceCategory = serverModel.getOldSpaceCategory();
        ReminderRemoteDataSource remoteDataSource = (ReminderRemoteDataSource) ((g_2) mSyncRepo).e;
        // A nonzero count of local rows for this space id changed after the server's modified time
        // means a newer local edit exists, so the server copy is dropped and only logged.
        if (remoteDataSource.spaceCategoryDao.countChangedAfter(spaceCategory.getModifiedTime(), oldSpaceCategory.getSpaceId()) > 0) {
            Logger.debug("ReminderRemoteDataSource", "isSpaceCategoryChanged");
            Logger.debug(TAG, "spaceCategory " + oldSpaceCategory.getSpaceId() + " is changed after candidate. " + spaceCategory.getModifiedTime());
        } else {
            // Index and color are copied from the local row, so the server copy never overwrites
            // these two local fields.
            spaceCategory.setIndex(oldSpaceCategory.getIndex());
            spaceCategory.setColor(oldSpaceCategory.getColor());
            ((SyncController) ((g_2) mSyncRepo).d).upload(spaceCategory, SyncSource.CLOUD, null);
        }
    }

    public void clearSyncInfoForColdStart() {
        Logger.debug("SyncRepository", "clearCategorySyncInfoForColdStart");
        ((ReminderRemoteDataSource) ((g_2) mSyncRepo).e).spaceCategoryDao.clearSyncInfo();
    }

    /**
     * One JSON object per category found for the ids, keyed by space id; ids with no matching row
     * are simply absent from the map.
     */
    public Map<String, JsonObject> createSyncUpload(Context context, List<String> uuids) {
        Map<String, JsonObject> map = new HashMap<>();
        ArrayList<SpaceCategory> spaceCategories = ((g_2) mSyncRepo).v(SyncSource.CLOUD, uuids);
        for (SpaceCategory spaceCategory : spaceCategories) {
            LocalSpaceCategoryModel model = new LocalSpaceCategoryModel(context, spaceCategory);
            map.put(spaceCategory.getSpaceId(), model.getJson());
        }
        return map;
    }

    public boolean deleteCategory(String uuid) {
        Logger.info(TAG, "deleteCategory : " + uuid);
        ArrayList<String> deletedList = new ArrayList<>();
        deletedList.add(uuid);
        ((g_2) mSyncRepo).i(deletedList);
        // Success is judged by re-reading the uuid after the delete call, not by the delete call
        // itself.
        return checkAllItemDeleted(deletedList);
    }

    public synchronized Map<String, SyncItem> getLocalCandidateListFromDirty() {
        Logger.info(TAG, "getLocalCandidateListFromDirty");
        Map<String, SyncItem> list = new HashMap<>();
        List<SpaceCategory> reminders = ((ReminderRemoteDataSource) ((g_2) mSyncRepo).e).spaceCategoryDao.getDirtyCategories(new int[]{0});
        for (SpaceCategory spaceCategory : reminders) {
            String localUuid = spaceCategory.getSpaceId();
            String cloudUuid = spaceCategory.getSpaceId();
            long timestamp = spaceCategory.getModifiedTime();
            // isFailed marks rows whose is-cloud-synced flag is 0; isDelete marks
            // is-deleted-for-cloud 1.
            boolean isFailed = (spaceCategory.getIsCloudSynced() == 0) ? true : false;
            boolean isDelete = (spaceCategory.getIsDeletedForCloud() == 1) ? true : false;
            // Flag 1 goes in as a deletion and 0 as a live item; any other value, e.g. 2, is left
            // out.
            if (isDelete || spaceCategory.getIsDeletedForCloud() == 0) {
                list.put(localUuid, new SyncItem(localUuid, timestamp, cloudUuid, isFailed, isDelete));
            }
        }
        return list;
    }

    public synchronized Map<String, SyncItem> getLocalCandidateListFromServerChange(Map<String, SyncItem> cloudList) {
        Logger.info(TAG, "getLocalCandidateListFromServerChange");
        Map<String, SyncItem> list = new HashMap<>();
        Set<String> cloudIds = cloudList.keySet();

        ArrayList<SpaceCategory> localSpaceCategories = ((g_2) mSyncRepo).v(SyncSource.CLOUD, new ArrayList<>(cloudIds));
        for (SpaceCategory spaceCategory : localSpaceCategories) {
            String localUuid = spaceCategory.getSpaceId();
            String cloudUuid = spaceCategory.getSpaceId();
            long timestamp = spaceCategory.getModifiedTime();
            boolean isDelete = (spaceCategory.getIsDeletedForCloud() == 1) ? true : false;

            // Since isDelete already means 1, this keeps every value except 2; isFailed is always
            // passed as false here.
            if (isDelete || spaceCategory.getIsDeletedForCloud() != 2) {
                list.put(localUuid, new SyncItem(localUuid, timestamp, cloudUuid, false, isDelete));
            }
        }
        return list;
    }

    /**
     * Runs under the object lock. Returns false for a null model or a SamsungCloudException and
     * true otherwise, even when updateRecord skips a stale server copy.
     */
    public boolean updateCategory(Context context, ServerCategoryModel serverModel) {
        synchronized (this) {
            if (serverModel != null) {
                try {
                    ArrayList<String> recordId = new ArrayList<>();
                    recordId.add(serverModel.getRecordId());
                    ArrayList<SpaceCategory> spaceCategories = ((g_2) mSyncRepo).v(SyncSource.CLOUD, recordId);
                    if (spaceCategories.size() > 0) {
                        // The local row with the same record id, if any, must be set as the old
                        // category before init, because updateRecord later reads its index, color
                        // and space id.
                        serverModel.setOldSpaceCategory(spaceCategories.get(0));
                    }
                    serverModel.init(context);
                    Logger.info(TAG, serverModel.toString());
                    // A positive id on the built category means an existing row, so the update
                    // path runs; zero or negative means a new row.
                    if (serverModel.getSpaceCategory().getId() > 0) {
                        updateRecord(serverModel);
                    } else {
                        addRecord(serverModel);
                    }

                    return true;
                } catch (SamsungCloudException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public void updateSyncColumn(String cloudUuid, long timestamp) {
        // Writes the uploaded modified timestamp for this uuid through the category DAO.
        Logger.debug("ReminderRemoteDataSource", "updateCategoryCloudSynced uuid is " + cloudUuid + ", modTimestamp is " + timestamp);
        ((ReminderRemoteDataSource) ((g_2) mSyncRepo).e).spaceCategoryDao.updateCloudSynced(timestamp, cloudUuid);
    }
}
