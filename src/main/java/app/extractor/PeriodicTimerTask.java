/*
 * Timer task that runs ExtractorTimerCallback on the shared state's extractor while holding that
 * state's lock.
 */
package app.extractor;

import java.util.Optional;
import java.util.TimerTask;

public final class PeriodicTimerTask extends TimerTask {
    public final TimerState state;

    public PeriodicTimerTask(TimerState timerState) {
        super();
        this.state = timerState;
    }

    @Override  // java.util.TimerTask
    public final void run() {
        synchronized(this.state.lock) {
            // If extractor is null, the run does nothing.
            Optional.ofNullable(this.state.extractor).ifPresent(new ExtractorTimerCallback(this));
        }
    }
}
