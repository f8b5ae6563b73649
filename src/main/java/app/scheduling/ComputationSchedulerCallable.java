/*
 * Callable that returns the shared n_2 instance from ComputationSchedulerHolder on every call.
 */
package app.scheduling;

import java.util.concurrent.Callable;

public final class ComputationSchedulerCallable implements Callable {
    @Override
    public final Object call() {
        return ComputationSchedulerHolder.scheduler;
    }
}
