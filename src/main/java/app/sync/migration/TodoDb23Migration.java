package app.sync.migration;

import app.model.SyncRepository;
import reminder.data.ReminderProvider;
import app.reminder.sync.LocalDataSource;
import app.reminder.sync.SyncItemHelper;
import app.reminder.util.NetworkUtils;
import app.sync2.FavoriteListFetcher;
import app.sync2.GraphApiClient;
import app.sync2.GraphApiClientHolder;
import app.ui.base.MigrationPrefs;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * DB 23 added the reminder favorite column: the favorite flags of the synced Outlook tasks are
 * read back from Graph, folder by folder, and written to the matching local rows.
 */
public final class TodoDb23Migration extends Migration {
    public TodoDb23Migration(GraphApiClientHolder graphApiClientHolder, LocalDataSource localDataSource) {
        super(graphApiClientHolder, localDataSource);
    }

    /**
     * Same three-attempt rule as the other migrations, driven by sync_todo_db_23 and its retry
     * counter.
     */
    @Override // app.sync.migration.Migration
    public final void execute() {
        LocalDataSource localDataSource = this.store;
        int retryCount = MigrationPrefs.getInt(localDataSource.context, "migration_info", "sync_todo_db_23_retry_count", 0);
        try {
            GraphLogger.i("ToDo23Migration", "update favorite");
            updateFavorites();
        } catch (Exception e) {
            e.printStackTrace();
            int newRetryCount = retryCount + 1;
            GraphLogger.i("ToDo23Migration", "update favorite err");
            // keep the migration pending until three attempts have failed
            if (newRetryCount < 3) {
                localDataSource.putMigrationInt(newRetryCount, "sync_todo_db_23_retry_count");
                return;
            }
        }
        localDataSource.putMigrationBoolean("sync_todo_db_23", false);
    }

    /**
     * Fetches the favorite tasks of every synced folder and marks them favorite locally (one
     * UPDATE per task, by graph uuid) in a single batch.
     */
    public final void updateFavorites() {
        LocalDataSource localDataSource = this.store;
        ArrayList<String> folderIds = localDataSource.getUnsyncedItems();
        if (folderIds == null) {
            return;
        }
        GraphApiClient graphApiClient = this.syncContext.client;
        ArrayList queries = new ArrayList();
        for (String folderId : folderIds) {
            List list = (List) graphApiClient.execute("getFavoriteList", new FavoriteListFetcher(graphApiClient, folderId));
            if (list != null) {
                list.forEach(new FavoriteUpdater(this, queries));
            }
        }
        if (!queries.isEmpty()) {
            SyncItemHelper syncItemHelper = localDataSource.syncItemHelper;
            SyncRepository syncRepository = (SyncRepository) syncItemHelper.repository;
            syncRepository.updateReminderOrder(queries);
            NetworkUtils.notifyChangeWithUuidAndType(syncRepository.resolver, ReminderProvider.baseUri, null, null);
        }
    }
}
