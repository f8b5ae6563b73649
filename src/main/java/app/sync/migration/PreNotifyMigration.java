/*
 * Syncs pre-notify settings for reminders from the Graph API in two passes, one over graph-synced
 * reminders and one over syncable group reminders. Each pass reads local reminders, collects them
 * into a request list and fetches "getPreNotifyItems". It then applies the returned values in a
 * blocking database update and re-registers alarms for the affected reminders. execute clears
 * "sync_ms_db_41" on success or on the third failed attempt.
 */
package app.sync.migration;

import androidx.room.util.DBUtil;

import app.model.SyncRepository;
import app.reminder.sync.GraphUuidMapCollector;
import app.reminder.sync.LocalDataSource;
import app.reminder.sync.LocalGraphUuidCollector;
import app.reminder.sync.SyncItemHelper;
import app.space.sync.ReminderRemoteDataSource;
import app.sync2.GraphApiClient;
import app.sync2.GraphApiClientHolder;
import app.sync2.PreNotifyItemsAction;
import app.ui.base.MigrationPrefs;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.model.repository.TaskMarker;
import com.samsung.android.app.reminder.room.dao.GetSyncableGroupReminders;
import com.samsung.android.app.reminder.room.dao.GraphSyncedReminderQuery;
import com.samsung.android.app.reminder.room.dao.PreNotifyUpdater;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PreNotifyMigration extends Migration {
    public PreNotifyMigration(GraphApiClientHolder graphApiClientHolder, LocalDataSource localDataSource) {
        super(graphApiClientHolder, localDataSource);
    }

    @Override // app.sync.migration.Migration
    public final void execute() {
        LocalDataSource localDataSource = this.store;
        // With 0 stored, three runs that throw store 1, then 2, and the third run clears the flag
        // without storing 3.
        int retryCount = MigrationPrefs.getInt(localDataSource.context, "migration_info", "sync_ms_db_41_retry_count", 0);
        try {
            GraphLogger.i("ToDo41Migration", "ToDo41Migration");
            // Both passes share one try block: if the true pass throws, the false pass is skipped,
            // and the next retry reruns both from the start.
            updatePreNotify(true);
            updatePreNotify(false);
        } catch (Exception e) {
            e.printStackTrace();
            int newRetryCount = retryCount + 1;
            GraphLogger.i("ToDo41Migration", "ToDo41Migration err");
            // keep the migration pending until three attempts have failed
            if (newRetryCount < 3) {
                localDataSource.putInt(newRetryCount, "sync_ms_db_41_retry_count");
                return;
            }
        }
        localDataSource.putBoolean("sync_ms_db_41", false);
    }

    public final void updatePreNotify(boolean graphSynced) {
        GraphLogger.i("ToDo41Migration", "updateList " + graphSynced);
        LocalDataSource localDataSource = this.store;
        SyncItemHelper syncItemHelper = localDataSource.syncItemHelper;
        syncItemHelper.getClass();
        ArrayList arrayList = new ArrayList();
        SpaceCategoryStore spaceCategoryStore = ((ReminderRemoteDataSource) ((SyncRepository) syncItemHelper.repository).dataSource).cloudJobStore;
        // graphSynced picks the query: GraphSyncedReminderQuery when true,
        // GetSyncableGroupReminders when false. The same flag goes to the fetch action and to the
        // updater, so all three steps work on the same pass.
        List graphSyncedItems = graphSynced
                ? (List) DBUtil.performBlocking(spaceCategoryStore.database, true, false, new GraphSyncedReminderQuery())
                : (List) DBUtil.performBlocking(spaceCategoryStore.database, true, false, new GetSyncableGroupReminders());
        graphSyncedItems.forEach(new LocalGraphUuidCollector(arrayList));
        // An empty collection skips the request, so a pass with no matching reminders makes no
        // network call.
        if (!arrayList.isEmpty()) {
            GraphApiClientHolder graphApiClientHolder = this.syncContext;
            graphApiClientHolder.getClass();
            GraphApiClient graphApiClient = graphApiClientHolder.client;
            graphApiClient.getClass();
            List list = (List) graphApiClient.execute("getPreNotifyItems", new PreNotifyItemsAction(graphApiClient, arrayList, graphSynced));
            if (!list.isEmpty()) {
                GraphLogger.i("ToDo41Migration", "notifyTypeList.size " + list.size());
                TaskMarker taskMarker = localDataSource.syncItemHelper.repository;
                HashMap hashMap = new HashMap();
                ArrayList arrayList2 = new ArrayList();
                // GraphUuidMapCollector fills both hashMap, used for the database update, and
                // arrayList2, used for alarm re-registration.
                list.forEach(new GraphUuidMapCollector(hashMap, arrayList2));
                // Only a non-empty map triggers the write and the alarm step; otherwise any
                // entries in arrayList2 are dropped.
                if (!hashMap.isEmpty()) {
                    SyncRepository syncRepository = (SyncRepository) taskMarker;
                    SpaceCategoryStore spaceCategoryStore2 = ((ReminderRemoteDataSource) syncRepository.dataSource).cloudJobStore;
                    DBUtil.performBlocking(spaceCategoryStore2.database, false, true, new PreNotifyUpdater(spaceCategoryStore2, hashMap, graphSynced));
                    // Runs only after the blocking update has returned; if the update throws, no
                    // alarms are re-registered for this pass.
                    syncRepository.reRegisterAlarms(arrayList2);
                }
            }
        }
    }
}
