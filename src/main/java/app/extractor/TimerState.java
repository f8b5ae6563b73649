package app.extractor;

import app.timer.TimerListener;

import java.util.Timer;

public final class TimerState {
    public TimerListener callback;
    /**
     * Guards reads and writes of the callback field.
     */
    public final Object lock;
    public Timer timer;

    public TimerState() {
        this.lock = new Object();
    }
}
