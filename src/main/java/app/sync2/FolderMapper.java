package app.sync2;

import com.samsung.android.app.reminder.data.sync.graph.GraphMapper;
import com.samsung.android.app.reminder.data.sync.graph.TaskFolder;

import app.function.ConnectionFunction;

/**
 * Maps a fetched TaskFolder to updated sync data for ConnectionFunction chains.
 */
public final class FolderMapper implements ConnectionFunction {
    @Override // app.function.ConnectionFunction
    public final Object invoke(Object obj) {
        return GraphMapper.mapToUpdatedSyncData((TaskFolder) obj);
    }
}
