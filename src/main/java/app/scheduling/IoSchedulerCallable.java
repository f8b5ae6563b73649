/*
 * Callable that returns the shared o_2 instance held by IoSchedulerHolder.
 */
package app.scheduling;

import java.util.concurrent.Callable;

public final class IoSchedulerCallable implements Callable {
    @Override
    public final Object call() {
        return IoSchedulerHolder.scheduler;
    }
}
