/*
 * Moves reminders and their attached files between the local database and the cloud sync engine.
 * Candidate maps come from dirty rows, from the list behind getLocalCandidateListFromInvalidAlarm,
 * or from local rows matching server ids. createSyncUpload and createSyncFileUpload build the JSON
 * and file items to send, and updateSyncColumn records what was uploaded. Incoming records go
 * through updateReminder, which rewrites any category not in mValidCategoryList to LOCAL_SPACE.
 * That set must therefore be filled by updateLocalValidList or addLocalValidList before server
 * records are applied. Writes go through the repository or SyncDBManager, and most methods lock on
 * the helper.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.g_2;
import androidx.room.RoomDatabase;

import com.google.gson.JsonObject;
import com.samsung.android.app.reminder.data.sync.core.model.LocalReminderModel;
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel;
import com.samsung.android.app.reminder.data.sync.core.model.SyncFileItem;
import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;
import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.ReminderSyncItem;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.util.HashUtil;

import injection.GearSyncManager;

import dao.ReminderDao;

import logging.Logger;

import datasource.ReminderRemoteDataSource;
import datasource.SyncController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import repository.SyncSource;
import repository.SyncDataSource;

public class SyncItemHelper {
    private static final String TAG = "Sync-SyncItemHelper";

    /**
     * Space ids accepted for incoming reminders; the three valid-list methods read and change it
     * without taking the helper's lock.
     */
    private Set<String> mValidCategoryList;
    private SyncDBManager mSyncDBManager;
    private SyncDataSource mSyncRepo;

    public SyncItemHelper(Context context) {
        mValidCategoryList = new HashSet<>();
        mSyncDBManager = new SyncDBManager(context);
        mSyncRepo = GearSyncManager.getSyncRepository(context);
    }

    public void addLocalValidList(String categoryId) {
        this.mValidCategoryList.add(categoryId);
    }

    /**
     * An empty list comes back when the reminder is missing, has no calendar uuid, or k lists
     * nothing for that calendar.
     */
    public synchronized List<String> checkCalendarSyncId(String uuid) {
        Reminder reminder = ((g_2) mSyncRepo).o(SyncSource.CLOUD, uuid);
        String calendarId = null;
        if (reminder != null) {
            calendarId = reminder.getCalendarUuid();
        }

        List<String> cloudIds = new ArrayList<>();
        if (!TextUtils.isEmpty(calendarId)){
            ArrayList<Reminder> needDeleteReminderList = ((g_2) mSyncRepo).k(calendarId, uuid);
            if (needDeleteReminderList.size() > 0){
                Logger.info(TAG,"checkCalendarSyncId needDeleteReminderList size "+needDeleteReminderList.size());
                // Each listed reminder is deleted locally on its own, and its cloud uuid is
                // collected for the caller.
                for (Reminder r : needDeleteReminderList){
                    ArrayList<String> deletedList = new ArrayList<>();
                    deletedList.add(r.getUuid());
                    ((g_2) mSyncRepo).j(SyncSource.LOCAL, deletedList);
                    cloudIds.add(r.getCloudUuid());
                }
            } else {
                Logger.info(TAG,"checkCalendarSyncId needDeleteReminderList is null or size is zero");
            }
        }

        return cloudIds;
    }
    
    public synchronized void cleanDataForNewAccount(String currentUserId){
        // delete data for new account
        ReminderDao reminderDao = (ReminderDao) ((ReminderRemoteDataSource) ((g_2) mSyncRepo).e).reminderDao;
        RoomDatabase database = reminderDao.database;
        // Runs the cleanup in one Room transaction; endTransaction in finally rolls back unless
        // setTransactionSuccessful was reached, so an exception leaves no partial deletion.
        database.beginTransaction();
        try {
            ReminderDao.cleanDataForNewAccount(reminderDao, currentUserId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public synchronized void clearSyncInfoForColdStart() {
        ((g_2) mSyncRepo).f();
    }

    /**
     * Lists the files to upload for one reminder: its attached images plus the card thumbnail. The
     * token request of each item is a hash of the file.
     */
    public synchronized ArrayList<SyncFileItem> createSyncFileUpload(Context context, String cloudId, String fieldName) {
        ArrayList<SyncFileItem> list = new ArrayList<>();
        List<AttachedFile> imageFiles = ((ReminderRemoteDataSource) ((g_2) mSyncRepo).e).attachedFileDao.getAttachedFiles(cloudId);
        if (imageFiles != null) {
            for (AttachedFile image : imageFiles) {
                String originalImageName = image.getFileName();
                if (!Logger.isEnabled) {
                    Logger.info(TAG, "originalImageName " + originalImageName);
                }
                // An image named loading, in any case, is skipped before its hash is checked.
                if ("loading".equalsIgnoreCase(originalImageName)) {
                    Logger.info(TAG, "originalImageName is loading");
                    continue;
                }
                String resizeSign = image.getResizeImageHash();
                // Images missing either a file name or a resize hash are not uploaded.
                if (!TextUtils.isEmpty(originalImageName) && !TextUtils.isEmpty(resizeSign)) {
                    SyncFileItem syncItem = new SyncFileItem(image.getAbsoluteImagePath(context), fieldName);
                    syncItem.setTokenRequest(resizeSign);
                    list.add(syncItem);
                }

            }

        }
        CardData appcardModel = ((ReminderRemoteDataSource) ((g_2) mSyncRepo).e).attachedFileDao.getCardData(cloudId);
        if (appcardModel != null) {
            String appcardThunmbnailPath = appcardModel.getAbsoluteThumbnailPath(context);
            if (!Logger.isEnabled) {
                Logger.info(TAG, "appcardThunmbnailPath " + appcardThunmbnailPath);
            }
            if (!TextUtils.isEmpty(appcardThunmbnailPath)) {
                SyncFileItem syncItem = new SyncFileItem(appcardThunmbnailPath, fieldName);
                // The thumbnail's SHA-256 is computed here; if reading the file throws
                // IOException, only that item is dropped and the rest of the list is still
                // returned.
                try {
                    String imageId = HashUtil.getFileSHA256(appcardThunmbnailPath);
                    syncItem.setTokenRequest(imageId);
                    list.add(syncItem);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (!Logger.isEnabled) {
                        Logger.info(TAG, "create has failed " + appcardThunmbnailPath);
                    }
                }
            }
        }

        return list;
    }

    public synchronized Map<String, JsonObject> createSyncUpload(Context context, List<String> uuids) throws SamsungCloudException {
        Map<String, JsonObject> map = new HashMap<>();
        // Each reminder's attached-file list and rename map are passed to z before its JSON is
        // read, and the map is keyed by cloud uuid.
        ArrayList<Reminder> reminders = ((g_2) mSyncRepo).s(uuids, SyncSource.CLOUD, false);

        for (Reminder reminder : reminders) {
            LocalReminderModel model = new LocalReminderModel(context, reminder);

            ((g_2) mSyncRepo).z(model.getNeedUpdateAttachedFileList(), model.getNeedChangeNameMap());

            map.put(reminder.getCloudUuid(), model.getJson());
        }

        return map;
    }

    public synchronized boolean deleteReminder(Context context, String uuid) {
        Logger.info(TAG, "deleteReminder local uuid : " + uuid);
        ArrayList<String> deletedList = new ArrayList<>();
        deletedList.add(uuid);
        ((g_2) mSyncRepo).j(SyncSource.CLOUD, deletedList);
        // SyncDBManager re-checks the id after the delete, and its answer is returned.
        return mSyncDBManager.checkAllItemDeleted(context, deletedList);
    }

    public synchronized ContentValues getAppInfo3BlobHash(ServerReminderModel model) {
        // Returns a new ContentValues holding the model's entries, so callers can change it
        // without touching the model. Returns null when the model or its list is null or empty.
        if (model != null && model.getAppInfo3BlobHashList() != null && model.getAppInfo3BlobHashList().size() > 0) {
            ContentValues copy = new ContentValues();
            copy.putAll(model.getAppInfo3BlobHashList());
            return copy;
        }
        return null;
    }

    public synchronized ContentValues getImageBlobHash(ServerReminderModel model) {
        // Same copy rule as getAppInfo3BlobHash, applied to the image blob hashes.
        if (model != null && model.getImageBlobHashList() != null && model.getImageBlobHashList().size() > 0) {
            ContentValues copy = new ContentValues();
            copy.putAll(model.getImageBlobHashList());
            return copy;
        }
        return null;
    }

    public long getLastUndoableTime() {
        // Read without the helper's lock, from the controller's undo state.
        return ((SyncController) ((g_2) mSyncRepo).d).undoState.lastUndoableTime;
    }

    public synchronized Map<String, SyncItem> getLocalCandidateListFromDirty() {
        Logger.info(TAG, "getLocalCandidateListFromDirty");
        Map<String, SyncItem> list = new HashMap<>();

        ArrayList<Reminder> reminders = ((ReminderRemoteDataSource) ((g_2) mSyncRepo).e).reminderDao.getDirtyReminders();

        for (Reminder reminder : reminders) {
            // Keys are cloud uuids. SyncItem gets the cloud uuid first and the local uuid third,
            // the same order getLocalCandidateListFromServerChange uses.
            String localUuid = reminder.getCloudUuid();
            String cloudUuid = reminder.getUuid();
            long timestamp = reminder.getModifiedTime();
            boolean isFailed = (reminder.getIsCloudSynced() == 0) ? true : false;
            boolean isDelete = (reminder.getIsDeletedForCloud() == 1) ? true : false;

            // Deletions are always kept; other rows are kept only when is-deleted-for-gear is 0.
            if (isDelete || reminder.getIsDeletedForGear() == 0) {
                list.put(localUuid, new SyncItem(localUuid, timestamp, cloudUuid, isFailed, isDelete));
            }
        }

        return list;
    }

    public synchronized Map<String, SyncItem> getLocalCandidateListFromInvalidAlarm() {
        Logger.info(TAG, "getLocalCandidateListFromInvalidAlarm");
        Map<String, SyncItem> list = new HashMap<>();

        // Builds items and filters them exactly as the dirty list does, but starts from the list
        // returned by n.
        ArrayList<Reminder> reminders = ((g_2) mSyncRepo).n();

        for (Reminder reminder : reminders) {
            String localUuid = reminder.getCloudUuid();
            String cloudUuid = reminder.getUuid();
            long timestamp = reminder.getModifiedTime();
            boolean isFailed = (reminder.getIsCloudSynced() == 0) ? true : false;
            boolean isDelete = (reminder.getIsDeletedForCloud() == 1) ? true : false;

            if (isDelete || reminder.getIsDeletedForGear() == 0) {
                list.put(localUuid, new SyncItem(localUuid, timestamp, cloudUuid, isFailed, isDelete));
            }
        }

        return list;
    }

    public synchronized Map<String, SyncItem> getLocalCandidateListFromServerChange(Map<String, SyncItem> cloudList) {
        Logger.info(TAG, "getLocalCandidateListFromServerChange");
        Map<String, SyncItem> list = new HashMap<>();
        Set<String> cloudIds = cloudList.keySet();

        ArrayList<ReminderSyncItem> localItemList = ((g_2) mSyncRepo).r(new ArrayList<>(cloudIds));
        for (ReminderSyncItem item : localItemList) {
            // Only rows whose cloud-synced flag is 1 qualify. Among them, is-deleted-for-cloud 2
            // drops the row and 1 marks a deletion; isFailed is always false.
            if (item.isCloudSynced() == 1) {
                String cloudUuid = item.getCloudUuid();
                String localUuid = item.getUuid();
                long timestamp = item.getModifiedTime();
                boolean isDelete = (item.isDeletedForCloud() == 1) ? true : false;
                if (isDelete || item.isDeletedForCloud() != 2) {
                    list.put(cloudUuid, new SyncItem(cloudUuid, timestamp, localUuid, false, isDelete));
                }
            }
        }

        return list;
    }

    public Set<String> getLocalValidList() {
        // Returns the live set, not a copy, so a caller's changes affect later updateReminder
        // calls.
        return mValidCategoryList;
    }

    public synchronized List<String> initLocalFileList() {
        return mSyncDBManager.getAllLocalFileList();
    }

    public boolean updateLocalAlarmType(SyncItem localItem) {
        synchronized (this) {
            if (localItem != null) {
                try {
                    String localUuid = localItem.getLocalUuid();
                    ((g_2) mSyncRepo).g(localUuid);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    public void updateLocalValidList() {
        // Clearing first also drops any ids that addLocalValidList added since the last rebuild.
        this.mValidCategoryList.clear();
        ReminderRemoteDataSource remoteDataSource = (ReminderRemoteDataSource) ((g_2) mSyncRepo).e;
        this.mValidCategoryList.addAll(new HashSet<>(remoteDataSource.reminderDao.getSpaceIds(0)));
    }

    public boolean updateReminder(Context context, ServerReminderModel serverModel, String accountId, boolean isSkip) {
        synchronized (this) {
            if (serverModel != null) {
                try {
                    ArrayList<String> recordId = new ArrayList<>();
                    recordId.add(serverModel.getRecordId());
                    // The existing row with the same record id, if any, is attached as the old
                    // reminder before init.
                    ArrayList<Reminder> reminders = ((g_2) mSyncRepo).s(recordId, SyncSource.CLOUD, false);
                    if (reminders.size() > 0) {
                        serverModel.setOldReminder(reminders.get(0));
                    }

                    // A category missing from the valid set is rewritten to LOCAL_SPACE before
                    // init. This also happens to every category when the set was never filled.
                    if (!mValidCategoryList.contains(serverModel.category_id)) {
                        Logger.warning(TAG, "invalid category " + serverModel.category_id + ", " + serverModel.record_id);
                        serverModel.category_id = "LOCAL_SPACE";
                    }
                    serverModel.init(context, accountId);
                    Logger.info(TAG, serverModel.toString());
                    // isSkip and CLOUD as the source pass straight to SyncDBManager; returns true
                    // unless a SamsungCloudException is thrown.
                    mSyncDBManager.putRecordForSync(context, serverModel, isSkip, SyncSource.CLOUD);
                    return true;
                } catch (SamsungCloudException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public synchronized void updateSyncColumn(String localUuid, String cloudUuid, long timestamp) {
        ((g_2) mSyncRepo).A(localUuid, cloudUuid, timestamp);
    }
}
