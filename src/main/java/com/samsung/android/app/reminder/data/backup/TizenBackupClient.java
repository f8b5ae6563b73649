/*
 * Restores reminders from a flat JSON format but never backs any up: getHeader returns an empty
 * list and getData returns null. prepare stores the SyncRepository that setData needs. setData
 * turns each incoming JSON object into a new Reminder with buildReminder and saves it at once.
 * buildReminder reads the times and status, then the title text, then the optional due time and
 * repeat type, and throws unchecked if any of these keys is missing.
 */
package com.samsung.android.app.reminder.data.backup;

import android.content.Context;
import android.os.Bundle;

import com.mobile.android.app.reminder.data.sync.backup.BackupSyncManager;
import com.mobile.android.app.reminder.repository.sync.SyncRepository;
import com.mobile.android.app.reminder.repository.sync.SyncType;
import com.mobile.android.app.reminder.inject.provider.app.Injection;
import logging.Logger;
import com.mobile.android.sdk.backup.client.api.BackupClient;
import com.mobile.android.sdk.backup.client.model.BackupBody;
import com.mobile.android.sdk.backup.client.model.BackupHeader;
import com.mobile.android.sdk.backup.client.model.BackupItem;

import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TizenBackupClient implements BackupClient {
    public static final String TAG = "TizenBackupClient";
    public static final TizenBackupCompanion Companion = new TizenBackupCompanion();
    /**
     * Null until prepare sets it. setData dereferences it for every item.
     */
    public SyncRepository mSyncRepo;

    public TizenBackupClient() {
    }

    @Override
    public void finish(Context context, String type, Bundle bundle) {
        Logger.i(TAG, "[finish] type: " + type);
        BackupSyncManager.Companion.getInstance().cleanup(context);
    }

    @Override
    public List<BackupItem> getData(Context context, List<String> keyList) {
        Logger.i(TAG, "[getData] keyList.size: " + keyList.size() + ", return empty dataSet");
        // Returns null instead of an empty list, so no item data is ever supplied.
        return null;
    }

    @Override
    public Map<String, String> getDownloadPathMap(Context context, List<? extends BackupItem> dataList) {
        Logger.i(TAG, "[getDownloadPathMap] return empty map");
        return new HashMap();
    }

    @Override
    public List<BackupHeader> getHeader(Context context, Bundle bundle) {
        Logger.i(TAG, "[getHeader] return empty header");
        // A fresh empty list means no reminder is offered for backup.
        List<BackupHeader> header = new ArrayList<BackupHeader>();
        return header;
    }

    @Override
    public Bundle prepare(Context context, String type) {
        Logger.i(TAG, "[prepare] type: " + type);
        SyncRepository syncRepository = Injection.provideSyncRepository(context);
        this.mSyncRepo = syncRepository;

        Bundle data = new Bundle();
        data.putInt("result", 1);
        return data;
    }

    @Override
    public boolean setData(Context context, List<BackupItem> dataList) {
        // Always returns true. A missing or mistyped key makes buildReminder throw, which aborts
        // the remaining items, while items already saved stay saved.
        Logger.i(TAG, "[setData] keyList.size: " + dataList.size());

        JSONObject backupItem;
        for (Iterator iterator = dataList.iterator(); iterator.hasNext(); ) {
            BackupItem it = (BackupItem) iterator.next();
            BackupBody body = it.getBody();
            backupItem = body.getJson();
            if (!Logger.isReleaseBuild()) {
                Logger.d(TAG, "[setData] " + backupItem);
            }

            Reminder reminder = this.buildReminder(backupItem);
            this.mSyncRepo.saveReminder(reminder, SyncType.RESTORE_FROM_CLOUD);
        }

        return true;
    }

    /**
     * Status maps as follows: isCompleted 1 gives status 2; otherwise isRead decides, 1 giving
     * status 1 and anything else 0. For example, isCompleted 0 and isRead 1 give status 1.
     */
    private final Reminder buildReminder(JSONObject item) {
        Reminder reminder = new Reminder();

        try {
            boolean status = true;
            // modTime and displayTime are copied without unit conversion, unlike dueTime below.
            reminder.setModifiedTime(item.getLong("modTime"));
            reminder.setCreatedTime(item.getLong("displayTime"));
            if (item.getInt("isCompleted") == 1) {
                reminder.setItemStatus(2);
            } else {
                status = item.getInt("isRead") == 1;
                reminder.setItemStatus((status ? 1 : 0));
            }

            // Contents and alarm are built after the times and status, and both are keyed by the
            // new reminder's uuid.
            this.setContents(reminder, item);
            this.setAlarmTime(reminder, item);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        return reminder;
    }

    private final void setContents(Reminder reminder, JSONObject item) throws JSONException {
        // The title becomes a single TEXT content item.
        Contents content = new Contents(reminder.getUuid(), Contents.ContentsType.TEXT);
        content.setText(item.getString("title"));
        reminder.setContents(content);
    }

    private final void setAlarmTime(Reminder reminder, JSONObject item) throws JSONException {
        // Only the value 0 attaches an alarm. Any other isNoDueDate value leaves the reminder
        // without one, and dueTime and repeat are then never read.
        if (item.getInt("isNoDueDate") == 0) {
            // dueTime is in seconds and is converted to milliseconds. For example, 60 becomes
            // 60,000.
            long baseTime = TimeUnit.SECONDS.toMillis(item.getLong("dueTime"));
            AlarmTime alarmTime = new AlarmTime(reminder.getUuid(), baseTime);
            // Repeat values 1 to 4 are copied unchanged. Any other value, such as 0 or 5, leaves
            // setRepeatType uncalled.
            switch(item.getInt("repeat")) {
                case 1:
                    alarmTime.setRepeatType(1);
                    break;
                case 2:
                    alarmTime.setRepeatType(2);
                    break;
                case 3:
                    alarmTime.setRepeatType(3);
                    break;
                case 4:
                    alarmTime.setRepeatType(4);
            }

            reminder.setAlarmTime(alarmTime);
        }

    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased unchecked cast lets a checked JSONException escape unchanged. The return type
        // only lets callers write throw in front of the call.
        throw (T) thrown;
    }

    public static final class TizenBackupCompanion {

    }

}
