package app.sync;

/**
 * The group-share data source as the sync repository holds it (GroupShareDataSource implements
 * it).
 */
public interface SyncHandle {
}
