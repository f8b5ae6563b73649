/*
 * Holds the context, executor wrapper and search DAO that the search tasks reach through their
 * owner field. It keeps no state beyond these three final references.
 */
package app.space.sync;

import android.content.Context;

import app.executor.OperationContext;
import com.samsung.android.app.reminder.room.dao.SearchDao;

import datasource.SearchRepositoryApi;

public final class SearchRepositoryHolder implements SearchRepositoryApi {
    public final Context context;
    public final OperationContext executor;
    public final SearchDao dao;

    public SearchRepositoryHolder(Context context, OperationContext executorAdapter, SearchDao searchDao) {
        this.context = context;
        this.executor = executorAdapter;
        this.dao = searchDao;
    }
}
