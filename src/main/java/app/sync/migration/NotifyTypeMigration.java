/*
 * Updates stored reminders with notify-type data fetched from the Graph API, under the
 * "sync_ms_db_33" flag and a retry count. updateNotifyTypes reads legacy repeat-alarm reminders
 * from the Room database and collects them into a request list. It sends that list as
 * "getNotifyTypeItems", turns the response into a map, applies it in one blocking database call
 * and then sends a change notification on the provider URI. execute allows three failed attempts
 * before it clears the flag regardless.
 */
package app.sync.migration;

import androidx.room.util.DBUtil;

import app.model.SyncRepository;
import reminder.data.ReminderProvider;
import app.reminder.sync.ItemIdMapCollector;
import app.reminder.sync.LocalDataSource;
import app.reminder.sync.ReminderCollector;
import app.reminder.sync.SyncItemHelper;
import app.reminder.util.NetworkUtils;
import app.space.sync.ReminderRemoteDataSource;
import app.sync2.GraphApiClient;
import app.sync2.GraphApiClientHolder;
import app.sync2.NotifyTypeFetcher;
import app.ui.base.MigrationPrefs;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.room.dao.ApplyItemStatusMap;
import com.samsung.android.app.reminder.room.dao.GetLegacyRepeatAlarmRemindersCallable;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NotifyTypeMigration extends Migration {
    public NotifyTypeMigration(GraphApiClientHolder graphApiClientHolder, LocalDataSource localDataSource) {
        super(graphApiClientHolder, localDataSource);
    }

    @Override // app.sync.migration.Migration
    public final void execute() {
        LocalDataSource localDataSource = this.store;
        // Trace: with 1 stored from an earlier failure, this run throws, 2 is below 3, so 2 is
        // saved and the flag stays set for the next run.
        int retryCount = MigrationPrefs.getInt(localDataSource.context, "migration_info", "sync_ms_db_33_retry_count", 0);
        try {
            GraphLogger.i("ToDo33Migration", "ToDo33Migration");
            updateNotifyTypes();
        } catch (Exception e) {
            e.printStackTrace();
            int newRetryCount = retryCount + 1;
            GraphLogger.i("ToDo33Migration", "ToDo33Migration err");
            // keep the migration pending until three attempts have failed
            if (newRetryCount < 3) {
                localDataSource.putInt(newRetryCount, "sync_ms_db_33_retry_count");
                return;
            }
        }
        localDataSource.putBoolean("sync_ms_db_33", false);
    }

    public final void updateNotifyTypes() {
        LocalDataSource localDataSource = this.store;
        SyncItemHelper syncItemHelper = localDataSource.syncItemHelper;
        syncItemHelper.getClass();
        // The query below blocks the calling thread until it returns, and ReminderCollector adds
        // each result to this list.
        ArrayList arrayList = new ArrayList();
        ((List) DBUtil.performBlocking(((ReminderRemoteDataSource) ((SyncRepository) syncItemHelper.repository).dataSource).cloudJobStore.database,
                true, false, new GetLegacyRepeatAlarmRemindersCallable()))
                .forEach(new ReminderCollector(arrayList, 0));
        // An empty selection skips the network call, and the flag is still cleared.
        if (arrayList.size() != 0) {
            GraphApiClientHolder graphApiClientHolder = this.syncContext;
            graphApiClientHolder.getClass();
            GraphApiClient graphApiClient = graphApiClientHolder.client;
            graphApiClient.getClass();
            List list = (List) graphApiClient.execute("getNotifyTypeItems", new NotifyTypeFetcher(graphApiClient, arrayList));
            if (!list.isEmpty()) {
                GraphLogger.i("ToDo33Migration", "notifyTypeList.size " + list.size());
                SyncItemHelper syncItemHelper2 = localDataSource.syncItemHelper;
                syncItemHelper2.getClass();
                HashMap hashMap = new HashMap();
                // ItemIdMapCollector fills hashMap from the fetched list; ApplyItemStatusMap then
                // writes the whole map in a single blocking call whose flags are the reverse of
                // the read's.
                list.forEach(new ItemIdMapCollector(hashMap));
                SyncRepository syncRepository = (SyncRepository) syncItemHelper2.repository;
                SpaceCategoryStore spaceCategoryStore = ((ReminderRemoteDataSource) syncRepository.dataSource).cloudJobStore;
                DBUtil.performBlocking(spaceCategoryStore.database, false, true, new ApplyItemStatusMap(spaceCategoryStore, hashMap));
                // Sent only after the database write returns; an exception from the write skips it
                // and counts as a failed attempt.
                NetworkUtils.notifyChangeWithUuidAndType(syncRepository.resolver, ReminderProvider.baseUri, null, null);
            }
        }
    }
}
