package app.sync;

/**
 * The remote-sync data source as the sync repository holds it (ReminderRemoteDataSource
 * implements it).
 */
public interface LocalSyncHandle {
}
