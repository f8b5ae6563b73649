/*
 * Base for the sync migrations: it keeps the Graph API client holder and the local data source
 * that each subclass's execute works with.
 */
package app.sync.migration;

import app.reminder.sync.LocalDataSource;
import app.sync2.GraphApiClientHolder;

public abstract class Migration {
    public final GraphApiClientHolder syncContext;
    public final LocalDataSource store;

    public abstract void execute();

    public Migration(GraphApiClientHolder graphApiClientHolder, LocalDataSource localDataSource) {
        this.syncContext = graphApiClientHolder;
        this.store = localDataSource;
    }
}
