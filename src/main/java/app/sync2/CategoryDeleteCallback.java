/*
 * Completion callback for deleting a category. It logs success and always hands the
 * AsyncResultFunction a SuccessResult holding Boolean.TRUE; the returned string is only cast and
 * the second argument is not read.
 */
package app.sync2;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi;

public final class CategoryDeleteCallback implements GraphPrivateApi.Callback {
    public final AsyncResultFunction callback;

    public CategoryDeleteCallback(AsyncResultFunction callback) {
        this.callback = callback;
    }

    @Override // com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi.Callback
    public final void completed(Object obj, String str) {
        String it = (String) obj;
        GraphLogger.i("GraphServerAPIAdapter", "Category Sync Data is successfully deleted");
        this.callback.invoke(new SuccessResult(Boolean.TRUE));
    }
}
