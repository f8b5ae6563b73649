/*
 * Adapts a ListenableFuture into a one-argument callback that cancels the future when called,
 * ignoring the throwable it is given and returning Unit.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
public final class FutureCanceller implements Function1 {
    public final ListenableFuture future;

    public FutureCanceller(ListenableFuture future) {
        this.future = future;
    }

    @Override
    public final Object invoke(Object throwable) {
        Throwable cause = (Throwable) throwable;
        // Passing false lets a task that is already running finish rather than interrupting it.
        this.future.cancel(false);
        return Unit.INSTANCE;
    }
}
