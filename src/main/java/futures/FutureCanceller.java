package futures;

import androidx.concurrent.futures.j_2;

import kotlin.Unit;

import functions.ConnectionFunction;

public final class FutureCanceller implements ConnectionFunction {
    public final j_2 future;

    public FutureCanceller(j_2 future) {
        this.future = future;
    }

    /**
     * The throwable is cast but unused; any call cancels the future with mayInterruptIfRunning
     * false and returns Unit.
     */
    @Override
    public final Object invoke(Object throwable) {
        Throwable cause = (Throwable) throwable;
        this.future.cancel(false);
        return Unit.INSTANCE;
    }
}
