package app.alarm2;

import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Runnable whose target type depends on kind: 0 means AlarmPopupPresenter, anything else means
 * ProcessLifecycleOwner.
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
                ((AlarmPopupPresenter) this.target).getView().animateForHide();
                return;
            default:
                // Sends ON_PAUSE and then ON_STOP once the matching counters have dropped to zero
                // (ProcessLifecycleOwner's delayedPauseRunnable; its dispatch methods are Kotlin
                // internal, public on the JVM under these names).
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                owner.dispatchPauseIfNeeded$lifecycle_process_release();
                owner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
        }
    }
}
