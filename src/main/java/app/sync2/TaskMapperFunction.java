/*
 * java.util.function.Function form of TaskMapper: converts a task into fetched sync data through
 * GraphMapper.mapToFetchedSyncData.
 */
package app.sync2;

import com.samsung.android.app.reminder.data.sync.graph.GraphMapper;
import com.samsung.android.app.reminder.data.sync.graph.OutlookTask;

import java.util.function.Function;

public final class TaskMapperFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return GraphMapper.mapToFetchedSyncData((OutlookTask) obj);
    }
}
