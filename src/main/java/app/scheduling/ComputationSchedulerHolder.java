/*
 * Holds one n_2 instance, created when this class is initialised.
 */
package app.scheduling;

import io.reactivex.internal.schedulers.n_2;

public abstract class ComputationSchedulerHolder {
    public static final n_2 scheduler = new n_2();
}
