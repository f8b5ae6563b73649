/*
 * Holds the single process-wide TimerState, created when the class is first initialized.
 */
package app.extractor;

public abstract class TimerStateHolder {
    public static final TimerState sharedState;

    static {
        sharedState = new TimerState();
    }
}
