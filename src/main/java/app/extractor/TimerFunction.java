/*
 * Function with two actions, chosen by mode: mode 0 replaces a Timer with a new one, and any other
 * mode returns a Collection's spliterator.
 */
package app.extractor;

import java.util.Collection;
import java.util.Timer;
import java.util.function.Function;

public final class TimerFunction implements Function {
    public final int mode;

    public TimerFunction(int i) {
        this.mode = i;
    }

    @Override  // java.util.function.Function
    public final Object apply(Object obj) {
        switch(this.mode) {
            case 0: {
                Timer timer = (Timer)obj;
                // A cancelled Timer accepts no new tasks, which is why a fresh Timer is returned
                // below.
                timer.cancel();
                timer.purge();
                return new Timer();
            }
            default: {
                return ((Collection)obj).spliterator();
            }
        }
    }
}
