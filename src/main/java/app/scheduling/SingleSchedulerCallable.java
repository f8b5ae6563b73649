/*
 * Callable that returns the shared x_2 instance held by SingleSchedulerHolder.
 */
package app.scheduling;

import java.util.concurrent.Callable;

public final class SingleSchedulerCallable implements Callable {
    @Override
    public final Object call() {
        return SingleSchedulerHolder.scheduler;
    }
}
