/*
 * A Runnable bound to one BaseLocationFragment that, when run, calls
 * BaseLocationFragment.showErrorIfFailed with the argument 0 and that fragment.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

public final class ActivityInitRunnable implements Runnable {
    /**
     * Set once in the constructor and passed to showErrorIfFailed on every run.
     */
    public final BaseLocationFragment owner;
    public ActivityInitRunnable(BaseLocationFragment baseLocationFragment) {
        this.owner = baseLocationFragment;
    }
    @Override
    public final void run() {
        BaseLocationFragment.showErrorIfFailed(0, owner);
    }
}
