/*
 * Backs up and restores reminders through the SDK's BackupClient callbacks. prepare must run
 * first: it stores a SyncRepository and the list of reminders to back up in fields. getHeader and
 * getData both read that stored list. getHeader reports each reminder's uuid and modified time.
 * getData turns the reminders whose uuids were requested into JSON with Gson. setData goes the
 * other way, parsing incoming JSON into Reminder objects and saving them through the stored
 * repository. finish asks the shared BackupSyncManager to clean up.
 */
package com.samsung.android.app.reminder.data.backup;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.GsonBuilder;
import com.mobile.android.app.reminder.data.json.ReminderAdapterFactory;
import com.mobile.android.app.reminder.data.sync.backup.BackupSyncManager;
import com.mobile.android.app.reminder.repository.sync.SyncRepository;
import com.mobile.android.app.reminder.repository.sync.SyncType;
import com.mobile.android.app.reminder.inject.provider.app.Injection;
import logging.Logger;
import com.mobile.android.sdk.backup.client.api.BackupClient;
import com.mobile.android.sdk.backup.client.model.BackupBody;
import com.mobile.android.sdk.backup.client.model.BackupHeader;
import com.mobile.android.sdk.backup.client.model.BackupItem;

import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReminderBackupClient implements BackupClient {
    public static final String TAG = "ReminderBackupClient";
    public static final ReminderBackupCompanion Companion = new ReminderBackupCompanion();

    /**
     * Null until prepare fills it. getHeader and getData dereference it, so calling either before
     * prepare throws a NullPointerException.
     */
    public List<Reminder> mReminderList;
    /**
     * Assigned in prepare and used by setData to save restored reminders.
     */
    public SyncRepository mSyncRepo;

    @Override
    public void finish(Context context, String type, Bundle bundle) {
        Logger.i(TAG, "[finish] type: " + type);
        // Cleanup runs the same way whatever the type string is.
        BackupSyncManager.Companion.getInstance().cleanup(context);
    }

    /**
     * Works in two passes: it first keeps the stored reminders whose uuid is in keyList, then
     * converts each kept reminder into a BackupItem. Output follows the order of the stored list,
     * not the order of keyList.
     */
    @Override
    public List<BackupItem> getData(Context context, List<String> keyList) {
        try {
            Logger.i(TAG, "[getData] keyList.size: " + keyList.size());

            List<Reminder> reminderList = this.mReminderList;

            Iterable source = reminderList;
            Collection destination = new ArrayList();
            Iterator iterator = source.iterator();

            Object element;
            while (iterator.hasNext()) {
                element = iterator.next();
                Reminder it = (Reminder) element;
                // The match uses List.contains, so repeated keys in keyList never produce repeated
                // items. Requested keys with no matching reminder are silently ignored.
                if (keyList.contains(it.getUuid())) {
                    destination.add(element);
                }
            }

            List reminderList2 = (List) destination;

            List<BackupItem> backupItemList;
            // When nothing matches, the method returns null rather than an empty list.
            if (reminderList2.isEmpty()) {
                Logger.i(TAG, "[getData] reminderList.isEmpty");
                backupItemList = null;
            } else {
                source = reminderList2;
                // For a Collection, collectionSizeOrDefault returns its size, so the list is
                // presized to exactly the number of matched reminders.
                destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));

                for (iterator = source.iterator(); iterator.hasNext(); ) {
                    element = iterator.next();
                    Reminder reminder = (Reminder) element;

                    // Changes the stored reminder in place before serialization, so a null group
                    // id is written out as an empty string.
                    this.checkMandatoryKey(reminder);
                    // A new Gson instance is built for every reminder. It carries the ContentsType
                    // serializer and the ReminderAdapterFactory, which control the JSON shape.
                    GsonBuilder dataConverter = new GsonBuilder();
                    dataConverter.registerTypeAdapter(Contents.ContentsType.class,
                            new Contents.ContentsType.Serializer());
                    dataConverter.registerTypeAdapterFactory(new ReminderAdapterFactory());
                    String jsonString = dataConverter.create().toJson(reminder);
                    // Full reminder JSON is logged only outside release builds.
                    if (!Logger.isReleaseBuild()) {
                        Logger.d(TAG, "[getData] " + jsonString);
                    }

                    // The header uses the same uuid and modified-time pair that getHeader reports.
                    // The body wraps the JSON text parsed into a JSONObject, with null as its
                    // second argument.
                    destination.add(
                            new BackupItem(new BackupHeader(reminder.getUuid(), reminder.getModifiedTime()),
                                    new BackupBody(new JSONObject(jsonString), null)));
                }

                backupItemList = (List) destination;
            }
            return backupItemList;
        } catch (JSONException e) {
            // A JSONException from parsing the Gson output is rethrown unchecked through
            // sneakyThrow. The throw keyword only satisfies the compiler, because sneakyThrow
            // never returns.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Map<String, String> getDownloadPathMap(Context context, List<? extends BackupItem> dataList) {
        Logger.i(TAG, "[getDownloadPathMap] return empty map");
        // Returns a new empty map, so no download paths are offered for any item.
        return new HashMap();
    }

    @Override
    public List<BackupHeader> getHeader(Context context, Bundle bundle) {
        StringBuilder logBuilder = new StringBuilder().append("[getHeader] size: ");

        List<Reminder> reminderList = this.mReminderList;

        Logger.i(TAG, logBuilder.append(reminderList.size()).toString());
        List<BackupHeader> headerList = new ArrayList();
        // Builds one header per stored reminder, in list order, without filtering.
        List<Reminder> reminderList2 = this.mReminderList;

        Iterator iterator = reminderList2.iterator();

        while (iterator.hasNext()) {
            Reminder reminder = (Reminder) iterator.next();
            headerList.add(new BackupHeader(reminder.getUuid(), reminder.getModifiedTime()));
        }

        return headerList;
    }

    @Override
    public Bundle prepare(Context context, String type) {
        Logger.i(TAG, "[prepare] type: " + type);
        SyncRepository syncRepository = Injection.provideSyncRepository(context);
        this.mSyncRepo = syncRepository;

        SyncRepository syncRepo = this.mSyncRepo;
        // Takes a snapshot of the reminders at prepare time. Later getHeader and getData calls see
        // this list, not fresh repository data.
        List<Reminder> reminderList = syncRepo.getRemindersToBackup();
        this.mReminderList = reminderList;

        Bundle data = new Bundle();
        // Always reports 1 under "result", even when there are no reminders to back up.
        data.putInt("result", 1);
        return data;
    }

    @Override
    public boolean setData(Context context, List<BackupItem> dataList) {
        Logger.i(TAG, "[setData] keyList.size: " + dataList.size());
        // Stays true unless some item fails to convert. A failed item does not stop the remaining
        // items from being processed and saved.
        boolean result = true;

        for (Iterator iterator = dataList.iterator(); iterator.hasNext(); ) {
            BackupItem it = (BackupItem) iterator.next();
            BackupBody body = it.getBody();
            JSONObject item = body.getJson();
            if (!Logger.isReleaseBuild()) {
                Logger.d(TAG, "[setData] " + item);
            }

            GsonBuilder dataConverter = new GsonBuilder();
            dataConverter.registerTypeAdapter(Contents.ContentsType.class,
                    new Contents.ContentsType.Deserializer());
            Reminder reminder = dataConverter.create().fromJson(item.toString(), Reminder.class);
            // A null Gson result is logged with the header's id and time and counted as a failure.
            // Nothing is saved for that item.
            if (reminder == null) {
                BackupHeader header = it.getHeader();
                String id = header.getId();
                header = it.getHeader();
                Logger.e(TAG, "[setData] Failed: " + id + "/" + header.getTime());
                result = false;
            } else {
                SyncRepository syncRepo = this.mSyncRepo;
                // Saves the restored reminder tagged RESTORE_FROM_CLOUD. This requires mSyncRepo,
                // so prepare must have run.
                syncRepo.saveReminder(reminder, SyncType.RESTORE_FROM_CLOUD);
            }
        }

        return result;
    }

    /**
     * Only the group id is checked. Null becomes "" and every other value, including an empty
     * string, is left unchanged.
     */
    private final void checkMandatoryKey(Reminder reminder) {
        String message;
        if (reminder.getGroupId() == null) {
            message = "[checkMandatoryKey] emptyGroupId";
            Logger.d(TAG, message);
            reminder.setGroupId("");
        }

    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original exception object propagates
        // unchanged. The RuntimeException return type exists only so callers can write throw in
        // front of the call.
        throw (T) thrown;
    }

    public static final class ReminderBackupCompanion {

    }
}
