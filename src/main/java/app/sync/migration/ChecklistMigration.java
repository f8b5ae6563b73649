/*
 * Pulls checklist items for every locally synced reminder from the Graph API and writes them into
 * the card data table, under the "sync_todo_db_25" flag. execute wraps updateChecklists. It stores
 * an incremented retry count after the first and second failures and clears the pending flag on
 * success or on the third failure.
 */
package app.sync.migration;

import app.model.SyncRepository;
import reminder.data.ReminderProvider;
import app.reminder.sync.GroupShareHelper;
import app.reminder.sync.LocalDataSource;
import app.reminder.sync.SyncItemHelper;
import app.reminder.util.NetworkUtils;
import app.space.sync.ReminderRemoteDataSource;
import app.sync2.ChecklistItemsFetcher;
import app.sync2.GraphApiClient;
import app.sync2.GraphApiClientHolder;
import app.ui.base.MigrationPrefs;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;

import java.util.ArrayList;
import java.util.List;

public final class ChecklistMigration extends Migration {
    public ChecklistMigration(GraphApiClientHolder graphApiClientHolder, LocalDataSource localDataSource) {
        super(graphApiClientHolder, localDataSource);
    }

    @Override // app.sync.migration.Migration
    public final void execute() {
        LocalDataSource localDataSource = this.store;
        // Read from the "migration_info" preferences with a default of 0, so a first run starts at
        // 0 and a failure stores a count of 1.
        int retryCount = MigrationPrefs.getInt(localDataSource.context, "migration_info", "sync_todo_db_25_retry_count", 0);
        try {
            GraphLogger.i("ToDo25Migration", "update checklist");
            updateChecklists();
        } catch (Exception e) {
            e.printStackTrace();
            int newRetryCount = retryCount + 1;
            GraphLogger.i("ToDo25Migration", "update checklist err");
            // keep the migration pending until three attempts have failed
            if (newRetryCount < 3) {
                localDataSource.putInt(newRetryCount, "sync_todo_db_25_retry_count");
                return;
            }
        }
        localDataSource.putBoolean("sync_todo_db_25", false);
    }

    public final void updateChecklists() {
        LocalDataSource localDataSource = this.store;
        ArrayList items = localDataSource.getSyncedItems();
        // With nothing synced, no request is sent and the migration is still marked done.
        if (items.size() != 0) {
            GraphApiClientHolder graphApiClientHolder = this.syncContext;
            // A null client holder or client throws NullPointerException here, which execute
            // catches as a failed attempt.
            graphApiClientHolder.getClass();
            GraphApiClient graphApiClient = graphApiClientHolder.client;
            graphApiClient.getClass();
            List list = (List) graphApiClient.execute("getChecklistItems", new ChecklistItemsFetcher(graphApiClient, items));
            if (list.size() != 0) {
                SyncItemHelper syncItemHelper = localDataSource.syncItemHelper;
                syncItemHelper.getClass();
                ArrayList arrayList = new ArrayList();
                // GroupShareHelper fills arrayList from each returned item, and the rows are then
                // written in one DAO update call.
                list.forEach(new GroupShareHelper(arrayList));
                SyncRepository syncRepository = (SyncRepository) syncItemHelper.repository;
                ((ReminderRemoteDataSource) syncRepository.dataSource).getCardDataDao().update(arrayList);
                // Notifies the provider's base URI with no uuid or type after the write, and only
                // when the fetch returned something.
                NetworkUtils.notifyChangeWithUuidAndType(syncRepository.resolver, ReminderProvider.baseUri, null, null);
            }
        }
    }
}
