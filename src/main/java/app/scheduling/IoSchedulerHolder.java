/*
 * Holds one o_2 instance, created when this class is initialised.
 */
package app.scheduling;

import io.reactivex.internal.schedulers.o_2;

public abstract class IoSchedulerHolder {
    public static final o_2 scheduler = new o_2();
}
