package app.sync2;

import com.samsung.android.app.reminder.data.sync.graph.GraphMapper;
import com.samsung.android.app.reminder.data.sync.graph.TaskFolder;

import kotlin.jvm.functions.Function1;
/**
 * Maps a fetched TaskFolder to updated sync data for Function1 chains.
 */
public final class FolderMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return GraphMapper.mapToUpdatedSyncData((TaskFolder) obj);
    }
}
