/*
 * The static initialiser hands each holder's callable to SchedulerPlugins.initScheduler in the
 * order single, default, computation, then touches y_2, then io. It keeps the first three results
 * in the public fields; the io result is discarded.
 */
package app.scheduling;

import plugins.SchedulerPlugins;

import rx.Scheduler;

import io.reactivex.internal.schedulers.y_2;

public abstract class RxSchedulers {
    public static final Scheduler singleSupplier;
    public static final Scheduler defaultSupplier;
    public static final Scheduler computationSupplier;

    static {
        singleSupplier = SchedulerPlugins.initScheduler(new SingleSchedulerCallable());
        defaultSupplier = SchedulerPlugins.initScheduler(new DefaultSchedulerCallable());
        computationSupplier = SchedulerPlugins.initScheduler(new ComputationSchedulerCallable());
        // reading the field initialises y_2
        int ignored = y_2.c;
        SchedulerPlugins.initScheduler(new IoSchedulerCallable());
    }
}
