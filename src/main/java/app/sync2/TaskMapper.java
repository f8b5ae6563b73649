/*
 * Kotlin Function1 that converts a task into fetched sync data through
 * GraphMapper.mapToFetchedSyncData. The insert and update callbacks use the updated mapping
 * instead.
 */
package app.sync2;

import com.samsung.android.app.reminder.data.sync.graph.GraphMapper;
import com.samsung.android.app.reminder.data.sync.graph.OutlookTask;

import kotlin.jvm.functions.Function1;
public final class TaskMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return GraphMapper.mapToFetchedSyncData((OutlookTask) obj);
    }
}
