/*
 * Mutable holder for an entity extractor and a Timer, with a fixed lock object to guard them.
 */
package app.extractor;

import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor;

import java.util.Timer;

public final class TimerState {
    public BasicEntityExtractor extractor;
    public final Object lock;
    public Timer timer;

    public TimerState() {
        this.lock = new Object();
    }
}
