/*
 * Callable that returns the shared d_2 instance from DefaultSchedulerHolder on every call.
 */
package app.scheduling;

import java.util.concurrent.Callable;

public final class DefaultSchedulerCallable implements Callable {
    @Override
    public final Object call() {
        return DefaultSchedulerHolder.scheduler;
    }
}
