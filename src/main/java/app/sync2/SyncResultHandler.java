package app.sync2;

import app.function.ComposableFunction;

import kotlin.Unit;

public final class SyncResultHandler implements ComposableFunction {
    public final AsyncResultFunction callback;
    public final GraphApiClient state;

    public SyncResultHandler(GraphApiClient graphApiClient, AsyncResultFunction asyncResultFunction) {
        this.state = graphApiClient;
        this.callback = asyncResultFunction;
    }

    @Override // app.function.ComposableFunction
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = (String) obj2;
        this.state.hasMore = false;
        if (booleanValue) {
            this.state.syncToken = str;
        } else {
            this.state.nextLink = str;
        }
        // The success payload is the Boolean flag, not the stored string.
        this.callback.invoke(new SuccessResult(obj));
        return Unit.INSTANCE;
    }
}
