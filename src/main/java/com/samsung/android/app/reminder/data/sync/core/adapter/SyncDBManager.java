/*
 * Applies reminder records received from the cloud server to the local database, and copies their
 * downloaded images from a cache area into permanent storage. putRecordForSync routes each server
 * model by its local id to an insert, a full update or an alarm-only update. Those paths copy web
 * card thumbnails, app card images and attached images, and throw ScspException 39321 when a copy
 * fails. A map from resized-image hash to stored file name is shared across calls:
 * getAllLocalFileList clears and refills it from the attached file table, and putAllImageHashList
 * reads and extends it so that images with the same hash share one stored file. Other methods list
 * local reminders not yet marked deleted for the cloud.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter;

import repositories.RepositoryProvider;

import app.util4.AlarmUtils;
import app.util4.StringLog;

import app.log2.Logger2;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.room.util.DBUtil;

import syncadapter.ReminderSyncCallback;

import com.samsung.android.app.reminder.base.utils.FileUtils2;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel;
import com.samsung.android.app.reminder.data.sync.util.SyncUtils;
import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.TaskMarker;
import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.room.dao.AttachedFileListQuery;
import com.samsung.android.app.reminder.room.dao.ReplaceAlarmsTransaction;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;
import com.samsung.android.app.reminder.room.dao.CountReminderByUuidAfter;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.util.HashUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.SyncRepository;

import app.space.sync.ReminderRemoteDataSource;

public class SyncDBManager {
    public static final String TAG = "Sync-SyncDBManager";
    /**
     * Maps a resized-image hash to the file name stored for it. getAllLocalFileList fills it from
     * the database and putAllImageHashList adds to it, so the entries last as long as this manager
     * and carry over between records.
     */
    private ContentValues mAllImageHashList = new ContentValues();
    /**
     * Always used cast to SyncRepository; methods reach its data source's cloudJobStore and card
     * data DAO databases through it.
     */
    private TaskMarker mSyncRepo;

    public SyncDBManager(Context context) {
        mSyncRepo = RepositoryProvider.getSyncRepository(context);
    }

    /**
     * With an alarm on the server reminder, the repository writes the changes against the old
     * reminder; without one, the old reminder's alarm is removed by its uuid.
     */
    private void updateAlarmRecord(ServerReminderModel serverReminderModel) {
        Logger2.logInfo("Sync-SyncDBManager", "updateAlarmRecord");
        Reminder reminder = serverReminderModel.getReminder();
        Reminder oldReminder = serverReminderModel.getOldReminder();
        if (reminder.getAlarm() != null) {
            ((SyncRepository) this.mSyncRepo).updateReminderChanges(reminder, oldReminder, true);
        } else {
            // Alarm was removed on the server: delete the local alarm of the old reminder
            String uuid = oldReminder.getUuid();
            Logger2.logInfo("SyncRepository", "deleteAlarm: " + uuid);
            SpaceCategoryStore reminderStore = ((ReminderRemoteDataSource) ((SyncRepository) this.mSyncRepo).dataSource).cloudJobStore;
            // Runs the alarm replacement as a blocking Room call on the cloud job store database,
            // so it completes before this method returns.
            DBUtil.performBlocking(reminderStore.database, false, true, new ReplaceAlarmsTransaction(reminderStore, uuid));
        }
    }

    /**
     * Order matters: the web card thumbnail is copied first, then the app card image only when the
     * server sent blob hashes, then attached images when flagged. Any copy failure throws before
     * attachWebCard runs, so it is called with no callback only after every copy succeeded.
     */
    private void addRecord(final Context context, ServerReminderModel serverReminderModel, final DataCallback.RequestType requestType) throws ScspException {
        Logger2.logInfo("Sync-SyncDBManager", "addRecord");
        final Reminder reminder = serverReminderModel.getReminder();
        updateBlobImageOfReminder(context, serverReminderModel);
        ContentValues appInfo3BlobHashList = serverReminderModel.getAppInfo3BlobHashList();
        if (!(appInfo3BlobHashList == null || 0 >= appInfo3BlobHashList.size())) {
            copyAppCardInfo3FromCache(context, serverReminderModel);
        }
        if (serverReminderModel.getHasAttachedfile() > 0) {
            updateImageListToFileTable(context, serverReminderModel);
        }
        ((SyncRepository) this.mSyncRepo).attachWebCard(context, reminder, requestType, null);
    }

    /**
     * The add list is processed before the update list, so an update entry whose hash matches a
     * just-added image reuses that image's file name instead of copying again.
     */
    public void updateImageListToFileTable(Context context, ServerReminderModel serverReminderModel) throws ScspException {
        ArrayList<AttachedFile> attachedFileContentValuesAddList = serverReminderModel.getAttachedFileContentValuesAddList();
        ArrayList<AttachedFile> attachedFileContentValuesUpdateList = serverReminderModel.getAttachedFileContentValuesUpdateList();
        Logger2.logInfo("Sync-SyncDBManager", "updateImageListToFileTable add");
        putAllImageHashList(context, attachedFileContentValuesAddList);
        Logger2.logDebug("Sync-SyncDBManager", "updateImageListToFileTable update");
        putAllImageHashList(context, attachedFileContentValuesUpdateList);
    }

    /**
     * For each file, a known hash only rewrites the file name to the stored one, with no copy; an
     * unknown hash copies the cached file to the original area and records it. Example: two files
     * with hash H, named a.jpg and b.jpg; the first copies a.jpg and stores H to a.jpg, the second
     * is renamed a.jpg without a copy.
     */
    private void putAllImageHashList(Context context, ArrayList<AttachedFile> attachedFiles) throws ScspException {
        Iterator<AttachedFile> it = attachedFiles.iterator();
        while (true) {
            // Reset on every pass so a name from the previous file cannot be recorded for this
            // one.
            String storedFileName = null;
            if (!it.hasNext()) {
                break;
            }
            AttachedFile next = it.next();
            String resizeImageHash = next.getResizeImageHash();
            if (this.mAllImageHashList.containsKey(resizeImageHash)) {
                storedFileName = this.mAllImageHashList.getAsString(resizeImageHash);
                if (!Logger2.isUserBuild()) {
                    Logger2.logDebug("Sync-SyncDBManager", "updateImageListToFileTable already have.." + storedFileName);
                    Logger2.logDebug("Sync-SyncDBManager", "updateImageListToFileTable already have.." + next.getFileName());
                }
                Logger2.logInfo("Sync-SyncDBManager", "update af file name");
                next.setFileName(storedFileName);
            } else {
                String fileName = next.getFileName();
                if (!Logger2.isUserBuild()) {
                    StringLog.logString("updateImageListToFileTable ", fileName, "Sync-SyncDBManager");
                }
                // storedFileName stays null unless the copy succeeds. That lets the empty check
                // below cover both a failed copy and an empty file name.
                if (SyncUtils.copyCacheToOriginal(context, fileName)) {
                    storedFileName = fileName;
                }
                if (TextUtils.isEmpty(storedFileName)) {
                    Logger2.logInfo("Sync-SyncDBManager", "updateImageListToFileTable file copy to original is failed");
                    throw new ScspException(39321, "custom_exception_to_local_file");
                }
            }
            // Records the hash after both branches; for a known hash this rewrites the same name.
            this.mAllImageHashList.put(resizeImageHash, storedFileName);
        }
    }

    /**
     * The steps run in order: reminder changes, attachment list replacement, app card image,
     * attached images, web thumbnail, then attachWebCard with a ReminderSyncCallback. The first
     * failing copy throws and skips every later step.
     */
    private void updateRecord(Context context, ServerReminderModel serverReminderModel, DataCallback.RequestType requestType) throws ScspException {
        Logger2.logInfo("Sync-SyncDBManager", "updateRecord");
        Reminder reminder = serverReminderModel.getReminder();
        Reminder oldReminder = serverReminderModel.getOldReminder();
        // Skip the server version if the local reminder was modified after it
        if (((Number) DBUtil.performBlocking(((ReminderRemoteDataSource) ((SyncRepository) this.mSyncRepo).dataSource).cloudJobStore.database, true, false,
                new CountReminderByUuidAfter(oldReminder.getUuid(), reminder.getModifiedTime()))).intValue() > 0) {
            Logger2.logInfo("ReminderRemoteDataSource", "isChanged");
            Logger2.logInfo(TAG, "reminder " + oldReminder.getUuid() + " is changed after candidate. " + reminder.getModifiedTime());
            return;
        }
        ((SyncRepository) this.mSyncRepo).updateReminderChanges(reminder, oldReminder, true);
        ((SyncRepository) this.mSyncRepo).replaceAttachedFiles(oldReminder.getUuid(), reminder.getAttachedFileList() != null ? reminder.getAttachedFileList() : new ArrayList<>(), null, true);
        updateAppCardData(context, serverReminderModel, oldReminder);
        if (serverReminderModel.getHasAttachedfile() > 0) {
            updateImageListToFileTable(context, serverReminderModel);
        }
        updateBlobImageOfReminder(context, serverReminderModel);
        ((SyncRepository) this.mSyncRepo).attachWebCard(context, reminder, requestType, new ReminderSyncCallback(context, serverReminderModel, oldReminder));
    }

    /**
     * Here the reminder argument is the old local reminder. With no local app card image, the
     * server image is copied only when blob hashes were sent. Otherwise the local file's SHA-256
     * is computed, and an unreadable or missing file also leads to a copy from the cache.
     */
    private void updateAppCardData(Context context, ServerReminderModel serverReminderModel, Reminder reminder) throws ScspException {
        String localHash;
        CardData cardData = reminder.getCardData();
        if (cardData == null || TextUtils.isEmpty(cardData.getData4())) {
            ContentValues appInfo3BlobHashList = serverReminderModel.getAppInfo3BlobHashList();
            if (appInfo3BlobHashList != null && 0 < appInfo3BlobHashList.size()) {
                copyAppCardInfo3FromCache(context, serverReminderModel);
                return;
            }
            return;
        }
        String imageFilePath = null;
        try {
            imageFilePath = SyncUtils.getImageFilePath(context, cardData.getData4());
            localHash = !TextUtils.isEmpty(imageFilePath) ? HashUtil.getFileSHA256(imageFilePath) : null;
        } catch (IOException e) {
            e.printStackTrace();
            localHash = null;
        }
        if (TextUtils.isEmpty(localHash)) {
            copyAppCardInfo3FromCache(context, serverReminderModel);
            return;
        }
        String serverFileName = null;
        ContentValues appInfo3BlobHashList2 = serverReminderModel.getAppInfo3BlobHashList();
        if (serverReminderModel.getReminder().getCardData() != null) {
            serverFileName = serverReminderModel.getReminder().getCardData().getData4();
        }
        // Replaces the local image when the server sent hashes and either the local hash differs
        // from the app_card_info_3 entry or the file names differ. Example: local hash x, server
        // hash y, so the local file is deleted and the server image copied.
        if (appInfo3BlobHashList2 != null && 0 < appInfo3BlobHashList2.size() && (localHash == null
                || !localHash.equals(appInfo3BlobHashList2.get("app_card_info_3")) || serverFileName == null
                || !serverFileName.equals(cardData.getData4()))) {
            if (!TextUtils.isEmpty(imageFilePath)) {
                FileUtils2.deleteFile(SyncUtils.getImageFilePath(context, cardData.getData4()));
            }
            copyAppCardInfo3FromCache(context, serverReminderModel);
        }
    }

    /**
     * Copies the server's app card file with the appcard_ prefix and renames data4 in the model to
     * match, so later saves use the prefixed name; for example img.png becomes appcard_img.png.
     * Without a server card image nothing happens.
     */
    private void copyAppCardInfo3FromCache(Context context, ServerReminderModel serverReminderModel) throws ScspException {
        if (!(serverReminderModel.getReminder().getCardData() == null || TextUtils.isEmpty(serverReminderModel.getReminder().getCardData().getData4()))) {
            String data4 = serverReminderModel.getReminder().getCardData().getData4();
            if (!Logger2.isUserBuild()) {
                StringLog.logString("copyAppCardInfo3FromCache add ", data4, "Sync-SyncDBManager");
            }
            if (!SyncUtils.copyCacheToOriginal(context, data4, "appcard_")) {
                Logger2.logInfo("Sync-SyncDBManager", "copyAppCardInfo3FromCache add file copy to original is failed");
                throw new ScspException(39321, "custom_exception_to_local_file");
            }
            serverReminderModel.getReminder().getCardData().setData4("appcard_" + data4);
        }
    }

    /**
     * Returns at once when the server reminder has no web card image. Otherwise the old reminder's
     * thumbnail is deleted before the new one is copied.
     */
    public void updateBlobImageOfReminder(Context context, ServerReminderModel serverReminderModel) throws ScspException {
        CardData webCardData = serverReminderModel.getReminder().getWebCardData();
        if (webCardData == null || TextUtils.isEmpty(webCardData.getData4())) {
            return;
        }
        Logger2.logInfo("Sync-SyncDBManager", "updateBlobImageOfReminder");
        if (!Logger2.isUserBuild()) {
            Logger2.logDebug("Sync-SyncDBManager", "updateBlobImageOfReminder webcard" + webCardData.getData4());
        }
        if (serverReminderModel.getOldReminder() != null && serverReminderModel.getOldReminder().getWebCardData() != null) {
            FileUtils2.deleteFile(serverReminderModel.getOldReminder().getWebCardData().getAbsoluteThumbnailPath(context));
        }
        // The expression yields data4 only when the copy succeeds; since data4 is non-empty at
        // this point, the empty check is true exactly when the copy failed.
        if (TextUtils.isEmpty(SyncUtils.copyCacheToOriginal(context, webCardData.getData4()) ? webCardData.getData4() : null)) {
            Logger2.logInfo("Sync-SyncDBManager", "updateBlobImageOfReminder web thumbnail copy to original is failed");
            throw new ScspException(39321, "custom_exception_to_local_file");
        }
    }

    public static void cancelStaleAlarm(Reminder reminder, ServerReminderModel serverReminderModel, Context context, Reminder reminder2) {
        handleStaleAlarm(reminder, serverReminderModel, context, reminder2);
    }

    /**
     * Stops the local alert and cancels notifications for reminder2 when its item status is 2, it
     * has no alarm, or reminder's remind time differs from the model's alarm_reminde_time.
     * Example: remind time 1000 against 2000 cancels; equal times with an alarm and another status
     * keep it.
     */
    private static void handleStaleAlarm(Reminder reminder, ServerReminderModel serverReminderModel, Context context, Reminder reminder2) {
        if (reminder2.getItemStatus() == 2 || reminder2.getAlarm() == null || (reminder.getAlarmTime() != null && reminder.getAlarmTime().getRemindTime() != serverReminderModel.alarm_reminde_time)) {
            AlarmUtils.stopLocalAlert(context, reminder2.getUuid(), false, false);
            NotificationUtils.cancelNotificationsByIds(context, reminder2.getId());
        }
    }

    /**
     * An id above zero means the reminder already exists locally, so it is updated. alarmOnly
     * limits the update to the alarm record. Any other id inserts a new record.
     */
    public void putRecordForSync(Context context, ServerReminderModel serverReminderModel, boolean alarmOnly, DataCallback.RequestType requestType) throws ScspException {
        if (serverReminderModel.getReminder().getId() > 0) {
            if (alarmOnly) {
                updateAlarmRecord(serverReminderModel);
            } else {
                updateRecord(context, serverReminderModel, requestType);
            }
        } else {
            addRecord(context, serverReminderModel, requestType);
        }
    }

    /**
     * Returns true when no queried local reminder has deletedForCloud equal to 0, which includes a
     * query that returns no reminders.
     */
    public boolean checkAllItemDeleted(Context context, List<String> list) {
        ArrayList notDeletedReminders = new ArrayList();
        Iterator<Reminder> it = ((SyncRepository) this.mSyncRepo).queryReminders(list, DataCallback.RequestType.LOCAL, false).iterator();
        while (it.hasNext()) {
            Reminder next = it.next();
            if (next.getDeletedForCloud() == 0) {
                notDeletedReminders.add(next);
            }
        }
        if (notDeletedReminders.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Clears the shared map first, then rebuilds it from every attached file row. It returns null
     * rather than an empty list when there are no rows, leaving the map empty. The list keeps
     * distinct non-empty hashes in first-seen order, while the map takes every row, with later
     * rows overwriting earlier ones. Example: rows (H,a), (H,b), (empty,c) give [H] and a map of H
     * to b and empty to c.
     */
    public List<String> getAllLocalFileList() {
        this.mAllImageHashList.clear();
        List attachedFileList = (List) DBUtil.performBlocking(((ReminderRemoteDataSource) ((SyncRepository) this.mSyncRepo).dataSource).getCardDataDao().getDatabase(), true, false, new AttachedFileListQuery());
        if (attachedFileList == null || 0 >= attachedFileList.size()) {
            return null;
        }
        ArrayList imageHashes = new ArrayList();
        Iterator<AttachedFile> it = attachedFileList.iterator();
        while (it.hasNext()) {
            AttachedFile next = it.next();
            String resizeImageHash = next.getResizeImageHash();
            String fileName = next.getFileName();
            this.mAllImageHashList.put(resizeImageHash, fileName);
            if (resizeImageHash != null && resizeImageHash.length() > 0 && !imageHashes.contains(resizeImageHash)) {
                imageHashes.add(resizeImageHash);
            }
        }
        return imageHashes;
    }

    /**
     * Uses the same filter as checkAllItemDeleted but returns the cloud uuids of reminders still
     * not marked deleted for the cloud, or an empty list when all are.
     */
    public List<String> getDeleteFailCloudUuidList(List<String> list) {
        ArrayList cloudUuids = new ArrayList();
        Iterator<Reminder> it = ((SyncRepository) this.mSyncRepo).queryReminders(list, DataCallback.RequestType.LOCAL, false).iterator();
        while (it.hasNext()) {
            Reminder next = it.next();
            if (next.getDeletedForCloud() == 0) {
                cloudUuids.add(next.getCloudUuid());
            }
        }
        return cloudUuids;
    }
}
