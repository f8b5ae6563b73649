/*
 * Completion callback for creating a subscription. It logs success and passes the returned
 * subscription object, without mapping, inside a SuccessResult to the AsyncResultFunction. The
 * second argument of completed is ignored.
 */
package app.sync2;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi;
import com.samsung.android.app.reminder.data.sync.graph.OutlookSubscription;

public final class SubscriptionCreateCallback implements GraphPrivateApi.Callback {
    public final AsyncResultFunction callback;

    public SubscriptionCreateCallback(AsyncResultFunction callback) {
        this.callback = callback;
    }

    @Override // com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi.Callback
    public final void completed(Object obj, String str) {
        OutlookSubscription it = (OutlookSubscription) obj;
        GraphLogger.i("GraphServerAPIAdapter", "subscription is successfully created");
        this.callback.invoke(new SuccessResult(it));
    }
}
