/*
 * Completion callback for inserting a task. The returned task is mapped by
 * GraphMapper.mapToUpdatedSyncData, wrapped in a SuccessResult and passed to the
 * AsyncResultFunction after a success log line. The second argument of completed is not read.
 */
package app.sync2;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.data.sync.graph.GraphMapper;
import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi;
import com.samsung.android.app.reminder.data.sync.graph.OutlookTask;

public final class TaskInsertCallback implements GraphPrivateApi.Callback {
    public final AsyncResultFunction callback;

    public TaskInsertCallback(AsyncResultFunction callback) {
        this.callback = callback;
    }

    @Override // com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi.Callback
    public final void completed(Object obj, String str) {
        OutlookTask it = (OutlookTask) obj;
        GraphLogger.i("GraphServerAPIAdapter", "Sync Data is successfully inserted");
        SuccessResult result = new SuccessResult(GraphMapper.mapToUpdatedSyncData(it));
        this.callback.invoke(result);
    }
}
