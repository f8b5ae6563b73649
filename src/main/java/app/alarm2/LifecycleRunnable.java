package app.alarm2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.P_2;
import androidx.lifecycle.h0_2;

/**
 * Runnable whose target type depends on kind: 0 means AlarmPopupPresenter, anything else means
 * h0_2.
 */
public final class LifecycleRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LifecycleRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AlarmPopupPresenter) this.target).view.animateForHide();
                return;
            default:
                // Sends ON_PAUSE and then ON_STOP once the matching counters have dropped to zero.
                h0_2 owner = (h0_2) this.target;
                P_2 registry = owner.f;
                // ON_PAUSE is sent only when b is zero, and c records that it was sent.
                if (owner.b == 0) {
                    owner.c = true;
                    registry.e(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs both a zero a and a pause already sent, so stop never comes before
                // pause; d records that the stop was sent.
                if (owner.a == 0 && owner.c) {
                    registry.e(Lifecycle.Event.ON_STOP);
                    owner.d = true;
                    return;
                }
                return;
        }
    }
}
