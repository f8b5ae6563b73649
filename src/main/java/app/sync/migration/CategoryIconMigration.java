/*
 * Refreshes category icon indexes from the Graph API, retrying across runs. execute reads a
 * persisted retry count and calls updateCategoryIcons. It clears the "sync_ms_category_icon_db_30"
 * flag on success or on the third failure; earlier failures store the new count and leave the flag
 * set. updateCategoryIcons loads local categories, asks the client for their icons and writes the
 * returned icon map through the repository.
 */
package app.sync.migration;

import app.model.SyncRepository;
import app.reminder.sync.AddController;
import app.reminder.sync.IconKeyMapper;
import app.reminder.sync.LocalDataSource;
import app.reminder.sync.PresetController;
import app.reminder.sync.SyncItemHelper;
import app.reminder.sync.ValidSpaceFilter;
import app.space.sync.ReminderRemoteDataSource;
import app.sync2.CategoryIconFetcher;
import app.sync2.GraphApiClient;
import app.sync2.GraphApiClientHolder;
import app.ui.base.MigrationPrefs;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.model.repository.TaskMarker;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class CategoryIconMigration extends Migration {
    public CategoryIconMigration(GraphApiClientHolder graphApiClientHolder, LocalDataSource localDataSource) {
        super(graphApiClientHolder, localDataSource);
    }

    @Override // app.sync.migration.Migration
    public final void execute() {
        LocalDataSource localDataSource = this.store;
        // A missing key reads as 0. Trace: with 2 stored, the update throws, the new count 3 is
        // not below 3, so the count is not saved and the flag is cleared anyway.
        int retryCount = MigrationPrefs.getInt(localDataSource.context, "migration_info", "sync_ms_category_icon_db_30_retry_count", 0);
        try {
            GraphLogger.i("ToDo30Migration", "update category icon");
            updateCategoryIcons();
        } catch (Exception e) {
            e.printStackTrace();
            int newRetryCount = retryCount + 1;
            GraphLogger.i("ToDo30Migration", "update category err");
            // keep the migration pending until three attempts have failed
            if (newRetryCount < 3) {
                localDataSource.putInt(newRetryCount, "sync_ms_category_icon_db_30_retry_count");
                return;
            }
        }
        localDataSource.putBoolean("sync_ms_category_icon_db_30", false);
    }

    public final void updateCategoryIcons() {
        LocalDataSource localDataSource = this.store;
        TaskMarker taskMarker = localDataSource.syncItemHelper.repository;
        // Only categories of type 2 are loaded; the list passes through ValidSpaceFilter and then
        // AddController before it is sent.
        int[] types = {2};
        List categoriesByTypes = (List) ((ReminderRemoteDataSource) ((SyncRepository) taskMarker).dataSource).cloudJobStore
                .getCategoriesByTypes(types).stream().filter(new ValidSpaceFilter()).map(new AddController())
                .collect(Collectors.toList());
        // With no categories there is no network call, and execute still counts the run as done.
        if (categoriesByTypes != null && categoriesByTypes.size() != 0) {
            GraphApiClientHolder graphApiClientHolder = this.syncContext;
            // getClass() works as a null check here: a null holder or client throws
            // NullPointerException, which execute catches as a failed attempt.
            graphApiClientHolder.getClass();
            GraphApiClient graphApiClient = graphApiClientHolder.client;
            graphApiClient.getClass();
            List list = (List) graphApiClient.execute("getCategoryIcon", new CategoryIconFetcher(graphApiClient, categoriesByTypes));
            if (list.size() != 0) {
                SyncItemHelper syncItemHelper = localDataSource.syncItemHelper;
                syncItemHelper.getClass();
                // Collectors.toMap throws IllegalStateException if two results map to the same
                // key, which also ends in execute's retry path.
                Map map = (Map) list.stream().collect(Collectors.toMap(new IconKeyMapper(), new PresetController()));
                ((SyncRepository) syncItemHelper.repository).updateIconIndex(map);
            }
        }
    }
}
