/*
 * Kotlin two-argument callback that records paging state on the GraphApiClient and then reports
 * success. A true flag stores the string as syncToken and a false flag stores it as nextLink.
 * hasMore is cleared in both cases, and the SuccessResult carries the Boolean flag, not the
 * string.
 */
package app.sync2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SyncResultHandler implements Function2 {
    public final AsyncResultFunction callback;
    public final GraphApiClient state;

    public SyncResultHandler(GraphApiClient graphApiClient, AsyncResultFunction asyncResultFunction) {
        this.state = graphApiClient;
        this.callback = asyncResultFunction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = (String) obj2;
        this.state.hasMore = false;
        if (booleanValue) {
            this.state.syncToken = str;
        } else {
            this.state.nextLink = str;
        }
        this.callback.invoke(new SuccessResult(obj));
        return Unit.INSTANCE;
    }
}
