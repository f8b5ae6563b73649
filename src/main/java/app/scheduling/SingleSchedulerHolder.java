/*
 * Holds one x_2 instance, created when this class is initialised.
 */
package app.scheduling;

import io.reactivex.internal.schedulers.x_2;

public abstract class SingleSchedulerHolder {

    public static final x_2 scheduler = new x_2();
}
