/*
 * Refreshes data for all locally synced reminders from the Graph API's "getWeightItems" request
 * and stores it through DismissedTimeUpdater, under the "sync_todo_db_24" flag. execute gives
 * updateWeights three tries across runs. Failures one and two store the retry count and leave the
 * flag set; success or the third failure clears it.
 */
package app.sync.migration;

import androidx.room.util.DBUtil;

import app.alarm.UuidMapConsumer;
import app.model.SyncRepository;
import reminder.data.ReminderProvider;
import app.reminder.sync.LocalDataSource;
import app.reminder.sync.SyncItemHelper;
import app.reminder.util.NetworkUtils;
import app.space.sync.ReminderRemoteDataSource;
import app.sync2.GraphApiClient;
import app.sync2.GraphApiClientHolder;
import app.sync2.WeightItemsAction;
import app.ui.base.MigrationPrefs;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.room.dao.DismissedTimeUpdater;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WeightMigration extends Migration {
    public WeightMigration(GraphApiClientHolder graphApiClientHolder, LocalDataSource localDataSource) {
        super(graphApiClientHolder, localDataSource);
    }

    @Override // app.sync.migration.Migration
    public final void execute() {
        LocalDataSource localDataSource = this.store;
        // The count lives in the "migration_info" preferences and reads as 0 when absent; it is
        // read before the attempt so a failure can store the count plus one.
        int retryCount = MigrationPrefs.getInt(localDataSource.context, "migration_info", "sync_todo_db_24_retry_count", 0);
        try {
            GraphLogger.i("ToDo24Migration", "update weight");
            updateWeights();
        } catch (Exception e) {
            e.printStackTrace();
            int newRetryCount = retryCount + 1;
            GraphLogger.i("ToDo24Migration", "update weight err");
            // keep the migration pending until three attempts have failed
            if (newRetryCount < 3) {
                localDataSource.putInt(newRetryCount, "sync_todo_db_24_retry_count");
                return;
            }
        }
        localDataSource.putBoolean("sync_todo_db_24", false);
    }

    public final void updateWeights() {
        LocalDataSource localDataSource = this.store;
        ArrayList items = localDataSource.getSyncedItems();
        // With no synced items, no request is sent and the flag is still cleared.
        if (!items.isEmpty()) {
            GraphApiClientHolder graphApiClientHolder = this.syncContext;
            // getClass() works as a null check; a NullPointerException here is caught in execute
            // like any other failure.
            graphApiClientHolder.getClass();
            GraphApiClient graphApiClient = graphApiClientHolder.client;
            graphApiClient.getClass();
            List list = (List) graphApiClient.execute("getWeightItems", new WeightItemsAction(graphApiClient, items));
            if (!list.isEmpty()) {
                SyncItemHelper syncItemHelper = localDataSource.syncItemHelper;
                syncItemHelper.getClass();
                HashMap hashMap = new HashMap();
                // UuidMapConsumer fills hashMap from each returned item, and the whole map is then
                // written by one blocking database call.
                list.forEach(new UuidMapConsumer(hashMap, 1));
                SyncRepository syncRepository = (SyncRepository) syncItemHelper.repository;
                SpaceCategoryStore spaceCategoryStore = ((ReminderRemoteDataSource) syncRepository.dataSource).cloudJobStore;
                DBUtil.performBlocking(spaceCategoryStore.database, false, true, new DismissedTimeUpdater(spaceCategoryStore, hashMap));
                // The change notification uses the provider's base URI with null uuid and type,
                // and is skipped when the fetch returned nothing.
                NetworkUtils.notifyChangeWithUuidAndType(syncRepository.resolver, ReminderProvider.baseUri, null, null);
            }
        }
    }
}
