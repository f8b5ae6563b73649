/*
 * Completion callback for updating a category. Like the insert callback, it converts the returned
 * TaskFolder with GraphMapper.mapToUpdatedSyncData and passes it in a SuccessResult to the
 * AsyncResultFunction after logging. The second argument is not read.
 */
package app.sync2;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.data.sync.graph.GraphMapper;
import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi;
import com.samsung.android.app.reminder.data.sync.graph.TaskFolder;

public final class CategoryUpdateCallback implements GraphPrivateApi.Callback {
    public final AsyncResultFunction callback;

    public CategoryUpdateCallback(AsyncResultFunction callback) {
        this.callback = callback;
    }

    @Override // com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi.Callback
    public final void completed(Object obj, String str) {
        TaskFolder it = (TaskFolder) obj;
        GraphLogger.i("GraphServerAPIAdapter", "Category Sync Data is successfully updated");
        SuccessResult result = new SuccessResult(GraphMapper.mapToUpdatedSyncData(it));
        this.callback.invoke(result);
    }
}
