package app.sync2;

import com.samsung.android.app.reminder.data.sync.graph.GraphMapper;
import com.samsung.android.app.reminder.data.sync.graph.OutlookTask;

import app.function.ConnectionFunction;

/**
 * Maps an OutlookTask to fetched sync data, unlike the task callbacks' updated mapping.
 */
public final class TaskMapper implements ConnectionFunction {
    @Override // app.function.ConnectionFunction
    public final Object invoke(Object obj) {
        return GraphMapper.mapToFetchedSyncData((OutlookTask) obj);
    }
}
