/*
 * Runs the owning fragment's onAlertEscape whenever it is posted or executed.
 */
package alarm.subscreen;

public final class DeferredRunnable implements Runnable {
    public final BaseSubScreenFragment owner;

    public DeferredRunnable(BaseSubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.onAlertEscape();
    }
}
