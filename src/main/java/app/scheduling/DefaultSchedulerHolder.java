/*
 * Holds one d_2 instance, created when this class is initialised.
 */
package app.scheduling;

public abstract class DefaultSchedulerHolder {
    public static final io.reactivex.internal.schedulers.d_2 scheduler = new io.reactivex.internal.schedulers.d_2();
}
