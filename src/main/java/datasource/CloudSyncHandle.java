package datasource;

/**
 * The local reminder data source as the repositories hold it (ReminderLocalDataSource implements
 * it); the repositories cast it back to that class before use.
 */
public interface CloudSyncHandle {
}
